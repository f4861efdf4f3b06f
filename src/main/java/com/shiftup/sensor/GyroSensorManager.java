/*
 * Sensor listener that adds gyroscope angular speed times elapsed time into static angles, each
 * clamped to ±m_range, which any thread can read.
 */
package com.shiftup.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Integrates the gyroscope's angular speed into roll (x), pitch (y) and yaw (z), in radians.
 */
public class GyroSensorManager implements SensorEventListener {
	private static volatile double m_roll, m_pitch, m_yaw;
	/**
	 * Double.MAX_VALUE means no clamp until SetRange narrows it.
	 */
	private static volatile double m_range = Double.MAX_VALUE;
	private long m_lastTimestamp;

	public static void Reset() {
		m_roll = m_pitch = m_yaw = 0;
	}

	public static void SetRange(double range) {
		m_range = range;
	}

	public static double GetRoll() {
		return m_roll;
	}

	public static double GetPitch() {
		return m_pitch;
	}

	public static double GetYaw() {
		return m_yaw;
	}

	private static double limit(double angle) {
		return Math.max(-m_range, Math.min(m_range, angle));
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The first event only records its timestamp, since there is no earlier sample to measure
		// elapsed time from.
		if (m_lastTimestamp != 0) {
			// Timestamps are in nanoseconds, so 20,000,000 ns between events gives 0.02 s, and 1.5
			// rad/s over that time adds 0.03 rad.
			double seconds = (event.timestamp - m_lastTimestamp) / 1e9;
			m_roll = limit(m_roll + event.values[0] * seconds);
			m_pitch = limit(m_pitch + event.values[1] * seconds);
			m_yaw = limit(m_yaw + event.values[2] * seconds);
		}
		m_lastTimestamp = event.timestamp;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
