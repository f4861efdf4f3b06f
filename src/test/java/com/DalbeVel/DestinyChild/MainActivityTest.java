/*
 * Robolectric tests of MainActivity's static helpers on a freshly launched activity. They cover
 * wake lock pairing and pause handling, render mode, package and device facts, time zone text,
 * storage paths and cache clearing, preferences and language, text images, orientation, billing
 * response codes and app exit. Fake system state is set through Robolectric shadows before the
 * calls that are checked.
 */
package com.DalbeVel.DestinyChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.shiftup.renderer.OpenGLSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = StartTest.launch().get();
	}

	@Test
	public void wakeLockIsHeldAndFreedNeverTwice() {
		// Acquiring twice and releasing once must leave the lock free, so acquires do not stack. A
		// release with nothing held must not fail either.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		MainActivity.AcquireWakeLock();
		MainActivity.ReleaseWakeLock();
		assertFalse(lock.isHeld());
		MainActivity.ReleaseWakeLock();
		MainActivity.AcquireWakeLock();
		MainActivity.AcquireWakeLock();
		MainActivity.ReleaseWakeLock();
		assertFalse(lock.isHeld());
	}

	@Test
	public void wakeLockIsLetGoWhileAwayAndTakenBackOnReturn() {
		// A second launch, driven by its controller so that pause and resume can be replayed.
		ActivityController<MainActivity> controller = StartTest.launch();
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());
		// After an explicit release, a pause and resume must not take the lock back, so resume
		// takes back only a lock that was held before.
		MainActivity.ReleaseWakeLock();
		controller.pause().resume();
		assertFalse(lock.isHeld());
	}

	@Test
	public void renderingSetsTheRenderMode() {
		OpenGLSurfaceView view = (OpenGLSurfaceView) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		MainActivity.StopRendering();
		// Stopping makes the view draw only on request, and starting makes it draw every frame.
		assertEquals(OpenGLSurfaceView.RENDERMODE_WHEN_DIRTY, view.getRenderMode());
		MainActivity.StartRendering();
		assertEquals(OpenGLSurfaceView.RENDERMODE_CONTINUOUSLY, view.getRenderMode());
	}

	@Test
	public void packageFacts() {
		Signature signature = new Signature(new byte[] {1, 2, 3});
		// The package info is edited in place so that GetAndroidPackageSignature sees a known
		// signature, whose hash code it must return.
		PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo("com.DalbeVel.DestinyChild");
		info.signatures = new Signature[] {signature};
		assertEquals("com.DalbeVel.DestinyChild", MainActivity.GetPackageName());
		assertEquals("1.0", MainActivity.GetCurrentVersion());
		assertEquals(signature.hashCode(), MainActivity.GetAndroidPackageSignature());
	}

	@Test
	public void timeZoneIsNamedWithSignedHoursAndMinutes() {
		TimeZone saved = TimeZone.getDefault();
		try {
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
			// A +5:30 offset must keep both hours and minutes, each padded to two digits.
			assertEquals("GMT+05:30", MainActivity.GetTimeZone());
			assertEquals("Asia/Kolkata", MainActivity.GetTimeZoneID());
			TimeZone.setDefault(TimeZone.getTimeZone("GMT-03:30"));
			assertEquals("GMT-03:30", MainActivity.GetTimeZone());
			// GetTimeZoneOffset is in seconds: minus 3 h 30 min is -(3 × 3600 + 30 × 60) = -12600.
			assertEquals(-12600, MainActivity.GetTimeZoneOffset());
		} finally {
			// The default zone is process-wide, so it is put back even when an assertion fails.
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void storage() throws Exception {
		File cache = activity.getExternalCacheDir();
		// The external storage directory reported to callers is the app's external cache
		// directory.
		assertEquals(cache.getPath(), MainActivity.GetExternalStorageDirectory());
		assertEquals(activity.getExternalFilesDir(null).getPath(), MainActivity.GetExternalFileDirectory());
		File folder = new File(cache, "folder");
		folder.mkdirs();
		File file = new File(folder, "file");
		file.createNewFile();
		// ClearCache must delete files but leave folders in place.
		MainActivity.ClearCache();
		assertTrue(folder.isDirectory());
		assertFalse(file.exists());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(1, MainActivity.IsExistSDCard());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
		// Read-only media counts as no card; only the mounted state returns 1.
		assertEquals(0, MainActivity.IsExistSDCard());
		// Free space is reported in whole MiB, so 1,610,612,736 usable bytes give 1536.
		assertEquals((int) (Environment.getExternalStorageDirectory().getUsableSpace() / (1024 * 1024)), activity.GetFreeDiskspace());
	}

	@Test
	public void deviceIdsAndPreferences() {
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id");
		// READ_PHONE_STATE is granted before the device id is set, so the IMEI can be read.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei");
		activity.getSharedPreferences("pref", 0).edit().putString("referrer", "utm").commit();
		assertEquals("android-id", MainActivity.GetUUID());
		assertEquals("imei", MainActivity.GetIMEI());
		assertEquals("utm", MainActivity.GetReferrer());
		// Missing keys read as an empty string and 0.
		assertEquals("", MainActivity.GetSharedPreference("name"));
		assertEquals(0, MainActivity.GetSharedPreferenceInt("count"));
		MainActivity.SetSharedPreference("name", "value");
		MainActivity.SetSharedPreferenceInt("count", 7);
		assertEquals("value", MainActivity.GetSharedPreference("name"));
		assertEquals(7, MainActivity.GetSharedPreferenceInt("count"));
	}

	@Test
	public void userLanguageFallsBackToTheDeviceAndKeepsTheStoredOneOnEmpty() {
		assertEquals(Locale.getDefault().getLanguage(), MainActivity.GetUserLanguage());
		assertEquals(Locale.getDefault().toString(), MainActivity.GetUserLanguageCulture());
		MainActivity.SetUserLanguage("ko");
		// An empty language and a null culture are ignored, so the values stored earlier stay.
		MainActivity.SetUserLanguage("");
		MainActivity.SetUserLanguageCulture("ko_KR");
		MainActivity.SetUserLanguageCulture(null);
		assertEquals("ko", MainActivity.GetUserLanguage());
		assertEquals("ko_KR", MainActivity.GetUserLanguageCulture());
	}

	@Test
	public void isExistAppMatchesAPartOfAnInstalledName() {
		// A part of an installed package name is enough, and the app's own package name contains
		// DalbeVel.
		assertEquals(1, MainActivity.IsExistApp("DalbeVel"));
		assertEquals(0, MainActivity.IsExistApp("no.such.app"));
	}

	@Test
	public void textImagesAndFontMetrics() {
		assertEquals(1, MainActivity.CreateTextImage("Hello", "sans-serif", 32));
		// An empty string gives 0, meaning no image was made.
		assertEquals(0, MainActivity.CreateTextImage("", "sans-serif", 32));
		int ascent = MainActivity.GetFontMaxAscent("sans-serif", 32);
		assertTrue(ascent > 0);
		// The top must be at least the ascent, and the bounding box must be taller than it.
		assertTrue(MainActivity.GetFontMaxTop("sans-serif", 32) >= ascent);
		assertTrue(MainActivity.GetFontMaxBBox("sans-serif", 32) > ascent);
	}

	@Test
	public void deviceFacts() {
		assertTrue(MainActivity.IsAvailableAndroid(21));
		// True for API levels up to the running one; 1000 is above any real level.
		assertFalse(MainActivity.IsAvailableAndroid(1000));
		assertEquals(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, MainActivity.GetDeviceModel());
		assertEquals(android.os.Build.SUPPORTED_ABIS[0], MainActivity.GetABIS());
		android.util.DisplayMetrics real = new android.util.DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getRealMetrics(real);
		assertEquals(real.widthPixels, MainActivity.GetDeviceWidth());
		assertEquals(real.heightPixels, MainActivity.GetDeviceHeight());
	}

	@Test
	public void orientationRequests() {
		activity.SetRequestOrientationLandscape();
		// 11 and 12 are ActivityInfo's SCREEN_ORIENTATION_USER_LANDSCAPE and
		// SCREEN_ORIENTATION_USER_PORTRAIT.
		assertEquals(11, activity.getRequestedOrientation());
		activity.SetRequestOrientationPortrait();
		assertEquals(12, activity.getRequestedOrientation());
	}

	@Test
	public void responseCodes() {
		Bundle bundle = new Bundle();
		// With no RESPONSE_CODE, the result is 0, which the billing API treats as OK.
		assertEquals(0, MainActivity.getResponseCodeFromBundle(bundle));
		bundle.putLong("RESPONSE_CODE", 5L);
		assertEquals(5, MainActivity.getResponseCodeFromBundle(bundle));
		bundle.putString("RESPONSE_CODE", "7");
		// Putting a String under the same key replaces the long, and a String, even "7", is not
		// parsed, so it reads as 0.
		assertEquals(0, MainActivity.getResponseCodeFromBundle(bundle));
		assertEquals(3, activity.getResponseCodeFromIntent(new Intent().putExtra("RESPONSE_CODE", 3)));
		assertEquals(0, activity.getResponseCodeFromIntent(new Intent().putExtra("other", 1)));
	}

	@Test
	public void exitAppEndsTheProcess() {
		MainActivity.ExitApp();
		// ExitApp kills its own process, which Robolectric records instead of ending the test run.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
