// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android.GoogleAnalytics): it holds the
// default tracker, which EasyTracker makes once it has a context.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private Tracker defaultTracker;

	private GoogleAnalytics() {
	}

	public static GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker getDefaultTracker() {
		return defaultTracker;
	}

	void setDefaultTracker(Tracker tracker) {
		defaultTracker = tracker;
	}
}
