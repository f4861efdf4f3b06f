/*
 * Checks what MainActivity hands to the Adjust SDK by catching each activity package that the SDK
 * logs as added. start must run before event, because it installs the logger that fills added.
 */
package com.DalbeVel.DestinyChild;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import com.adjust.sdk.*;
import java.util.Map;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
	/**
	 * Filled from the SDK's logger and drained by event; each test instance gets a fresh queue.
	 */
	final BlockingQueue<ActivityPackage> added = new LinkedBlockingQueue<>();

	void start() {
		AdjustTestOptions options = new AdjustTestOptions();
		options.teardown = true;
		options.context = RuntimeEnvironment.getApplication();
		Adjust.setTestOptions(options);
		AdjustFactory.setLogger(new Logger() {
			public void debug(String message, Object... args) {
				// args[1] of the "Added package" debug message is the package itself.
				if (message.startsWith("Added package")) added.add((ActivityPackage) args[1]);
			}
		});
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
		// Offline mode keeps packages queued, so they are logged as added without being sent.
		Adjust.setOfflineMode(true);
		StartTest.launch();
	}

	String event(String... keys) throws Exception {
		ActivityPackage p;
		while ((p = added.poll(10, TimeUnit.SECONDS)).getActivityKind() != ActivityKind.EVENT);
		String s = "";
		// Each value is followed by a space, so the expected strings end with one.
		for (String key : keys) s += p.getParameters().get(key) + " ";
		return s;
	}

	@Test
	public void trackPurchaseSendsRevenueAndMalformedDataNothing() throws Exception {
		start();
		// This first call has no decimal_price and produces no event, so the first event seen
		// comes from the second call.
		MainActivity.TrackPurchase("{\"currency\":\"EUR\"}", "");
		MainActivity.TrackPurchase("{\"currency\":\"EUR\",\"decimal_price\":1.99}", "");
		assertEquals("YOURPURCHASE 1.99000 EUR ", event("event_token", "revenue", "currency"));
	}

	@Test
	public void sendAdjustTrackingEventReachesAdjust() throws Exception {
		start();
		MainActivity.SendAdjustTrackingEvent("abc123", "7");
		assertEquals("abc123 {\"value\":\"7\"} ", event("event_token", "callback_params"));
	}

	@Test
	public void idsEmptyWithoutAnswers() throws Exception {
		// Set before launch, so the empty result below shows that start replaced it.
		MainActivity.google_ad_id = "stale";
		start();
		CountDownLatch done = new CountDownLatch(1);
		// The serial executor runs tasks one at a time in order, so this latch opens only after
		// any work queued on it earlier.
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		assertEquals("", MainActivity.GetAdvertisingID() + MainActivity.GetAdjustId() + MainActivity.GetConversionData());
	}
}
