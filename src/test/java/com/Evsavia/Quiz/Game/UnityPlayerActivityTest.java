package com.Evsavia.Quiz.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnityPlayerActivityTest extends GameTest {

	private UnityPlayerActivity start() {
		UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
		idle();
		return activity;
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
}
