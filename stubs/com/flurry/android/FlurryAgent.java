// Stand-in for the Flurry analytics service (com.flurry.android.FlurryAgent), which can't be reached here.
// It logs the sessions and events that it is given, so that a run can read them.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	private FlurryAgent() {
	}

	public static final class Builder {
		private boolean logEnabled;

		public Builder withLogEnabled(boolean enabled) {
			logEnabled = enabled;
			return this;
		}

		public void build(Context context, String apiKey) {
			Log.i(TAG, "build apiKey=" + apiKey + " logEnabled=" + logEnabled);
		}
	}

	public static void onStartSession(Context context) {
		Log.i(TAG, "onStartSession " + context.getClass().getSimpleName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "onEndSession " + context.getClass().getSimpleName());
	}

	public static void logEvent(String eventId) {
		Log.i(TAG, "logEvent " + eventId);
	}

	public static void logEvent(String eventId, Map<String, String> parameters) {
		Log.i(TAG, "logEvent " + eventId + " " + parameters);
	}
}
