package com.DalbeVel.DestinyChild;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.ErrorCode;
import com.kakao.auth.Session;
import com.kakao.game.GameAPI;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.helper.SystemInfo;
import com.shiftup.auth.AuthBridge;
import com.shiftup.auth.AuthPlatform;
import com.shiftup.auth.GoogleInitParam;
import com.shiftup.inapp.PurchaseAdapter;
import com.shiftup.renderer.OpenGLRenderer;
import com.shiftup.renderer.OpenGLSurfaceView;
import com.shiftup.sensor.GyroSensorManager;
import com.shiftup.ui.DCActivity;
import com.shiftup.ui.MovieActivity;
import com.shiftup.util.Converter;
import com.shiftup.util.Logger;
import com.shiftup.util.SoftNavigationManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MainActivity extends DCActivity {
	public static final String ROOT_PATH = Environment.getExternalStorageDirectory()+"";
	public static final String ROOTING_PATH_1 = "/system/bin/su";
	public static final String ROOTING_PATH_2 = "/system/xbin/su";
	public static final String ROOTING_PATH_3 = "/system/app/SuperUser.apk";
	public static final String ROOTING_PATH_4 = "/data/data/com.noshufou.android.su";
	public static String[] RootFilesPath = new String[]{
		ROOT_PATH + ROOTING_PATH_1,
		ROOT_PATH + ROOTING_PATH_2,
		ROOT_PATH + ROOTING_PATH_3,
		ROOT_PATH + ROOTING_PATH_4
	};

	static{
		// This is loaded in the static initializer so the native methods are bound before any
		// instance code can call them.
		System.loadLibrary("SoulCollector");
	}
	
	private static OpenGLSurfaceView mGLView;
	private SurfaceHolder mSh;
	private MediaPlayer mPlayer;
	static MainActivity m_this;
	public static PowerManager m_powerManager;
	public static PowerManager.WakeLock m_wakeLock;
	public static int m_wakeLockCount;
	private static Object staticLock = new Object(); 
	boolean mFirst = true;
	private boolean m_wakeLockHeldBeforePause;
	private static RootChecker m_rootChecker;
	static ArrayList<Map<String, String>> m_metaInfo;
	public static int m_nextStartId;

	/**
	 * The counter is only ever 0 or 1, so repeated Acquire calls never stack holds on the
	 * reference-counted wake lock, and one Release frees it. Initialize must have created
	 * m_wakeLock first.
	 */
	public static void AcquireWakeLock(){
		if(m_wakeLockCount == 0){
			m_wakeLock.acquire();
			m_wakeLockCount = 1;
		}
	}

	public static void ReleaseWakeLock(){
		if(m_wakeLockCount == 1){
			m_wakeLock.release();
			m_wakeLockCount = 0;
		}
	}

	public static MainActivity GetContext(){
		return m_this;
	}

	protected void Initialize(){
		PackDataSetting();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
		m_apkPath = DCActivity.GetApkPath();
		mGLView = new OpenGLSurfaceView(m_this, new OpenGLRenderer());
		Logger.i("Moderato", "Setcontent VIew begin");
		setContentView(mGLView);
		Logger.i("Moderato", "Setcontent VIew end");
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getRealMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// The width is forced to be the shorter side to match the portrait lock above. A display
		// reported as 2340x1080 becomes width 1080, height 2340.
		if(width > height) {
			int temp = width;
			width = height;
			height = temp;
		}
		mGLView.SetSize(width, height);
		Logger.i("Moderato", "real width : " + width);
		Logger.i("Moderato", "real height : " + height);
        m_powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // This is acquired directly and the counter set to 1 so a later ReleaseWakeLock can pair
        // with it.
        m_wakeLock = m_powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "DestinyChild");
        m_wakeLock.acquire();
        m_wakeLockCount = 1;
		this.getIntent().getData();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		m_inputDialog = null;
		InitGoogleAd();

		ActivateAdjust();

		Logger.i("Moderato", "Assist Activity begin");
		AndroidBug5497Workaround.assistActivity(this);
		Logger.i("Moderato", "Assist Activity end");

		DCActivity.MoveFiles(GetExternalStorageDirectory(), GetExternalFileDirectory());
	}

    static String m_apkPath; // current APK path

	public static void PackDataSetting(){
		DCActivity.CopyPackIfAbsent(GetExternalFileDirectory(), m_this.getAssets());
	}
	
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// m_this must be set before anything below runs. RootChecker, PackDataSetting and the
		// directory helpers all go through it.
		m_this = this;
		// The static counter outlives a recreated activity in the same process, so it is reset
		// before Initialize acquires a new lock.
		m_wakeLockCount = 0;
		SoftNavigationManager.ShowOnFirstRun(true);
		super.onCreate(savedInstanceState);
		PurchaseAdapter.SetAdapter(BuildConfig.PURCHASE_ADAPTER);
		m_rootChecker = new RootChecker(GetAppContext());
		initGoogle();
		Initialize();
	}

	public static void SoundTimeCheck(){
		if(m_soundPlayer != null){
			m_soundPlayer.SoundTimeCheck();
		}
	}
	
	public static native void nativeDone();
	public static native void nativeOnPressBackButton();
	public static native void nativeOnReceivePushToken(String str);
	public static native void nativeOnReceiveIAPNotifyID(String str);
	public static native void nativeOnChangeCouponID(String str);
	public static native void nativeOnCheckedBanner(int i, int j);
	public static native void nativeOnCreateTextImage(int width, int height, byte[] data);
	public static native void nativeOnReceivedHttpRequest(int index, String str, int length);
	public static native void nativeOnFailedToReceiveHttpRequest(int a);

	@SuppressLint("NewApi")
	@Override
	protected void onPause() {
		Logger.i("Moderato", "protected void onPause() ");
		super.onPause();
		GlobalApplication.setCurrentActivity(null);
		// Rendering drops to on-demand before the GL view pauses. onResume restores continuous
		// mode.
		if(mGLView != null) {
			mGLView.setRenderMode(OpenGLSurfaceView.RENDERMODE_WHEN_DIRTY);
			mGLView.onPause();
		}
		// Sound effects are ended, while background music is only paused so onResume can continue
		// it.
		if(m_soundPlayer != null) {
			m_soundPlayer.end();
		}
		if(m_musicPlayer != null) {
			m_musicPlayer.pauseBGM();
		}

		// The screen is not kept on while the game is away; onResume takes the lock back if it
		// was held.
		m_wakeLockHeldBeforePause = m_wakeLockCount == 1;
		ReleaseWakeLock();
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onResume() {
		super.onResume();
		GlobalApplication.setCurrentActivity(this);
		if(mGLView != null) {
			mGLView.setRenderMode(OpenGLSurfaceView.RENDERMODE_CONTINUOUSLY);
			mGLView.onResume();
		}

		if(m_musicPlayer != null) {
			m_musicPlayer.resumeBGM();
		}
		if(m_wakeLockHeldBeforePause) {
			AcquireWakeLock();
		}
	}

	@Override
	protected void onDestroy(){
		// The current-activity reference is cleared before teardown so nothing reaches this
		// activity while it is being destroyed.
		GlobalApplication.setCurrentActivity(null);
		super.onDestroy();
		AuthBridge.getInstance().onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration config){
		super.onConfigurationChanged(config);
		Logger.d("Moderato", "onConfigurationChanged");
		if (config.orientation == Configuration.ORIENTATION_UNDEFINED) {
			Logger.d("Moderato", "onConfigurationChanged orientation is ORIENTATION_UNDEFINED");
		} else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Logger.d("Moderato", "onConfigurationChanged orientation is ORIENTATION_PORTRAIT");
		} else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.d("Moderato", "onConfigurationChanged orientation is ORIENTATION_LANDSCAPE");
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			this.isInMultiWindowMode();
			this.isInPictureInPictureMode();
		}

        // Resize is queued onto the GL thread because the native renderer must only be touched
        // from that thread.
        final int width  = Converter.convertDpToPx(config.screenWidthDp);
        final int height = Converter.convertDpToPx(config.screenHeightDp);
        mGLView.queueEvent(new Runnable(){
            public void run() {
                 OpenGLRenderer.nativeResize(width, height);
                 }
    	});
	}

	@Override
	public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
		super.onMultiWindowModeChanged(isInMultiWindowMode);
	}

	@Override
	public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
		super.onPictureInPictureModeChanged(isInPictureInPictureMode);
	}

	public static void SetRenderFPS(int fps) {
		if(mGLView != null) {
			mGLView.SetFPS(fps);
		}
	}
	
	@SuppressLint("InlinedApi")
	public static void SetButtomUINavigation(int kind) {
		DCActivity.SetBottomUINavigation(kind);
	}
	
	public static byte[] m_inputDialogTextInDraftByteArray;
	public static byte[] m_inputDialogTextByteArray;
	
	public static int GetButtomUINavigation() {
		return DCActivity.GetBottomUINavigation();
	}

	/**
	 * Returns "" on any failure, for example before m_this is set.
	 */
	public static String GetPackageName()
	{
		String pkgName = "";
		try
		{
			pkgName = m_this.getApplication().getPackageName();
		}
		catch(Exception e)
		{
		}
		return pkgName;
	}

	/**
	 * Returns the hashCode of the first signing certificate, or 0 when the package is not found or
	 * has no signatures.
	 */
	public static int GetAndroidPackageSignature()
	{
		int signature = 0;
		try
		{
			String pkgName = m_this.getApplication().getPackageName();
			PackageInfo pInfo = m_this.getApplication().getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
			Signature[] signatures = pInfo.signatures;
			if(signatures.length > 0) {
				signature = signatures[0].hashCode();
			}
		}
		catch(PackageManager.NameNotFoundException e)
		{
			signature = 0;
		}
		return signature;
	}
	
	public static String GetCurrentVersion()
	{
		String version = "";
		try
		{
			String pkgName = m_this.getApplication().getPackageName();
			PackageManager pm = m_this.getApplication().getPackageManager();
			PackageInfo info = pm.getPackageInfo(pkgName, 0);
			version = info.versionName;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			version = "";
		}
		return version;
	}
	
	/**
	 * This uses the offset in force right now, including daylight saving. Example: 19800000 ms
	 * gives hour 5 and minute 330 % 60 = 30, so "GMT+05:30". Example: -12600000 ms gives -3 and
	 * -30, so after abs it is "GMT-03:30".
	 */
	public static String GetTimeZone() {
		TimeZone timezone = TimeZone.getDefault();
		Calendar calendar = new GregorianCalendar(timezone); 
		int offset = timezone.getOffset(calendar.getTimeInMillis());
		int offsetHour = offset / (60 * 60 * 1000);
		int offsetMin = offset / (60 * 1000) % 60;
		return "GMT" + ((offset >= 0) ? "+" : "-") + String.format("%02d:%02d", Math.abs(offsetHour), Math.abs(offsetMin));
	}

	public static String GetTimeZoneID() {
		TimeZone timeZone = TimeZone.getDefault();
		if (timeZone != null) {
			return timeZone.getID();
		} else {
			return "";
		}
	}

	/**
	 * The offset is in seconds. Example: UTC+9 gives 32400.
	 */
	public static int GetTimeZoneOffset() {
		TimeZone timeZone = TimeZone.getDefault();
		if (timeZone != null) {
			Calendar calendar = new GregorianCalendar(timeZone);
			int offset = timeZone.getOffset(calendar.getTimeInMillis());
			return offset / 1000;
		}
		return 0;
	}

	public static int playSoundPool(String file) {
		return m_soundPlayer.playSound(file, false);
	}

	public static int stopSoundPool(int id) {
		Logger.i("Moderato", "stopSoundPool " + id);
		return m_soundPlayer.stopSound(id);
	}

	public static void setPlaySoundPoolVolume(float volume) {
		m_soundPlayer.setSoundsVolume(volume);
	}

	public static void loadMediaPlayer(String path) {
		m_musicPlayer.preloadMusic(path);

	}

	/**
	 * Only 1 loops. Any other value plays once.
	 */
	public static void playMediaPlayer(String path, int isLoop) {
		if (isLoop == 1)
			m_musicPlayer.playMusic(path, true);
		else
			m_musicPlayer.playMusic(path, false);
	}

	public static void pauseMediaPlayer() {
		m_musicPlayer.pauseMusic();
	}

	public static void resumeMediaPlayer() {
		m_musicPlayer.resumeMusic();
	}

	public static void stopMediaPlayer(String path) {
		m_musicPlayer.stopMusic(path);
	}

	public static void setMediaPlayerVolume(String path, float volume) {
		m_musicPlayer.setVolume(path, volume);
	}

	public static boolean isPlayMediaPlayer(String path) {
		return m_musicPlayer.isMusicPlaying(path);
	}

	public static void GyroSensorReset()
	{
		GyroSensorManager.Reset();
	}

	public static void GyroSensorLimit(double limit)
	{
		GyroSensorManager.SetRange(limit);
	}

	public static double GyroSensorX()
	{
		return GyroSensorManager.GetRoll();
	}

	public static double GyroSensorY()
	{
		return GyroSensorManager.GetPitch();
	}

	public static double GyroSensorZ()
	{
		return GyroSensorManager.GetYaw();
	}

	public static void playMovie(String path) {
		Logger.i("Moderato", "Movie Path : " + path);

		// fileName is a static that MovieActivity reads, so it must be set before startActivity.
		Intent intent = new Intent(m_this, MovieActivity.class);
		MovieActivity.fileName = path;
		m_this.startActivity(intent);
	}

	public static void setMovieBackgroundColor(int mBackgroundRed, int mBackgroundGreen, int mBackgroundBlue){
		MovieActivity.mBackgroundRed = mBackgroundRed;
		MovieActivity.mBackgroundGreen = mBackgroundGreen;
		MovieActivity.mBackgroundBlue = mBackgroundBlue;
	}

	public static void setMovieMute(int mute){
		// Only 1 mutes. Any other value unmutes.
		if(mute == 1) MovieActivity.mMute = true;
		else MovieActivity.mMute = false;
	}

	public static void setMovieTouchToSkip(int touchToSkip){
		// Only 1 enables skip on touch.
		if(touchToSkip == 1) MovieActivity.mTouchToSkip = true;
		else MovieActivity.mTouchToSkip = false;
	}

	public static String m_inputDialogText;
	public static String m_inputDialogTextInDraft;
	public static Dialog m_inputDialog;
	public static boolean m_isInputDialogCanceled;
	public static boolean m_isInputDialogOpenRequested;
	public static int m_inputDialogCloseWhenTouchOutside;

	public static void CopyToClipboard(String textToCopy) {
		Logger.i("Moderato", "CopyToClipboard " + textToCopy);
		class Runnable_CopyToClipboard implements Runnable {
			private String m_text;

			public void setData(String str) {
				m_text = str;
			}

			@Override
			public void run() {
				// This runs on the UI thread, so CopyToClipboard returns before the copy has
				// happened.
				ClipboardManager manager = (ClipboardManager)m_this.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clipData = ClipData.newPlainText("label", m_text);
				manager.setPrimaryClip(clipData);
			}
		}

		Runnable_CopyToClipboard clipboardTask = new Runnable_CopyToClipboard();
		clipboardTask.setData(textToCopy);
		m_this.runOnUiThread(clipboardTask);

		Logger.i("Moderato", "CopyToClipboardEnd");
	}

	/**
	 * Back is always reported as handled and forwarded to native code. No other key is handled
	 * here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				nativeOnPressBackButton();
				return true;
		}

		return false;
	}
	
	/**
	 * This reports open while the request is still queued for the UI thread, so a caller polling
	 * right after OpenInputDialog never sees a false "closed".
	 */
	public static int IsOpenInputDialog() {
		if( m_isInputDialogOpenRequested) {
			return 1;
		} else if(m_inputDialog != null) {
			return 1;
		}
		return 0;
	}

	/**
	 * If the text is null or encoding fails, the previous array is returned, which is null before
	 * the first success.
	 */
	public static byte[] GetInputDialogText() {
		try{
			m_inputDialogTextByteArray = m_inputDialogText.getBytes("UTF-8");
		} catch (Exception e) {
			Logger.i("Moderato", "GetInputDialogText encoding failed.");
		}
		return m_inputDialogTextByteArray;
	}

	public static byte[] GetInputDialogTextInDraft() {
		try{
			m_inputDialogTextInDraftByteArray = m_inputDialogTextInDraft.getBytes("UTF-8");
		}catch(Exception e)
		{
			Logger.i("Moderato", "GetInputDialogTextInDraft encoding failed.");
		}
		return m_inputDialogTextInDraftByteArray;
	}

	public static void SetInputDialogTextInDraft(String text) {
		m_inputDialogTextInDraft = text;
	}

	/**
	 * The draft becomes the committed text and the draft is cleared.
	 */
	public static void CommitInputDialogText() {
		m_inputDialogText = m_inputDialogTextInDraft;
		m_inputDialogTextInDraft = "";
	}
	
	public static int GetIsCanceled() {
		if(m_isInputDialogCanceled) {
			return 1;
		} else {
			return 0;
		}
	}
	
	/**
	 * All state is reset on the calling thread before the UI runnable is posted, so a poll
	 * straight after this call sees fresh values, not the previous dialog's.
	 */
	public static void OpenInputDialog(String title, String msg, String buttonOK, String buttonCancel) {
		Logger.i("Moderato", "Open Input Dialog");

		m_inputDialogText = "";
		m_inputDialogTextInDraft = "";
		m_isInputDialogCanceled = false;
		m_isInputDialogOpenRequested = true;
		m_inputDialogCloseWhenTouchOutside = 1;
		Logger.i("Moderato", "Open Input Dialog try Run ui thread Start");
		m_this.runOnUiThread(new Runnable() {public void run() {
			Context context = m_this.getApplicationContext();
			Resources res = context.getResources();
			// The layout and view ids are resolved by name at runtime. A missing name yields 0 and
			// the inflate fails.
			final int inputDialogLayoutID = res.getIdentifier("input_dialog", "layout", context.getPackageName());
			final int layoutRootID = res.getIdentifier("layout_root", "id", context.getPackageName());
			final int editTextID = res.getIdentifier("editTextDialogUserInput", "id", context.getPackageName());
			Logger.i("Moderato", "Open Input Dialog Run ui thread Start");

			LayoutInflater li = LayoutInflater.from(m_this);
			View promptsView = li.inflate(inputDialogLayoutID, m_this.findViewById(layoutRootID));

			final EditText userInput = promptsView.findViewById(editTextID);
			// strips any newline typed into the single-line input
			userInput.addTextChangedListener(new TextWatcher(){
				@Override
    			public void afterTextChanged(Editable s) {
					if( m_bDelete) {
						m_bDelete = false;
						s.delete(m_start, m_end);
					}
				}

				@Override
			    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			    }

			    private boolean m_bDelete = false;
				private int m_start = 0;
				private int m_end = 0;
			    @Override
			    public void onTextChanged(CharSequence s, int start, int before, int count) {
			        int cursor = start + count;
					if (s.subSequence(start, cursor).toString().contains("\n")){
						Logger.i("Moderato", "Open Input Dialog userInput new line entered start=" + start + ", before=" + before + ", count=" + count + ", s=" + s.length());
						m_bDelete = true;
						m_start = start;
						m_end = cursor;
					}
				}
			});


			userInput.setOnEditorActionListener(
				new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Every editor action is consumed, so the keyboard's action key neither
						// submits nor closes the dialog.
						return true;
					}
				}
			);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m_this);
			alertDialogBuilder.setView(promptsView);
			userInput.performClick();
			userInput.requestFocus();
			alertDialogBuilder.setCancelable(true);
			alertDialogBuilder
				.setPositiveButton(buttonOK, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// get user input and set it to result
					m_inputDialogText = userInput.getText().toString();
					m_isInputDialogCanceled = false;
					// All three close paths clear m_inputDialog, which is what makes
					// IsOpenInputDialog report closed. OK keeps the text. Cancel, back and
					// touch-outside clear it and set the canceled flag.
					m_inputDialog = null;
				}
			});

			alertDialogBuilder
				.setNegativeButton(buttonCancel,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
					m_inputDialogText = "";
					m_isInputDialogCanceled = true;
					m_inputDialog = null;
				}
			});

			alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener(){
				@Override
				public void onCancel(DialogInterface dialogInterface) {
					m_inputDialogText = "";
					m_isInputDialogCanceled = true;
					m_inputDialog = null;
				}
			});

			// create alert dialog
			Logger.i("Moderato", "Open Input Dialog Show Start");
			m_inputDialog = alertDialogBuilder.create();
			// The open-request flag is cleared only after m_inputDialog is assigned, so
			// IsOpenInputDialog never sees both as empty between the request and the dialog
			// appearing.
			m_isInputDialogOpenRequested = false;
			m_inputDialog.setTitle(title);
			m_inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			m_inputDialog.show();
			InputMethodManager imm = (InputMethodManager)m_this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(userInput, InputMethodManager.SHOW_IMPLICIT);
			Logger.i("Moderato", "Open Input Dialog Show Complete");

				}});
			Logger.i("Moderato", "Open Input Dialog End");
	}

	/**
	 * A missing code counts as 0. A Long is narrowed to int, and any other type is logged and
	 * treated as 0.
	 */
	int getResponseCodeFromIntent(Intent intent) {
		Object responseCode = intent.getExtras().get("RESPONSE_CODE");
		if (responseCode == null) {
			Logger.i("Moderato", "Intent with no response code, assuming OK (known issue)");
			return 0;
		}
		if (responseCode instanceof Integer) {
			return ((Integer)responseCode).intValue();
		}
		if (responseCode instanceof Long) {
			return (int)((Long)responseCode).longValue();
		}
		Logger.i("Moderato", "Unexpected type for intent response code.");
		Logger.i("Moderato", responseCode.getClass().getName());
		return 0;
	}
	
	/**
	 * Same rules as getResponseCodeFromIntent: missing means 0, Long is narrowed, any other type
	 * gives 0.
	 */
	static public int getResponseCodeFromBundle(Bundle bundle) {
		Object responseCode = bundle.get("RESPONSE_CODE");
		if (responseCode == null) {
			Logger.i("Moderato", "Bundle with null response code, assuming OK (known issue)");
			return 0;
		}
		if (responseCode instanceof Integer) {
			return ((Integer)responseCode).intValue();
		}
		if (responseCode instanceof Long) {
			return (int)((Long)responseCode).longValue();
		}
		Logger.i("Moderato", "Unexpected type for bundle response code.");
		Logger.i("Moderato", responseCode.getClass().getName());
		return 0;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// AuthBridge gets the result first. If it consumes it, purchase and Kakao handling are
		// skipped entirely.
		if(AuthBridge.getInstance().onActivityResult(requestCode, resultCode, data)){
			return;
		}
		// Every result not consumed above reaches the purchase adapter, including Kakao login
		// results.
		PurchaseAdapter.HandleActivityResult(requestCode, resultCode, data);
		if (requestCode == RC_KAKAO_LOGIN) {
			Logger.i("kakao", "Kakao Login Activity result " + resultCode);
			if(resultCode == KakaoLoginActivity.RESULT_SUCCESS){
				m_this.kakao_requestMe();
			} else {
				m_kakaoLoginFailed = true;
				Logger.i("kakao", "Kakao Login failed ");
			}
		}
	}

	/**
	 * Expects JSON with a "currency" string and a "decimal_price" number. Malformed data is only
	 * logged and nothing is tracked.
	 */
	public static void TrackPurchase(String productData, String receipt) {
		Logger.i("Moderato", "TrackPurchase");
		try {
			JsonParser parser = new JsonParser();
			JsonObject data = parser.parse(productData).getAsJsonObject();
			String currency = data.getAsJsonPrimitive("currency").getAsString();
			float price = data.getAsJsonPrimitive("decimal_price").getAsFloat();
			Logger.i("Moderato", "TrackPurchase currency " + currency);
			AdjustAdapter.SendTrackingEventIAP(price, currency);
		} catch(Exception e) {
			Logger.i("Moderato", "Invalid Product Data : " + productData);
		}
	}
	
	public static void OpenTwitter(int appFlag, String id) {
		m_this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.twitter.com/"+id)));
	}
	
	/**
	 * getPackageInfo throws when that package is not installed, which falls back to the web
	 * profile.
	 */
	public static void OpenFacebook(String id) {
		try {
			m_this.getApplication().getPackageManager().getPackageInfo("com.facebook.katana", 0);
			m_this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/" + id)));
		} catch (Exception e) {
			m_this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + id)));
		}
	}
	
	public static void OpenURL(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		m_this.startActivity(intent);
	}
	
	/**
	 * The statics are set before launch because URLActivity reads them when it starts.
	 */
	public static void OpenURLByPage(String url, String backname, String redirectUrl, int orientation){
		URLActivity.m_url = url;
		URLActivity.m_backButtonName = backname;
		URLActivity.m_orientation = orientation;
        Intent myIntent = new Intent(m_this, URLActivity.class);
        m_this.startActivity(myIntent);
	}
	
	public static String GetExternalStorageDirectory() {
		return m_this.getExternalCacheDir() + "";
	}
	
	public static String GetExternalFileDirectory() {
		return m_this.getExternalFilesDir(null) + "";
	}
	
	public static void StartRendering() {
		mGLView.setRenderMode(OpenGLSurfaceView.RENDERMODE_CONTINUOUSLY);
	}
	
	public static void StopRendering() {
		mGLView.setRenderMode(OpenGLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * Recursion removes files only, so emptied directories remain. If listFiles returns null (not
	 * a directory, or an I/O error), the NullPointerException is swallowed and nothing is deleted.
	 */
	public static void _ClearCache(File dir){
		File[] files = dir.listFiles();

		try{
			for(int i=0; i < files.length; i++){
				if(files[i].isDirectory()){
					_ClearCache(files[i]);
				} else files[i].delete();
			}
		} catch(Exception e){}
	}

	public static void ClearCache() {
		_ClearCache(m_this.getExternalCacheDir());
	}

	/**
	 * Returns 1 only for a fully mounted, writable card. Read-only media gives 0.
	 */
	public static int IsExistSDCard() {
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)){
			return 1;
		} else {
			return 0;
		}
	}
	
	public static String GetUUID(){return Settings.Secure.getString(m_this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);}
	public static String GetIMEI() {
		TelephonyManager mgr = (TelephonyManager)m_this.getSystemService(Context.TELEPHONY_SERVICE);
		// A missing telephony service or a null device id both map to "".
		String imei =(mgr != null) ? mgr.getDeviceId() : "";
		if( imei == null) {
			imei = "";
		}
		return imei;
	}

	// get referrer
	public static String GetReferrer() {
		return GetAppContext().getSharedPreferences("pref", Context.MODE_PRIVATE).getString("referrer", "");
	}

	public static String GetPushToken() {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(GetAppContext());
		return sharedPreferences.getString("registration_id", "");
	}

	/**
	 * All preference access shares staticLock and the "pref" file with MODE_MULTI_PROCESS. A
	 * missing key reads as "" here, or 0 for ints.
	 */
	public static String GetSharedPreference(String name) {
		synchronized (staticLock){
			String ret = m_this.getSharedPreferences("pref", Context.MODE_MULTI_PROCESS).getString(name, "");
			if (ret == null)
				return "";
			return ret;
		}
	}

	public static int GetSharedPreferenceInt(String name) {
		synchronized (staticLock) {
            return m_this.getSharedPreferences("pref", Context.MODE_MULTI_PROCESS).getInt(name, 0);
        }
	}
	
	public static void SetSharedPreference(String name, String value) {
		synchronized (staticLock) {
            SharedPreferences.Editor editor = m_this.getSharedPreferences("pref", Context.MODE_MULTI_PROCESS).edit();
            editor.putString(name, value);
            // commit writes synchronously, so the value is on disk before the lock is released.
            editor.commit();
        }
	}

	public static void SetSharedPreferenceInt(String name, int value) {
		synchronized (staticLock) {
			SharedPreferences.Editor editor = m_this.getSharedPreferences("pref", Context.MODE_MULTI_PROCESS).edit();
			editor.putInt(name, value);
			editor.commit();
		}
	}

	private static File[] createFiles(String[] paths) {
		File[] result = new File[paths.length];

		for (int i=0;i<paths.length;i++) {
			result[i] = new File(paths[i]);
		}

		return result;
	}

	/**
	 * Returns true on the first path that exists as a regular file. Null entries and directories
	 * are skipped, and empty input gives false.
	 */
	private static boolean checkRootingFiles(File ... paths) {
		boolean result = false;
		for (File file : paths) {
			if (file == null) {
				continue;
			}
			if (!file.exists()) {
				continue;
			}
			if (!file.isFile()) {
				continue;
				
			}
			result = true;
			break;
		}
		
		return result;
	}

	/**
	 * This is a substring match against package or process name, so "foo" matches "com.foo.bar".
	 * Every installed package is logged until a match is found.
	 */
	public static int IsExistApp(String packageString) {
		boolean isExist = false;
		List<ApplicationInfo> packageList = m_this.getApplication().getPackageManager().getInstalledApplications(0);
		
		for(int i=0;i < packageList.size();i++)
		{
			Logger.i("Moderato", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> packageName");
			if(packageList.get(i).processName != null ) {
				Logger.i("Moderato", packageList.get(i).processName);
			}
			
			if(packageList.get(i).packageName != null ) {
				Logger.i("Moderato", packageList.get(i).packageName);
			}
			
		    if ((packageList.get(i).packageName.indexOf(packageString) != -1))
		    {
		        isExist=true;
		        break;
		    }
		    
		    if ((packageList.get(i).processName.indexOf(packageString) != -1))
		    {
		        isExist=true;
		        break;
		    }
		}
		
		int result = 0;
		if(isExist) result = 1;		
		return result;
	}

	/**
	 * Returns 1 after handing the pixels to native, or 0 when the text measures empty, for example
	 * an empty string. The bitmap spans top to bottom of the font, and the baseline sits at -top
	 * so ascenders fit. ARGB_8888 uses 4 bytes per pixel, so a 100x30 image needs 12000 bytes.
	 */
	public static int CreateTextImage(String text, String font, int textSize){
		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setTextSize(textSize);
		pText.setAntiAlias(true);
		pText.setTypeface(Typeface.create(font, Typeface.BOLD));
		pText.setTextAlign(Paint.Align.LEFT);

		FontMetricsInt metrics = pText.getFontMetricsInt();

		int textBoxWidth = (int)Math.ceil(pText.measureText(text, 0, text.length()));
		int textBoxHeight = metrics.bottom - metrics.top;

		if(textBoxWidth <= 0) return 0;
		if(textBoxHeight <= 0) return 0;

		Bitmap bmp = Bitmap.createBitmap(textBoxWidth, textBoxHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);

		canvas.drawText(text, 0, -metrics.top, pText);

		byte[] pixel = new byte[bmp.getWidth() * bmp.getHeight() * 4];

		ByteBuffer buffer = ByteBuffer.wrap(pixel);
		// Pixels are copied in the bitmap's own memory layout. Native order is set so the bytes
		// match what native code expects on this device.
		buffer.order(ByteOrder.nativeOrder());
		bmp.copyPixelsToBuffer(buffer);

		nativeOnCreateTextImage(bmp.getWidth(), bmp.getHeight(), pixel);
		return 1;
	}

	/**
	 * Returns the ascent-to-descent height. This can be smaller than the bitmap height
	 * CreateTextImage uses, which spans top to bottom.
	 */
	public static int GetFontMaxBBox(String font, int textSize){
		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setTextSize(textSize);
		pText.setAntiAlias(true);
		pText.setTypeface(Typeface.create(font, Typeface.BOLD));
		pText.setTextAlign(Paint.Align.LEFT);
		FontMetricsInt metrics = pText.getFontMetricsInt();
		return metrics.descent - metrics.ascent;
	}

	/**
	 * The distance from baseline to the font's top. It is at least the ascent returned by
	 * GetFontMaxAscent.
	 */
	public static int GetFontMaxTop(String font, int textSize){
		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setTextSize(textSize);
		pText.setAntiAlias(true);
		pText.setTypeface(Typeface.create(font, Typeface.BOLD));
		pText.setTextAlign(Paint.Align.LEFT);
		FontMetricsInt metrics = pText.getFontMetricsInt();
		return -metrics.top;
	}
	
	public static int GetFontMaxAscent(String font, int textSize){
		Paint pText = new Paint();
		pText.setColor(Color.WHITE);
		pText.setTextSize(textSize);
		pText.setAntiAlias(true);
		pText.setTypeface(Typeface.create(font, Typeface.BOLD));
		pText.setTextAlign(Paint.Align.LEFT);
		FontMetricsInt metrics = pText.getFontMetricsInt();
		return -metrics.ascent;
	}
	
	
	public static boolean IsAvailableAndroid(int version) {
		return Build.VERSION.SDK_INT >= version;
	}

	/**
	 * Ends the process at once, without running any lifecycle callbacks.
	 */
	public static void ExitApp() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

    private static String m_kakaoErrStr = "";
    private static boolean m_kakaoLoginFailed = false;

    private static final int RC_KAKAO_LOGIN = 20006;
    /**
     * Zero means no profile has been fetched yet, and KakaoGetSessionState relies on that.
     */
    public static long kakao_my_id = 0;
    public static long kakao_my_serviceUserId;

    @Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	// Google Ad ID
    public static String google_ad_id = "";

	/**
	 * The lookup runs off the main thread because AdvertisingIdClient blocks and may not be called
	 * on the main thread. Until it finishes, or if it fails, GetAdvertisingID returns "".
	 */
	public void InitGoogleAd() {
		new AsyncTask<Void, Void, String>() {
	     	@Override
	        	protected String doInBackground(Void... params) {
	            String adId = null;
	            Logger.i("Moderato", "try get google ad");
	            AdvertisingIdClient.Info adInfo = null;
	            try {
					adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
	            } catch (IOException e) {
	                e.printStackTrace();
	            } catch (GooglePlayServicesNotAvailableException e) {
	                e.printStackTrace();
	            } catch (GooglePlayServicesRepairableException e) {
	                e.printStackTrace();
	            }
	            // adInfo is still null when any lookup above failed. The resulting
	            // NullPointerException is caught and the id stays empty.
	            try {
	                adId = adInfo.getId();
	            } catch (NullPointerException e) {
	                e.printStackTrace();
	            }
	            if(adId == null) {
	                google_ad_id = "";
	            } else {
	                google_ad_id = adId;
	            }
	            return adId;
	        }
	    }.execute();
	}
	
	public static String GetAdvertisingID() {
		return google_ad_id;
	}

	void kakao_requestMe() {
		m_kakaoLoginFailed = false;
		UserManagement.requestMe(new MeResponseCallback() {
			@Override
			public void onFailure(ErrorResult errorResult) {
				// A client error ends this activity with a service-unavailable message key. Any
				// other failure sends the user back to the login screen.
				final ErrorCode result = ErrorCode.valueOf(errorResult.getErrorCode());
				if (result == ErrorCode.CLIENT_ERROR_CODE) {
					Logger.d("Moderato", "kakao requestMe failed to get user info. msg= " + errorResult);
					m_kakaoErrStr = "error_message_for_service_unavailable";
					m_kakaoLoginFailed = true;
					MainActivity.this.finish();
				} else {
					Logger.i("Moderato", "redirectLoginActivity1");
					redirectLoginActivity();
				}
			}

			@Override
			public void onSessionClosed(ErrorResult errorResult) {
                m_kakaoErrStr = Integer.toString(errorResult.getErrorCode());
				Logger.i("Moderato", "redirectLoginActivity2");
				redirectLoginActivity();
			}

			@Override
			public void onSuccess(UserProfile userProfile) {
				Logger.d("kakao", "UserProfile : " + userProfile);
                kakao_my_id= userProfile.getId();
                kakao_my_serviceUserId = userProfile.getServiceUserId();
			}

			@Override
			public void onNotSignedUp() {
				// After a successful sign-up the profile is requested again, and that request
				// clears the failed flag.
				GameAPI.requestSignUp(new ApiResponseCallback<Long>() {
					@Override
					public void onSessionClosed(ErrorResult errorResult) {
						Logger.i("Moderato", "redirectLoginActivity3");
						redirectLoginActivity();
					}

					@Override
					public void onFailure(ErrorResult errorResult) {
						m_kakaoErrStr = errorResult.getErrorMessage();
						m_kakaoLoginFailed = true;
						Session.getCurrentSession().close();
					}

					@Override
					public void onNotSignedUp() {
					}

					@Override
					public void onSuccess(Long result) {
						kakao_requestMe();
					}
				}, null);
			}
		});
	}

    private void redirectLoginActivity() {
		Logger.i("Moderato", "redirectLoginActivity");
		final Intent intent = new Intent(MainActivity.m_this, KakaoLoginActivity.class);
		startActivityForResult(intent, RC_KAKAO_LOGIN);
	}

    private static void KakaoLogIn()
    {
		Logger.i("Moderato", "do kakao login");
		m_this.kakao_requestMe();
	}

    public static void KakaoLogOut()
    {
		GameAPI.requestLogout(new LogoutResponseCallback() {
            @Override
            public void onCompleteLogout() {
                // The id is reset and the session closed only once logout completes, not when it
                // is requested.
                kakao_my_id = 0;
				Session.getCurrentSession().close();
            }
        });
	}

    /**
     * "SUCCESS" needs both an open session and a fetched profile id. An open session without an
     * id, or a closed session without a recorded failure, stays "WAITING". A failure gives "FAILED
     * " plus the last error text.
     */
    public static String KakaoGetSessionState(){
		String result = "WAITING";
		Session session = Session.getCurrentSession();

        if( session.isOpened() ) {
			if( kakao_my_id != 0 ) {
				result = "SUCCESS";
			}

        } else if( m_kakaoLoginFailed ) {
			result = "FAILED " + m_kakaoErrStr;
		}
		return result;
	}

	public static String KakaoGetAccessToken(){
		String result = "";

		Session session = Session.getCurrentSession();
		if(session.hasValidAccessToken()){
			result = session.getAccessToken();
		}
		return result;
	}

    public static String KakaoGetHeader(){
		return SystemInfo.getKAHeader();
	}

    /**
     * Reads "0" until a profile has been fetched.
     */
    public static String  KakaoGetMyUserID(){
        return "" + kakao_my_serviceUserId;
	}

	public static String  KakaoGetMyGameID(){
		return "" + kakao_my_id;
	}

	// google id
	public void initGoogle() {
		Logger.i("Moderato", "Init Google");
		Resources res = getResources();
		// getIdentifier returns 0 for a missing name and getString(0) then throws, so both strings
		// must exist in the app's resources.
		int clientRes = res.getIdentifier("default_web_client_id", "string", getPackageName());
		String clientId = res.getString(clientRes);
		int serverClientRes = res.getIdentifier("google_server_client_id", "string", getPackageName());
		String serverClientId = res.getString(serverClientRes);

		GoogleInitParam googleInitParam = new GoogleInitParam(clientId, serverClientId);
		AuthBridge.getInstance().init(AuthPlatform.Google, googleInitParam, null);
	}

	public void SetRequestOrientationPortrait() {
		this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
	}

	public void SetRequestOrientationLandscape() {
		this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
	}

	public String GetStoreKind() {
		return PurchaseAdapter.GetStoreKind();
	}

	public String FacebookGetId(){
		return "";
	}

	public String FacebookGetToken(){
		return "";
	}

	public String FacebookGetCurrentState(){
		return "RETRIVING_INFO";
	}

	public boolean FacebookRefreshCachedToken(){
		return false;
	}

	public int GetFreeDiskspace() {
		Logger.i("Moderato", "GetFreeDiskspace");
		File path = Environment.getExternalStorageDirectory();
		long freeDiskSpace = path.getUsableSpace();
		Logger.i("Moderato", "FreeDiskspace " + freeDiskSpace);
		// Converts bytes to MiB, truncating. Example: 5368709120 bytes gives 5120.
		return (int) (freeDiskSpace / (1024 * 1024));
	}

	public String GetOSVersion(){
		return Build.VERSION.RELEASE;
	}
	
	public static String GetDeviceModel(){
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * Returns false if called before onCreate has created the checker.
	 */
	public static boolean IsRootedOS(){
		if (m_rootChecker != null)
			return m_rootChecker.isRooted();
		return false;
	}

	/**
	 * Returns null when there is no context or the fingerprint lookup throws.
	 */
	public static String GetPackageSignature(){
		try {
			Context context = GetAppContext();
			if(context != null)
				return SigningKey.getCertificateMD5Fingerprint(context);
		} catch (Exception e) {
			Logger.e("Moderato", e);
		}
		return null;
	}

	public static String GetABIS(){
		int version = Build.VERSION.SDK_INT;
		String result = "";

		// Lollipop is the first level with SUPPORTED_ABIS. Its first entry is the device's
		// preferred ABI.
		if (version >= Build.VERSION_CODES.LOLLIPOP){
			result = Build.SUPPORTED_ABIS[0];
		} else {
			result = Build.CPU_ABI;
		}

		return result;
	}

	public static String GetDeviceManufacture(){
		return Build.MANUFACTURER;
	}

	public static String GetDeviceModelForUserAgent(){
		return Build.MODEL;
	}

	public static String GetDeviceBuild(){
		return Build.ID;
	}

	public static String GetCurrentLanguage(){
		Locale currentLocale = Locale.getDefault();
		return currentLocale.getLanguage();
	}

	public static String GetUserLanguage(){
		String userLanguage = GetSharedPreference("USER_LANG");
		if(userLanguage == ""){
			userLanguage = GetCurrentLanguage();
		}

		return userLanguage;
	}

	public static void SetUserLanguage(String userLanguage){
		// Null or empty input is ignored, so the stored preference is kept.
		if(userLanguage == null || userLanguage.length() == 0) return;
		SetSharedPreference("USER_LANG", userLanguage);
	}

	public static String GetUserLanguageCulture(){
		String userLanguage = GetSharedPreference("USER_LANG_CULT");
		if(userLanguage == ""){
			Locale currentLocale = Locale.getDefault();
			userLanguage = currentLocale.toString();
		}

		return userLanguage;
	}

	public static void SetUserLanguageCulture(String userLanguage){
		// Null or empty input is ignored, so the stored preference is kept.
		if(userLanguage == null || userLanguage.length() == 0) return;
		SetSharedPreference("USER_LANG_CULT", userLanguage);
	}

	public static String GetDeviceLocale(){
		Locale currentLocale = Locale.getDefault();
		return currentLocale.toString();
	}

	public static String GetDeviceInfo(){
		return Build.FINGERPRINT;
	}

	/**
	 * Requires onCreate to have assigned m_this.
	 */
	public static Context GetAppContext(){
		return m_this.getApplicationContext();
	}

	public static Context GetAppBaseContext(){
		return m_this.getBaseContext();
	}

	public static Activity GetAppActivity(){
		return m_this;
	}


	public static int GetDeviceWidth(){
		int width = 0;
		int apiVersion = Build.VERSION.SDK_INT;
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = m_this.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		width = metrics.widthPixels;

		// On these versions reflection is used to get the raw size. If it fails, the getMetrics
		// value, which can exclude system bars, is kept.
		if ((apiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (apiVersion < Build.VERSION_CODES.JELLY_BEAN_MR1)){
			try{
				Method mGetRawW = Display.class.getMethod("getRawWidth");
				width = (Integer)mGetRawW.invoke(display);
			}
			catch (Exception ignored)
			{
			}
		}

		// From Jelly Bean MR1 on, getRealSize gives the full physical size. Below Ice Cream Sandwich
		// only getMetrics is used.
		if (apiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			try{
				Point realSize = new Point();
				Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
				width = realSize.x;
			}
			catch (Exception ignored){
			}
		}

		return width;
	}

	public static int GetDeviceHeight(){
		int height = 0;
		int apiVersion = Build.VERSION.SDK_INT;
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = m_this.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		height = metrics.heightPixels;

		if ((apiVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && (apiVersion < Build.VERSION_CODES.JELLY_BEAN_MR1)){
			try{
				Method mGetRawH = Display.class.getMethod("getRawHeight");
				height = (Integer)mGetRawH.invoke(display);
			}
			catch (Exception ignored)
			{
			}
		}

		if (apiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1){
			try{
				Point realSize = new Point();
				Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
				height = realSize.y;
			}
			catch (Exception ignored){
			}
		}

		return height;
	}

	public static void SetTrackingUserID(String userid) {
		AdjustAdapter.SetUserID(userid);
	}

	public static void SendAdjustTrackingEvent(String param, String value){
		AdjustAdapter.SendTrackingEvent(param, value);
	}

	public static String GetConversionData(){
		return AdjustAdapter.GetConversionData();
	}

	public static String GetAdjustId(){
		return AdjustAdapter.GetAdjustADID();
	}

	public static void ActivateAdjust(){
		AdjustAdapter.ActivateAdjust();
	}

	public static boolean IsSandbox(){
		return false;
	}

	public static void SetPublicKey(String publickey){
	}

}
