/*
 * Checks the sound effect pool, the music players and the gyroscope angles that MainActivity
 * exposes as static calls. The pool and music player objects are reached by reflection through
 * DCActivity's static m_soundPlayer and m_musicPlayer fields, so the shadows can report loads and
 * expose volumes. Under Robolectric, SystemClock.sleep advances the simulated clock, so the
 * idle-time test covers a minute without waiting. Activity pause and resume go through the
 * ActivityController returned by StartTest.launch.
 */
package com.DalbeVel.DestinyChild;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;

import com.shiftup.ui.DCActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SoundMusicGyroTest {
	private static ActivityController<MainActivity> start() {
		return StartTest.launch();
	}

	private static ShadowSoundPool pool() {
		// Reads m_pool from the object held in DCActivity.m_soundPlayer; both field names must
		// match that class.
		return shadowOf((SoundPool) ReflectionHelpers.getField(ReflectionHelpers.getStaticField(DCActivity.class, "m_soundPlayer"), "m_pool"));
	}

	@Test
	public void effectPlaysOnceLoadedAtTheVolumeStopsAndEndsOnPause() {
		ActivityController<MainActivity> app = start();
		String hit = "/sdcard/hit.ogg";
		MainActivity.setPlaySoundPoolVolume(0.5f);
		// Before the path has loaded, playSoundPool returns 0 instead of a stream id.
		// notifyPathLoaded then completes the load, and the test expects the sound to play at the
		// volume set, 0.5.
		assertEquals(0, MainActivity.playSoundPool(hit));
		pool().notifyPathLoaded(hit, true);
		assertEquals(0.5f, pool().getPathPlaybacks(hit).get(0).leftVolume, 0);
		// Stopping stream 1 returns 1 the first time and 0 once it is already stopped.
		assertEquals(1, MainActivity.stopSoundPool(1));
		assertEquals(0, MainActivity.stopSoundPool(1));
		int id = MainActivity.playSoundPool(hit);
		// Pausing the activity ends playback, so the stream just started can no longer be stopped
		// and the call returns 0.
		app.pause();
		assertEquals(0, MainActivity.stopSoundPool(id));
	}

	@Test
	public void soundTimeCheckUnloadsOnlySoundsIdleForAMinute() {
		start();
		String a = "/sdcard/a.ogg", b = "/sdcard/b.ogg";
		MainActivity.playSoundPool(a);
		pool().notifyPathLoaded(a, true);
		// Timeline: a loads at 0 s, b at 30 s, and SoundTimeCheck runs at 61 s. Only a has been
		// idle for more than a minute, so it is unloaded and its next play returns 0 (not loaded),
		// while b still plays and returns stream id 1.
		SystemClock.sleep(30000);
		MainActivity.playSoundPool(b);
		pool().notifyPathLoaded(b, true);
		SystemClock.sleep(31000);
		MainActivity.SoundTimeCheck();
		assertEquals(0, MainActivity.playSoundPool(a));
		assertEquals(1, MainActivity.playSoundPool(b));
	}

	@Test
	public void musicPlaysPausesResumesStopsAndActivityResumesOnlyWhatPlayed() {
		String bgm = "/sdcard/bgm.ogg", jingle = "/sdcard/jingle.ogg";
		// Registers a 60-second duration for each path; without this the shadow MediaPlayer cannot
		// prepare these data sources.
		for (String path : new String[] {bgm, jingle})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ActivityController<MainActivity> app = start();
		MainActivity.loadMediaPlayer(jingle);
		assertFalse(MainActivity.isPlayMediaPlayer(jingle));
		// Second argument 0 plays once; bgm below is played with 1, and the test checks that it
		// loops.
		MainActivity.playMediaPlayer(jingle, 0);
		assertTrue(MainActivity.isPlayMediaPlayer(jingle));
		MainActivity.pauseMediaPlayer();
		assertFalse(MainActivity.isPlayMediaPlayer(jingle));
		// The volume is set before bgm is played, and the player created afterwards is expected to
		// start at 0.3.
		MainActivity.setMediaPlayerVolume(bgm, 0.3f);
		MainActivity.playMediaPlayer(bgm, 1);
		MediaPlayer played = ReflectionHelpers.<Map<String, MediaPlayer>>getField(ReflectionHelpers.getStaticField(DCActivity.class, "m_musicPlayer"), "m_players").get(bgm);
		assertTrue(played.isLooping());
		assertEquals(0.3f, shadowOf(played).getLeftVolume(), 0);
		// Activity pause stops bgm, and resume restarts only bgm, because pauseMediaPlayer had
		// already paused jingle before the activity paused. resumeMediaPlayer then brings jingle
		// back.
		app.pause();
		assertFalse(MainActivity.isPlayMediaPlayer(bgm));
		app.resume();
		assertTrue(MainActivity.isPlayMediaPlayer(bgm));
		assertFalse(MainActivity.isPlayMediaPlayer(jingle));
		MainActivity.resumeMediaPlayer();
		assertTrue(MainActivity.isPlayMediaPlayer(jingle));
		// Stopping bgm releases its player, leaving it in the END state.
		MainActivity.stopMediaPlayer(bgm);
		assertFalse(MainActivity.isPlayMediaPlayer(bgm));
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
	}

	/**
	 * Sends one gyroscope event with angular speeds 2, 4 and -6 at the given timestamp in
	 * nanoseconds, and returns the three integrated angles.
	 */
	private static double[] send(SensorManager sensors, Sensor gyro, long nanos) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(gyro)
			.setValues(new float[] {2, 4, -6}).setTimestamp(nanos).build());
		return new double[] {MainActivity.GyroSensorX(), MainActivity.GyroSensorY(), MainActivity.GyroSensorZ()};
	}

	@Test
	public void gyroIntegratesAngularSpeedWithinTheLimitAndResets() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor gyro = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
		shadowOf(sensors).addSensor(gyro);
		start();
		MainActivity.GyroSensorLimit(10);
		MainActivity.GyroSensorReset();
		// The first event after reset adds nothing to the angles. The next, 0.5 s later, adds
		// speed × 0.5 s, giving {1, 2, -3}, inside the limit of 10. With the limit lowered to 1.5,
		// another 0.5 s would reach {2, 4, -6}; the test expects each axis held at ±1.5.
		send(sensors, gyro, 1000000000L);
		assertArrayEquals(new double[] {1, 2, -3}, send(sensors, gyro, 1500000000L), 1e-6);
		MainActivity.GyroSensorLimit(1.5);
		assertArrayEquals(new double[] {1.5, 1.5, -1.5}, send(sensors, gyro, 2000000000L), 1e-6);
		MainActivity.GyroSensorReset();
		// Reset returns all three angles to exactly 0.
		assertArrayEquals(new double[] {0, 0, 0}, new double[] {MainActivity.GyroSensorX(), MainActivity.GyroSensorY(), MainActivity.GyroSensorZ()}, 0);
	}
}
