package com.shiftup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;

import com.shiftup.sensor.GyroSensorManager;
import com.shiftup.sound.MusicPlayer;
import com.shiftup.sound.SoundPlayer;
import com.shiftup.util.Logger;
import com.shiftup.util.SoftNavigationManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The game activity's base: sound and music players, gyro, bottom navigation and file helpers.
 */
public class DCActivity extends Activity {
	private static DCActivity m_activity;
	private static int m_bottomUINavigation;
	protected static SoundPlayer m_soundPlayer;
	protected static MusicPlayer m_musicPlayer;
	private GyroSensorManager m_gyro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_activity = this;
		m_soundPlayer = new SoundPlayer(this);
		m_musicPlayer = new MusicPlayer(this);
		SetBottomUINavigation(SoftNavigationManager.m_firstRunKind);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		Sensor gyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		// a new listener each time, so the time away does not count as turning
		m_gyro = new GyroSensorManager();
		if (gyro != null) {
			sensorManager.registerListener(m_gyro, gyro, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(m_gyro);
	}

	public static String GetApkPath() {
		return m_activity.getApplicationInfo().sourceDir;
	}

	/**
	 * Copies each file of the assets folder "pack" into dir; a file already there stays untouched.
	 */
	public static void CopyPackIfAbsent(String dir, AssetManager assets) {
		try {
			for (String name : assets.list("pack")) {
				File file = new File(dir, name);
				if (file.exists()) continue;
				InputStream in = assets.open("pack/" + name);
				OutputStream out = new FileOutputStream(file);
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
				out.close();
				in.close();
			}
		} catch (IOException e) {
			Logger.e("Moderato", e);
		}
	}

	/**
	 * Moves each entry directly under from into to, unless to already holds that name.
	 */
	public static void MoveFiles(String from, String to) {
		File[] files = new File(from).listFiles();
		if (files == null) return;
		for (File file : files) {
			File target = new File(to, file.getName());
			if (!target.exists()) file.renameTo(target);
		}
	}

	/**
	 * Kind 0 shows the navigation bar, 1 hides it in immersive sticky mode.
	 */
	public static void SetBottomUINavigation(final int kind) {
		m_bottomUINavigation = kind;
		m_activity.runOnUiThread(new Runnable() {
			public void run() {
				int flags = View.SYSTEM_UI_FLAG_VISIBLE;
				if (kind == 1) {
					flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
				}
				m_activity.getWindow().getDecorView().setSystemUiVisibility(flags);
			}
		});
	}

	public static int GetBottomUINavigation() {
		return m_bottomUINavigation;
	}
}
