/*
 * Process-wide wrapper around Unity Ads, reached through the static instance. The first
 * constructor call sets the instance, later calls leave it unchanged, and exitApp clears it.
 * loadUnityAds stores the activity used for showing and either initializes the SDK or attaches the
 * listener. showUnityAd and showUnityAdReward play the DefaultVideo or RewardVideo placement when
 * it is ready. The inner listener turns SDK start and finish events for those placements into
 * AdManagerListener calls, reporting the default video as R.string.ExitAd.
 */
package com.Evsavia.Quiz.Game;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class WebelinxAdManager {
	/**
	 * Set to true by the constructors and by the activity's onResume, and false by onPause.
	 */
	public static boolean inApp;

	public static WebelinxAdManager instance;
	String [] fireRates, placementsAM;
	Context mContext;

	boolean homeScreenHasNative = false;
	boolean fbFirst, fbFirstInter;

	boolean startedLoading = false;
	boolean interstitialIsShow = false;
	boolean isAllAdsInit = false;

	private UnityAdsListener unityAdsListener;
	private Activity activityUnityAd;
	int fireRateCounter[];

	public interface AdManagerListener {
		public void onInterstitialShow(String openedAd);

		public void onInterstitialClose(String closedAd);

		public void onBannerClicked();

		public void onNativeClicked();
	}

	/**
	 * May be null, and each callback checks it before use.
	 */
	private AdManagerListener adManagerListener;

	public void setAdManagerListener(AdManagerListener adManagerListener) {
		this.adManagerListener = adManagerListener;
	}

	public WebelinxAdManager(Context context, boolean featured) {
		// A second construction returns here with mContext and the listener unset. Callers must
		// use getInstance rather than the new object.
		if (instance != null) {
			return;
		}
		instance = this;
		mContext = context;
		homeScreenHasNative = featured;
		inApp = true;
		unityAdsListener = new UnityAdsListener();

	}
	public WebelinxAdManager(Context context) {
		if (instance != null) {
			return;
		}
		instance = this;
		mContext = context;
		this.homeScreenHasNative = false;
		unityAdsListener = new UnityAdsListener();
		inApp = true;
	}

	public static WebelinxAdManager getInstance() {
		return instance;
	}


	void initAllAds(){
	
		
	}

	public boolean isAdReady(String link){
		return false;
	}

	void loadAds(){


	}

	/**
	 * Only the DefaultVideo and RewardVideo names are recognised, ignoring case. Any other name
	 * gives false.
	 */
	public boolean isUnityAdReady(String name) {
		
		if (name.equalsIgnoreCase(mContext.getString(R.string.DefaultVideo))) {
			if (UnityAds.isReady(mContext.getString(R.string.DefaultVideo))) {

				return true;
			}
			return false;

		}else if(name.equalsIgnoreCase(mContext.getString(R.string.RewardVideo))){
			if (UnityAds.isReady(mContext.getString(R.string.RewardVideo))) {
				
				return true;
			}
			return false;
		}

		return false;
	}

	private void loadAMStartInterstitial(){
	

	}

	/**
	 * Receives SDK events. Placements other than DefaultVideo and RewardVideo are ignored.
	 */
	private class UnityAdsListener implements IUnityAdsListener {

		@Override
		public void onUnityAdsReady(final String zoneId) {

			Log.v("UNITY_ADS", "Ready");

		}

		/**
		 * Implementation of {@link IUnityAdsListener#onUnityAdsStart(String)}.
		 */
		@Override
		public void onUnityAdsStart(final String zoneId) {

			if (adManagerListener != null) {

				if (zoneId.equalsIgnoreCase(mContext.getResources().getString(
						R.string.DefaultVideo))) {
					// The default video is always reported as ExitAd, whether or not it was
					// started as an exit ad.
					adManagerListener.onInterstitialShow(mContext.getResources()
							.getString(R.string.ExitAd));
				}else if (zoneId.equalsIgnoreCase(mContext.getResources().getString(
						R.string.RewardVideo))) {
					adManagerListener.onInterstitialShow(mContext.getResources()
							.getString(R.string.RewardVideo));
				}
			}
		}

		/**
		 * Implementation of
		 * {@link IUnityAdsListener#onUnityAdsFinish(String, UnityAds.FinishState)}
		 * .
		 */
		@Override
		public void onUnityAdsFinish(final String zoneId, final UnityAds.FinishState result) {

			// The FinishState is not read, so a reward close is reported whether the video was
			// completed, skipped or failed.
			if (adManagerListener != null) {
				if (zoneId.equalsIgnoreCase(mContext.getResources().getString(
						R.string.DefaultVideo))) {
					Log.v("UNITY_ADS","Finish DefaultVideo");
					adManagerListener.onInterstitialClose(mContext.getResources()
							.getString(R.string.ExitAd));
				}else if (zoneId.equalsIgnoreCase(mContext.getResources().getString(
						R.string.RewardVideo))) {
					Log.v("UNITY_ADS","Finish RewardedVideo");
					adManagerListener.onInterstitialClose(mContext.getResources()
							.getString(R.string.RewardVideo));
				}
			}
		}

		/**
		 * Implementation of
		 * {@link IUnityAdsListener#onUnityAdsError(UnityAds.UnityAdsError, String)}
		 * .
		 */
		@Override
		public void onUnityAdsError(final UnityAds.UnityAdsError error,
				final String message) {

		}

	}

	/**
	 * The stored activity is used by the show calls. Initialization happens once per process, with
	 * the id from R.string.exitUnity; a later manager registers its own listener instead.
	 */
	public void loadUnityAds(Activity activity) {
		// The show methods use this activity, so loadUnityAds must run before any show call.
		activityUnityAd = activity;
		if (unityAdsListener == null) {
			unityAdsListener = new UnityAdsListener();

		}
		if(!UnityAds.isInitialized()){
			// The game id comes from R.string.exitUnity, and the SDK is initialized only once per
			// process.
			UnityAds.initialize(activityUnityAd, activityUnityAd
					.getResources().getString(R.string.exitUnity),
					unityAdsListener);
		}else{
			// Once the SDK is running, a later manager just swaps in its own listener so events
			// reach it.
			UnityAds.setListener(unityAdsListener);
		}



	}

	/**
	 * true means a show was requested, not that it has finished. The close arrives later through
	 * onUnityAdsFinish.
	 */
	public boolean showUnityAd() {

		if (UnityAds.isReady(mContext.getString(R.string.DefaultVideo))) {
			UnityAds.show(activityUnityAd, mContext.getString(R.string.DefaultVideo));

			return true;
		}
		return false;
	}
	public boolean showUnityAdReward() {

		if (UnityAds.isReady(mContext.getString(R.string.RewardVideo))) {
			UnityAds.show(activityUnityAd, mContext.getString(R.string.RewardVideo));

			return true;
		}
		return false;
	}




	public void loadBackToAppAd(){

	}
	public boolean showBackToAppAd(){

		return false;
	}

	public boolean showStartAd(){

		return false;
	}

	public boolean showAd(String link){

		return false;
	}

	/**
	 * Afterwards getInstance returns null until a constructor runs again, and that new object
	 * becomes the instance.
	 */
	public void exitApp() {
		instance = null;

	}
}
