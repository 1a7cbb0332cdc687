// Stand-in for the Facebook sign-in service's session (com.facebook.Session), which can't be reached here.
// The person at the login screen is played by setLoginPerson (a test's own call); with nobody there, a login
// is cancelled. Posts that the session's account makes are kept on that account's feed (see Request).
// State changes reach the session's callbacks, and UiLifecycleHelper's while it is resumed, on the main thread.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Session {
	private static Session active;
	private static Person atLoginScreen;
	static final Map<String, List<Bundle>> feeds = new HashMap<>();
	static final List<StatusCallback> activeSessionCallbacks = new ArrayList<>();

	private final List<StatusCallback> callbacks = new ArrayList<>();
	private final List<String> permissions = new ArrayList<>();
	private SessionState state = SessionState.CREATED;
	private Person account;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> permissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			this.permissions = permissions;
		}
	}

	static final class Person {
		final String id;
		final String firstName;
		final boolean grantsPublish;

		Person(String id, String firstName, boolean grantsPublish) {
			this.id = id;
			this.firstName = firstName;
			this.grantsPublish = grantsPublish;
		}
	}

	/** Who logs in from now on, and whether they grant publish permission when asked; a null id: nobody. */
	public static void setLoginPerson(String id, String firstName, boolean grantsPublish) {
		atLoginScreen = id == null ? null : new Person(id, firstName, grantsPublish);
	}

	/** The posts on an account's feed, oldest first. */
	public static List<Bundle> getFeed(String accountId) {
		return feeds.computeIfAbsent(accountId, id -> new ArrayList<>());
	}

	public static Session getActiveSession() {
		return active;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		final Session session = new Session();
		final Person person = allowLoginUI ? atLoginScreen : null;
		active = session;
		session.callbacks.add(callback);
		later(() -> {
			if (person == null) {
				session.change(SessionState.CLOSED_LOGIN_FAILED, new FacebookOperationCanceledException("Log in attempt aborted."));
			} else {
				session.account = person;
				session.change(SessionState.OPENED, null);
			}
		});
		return session;
	}

	public void requestNewPublishPermissions(final NewPermissionsRequest request) {
		Log.i("Facebook", "requestNewPublishPermissions " + request.permissions);
		later(() -> {
			if (isOpened() && account.grantsPublish) {
				permissions.addAll(request.permissions);
				change(SessionState.OPENED_TOKEN_UPDATED, null);
			} else {
				change(state, new FacebookAuthorizationException("Permissions were not granted: " + request.permissions));
			}
		});
	}

	public List<String> getPermissions() {
		return permissions;
	}

	Person getAccount() {
		return account;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED || state == SessionState.OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED || state == SessionState.CLOSED_LOGIN_FAILED;
	}

	public void close() {
		change(SessionState.CLOSED, null);
	}

	private void change(SessionState newState, Exception exception) {
		state = newState;
		final List<StatusCallback> listeners = new ArrayList<>(callbacks);
		if (this == active) {
			listeners.addAll(activeSessionCallbacks);
		}
		later(() -> {
			for (StatusCallback listener : listeners) {
				listener.call(this, newState, exception);
			}
		});
	}

	static void later(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
