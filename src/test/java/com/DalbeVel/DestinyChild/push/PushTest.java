/*
 * Runs GCM registration and incoming messages end to end inside the test. Broadcasts go to the
 * receiver, the receiver starts GCMIntentService, and deliver handles each started service in
 * turn. Each test first starts MainActivity through the @Before method.
 */
package com.DalbeVel.DestinyChild.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.DalbeVel.DestinyChild.MainActivity;
import com.DalbeVel.DestinyChild.R;
import com.DalbeVel.DestinyChild.StartTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private Application app;

	@Before
	public void start() {
		app = RuntimeEnvironment.getApplication();
		StartTest.launch();
	}

	/**
	 * Loops until no started service is left. Idling the main looper delivers pending broadcasts,
	 * and handling a service may send more broadcasts, which the next round picks up. Returns how
	 * many services were handled.
	 */
	private int deliver() {
		int n = 0;
		Intent intent;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if ((intent = shadowOf(app).getNextStartedService()) == null) return n;
			assertEquals(GCMIntentService.class.getName(), intent.getComponent().getClassName());
			// Runs the service's handler synchronously on this thread instead of on a worker
			// thread.
			Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
			n++;
		}
	}

	private Intent receive() {
		// setPackage limits the broadcast to this app's receivers.
		return new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName());
	}

	@Test
	public void registerReportsTokenOnceAndUnregisterTellsListener() {
		List<Boolean> heard = new ArrayList<>();
		GCMManager.IStatusListener listener = heard::add;
		GCMManager.getInstance().addListener(listener);
		GCMManager.getInstance().register(app, false);
		assertEquals(1, deliver());
		assertEquals(Arrays.asList(true), heard);
		assertFalse(MainActivity.GetPushToken().isEmpty());
		// A second register starts no service, and the listener hears nothing new.
		GCMManager.getInstance().register(app, false);
		assertEquals(0, deliver());
		// Unregister leads to one service run, whose callback reports false to the listener.
		GCMManager.getInstance().unregister(app);
		assertEquals(1, deliver());
		assertEquals(Arrays.asList(true, false), heard);
		GCMManager.getInstance().removeListener(listener);
	}

	@Test
	public void messageWithTextPostsNotificationOpeningMainActivity() {
		ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
		// A RECEIVE without a message extra is still handled, but it posts no notification.
		app.sendBroadcast(receive());
		assertEquals(1, deliver());
		assertEquals(0, manager.size());
		app.sendBroadcast(receive().putExtra("message", "Hello\nWorld"));
		deliver();
		Notification notification = manager.getAllNotifications().get(0);
		assertEquals(app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
		assertEquals("Hello\nWorld", shadowOf(notification).getContentText());
		// The ticker shows only the text before the first line break.
		assertEquals("Hello", notification.tickerText.toString());
		// The notification's tap intent opens MainActivity.
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
	}
}
