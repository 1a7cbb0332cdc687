// Stand-in for the Unity Ads service (com.unity3d.ads.UnityAds), an ad network that can't be reached here.
// No placement list can be fetched for a game id, so every placement loads at once on the main looper
// after initialising; a shown placement closes on the main looper, then loads again. It logs what it is given.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {
	private static final String TAG = "UnityAds";

	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { SHOW_ERROR }

	private static IUnityAdsListener listener;
	private static boolean loaded;
	// Placements that are showing or loading again after their show.
	private static final Set<String> unavailable = new HashSet<>();

	private UnityAds() {
	}

	public static boolean isInitialized() {
		return listener != null;
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		Log.i(TAG, "initialize gameId=" + gameId);
		listener = adsListener;
		new Handler(Looper.getMainLooper()).post(() -> loaded = true);
	}

	public static void setListener(IUnityAdsListener adsListener) {
		listener = adsListener;
	}

	public static boolean isReady(String placementId) {
		return loaded && !unavailable.contains(placementId);
	}

	public static void show(Activity activity, final String placementId) {
		Log.i(TAG, "show " + placementId);
		if (!isInitialized()) {
			return;
		}
		if (!isReady(placementId)) {
			listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready");
			return;
		}
		unavailable.add(placementId);
		listener.onUnityAdsStart(placementId);
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(() -> {
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
			main.post(() -> {
				unavailable.remove(placementId);
				listener.onUnityAdsReady(placementId);
			});
		});
	}
}
