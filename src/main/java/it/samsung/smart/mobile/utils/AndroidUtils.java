/*
 * Converts density-independent pixels to whole screen pixels.
 */
package it.samsung.smart.mobile.utils;

import android.app.Activity;
import android.util.TypedValue;

/**
 * Utility methods to interact with Android-specific classes
 */

public class AndroidUtils {
	
	public static int getPixels (Activity currentActivity, int dip) {
		// The float result is truncated: 3 dip at density 1.5 gives 4.5, returned as 4.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, currentActivity.getResources().getDisplayMetrics());
	}

}
