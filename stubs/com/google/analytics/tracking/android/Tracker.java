// Stand-in for a Google Analytics v2 tracker (com.google.analytics.tracking.android.Tracker); the analytics
// service can't be reached here, so each hit is logged with the tracking id it is sent under.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String trackingId;

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("GoogleAnalytics", "sendEvent " + trackingId + " " + category + "/" + action + "/" + label + "/" + value);
	}
}
