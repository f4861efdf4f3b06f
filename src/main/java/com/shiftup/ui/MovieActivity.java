/*
 * Fullscreen activity that plays the video at fileName in a VideoView, centred on a solid
 * background colour and muted when mMute is set. It closes itself when the video ends, when
 * playback fails, or on the first touch when mTouchToSkip is set. The path, colour and mute flag
 * are read in onCreate and the skip flag on each touch, so all of them have to be set before the
 * activity starts.
 */
package com.shiftup.ui;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays fileName fullscreen on the background colour; MainActivity sets the statics before it starts.
 */
public class MovieActivity extends Activity {
	public static String fileName;
	public static int mBackgroundRed;
	public static int mBackgroundGreen;
	public static int mBackgroundBlue;
	public static boolean mMute;
	public static boolean mTouchToSkip;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		FrameLayout layout = new FrameLayout(this);
		// Each colour part is passed to Color.rgb, so each one is taken as a value from 0 to 255.
		layout.setBackgroundColor(Color.rgb(mBackgroundRed, mBackgroundGreen, mBackgroundBlue));
		VideoView video = new VideoView(this);
		layout.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
			FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		setContentView(layout);
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				// The volume can only be set once the MediaPlayer exists, so muting waits for
				// onPrepared.
				if (mMute) mp.setVolume(0, 0);
			}
		});
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mp, int what, int extra) {
				finish();
				return true;
			}
		});
		video.setVideoPath(fileName);
		video.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mTouchToSkip && event.getAction() == MotionEvent.ACTION_DOWN) {
			finish();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
