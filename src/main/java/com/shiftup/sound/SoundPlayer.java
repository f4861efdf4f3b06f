package com.shiftup.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;
import android.os.SystemClock;

import com.shiftup.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Sound effects on a SoundPool. A path starting with '/' is a file; any other is an asset name.
 */
public class SoundPlayer implements SoundPool.OnLoadCompleteListener {
	private static final long IDLE_UNLOAD_MILLIS = 60 * 1000;

	private final Context m_context;
	private final SoundPool m_pool;
	private final HashMap<String, Integer> m_soundIds = new HashMap<>();
	private final HashMap<Integer, Long> m_lastPlayed = new HashMap<>();
	private final HashSet<Integer> m_loaded = new HashSet<>();
	// sounds asked for before their load completed, with their loop flag
	private final HashMap<Integer, Boolean> m_waiting = new HashMap<>();
	private final ArrayList<Integer> m_streams = new ArrayList<>();
	private float m_volume = 1f;

	public SoundPlayer(Context context) {
		m_context = context;
		m_pool = new SoundPool.Builder().setMaxStreams(16).build();
		m_pool.setOnLoadCompleteListener(this);
	}

	/**
	 * Returns the stream id, or 0 when the sound is still loading; it then plays once loaded.
	 */
	public synchronized int playSound(String file, boolean loop) {
		Integer soundId = m_soundIds.get(file);
		if (soundId == null) {
			try {
				if (file.startsWith("/")) {
					soundId = m_pool.load(file, 1);
				} else {
					AssetFileDescriptor fd = m_context.getAssets().openFd(file);
					soundId = m_pool.load(fd, 1);
					fd.close();
				}
			} catch (Exception e) {
				Logger.e("Moderato", e);
				return 0;
			}
			m_soundIds.put(file, soundId);
		}
		m_lastPlayed.put(soundId, SystemClock.uptimeMillis());
		if (!m_loaded.contains(soundId)) {
			m_waiting.put(soundId, loop);
			return 0;
		}
		return play(soundId, loop);
	}

	private int play(int soundId, boolean loop) {
		int streamId = m_pool.play(soundId, m_volume, m_volume, 1, loop ? -1 : 0, 1f);
		if (streamId != 0) m_streams.add(streamId);
		return streamId;
	}

	@Override
	public synchronized void onLoadComplete(SoundPool pool, int soundId, int status) {
		if (status != 0) return;
		m_loaded.add(soundId);
		Boolean loop = m_waiting.remove(soundId);
		if (loop != null) play(soundId, loop);
	}

	/**
	 * Returns 1 when the stream was stopped, 0 when this player started no such stream.
	 */
	public synchronized int stopSound(int streamId) {
		if (!m_streams.remove(Integer.valueOf(streamId))) return 0;
		m_pool.stop(streamId);
		return 1;
	}

	public synchronized void setSoundsVolume(float volume) {
		m_volume = volume;
		for (int streamId : m_streams) m_pool.setVolume(streamId, volume, volume);
	}

	public synchronized void end() {
		for (int streamId : m_streams) m_pool.stop(streamId);
		m_streams.clear();
	}

	/**
	 * Unloads each sound that has not been played for a minute.
	 */
	public synchronized void SoundTimeCheck() {
		long now = SystemClock.uptimeMillis();
		Iterator<Integer> it = m_soundIds.values().iterator();
		while (it.hasNext()) {
			int soundId = it.next();
			if (now - m_lastPlayed.get(soundId) < IDLE_UNLOAD_MILLIS) continue;
			m_pool.unload(soundId);
			m_lastPlayed.remove(soundId);
			m_loaded.remove(soundId);
			m_waiting.remove(soundId);
			it.remove();
		}
	}
}
