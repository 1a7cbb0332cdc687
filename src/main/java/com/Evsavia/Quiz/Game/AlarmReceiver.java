/*
 * Turns an alarm broadcast into a status-bar notification, or clears it if its id was flagged in
 * the notifikacijaCancel preferences. The extras alarm_message, idNotification and app_name give
 * the text, the notification id and the title. UnityPlayerActivity.sendNotification schedules the
 * alarm and cancelNotification sets the flag. Tapping the notification brings UnityPlayerActivity
 * to the front.
 */
package com.Evsavia.Quiz.Game;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver {

	NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			Log.v("Unity", "  stigla notifikacija");
			// If the intent carries no extras, bundle is null and the next line throws, which the
			// catch below reports with a toast.
			Bundle bundle = intent.getExtras();

			String message = bundle.getString("alarm_message");
			// getInt gives 0 when the key is absent.
			int idNotification = bundle.getInt("idNotification");

			Log.v("Unity", "  stigla notifikacija" + message);
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			String appName = bundle.getString("app_name");

			SharedPreferences userDetails = context.getSharedPreferences(
					"notifikacijaCancel", Context.MODE_PRIVATE);

			// The key is the id as a decimal string, for example id 7 reads key "7". The default
			// false means ids never flagged are shown.
			if (!userDetails.getBoolean(Integer.toString(idNotification), false)) {

				// ACTIVITY OTVARANJE PRI KLIKU NA NOTIFIKACIJU
				final Intent notificationIntent = new Intent(context,
						UnityPlayerActivity.class);

				// With CLEAR_TOP and SINGLE_TOP, a running activity is reused and gets the intent
				// through onNewIntent instead of a second copy being created.
				notificationIntent
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						// Request code 0 and no flags, so every notification gets the same
						// PendingIntent.
						final PendingIntent pendingIntent = PendingIntent
						.getActivity(context, 0, notificationIntent, 0);

				Notification notif = new NotificationCompat.Builder(context)
						.setContentIntent(pendingIntent)
						.setSmallIcon(R.drawable.app_icon)
						.setTicker(message).setWhen(System.currentTimeMillis())
						.setAutoCancel(true).setContentTitle(appName)
						.setContentText(message)
						.setVibrate(new long[]{0, 200, 50, 200, 50, 200})
						.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
						.setLights(Color.BLUE, 1000, 1000)
						.build();

				// Posting with an id already on screen replaces that notification.
				nm.notify(idNotification, notif);

			} else {
				nm.cancel(idNotification);
			}
			Log.v("Unity", "ZAvrseno  stigla notifikacija" + message);

		} catch (Exception e) {

			// Any failure ends here, including missing extras.
			Toast.makeText(context,
					"There was an error somewhere, but we still received an alarm",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();

		}

	}

}
