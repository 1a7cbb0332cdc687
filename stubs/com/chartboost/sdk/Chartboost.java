// Stand-in for the Chartboost ad service (com.chartboost.sdk.Chartboost), which can't be reached here. An
// interstitial goes out only when the delegate allows the request and its display; it logs what it is given.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public final class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String DEFAULT_LOCATION = "Default";
	private static Chartboost shared;

	private ChartboostDelegate delegate;
	private String shownLocation;

	private Chartboost() {
	}

	public static Chartboost sharedChartboost() {
		if (shared == null) {
			shared = new Chartboost();
		}
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		Log.i(TAG, "onCreate appId=" + appId + " appSignature=" + appSignature);
		this.delegate = delegate;
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart " + activity.getClass().getSimpleName());
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop " + activity.getClass().getSimpleName());
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy " + activity.getClass().getSimpleName());
		shownLocation = null;
	}

	public void showInterstitial() {
		Log.i(TAG, "showInterstitial " + DEFAULT_LOCATION);
		if (!delegate.shouldRequestInterstitial(DEFAULT_LOCATION)) {
			Log.i(TAG, "interstitial request declined by the delegate");
			return;
		}
		delegate.didCacheInterstitial(DEFAULT_LOCATION);
		if (delegate.shouldDisplayInterstitial(DEFAULT_LOCATION)) {
			shownLocation = DEFAULT_LOCATION;
			delegate.didShowInterstitial(DEFAULT_LOCATION);
		}
	}

	/** Closes a shown interstitial: true when there was one. */
	public boolean onBackPressed() {
		if (shownLocation == null) {
			return false;
		}
		delegate.didCloseInterstitial(shownLocation);
		delegate.didDismissInterstitial(shownLocation);
		shownLocation = null;
		return true;
	}
}
