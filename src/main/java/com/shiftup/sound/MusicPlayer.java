/*
 * Keeps one prepared MediaPlayer per track path. Each is created on first use and reused until
 * stopMusic releases it. Volumes are stored per path and applied both on play and when changed.
 * Two separate pause lists let the engine and the activity pause and resume independently, and
 * each resume restarts only the players its own pause call stopped. Public methods are
 * synchronized, so calls from different threads never run inside the maps and lists at the same
 * time.
 */
package com.shiftup.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.shiftup.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Music tracks, a MediaPlayer per path. A path starting with '/' is a file; any other is an asset name.
 */
public class MusicPlayer {
	private final Context m_context;
	private final HashMap<String, MediaPlayer> m_players = new HashMap<>();
	private final HashMap<String, Float> m_volumes = new HashMap<>();
	// paused by pauseMusic (the engine) and by pauseBGM (the activity), each resumed by its pair
	private final ArrayList<MediaPlayer> m_pausedMusic = new ArrayList<>();
	private final ArrayList<MediaPlayer> m_pausedBGM = new ArrayList<>();

	public MusicPlayer(Context context) {
		m_context = context;
	}

	/**
	 * Returns the cached player for path, or prepares a new one synchronously. On any failure the
	 * new player is released, nothing is cached and null is returned, so the next call tries
	 * again.
	 */
	private MediaPlayer prepare(String path) {
		MediaPlayer player = m_players.get(path);
		if (player != null) return player;
		player = new MediaPlayer();
		try {
			if (path.startsWith("/")) {
				player.setDataSource(path);
			} else {
				AssetFileDescriptor fd = m_context.getAssets().openFd(path);
				player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				// The descriptor is closed once setDataSource has been given its file descriptor,
				// offset and length.
				fd.close();
			}
			player.prepare();
		} catch (Exception e) {
			Logger.e("Moderato", e);
			player.release();
			return null;
		}
		m_players.put(path, player);
		return player;
	}

	public synchronized void preloadMusic(String path) {
		prepare(path);
	}

	public synchronized void playMusic(String path, boolean loop) {
		MediaPlayer player = prepare(path);
		if (player == null) return;
		Float volume = m_volumes.get(path);
		// A path that was never given a volume plays at full volume 1.
		float v = volume == null ? 1f : volume;
		player.setVolume(v, v);
		player.setLooping(loop);
		// Seeking to 0 first makes play restart a track that is already playing or paused from its
		// start.
		player.seekTo(0);
		player.start();
	}

	private void pause(ArrayList<MediaPlayer> paused) {
		for (MediaPlayer player : m_players.values()) {
			if (player.isPlaying()) {
				player.pause();
				// Only players playing at this moment are recorded, so the matching resume
				// restarts just these.
				paused.add(player);
			}
		}
	}

	private void resume(ArrayList<MediaPlayer> paused) {
		for (MediaPlayer player : paused) player.start();
		paused.clear();
	}

	public synchronized void pauseMusic() {
		pause(m_pausedMusic);
	}

	public synchronized void resumeMusic() {
		resume(m_pausedMusic);
	}

	public synchronized void pauseBGM() {
		pause(m_pausedBGM);
	}

	public synchronized void resumeBGM() {
		resume(m_pausedBGM);
	}

	public synchronized void stopMusic(String path) {
		MediaPlayer player = m_players.remove(path);
		if (player == null) return;
		player.stop();
		player.release();
		m_pausedMusic.remove(player);
		m_pausedBGM.remove(player);
	}

	public synchronized void setVolume(String path, float volume) {
		m_volumes.put(path, volume);
		MediaPlayer player = m_players.get(path);
		if (player != null) player.setVolume(volume, volume);
	}

	public synchronized boolean isMusicPlaying(String path) {
		MediaPlayer player = m_players.get(path);
		return player != null && player.isPlaying();
	}
}
