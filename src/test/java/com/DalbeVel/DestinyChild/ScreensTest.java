/*
 * Drives the dialog, clipboard, movie, web page and link-opening calls that MainActivity exposes
 * as static methods, each on an app started through StartTest.launch. Screens that open as new
 * activities are checked in two steps: next takes the intent MainActivity started and checks its
 * target class, then Robolectric builds that activity from it so root can reach its views. Work
 * posted to the main looper only takes effect after idle runs it.
 */
package com.DalbeVel.DestinyChild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.shiftup.ui.MovieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private static MainActivity start() {
		return StartTest.launch().get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the first child of the activity's content frame, the top view it placed there; the
	 * tests then address that view's children by index.
	 */
	private static ViewGroup root(android.app.Activity a) {
		return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Consumes the next started-activity intent, so each call sees the one after, and fails if its
	 * target is not class c.
	 */
	private static Intent next(MainActivity a, Class<?> c) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * Opens the input dialog, types text and presses button, then checks the dialog has closed.
	 * The open flag reads 1 as soon as OpenInputDialog returns, before the looper has shown the
	 * dialog, and drops back to 0 once the click is handled.
	 */
	private static void answer(String text, int button) {
		MainActivity.OpenInputDialog("Name", "", "OK", "Cancel");
		assertEquals(1, MainActivity.IsOpenInputDialog());
		// Runs the posted work that shows the dialog, so getLatestDialog can find it.
		idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.editTextDialogUserInput)).setText(text);
		d.getButton(button).performClick();
		idle();
		assertFalse(d.isShowing());
		assertEquals(0, MainActivity.IsOpenInputDialog());
	}

	@Test
	public void inputDialogGivesTypedTextOnOkAndEmptyCanceledOnCancel() {
		start();
		answer("Hero", AlertDialog.BUTTON_POSITIVE);
		assertEquals("Hero", new String(MainActivity.GetInputDialogText()));
		assertEquals(0, MainActivity.GetIsCanceled());
		// Cancel discards the typed text: GetInputDialogText then returns an empty string and
		// GetIsCanceled returns 1.
		answer("Hero", AlertDialog.BUTTON_NEGATIVE);
		assertEquals("", new String(MainActivity.GetInputDialogText()));
		assertEquals(1, MainActivity.GetIsCanceled());
	}

	@Test
	public void commitMovesDraftToText() {
		start();
		MainActivity.SetInputDialogTextInDraft("Draft");
		assertEquals("Draft", new String(MainActivity.GetInputDialogTextInDraft()));
		// Commit copies the draft into the dialog text and leaves the draft empty.
		MainActivity.CommitInputDialogText();
		assertEquals("Draft", new String(MainActivity.GetInputDialogText()));
		assertEquals("", new String(MainActivity.GetInputDialogTextInDraft()));
	}

	@Test
	public void copyToClipboardPutsTextOnClipboard() {
		MainActivity a = start();
		MainActivity.CopyToClipboard("code42");
		// Lets any work the copy posted to the main looper run before the clipboard is read.
		idle();
		ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("code42", cm.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/**
	 * Plays a movie with the given mute and skip flags (1 means on) and checks the MovieActivity
	 * it opens: the video path and START state, volume 0 when muted, finishing on a touch only
	 * when skip is 1, and finishing on completion in every case.
	 */
	private static MovieActivity movie(MainActivity a, int mute, int skip) {
		MainActivity.setMovieMute(mute);
		MainActivity.setMovieTouchToSkip(skip);
		MainActivity.playMovie("/sdcard/op.mp4");
		MovieActivity m = Robolectric.buildActivity(MovieActivity.class, next(a, MovieActivity.class)).setup().get();
		ShadowVideoView v = shadowOf((VideoView) root(m).getChildAt(0));
		assertEquals("/sdcard/op.mp4", v.getVideoPath());
		assertEquals(ShadowVideoView.START, v.getCurrentVideoState());
		// A fresh player at 0.5 shows whether onPrepared mutes it: mute 1 must drop the left
		// volume to 0, and mute 0 must leave it at 0.5.
		MediaPlayer mp = new MediaPlayer();
		mp.setVolume(0.5f, 0.5f);
		v.getOnPreparedListener().onPrepared(mp);
		assertEquals(mute == 1 ? 0 : 0.5f, shadowOf(mp).getLeftVolume(), 0);
		m.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(skip == 1, m.isFinishing());
		v.getOnCompletionListener().onCompletion(mp);
		assertTrue(m.isFinishing());
		return m;
	}

	@Test
	public void playMovieShowsColourMutesAndFinishesOnSkipTouchOrCompletion() {
		MainActivity a = start();
		// The colour is set before playMovie, so the MovieActivity built next shows it as its root
		// background.
		MainActivity.setMovieBackgroundColor(10, 20, 30);
		MovieActivity m = movie(a, 1, 0);
		assertEquals(Color.rgb(10, 20, 30), ((ColorDrawable) root(m).getBackground()).getColor());
		// Second run with sound on and touch-to-skip on; the first MovieActivity's intent was
		// already consumed by next.
		movie(a, 0, 1);
	}

	@Test
	public void openURLByPageShowsPageWithClosingButton() {
		MainActivity a = start();
		// The last argument is the requested orientation: 1 is
		// ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
		MainActivity.OpenURLByPage("http://a.test/", "Back", "http://b.test/notice", 1);
		URLActivity u = Robolectric.buildActivity(URLActivity.class, next(a, URLActivity.class)).setup().get();
		assertEquals(1, u.getRequestedOrientation());
		// In the page layout, child 1 is the WebView and child 0 the closing button, labelled with
		// the second argument.
		WebView w = (WebView) root(u).getChildAt(1);
		assertEquals("http://a.test/", shadowOf(w).getLastLoadedUrl());
		// false means the WebView loads this link itself rather than handing it to another app.
		assertFalse(w.getWebViewClient().shouldOverrideUrlLoading(w, "http://b.test/next"));
		Button b = (Button) root(u).getChildAt(0);
		assertEquals("Back", b.getText().toString());
		b.performClick();
		assertTrue(u.isFinishing());
	}

	/**
	 * Checks that the next started intent is ACTION_VIEW with exactly uri as its data.
	 */
	private static void view(MainActivity a, String uri) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(uri, i.getDataString());
	}

	@Test
	public void openURLTwitterAndFacebookStartViewIntents() {
		MainActivity a = start();
		MainActivity.OpenURL("http://x.test/");
		view(a, "http://x.test/");
		MainActivity.OpenTwitter(0, "dc");
		view(a, "http://www.twitter.com/dc");
		MainActivity.OpenFacebook("dc");
		view(a, "http://www.facebook.com/dc");
		PackageInfo p = new PackageInfo();
		p.packageName = "com.facebook.katana";
		shadowOf(a.getPackageManager()).installPackage(p);
		MainActivity.OpenFacebook("dc");
		view(a, "fb://profile/dc");
	}
}
