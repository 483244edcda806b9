package com.telvora.ui.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;

/**
 * Screen size, density and colour helpers for the views.
 */
public class DensityUtils {

	/**
	 * size is a Configuration.SCREENLAYOUT_SIZE_* value, e.g. 1 for small.
	 */
	public static boolean isScreenSize(Context context, int size) {
		return screenSize(context) == size;
	}

	public static boolean isScreenSizeAtLeast(Context context, int size) {
		return screenSize(context) >= size;
	}

	private static int screenSize(Context context) {
		return context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	public static int dpToPx(int dp, Context context) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * 1 for ldpi, 2 for mdpi, 3 for hdpi and 4 for xhdpi and above.
	 */
	public static int getDensityBucket(Context context) {
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		if (dpi <= DisplayMetrics.DENSITY_LOW) {
			return 1;
		} else if (dpi <= DisplayMetrics.DENSITY_MEDIUM) {
			return 2;
		} else if (dpi <= DisplayMetrics.DENSITY_HIGH) {
			return 3;
		}
		return 4;
	}

	/**
	 * Multiplies each RGB channel by magnitude, capped at 255; alpha is kept.
	 */
	public static int lightenColor(int color, float magnitude) {
		int alpha = Color.alpha(color);
		int red = (int) (Color.red(color) * magnitude);
		int green = (int) (Color.green(color) * magnitude);
		int blue = (int) (Color.blue(color) * magnitude);
		return Color.argb(alpha, Math.min(255, red), Math.min(255, green), Math.min(255, blue));
	}
}
