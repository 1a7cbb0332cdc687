// Stand-in for Google Analytics v2's EasyTracker (com.google.analytics.tracking.android.EasyTracker): given a
// context, it makes the default tracker with the app's ga_trackingId resource (res/values/analytics.xml).
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {
	private static final String TAG = "GoogleAnalytics";
	private static EasyTracker instance;

	private EasyTracker() {
	}

	public static EasyTracker getInstance() {
		if (instance == null) {
			instance = new EasyTracker();
		}
		return instance;
	}

	public void setContext(Context context) {
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
		if (analytics.getDefaultTracker() == null) {
			int id = context.getResources().getIdentifier("ga_trackingId", "string", context.getPackageName());
			analytics.setDefaultTracker(new Tracker(context.getString(id)));
		}
	}

	/**
	 * No screen hit is sent here, unlike the library with ga_autoActivityTracking on.
	 */
	public void activityStart(Activity activity) {
		setContext(activity);
		Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
	}
}
