/*
 * Robolectric tests of the local notifications that UnityPlayerActivity schedules:
 * sendNotification sets an alarm, the tests fire every scheduled alarm through the shadow alarm
 * manager and idle the looper, and the posted notification is read back by its id from the shadow
 * notification manager. A tap on it must lead back to the same activity.
 */
package com.Evsavia.Quiz.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

public class NotificationTest extends GameTest {

	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity activity;
	private ShadowAlarmManager alarms;
	private NotificationManager notifications;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
		notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private void fireAlarms() {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarms.fireAlarm(alarm);
		}
		idle();
	}

	@Test
	public void sendNotificationPostsItWhenTheAlarmFiresAndItsTapReturnsToTheGame() {
		long now = System.currentTimeMillis();
		activity.sendNotification("Your daily quiz is ready", 60, 7);

		// A delay of 60 seconds is expected as now + 60000 ms; the 1000 ms tolerance covers the
		// clock moving between reading now and scheduling.
		assertEquals(now + 60000, alarms.peekNextScheduledAlarm().getTriggerAtMs(), 1000);
		fireAlarms();
		Notification notification = shadowOf(notifications).getNotification(7);
		assertEquals("Geography Quiz", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your daily quiz is ready", notification.extras.getString(Notification.EXTRA_TEXT));

		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(UnityPlayerActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
		controller.newIntent(tap);
		// Intent has no equals of its own, so this asks for the very intent that was delivered.
		assertEquals(tap, activity.getIntent());
	}

	@Test
	public void cancelledNotificationIsNotPostedAndAShownOneIsRemoved() {
		activity.sendNotification("first", 10, 7);
		fireAlarms();
		activity.sendNotification("second", 10, 7);
		activity.sendNotification("other", 10, 8);

		// Id 7 is both shown ("first") and pending again ("second"); cancelling it must remove the
		// shown one and keep the pending one from being posted, while id 8 is untouched.
		activity.cancelNotification(7);
		fireAlarms();

		assertNull(shadowOf(notifications).getNotification(7));
		assertEquals("other", shadowOf(notifications).getNotification(8).extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void broadcastWithNoExtrasEndsInTheErrorToast() {
		// The activity serves only as the receiver's context; the intent carries no extras at all.
		new AlarmReceiver().onReceive(activity, new Intent());

		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There was an error somewhere"));
	}
}
