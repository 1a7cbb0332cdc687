/*
 * Hosts the Unity player view and links the game to ads, analytics and local notifications.
 * Results go back to the game with UnityPlayer.UnitySendMessage to the WebelinxCMS object.
 * onCreate builds the player, creates the WebelinxAdManager singleton, registers itself as that
 * manager's listener and starts Unity Ads. Ad close callbacks return through onInterstitialClose,
 * where the exitApp flag set by startAction decides whether the activity finishes. Flurry runs
 * only when R.string.hasFlurry is "yes", and lifecycle, key and touch events are passed on to the
 * player.
 */
package com.Evsavia.Quiz.Game;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class UnityPlayerActivity extends Activity implements WebelinxAdManager.AdManagerListener {
	protected UnityPlayer mUnityPlayer;
	public static int SHARE_REQUEST = 2901;
	/**
	 * Static application context, set in onCreate once the player view is in place.
	 */
	static Context cont;

	View bannerView;

	String pom = "";
	String tmp, exitID;
	
	String saveporuka;

	boolean hidden = false;
	String flurryId;
	String lastActionName,imePozvanogBanera;
	int resID;
	public String pomMessage;
	public String pomPath;
	/**
	 * Set to true only when an exit ad starts, so that closing it finishes the activity. Other ads
	 * reset it to false.
	 */
	public boolean exitApp = false;

	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.mUnityPlayer = new UnityPlayer(this);
		// If the player view can't be attached, the activity finishes and returns before the ad
		// manager and Flurry are set up.
		try {
			setContentView(this.mUnityPlayer);
			this.mUnityPlayer.requestFocus();

		} catch (Exception e) {

			Toast.makeText(this, "Error ocurred, please try again.", Toast.LENGTH_LONG).show();
			finish();

			return;
		}

		cont = getApplicationContext();

		flurryId = getString(R.string.flurry_id);

		exitID = getString(R.string.Exit);
		// The constructor registers itself as the singleton only when none exists. It gets the
		// application context, so the manager does not hold this activity through mContext.
		new WebelinxAdManager(getApplicationContext());
		WebelinxAdManager.getInstance().setAdManagerListener(this);
		WebelinxAdManager.getInstance().loadUnityAds(this);
		if(getString(R.string.hasFlurry).equalsIgnoreCase("yes")){
			new FlurryAgent.Builder()
			.withLogEnabled(true)
			.build(UnityPlayerActivity.this, flurryId);
		}

		UnityPlayer.UnitySendMessage("WebelinxCMS", "onCMSReady", "true");

	}




	public void getNativeId() {

		UnityPlayer.UnitySendMessage("WebelinxCMS", "NativeAdsResults", "");

	}



	public void showBanner(String posic) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				hidden = false;

			}
		});

	}

	public void hideBanner() {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				hidden = true;

			}
		});

	}

	/**
	 * message is the name of a string resource and is resolved to its text. An unknown name makes
	 * getIdentifier return 0, and getString then throws. There are three paths: the name "reward"
	 * plays the reward video. Text equal to R.string.Exit plays the default video as an exit ad,
	 * or finishes at once if none is ready. Any other text plays the default video, or sends
	 * AdDidWait when none is ready.
	 */
	void startAction(final String message) {
		lastActionName = message;
		resID = getResources().getIdentifier(message, "string",getPackageName());
		final String actionText = tmp = getString(resID);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {

				// This tests the resource name itself, while the exit test below uses the resolved
				// text.
				if(!message.equalsIgnoreCase("reward")){
					if (!actionText.equalsIgnoreCase(exitID)) {									
						if (WebelinxAdManager.getInstance() != null){

							if(WebelinxAdManager.getInstance().showUnityAd()){
								exitApp = false;
							}else{
								UnityPlayer.UnitySendMessage("WebelinxCMS", "AdDidWait", "");
							}
						}

					} else {

						// With no manager or no ready video, the app closes at once instead of
						// waiting for an ad close.
						if (WebelinxAdManager.getInstance() != null && WebelinxAdManager.getInstance().showUnityAd()){
							exitApp = true;
						}else{									
							finish();
						}

					}
					
				}else{
					if(WebelinxAdManager.getInstance() != null && WebelinxAdManager.getInstance().showUnityAdReward()){
						exitApp = false;
					}
				}
				

			}
		});
		
	}
	/**
	 * Replies with "Ready#" or "NotReady#" followed by the name. For example, a name whose text is
	 * not R.string.Reward checks the DefaultVideo placement and may answer "Ready#levelEnd". With
	 * no manager the answer is always NotReady.
	 */
	public void isActionLoaded(String message) {

		resID = getResources().getIdentifier(message, "string",
				getPackageName());
		tmp = getString(resID);
		
		if (WebelinxAdManager.getInstance() != null) {

			if(tmp.equalsIgnoreCase(getString(R.string.Reward))){
				if (WebelinxAdManager.getInstance().isUnityAdReady(getString(R.string.RewardVideo))) {
					UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult","Ready#" + message);
				} else {
					UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult","NotReady#" + message);
				}
			}else{
				if (WebelinxAdManager.getInstance().isUnityAdReady(getString(R.string.DefaultVideo))) {
					UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult","Ready#" + message);
				} else {
					UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult","NotReady#" + message);
				}
			}

		}else{
			UnityPlayer.UnitySendMessage("WebelinxCMS", "isActionLoadedResult","NotReady#" + message);
		}

	}
	// This method displays alert
	public void ShowAlert(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getApplicationContext(), text ,Toast.LENGTH_LONG).show();

			}
		});
	}

	/**
	 * The Flurry session starts before super.onStart, and onStop ends it after the player stops.
	 */
	protected void onStart()
	{

		if(getString(R.string.hasFlurry).equalsIgnoreCase("yes")){
			FlurryAgent.onStartSession(this);
		}
		super.onStart();
		this.mUnityPlayer.start();
	}

	protected void onDestroy()
	{
		this.mUnityPlayer.quit();
		super.onDestroy();
		// Clears the singleton so that the next onCreate builds a new manager tied to the new
		// activity.
		if (WebelinxAdManager.getInstance() != null){
			WebelinxAdManager.getInstance().exitApp();
		}
	}


	protected void onPause()
	{
		super.onPause();
		this.mUnityPlayer.pause();
		// inApp stays false while the activity is in the background.
		WebelinxAdManager.inApp = false;
		// When the activity is finishing, the player is shut down here instead of waiting for
		// onDestroy.
		if (isFinishing())
			this.mUnityPlayer.quit();
	}


	protected void onResume()
	{
		super.onResume();
		this.mUnityPlayer.resume();
		WebelinxAdManager.inApp = true;
		UnityPlayer.UnitySendMessage("WebelinxCMS", "TurnOnUserInteraction", "");
		if (WebelinxAdManager.getInstance() != null){

			// The manager is static, so this points ad callbacks back to the activity now in
			// front.
			WebelinxAdManager.getInstance().setAdManagerListener(this);
		}
	}





	@Override
	public void onStop() {
		super.onStop();
		this.mUnityPlayer.stop();


		if(getString(R.string.hasFlurry).equalsIgnoreCase("yes")){
			FlurryAgent.onEndSession(this);
		}

	}

	/**
	 * message has the form "event|key|value|key|value". A split limit of -1 keeps empty trailing
	 * parts. For example, "levelDone|score|10" splits into 3 parts and logs levelDone with
	 * {score=10}. A message of 1 or 2 parts, such as "levelDone|x", logs only the event name.
	 */
	void flurryAnalytics(String message) {			
		if(getString(R.string.hasFlurry).equalsIgnoreCase("yes")){
			String[] strlist;		
			String regex = "\\|";
			Map<String, String> articleParams;
			strlist = message.split(regex, -1);
			articleParams = new HashMap<String, String>();
			if (strlist.length > 2) {	
				for (int i = 1; i < strlist.length; i++) {
					articleParams.put(strlist[i], strlist[i + 1]);
					// Together with the loop's own increment, this moves i by two, one key/value
					// pair per pass.
					i++;
				}
				FlurryAgent.logEvent(strlist[0], articleParams);	
				Log.v("UNITY","Flury story)");
			} else {
				Log.v("UNITY","Flury story)");
				FlurryAgent.logEvent(strlist[0]);
			}
		}

	}

	/**
	 * The manager reports every default-video close as R.string.ExitAd, so exitApp tells an exit
	 * ad apart from an ordinary one. A reward close always sends R.string.reward_amount to the
	 * game.
	 */
	public void onInterstitialClose(String closedAd) {

		if (closedAd.equalsIgnoreCase(getString(R.string.ExitAd))) {
			if(exitApp){
				finish();
			}
		}else if(closedAd.equalsIgnoreCase(getString(R.string.RewardVideo))){
			UnityPlayer.UnitySendMessage("WebelinxCMS", "RewardFinished", getString(R.string.reward_amount));
		}

	}

	@Override
	public void onInterstitialShow(String openedAd) {

	}

	@Override
	public void onBannerClicked() {

	}

	@Override
	public void onNativeClicked() {

	}
	/**
	 * time is in seconds from now. Using the notification id as the request code gives each id its
	 * own PendingIntent, so alarms with different ids don't replace each other.
	 */
	public void sendNotification(String message, int time, int idNotification) {

		Intent myIntent = new Intent("stopBugging", Uri.parse("www.google.com"),

				this.getApplicationContext(), AlarmReceiver.class);
		myIntent.putExtra("alarm_message", message);
		myIntent.putExtra("idNotification", idNotification);
		myIntent.putExtra("cancel", "NO");
		myIntent.putExtra("app_name", getString(R.string.app_name));

		// This is int arithmetic, so time must stay at or below 2147483 seconds for the product to
		// fit. For example, 60 gives 60000 ms.
		int tim = time * 1000;

		Log.v("Unity saljem", tim+" with id: "+idNotification);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(this,

				idNotification, myIntent, PendingIntent.FLAG_ONE_SHOT);

		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

		// RTC_WAKEUP counts in wall-clock time and wakes the device when the alarm fires.
		alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()

				+ tim , pendingIntent);
	}

	/**
	 * The scheduled alarm is not removed. The flag is read by AlarmReceiver when the alarm fires,
	 * and it then cancels instead of showing. commit writes synchronously before returning.
	 */
	public void cancelNotification(int id) {

		SharedPreferences.Editor editor = getSharedPreferences("notifikacijaCancel", Context.MODE_PRIVATE).edit();

		editor.putBoolean(Integer.toString(id), true);

		editor.commit();

	}



	protected void onNewIntent(Intent intent)
	{

		// Keeps getIntent returning the latest intent, such as one delivered by a notification tap
		// to the running instance.
		setIntent(intent);

	}


	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only this level forwards to the player; other levels reach only the superclass.
		if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL)
		{
			this.mUnityPlayer.lowMemory();
		}
	}

	public void onLowMemory()
	{
		super.onLowMemory();
		this.mUnityPlayer.lowMemory();
	}

	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		this.mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		this.mUnityPlayer.windowFocusChanged(hasFocus);
	}

	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE goes straight to the player. Other key events take normal dispatch,
		// which reaches onKeyDown or onKeyUp below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			return this.mUnityPlayer.injectEvent(event);
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Key down and key up go to the player, and its result tells the system whether the event was
	 * consumed.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return this.mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return this.mUnityPlayer.injectEvent(event);
	}

	/**
	 * Touch and generic motion events also go straight to the player.
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		return this.mUnityPlayer.injectEvent(event);
	}

	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return this.mUnityPlayer.injectEvent(event);
	}
}
