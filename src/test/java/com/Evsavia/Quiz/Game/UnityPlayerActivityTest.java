/*
 * Robolectric tests of UnityPlayerActivity's bridge between the game and the ad, analytics and
 * banner calls. JUnit makes a new instance per test, so each test gets its own controller, set up
 * only when it calls start(); by then GameTest has cleared the static state of WebelinxAdManager
 * and the services. Ad results arrive only once the main looper is idled, so tests check state
 * before and after idle(), and replies to the game are read through sent().
 */
package com.Evsavia.Quiz.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UnityPlayerActivityTest extends GameTest {

	private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class);

	/**
	 * idle() runs what creation left on the main looper before a test reads any result.
	 */
	private UnityPlayerActivity start() {
		controller.setup();
		idle();
		return controller.get();
	}

	@Test
	public void startShowsThePlayerAndStartsAdsAndFlurry() {
		UnityPlayerActivity activity = start();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(activity.mUnityPlayer, content.getChildAt(0));
		assertTrue(logged("UnityAds").contains("initialize gameId=UNITY_GAME_ID"));
		assertTrue(logged("FlurryAgent").contains("build apiKey=FLURRY_API_KEY logEnabled=true"));
		assertTrue(logged("FlurryAgent").contains("onStartSession UnityPlayerActivity"));
		assertTrue(sent().contains("WebelinxCMS.onCMSReady(true)"));
	}

	@Test
	public void interstitialShowsTheDefaultVideoAndWaitsWhileNoneIsReady() {
		UnityPlayerActivity activity = start();

		activity.startAction("DefaultVideo");
		assertTrue(logged("UnityAds").contains("show video"));
		// A second request right after the first is expected to find no video ready and tell the
		// game to wait.
		activity.startAction("DefaultVideo");
		assertTrue(sent().contains("WebelinxCMS.AdDidWait()"));

		idle();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void exitFinishesOnceTheAdHasClosed() {
		UnityPlayerActivity activity = start();

		activity.startAction("Exit");
		// Exit waits for the ad it shows to close, which happens only when the looper runs.
		assertFalse(activity.isFinishing());
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitFinishesTheNewActivityAfterTheOldOneIsDestroyed() {
		start();
		// The first activity is destroyed before a second is built, so Exit must finish the one
		// now running rather than the destroyed one.
		controller.pause().stop().destroy();
		UnityPlayerActivity next = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		idle();

		next.startAction("Exit");
		idle();
		assertTrue(next.isFinishing());
	}

	@Test
	public void exitFinishesAtOnceWithNoAdReady() {
		UnityPlayerActivity activity = start();
		// Showing the video first leaves no ad ready, so Exit is expected to finish without
		// waiting for the looper.
		activity.startAction("DefaultVideo");

		activity.startAction("Exit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rewardVideoSendsTheRewardWhenItEnds() {
		UnityPlayerActivity activity = start();

		activity.startAction("Reward");
		assertTrue(logged("UnityAds").contains("show rewardedVideo"));
		// The reward of 10 is expected only when the video ends, on the looper.
		assertFalse(sent().contains("WebelinxCMS.RewardFinished(10)"));
		idle();
		assertTrue(sent().contains("WebelinxCMS.RewardFinished(10)"));
	}

	@Test
	public void isActionLoadedChecksThePlacementOfTheAction() {
		UnityPlayerActivity activity = start();
		activity.startAction("Reward");

		activity.isActionLoaded("Reward");
		activity.isActionLoaded("DefaultVideo");
		// After the manager's exitApp, the default video is expected to report NotReady as well.
		WebelinxAdManager.getInstance().exitApp();
		activity.isActionLoaded("DefaultVideo");

		// Results come as Ready or NotReady, then '#', then the action; only the last three sent
		// lines are compared, since start() already sent others.
		assertEquals(Arrays.asList("WebelinxCMS.isActionLoadedResult(NotReady#Reward)",
				"WebelinxCMS.isActionLoadedResult(Ready#DefaultVideo)",
				"WebelinxCMS.isActionLoadedResult(NotReady#DefaultVideo)"), sent().subList(sent().size() - 3, sent().size()));
	}

	@Test
	public void nativeIdBannerAndAlert() {
		UnityPlayerActivity activity = start();

		activity.getNativeId();
		assertTrue(sent().contains("WebelinxCMS.NativeAdsResults()"));
		activity.hideBanner();
		assertTrue(activity.hidden);
		activity.showBanner("bottom");
		assertFalse(activity.hidden);
		activity.ShowAlert("Well done");
		assertEquals("Well done", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flurryGetsTheEventWithItsParameters() {
		UnityPlayerActivity activity = start();

		// "levelEnd|score|10" is expected to become event levelEnd with parameter score=10, and a
		// bare name an event with no parameters.
		activity.flurryAnalytics("levelEnd|score|10");
		activity.flurryAnalytics("menu");

		assertTrue(logged("FlurryAgent").contains("logEvent levelEnd {score=10}"));
		assertTrue(logged("FlurryAgent").contains("logEvent menu"));
	}

	@Test
	public void lifecycleAndInputReachThePlayer() {
		UnityPlayerActivity activity = start();
		long now = SystemClock.uptimeMillis();

		controller.pause().resume();
		activity.onWindowFocusChanged(true);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		// This constructor makes an ACTION_MULTIPLE event carrying the characters "ab".
		activity.dispatchKeyEvent(new KeyEvent(now, "ab", 0, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 2, 0));
		activity.onLowMemory();
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
		activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);

		String log = String.join("\n", logged("UnityPlayer"));
		for (String call : new String[] {"pause", "resume", "windowFocusChanged true", "injectEvent KeyEvent { action=ACTION_DOWN",
				"injectEvent KeyEvent { action=ACTION_MULTIPLE", "injectEvent MotionEvent { action=ACTION_DOWN", "configurationChanged"}) {
			assertTrue(call, log.contains(call));
		}
		// onLowMemory and the RUNNING_CRITICAL trim are each expected to reach the player and the
		// RUNNING_MODERATE trim not, giving a count of 2.
		assertEquals(2, logged("UnityPlayer").stream().filter("lowMemory"::equals).count());
		assertEquals(2, sent().stream().filter("WebelinxCMS.TurnOnUserInteraction()"::equals).count());

		controller.pause().stop().destroy();
		assertTrue(logged("UnityPlayer").contains("quit"));
		// Destroying the activity is expected to clear the manager singleton.
		assertNull(WebelinxAdManager.getInstance());
	}
}
