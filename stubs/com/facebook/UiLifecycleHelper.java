// Stand-in for the Facebook SDK's UiLifecycleHelper (com.facebook.UiLifecycleHelper): while the activity is
// resumed, its callback hears the active session's state changes. The login here is no other activity, and
// the session lives as long as the process, so nothing is kept in the activity's state or results.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		Session.activeSessionCallbacks.add(callback);
	}

	public void onPause() {
		Session.activeSessionCallbacks.remove(callback);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
		Session.activeSessionCallbacks.remove(callback);
	}
}
