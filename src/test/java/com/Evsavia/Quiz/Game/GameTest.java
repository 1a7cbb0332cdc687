package com.Evsavia.Quiz.Game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.chartboost.sdk.Chartboost;
import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each test starts as a new process would: the singletons of the app and the services are cleared. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@Before
	public void newProcess() throws Exception {
		for (Class<?> type : new Class<?>[] {WebelinxAdManager.class, UnityAds.class, Session.class,
				Chartboost.class, GoogleAnalytics.class, EasyTracker.class}) {
			for (Field field : type.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				field.setAccessible(true);
				Object value = field.get(null);
				if (value instanceof Collection) {
					((Collection<?>) value).clear();
				} else if (value instanceof Map) {
					((Map<?, ?>) value).clear();
				} else if (!Modifier.isFinal(field.getModifiers())) {
					field.set(null, field.getType() == boolean.class ? (Object) false : null);
				}
			}
		}
	}

	/** Runs what is due on the main looper, as the app's main thread would. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** What the given tag logged, in order. */
	static List<String> logged(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** What reached the game through UnitySendMessage, as "object.method(message)". */
	static List<String> sent() {
		return logged("UnityPlayer").stream().filter(line -> line.startsWith("UnitySendMessage "))
				.map(line -> line.substring("UnitySendMessage ".length())).collect(Collectors.toList());
	}
}
