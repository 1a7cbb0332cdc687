// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which the game build ships and
// which can't be had here. It is a plain view that logs what the host gives it and what the host sends to
// the game's scripts, so that a run can read both.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private static final String TAG = "UnityPlayer";

	public static Activity currentActivity;

	// The game build holds no player settings here, so every lookup takes its default.
	private final Bundle settings = new Bundle();

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/** Delivers a message to a method of a game object in the running scene. */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
	}

	public Bundle getSettings() {
		return settings;
	}

	public void init(int glesMode, boolean trueColor8888) {
		Log.i(TAG, "init gles_mode=" + glesMode + " trueColor8888=" + trueColor8888);
	}

	public View getView() {
		return this;
	}

	public void start() {
		Log.i(TAG, "start");
	}

	public void stop() {
		Log.i(TAG, "stop");
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public void lowMemory() {
		Log.i(TAG, "lowMemory");
	}

	public void configurationChanged(Configuration configuration) {
		Log.i(TAG, "configurationChanged " + configuration);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "windowFocusChanged " + hasFocus);
	}

	public boolean injectEvent(InputEvent event) {
		Log.i(TAG, "injectEvent " + event);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return injectEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return injectEvent(event);
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return injectEvent(event);
	}
}
