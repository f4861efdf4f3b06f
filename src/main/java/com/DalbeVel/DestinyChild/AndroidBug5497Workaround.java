package com.DalbeVel.DestinyChild;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A fullscreen activity's content does not shrink above the soft keyboard, so on each layout the
 * content's child is sized to the visible display frame's height.
 */
public class AndroidBug5497Workaround {
	private final View m_childOfContent;
	private int m_usableHeightPrevious;

	public static void assistActivity(Activity activity) {
		new AndroidBug5497Workaround(activity);
	}

	private AndroidBug5497Workaround(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		m_childOfContent = content.getChildAt(0);
		m_childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				Rect r = new Rect();
				m_childOfContent.getWindowVisibleDisplayFrame(r);
				int usableHeight = r.bottom - r.top;
				if (usableHeight != m_usableHeightPrevious) {
					m_childOfContent.getLayoutParams().height = usableHeight;
					m_childOfContent.requestLayout();
					m_usableHeightPrevious = usableHeight;
				}
			}
		});
	}
}
