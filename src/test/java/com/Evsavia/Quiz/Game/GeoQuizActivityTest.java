/*
 * Robolectric tests for GeoQuizActivity, each on a freshly set-up activity after GameTest has
 * cleared the services' static state. Facebook flows run through the Session stub: setLoginPerson
 * picks who answers the login screen and whether they grant publish permission, and idle() runs
 * the main-looper posts through which the stub opens sessions, reports state changes and answers
 * requests. Results are read back from log tags, UnitySendMessage lines, the stub's per-account
 * feed, toasts and dialogs.
 */
package com.Evsavia.Quiz.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.Session;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class GeoQuizActivityTest extends GameTest {

	private ActivityController<GeoQuizActivity> controller;
	private GeoQuizActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(GeoQuizActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * A null id leaves nobody at the login screen, so the stub cancels the login; one idle() runs
	 * both the posted open and the callbacks that it posts in turn.
	 */
	private void logIn(String id, String firstName, boolean grantsPublish) {
		Session.setLoginPerson(id, firstName, grantsPublish);
		activity.FacebookLogin("login");
		idle();
	}

	@Test
	public void startShowsThePlayerAndRunsItsLifecycle() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertEquals(activity.mUnityPlayer, content.getChildAt(0));
		assertTrue(logged("UnityPlayer").contains("init gles_mode=1 trueColor8888=false"));
		assertTrue(logged("Chartboost").contains("onCreate appId=CHARTBOOST_APP_ID appSignature=CHARTBOOST_APP_SIGNATURE"));

		controller.recreate().pause().stop().destroy();
		assertTrue(logged("UnityPlayer").contains("quit"));
	}

	@Test
	public void facebookLoginSendsTheUserOrNothingWhenCancelled() {
		logIn(null, null, false);
		assertFalse(String.join("", sent()).contains("LogedIn"));

		logIn("42", "Ana", true);
		// The expected message joins the account id and first name with '|', here 42 and Ana.
		assertTrue(sent().contains("Main Camera.LogedIn(42|Ana)"));
	}

	@Test
	public void wallPostsAskForPublishPermissionThenReachTheFeed() {
		logIn("42", "Ana", true);

		// Idling after each call lets its permission request and post finish before the next call,
		// so the feed holds the posts in call order.
		activity.StartedOnWall();
		idle();
		activity.BragOnWall2("The Nile is the longest river.");
		idle();
		activity.BragOnWall();
		idle();

		List<Bundle> feed = Session.getFeed("42");
		assertEquals(3, feed.size());
		assertEquals("I started playing GeoQuiz! ", feed.get(0).getString("caption"));
		assertEquals("I know the answer to this one, do you? ", feed.get(1).getString("caption"));
		// The text given to BragOnWall2 is expected as the description of the third post, the one
		// made after BragOnWall.
		assertEquals("The Nile is the longest river.", feed.get(2).getString("description"));
		assertEquals(3, sent().stream().filter("Main Camera.FacebookPosted( )"::equals).count());
		assertEquals("Post submited successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedPublishPermissionShowsCancelledAndPostsNothing() {
		logIn("7", "Bo", false);

		activity.StartedOnWall();
		idle();

		// getLatestAlertDialog gives null when no dialog was shown, so a missing dialog fails here
		// with an exception rather than a title mismatch.
		assertEquals("Cancelled", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertTrue(Session.getFeed("7").isEmpty());
	}

	@Test
	public void facebookLogOutClosesTheSessionAndLaterPostsFail() {
		logIn("42", "Ana", true);
		activity.StartedOnWall();
		idle();

		activity.FacebookLogOut();
		idle();
		activity.BragOnWall();
		idle();

		// Once closed, the stub answers any request on that session with error 190, so only the
		// post made before logout is expected on the feed.
		assertTrue(Session.getActiveSession().isClosed());
		assertEquals(1, Session.getFeed("42").size());
	}

	@Test
	public void analyticsEventsReachTheDefaultTracker() {
		activity.PassedLevel(3);
		activity.LanguageInUse("en");
		activity.CantPlayNoConnection();
		activity.LeaderBoardOpen();
		activity.NumberOfShares();
		activity.BoughtInApp("coins");
		activity.ClickedOnInApp();
		activity.GamesWon();
		activity.GamesLost();
		activity.ClickedOnPowers("fiftyFifty");

		String hits = String.join("\n", logged("GoogleAnalytics"));
		for (String hit : new String[] {"PassedLevels/level_3", "LanguageInUse/en", "CantPlayNoConnection/noconnection",
				"LeaderBoardOpen/leaderboard", "NumberOfShares/fbShare", "NumberOfShares/coins", "ClickedOnInApp/openInapp",
				"GamesWon/won", "GamesLost/lost", "ClickedOnPowers/fiftyFifty"}) {
			// Each hit is searched in the joined log, so order is not checked; passing the hit as
			// the message names a missing one.
			assertTrue(hit, hits.contains("sendEvent UA-00000000-0 ui_action/" + hit + "/0"));
		}
	}

	@Test
	public void chartboostInterstitialIsDeclinedByTheDelegate() {
		activity.chartboostOpali();

		// This log line means the activity's delegate declined the request, so nothing is shown
		// and back, with no interstitial open, finishes the activity.
		assertTrue(logged("Chartboost").contains("interstitial request declined by the delegate"));
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
