/*
 * Turns dp into whole pixels with the system display density, rounded to the nearest pixel.
 */
package com.shiftup.util;

import android.content.res.Resources;

public class Converter {
	public static int convertDpToPx(int dp) {
		return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
	}
}
