/*
 * Provides launch, which ScreensTest, SoundMusicGyroTest, StartPathTest, TrackingTest and PushTest
 * use to start MainActivity. It also checks what that launch leaves behind: a resumed activity
 * whose content is the OpenGL view, the orientation request and a held wake lock.
 */
package com.DalbeVel.DestinyChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.shiftup.renderer.OpenGLSurfaceView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/** Starts the app from the launcher intent, as Android does; the other tests start it this way. */
	public static ActivityController<MainActivity> launch() {
		// Uses the launcher intent that the package manager builds from the manifest; setup() then
		// drives the activity through create, start, postCreate and resume, and makes it visible.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("com.DalbeVel.DestinyChild");
		return Robolectric.buildActivity(MainActivity.class, launcher).setup();
	}

	@Test
	public void launcherIntentStartsMainActivityWithGLViewPortraitAndWakeLock() {
		MainActivity activity = launch().get();
		assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof OpenGLSurfaceView);
		// 12 is ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT.
		assertEquals(12, activity.getRequestedOrientation());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
