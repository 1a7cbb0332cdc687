// Stand-in for the Chartboost ad service's delegate (com.chartboost.sdk.ChartboostDelegate); see Chartboost.
package com.chartboost.sdk;

public interface ChartboostDelegate {
	/**
	 * The Chartboost stub never calls this or the MoreApps methods; only the interstitial ones
	 * fire.
	 */
	boolean shouldRequestInterstitialsInFirstSession();

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldRequestMoreApps();

	boolean shouldDisplayMoreApps();

	void didFailToLoadMoreApps();

	void didDismissMoreApps();

	void didCloseMoreApps();

	void didClickMoreApps();

	void didCacheMoreApps();

	void didShowMoreApps();

	boolean shouldRequestInterstitial(String location);

	void didFailToLoadInterstitial(String location);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didCacheInterstitial(String location);

	boolean shouldDisplayInterstitial(String location);

	void didShowInterstitial(String location);
}
