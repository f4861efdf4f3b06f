/*
 * Shows a WebView under a back button, taking its URL, button label and orientation from statics
 * that have to be set before the activity starts.
 */
package com.DalbeVel.DestinyChild;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A web page with a back button; MainActivity.OpenURLByPage sets the statics before it starts.
 */
public class URLActivity extends Activity {
	public static String m_url;
	public static String m_backButtonName;
	public static int m_orientation;

	private WebView m_webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// m_orientation goes straight to setRequestedOrientation, so it has to be one of the
		// ActivityInfo screen orientation values.
		setRequestedOrientation(m_orientation);
		Button back = new Button(this);
		back.setText(m_backButtonName);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		m_webView = new WebView(this);
		m_webView.getSettings().setJavaScriptEnabled(true);
		// A WebViewClient keeps followed links inside this view instead of a browser.
		m_webView.setWebViewClient(new WebViewClient());
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(back);
		// A height of 0 with weight 1 gives the WebView all the space left below the button.
		layout.addView(m_webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
		m_webView.loadUrl(m_url);
	}

	@Override
	public void onBackPressed() {
		// The system back key walks the page history first and closes the activity only when no
		// earlier page remains, while the on-screen button always closes it.
		if (m_webView.canGoBack()) {
			m_webView.goBack();
		} else {
			finish();
		}
	}
}
