/*
 * Covers startup file handling, the navigation bar, configuration changes and frame pacing, the
 * package signature and root checks, and activity-result routing, each on a freshly launched
 * MainActivity. Files are written under the app's external files and cache directories before
 * start so that the launch finds them. The renderer is read by reflection from OpenGLSurfaceView's
 * m_renderer field.
 */
package com.DalbeVel.DestinyChild;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.*;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.*;
import com.shiftup.renderer.*;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
	static MainActivity start() {
		return StartTest.launch().get();
	}

	@Test
	public void packCopiedUnlessPresentAndCacheMovedToFiles() throws Exception {
		// A pack file that already exists is kept as it is ("old" survives), and files in the
		// external cache are moved into the files directory.
		File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null), pack = new File(dir, "placeholder.dat");
		File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "a");
		Files.writeString(pack.toPath(), "old");
		Files.writeString(cached.toPath(), "a");
		MainActivity activity = start();
		assertEquals("old", Files.readString(pack.toPath()));
		assertTrue(new File(dir, "a").exists() && !cached.exists());
		// With the pack deleted, the next launch copies it again from the pack/ asset folder.
		pack.delete();
		start();
		assertEquals(new String(activity.getAssets().open("pack/placeholder.dat").readAllBytes()), Files.readString(pack.toPath()));
	}

	@Test
	public void bottomNavigationRoundTripAndBackKey() {
		MainActivity activity = start();
		View decor = activity.getWindow().getDecorView();
		MainActivity.SetButtomUINavigation(1);
		assertEquals(1, MainActivity.GetButtomUINavigation());
		assertNotEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		MainActivity.SetButtomUINavigation(0);
		// Both terms are non-negative, so a zero sum means the getter reads 0 and the
		// hide-navigation flag is cleared.
		assertEquals(0, MainActivity.GetButtomUINavigation() + (decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
		// true means MainActivity consumes the back key.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	@Test
	public void configurationChangeResizesOnGLThreadAndFPSCapsFrames() throws Exception {
		MainActivity activity = start();
		OpenGLSurfaceView view = (OpenGLSurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
		// The GL thread runs queued events in order, so when this latch opens, anything the
		// configuration change queued before it has run.
		CountDownLatch resized = new CountDownLatch(1);
		view.queueEvent(resized::countDown);
		assertTrue(resized.await(5, TimeUnit.SECONDS));
		Field field = OpenGLSurfaceView.class.getDeclaredField("m_renderer");
		field.setAccessible(true);
		OpenGLRenderer renderer = (OpenGLRenderer) field.get(view);
		// 5 fps means 200 ms per frame, so two frames in a row must take at least 200 ms.
		MainActivity.SetRenderFPS(5);
		long begin = SystemClock.uptimeMillis();
		renderer.onDrawFrame(null);
		renderer.onDrawFrame(null);
		assertTrue(SystemClock.uptimeMillis() - begin >= 200);
	}

	@Test
	public void signatureRootAndStoreKind() throws Exception {
		MainActivity activity = start();
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		Signature signature = new Signature("3082012230");
		pm.getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] { signature };
		// Expected value: the MD5 of the signature bytes as 32 uppercase hex digits, with a colon
		// after each pair except the last, e.g. AB12CD becomes AB:12:CD.
		String hex = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signature.toByteArray())));
		assertEquals(hex.replaceAll("(..)(?!$)", "$1:"), MainActivity.GetPackageSignature());
		assertFalse(MainActivity.IsRootedOS());
		// IsRootedOS turns true once a package named com.noshufou.android.su is installed.
		PackageInfo su = new PackageInfo();
		su.packageName = "com.noshufou.android.su";
		pm.installPackage(su);
		assertTrue(MainActivity.IsRootedOS());
		assertEquals(BuildConfig.PURCHASE_ADAPTER, activity.GetStoreKind());
	}

	@Test
	public void resultNotTakenByAuthBridgeReachesKakao() {
		MainActivity activity = start();
		MainActivity.KakaoLogOut();
		// Result code 0 is Activity.RESULT_CANCELED; after logout, the session then reports a
		// state beginning with FAILED.
		activity.onActivityResult(20006, 0, null);
		assertTrue(MainActivity.KakaoGetSessionState().startsWith("FAILED"));
	}
}
