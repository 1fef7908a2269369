package com.dalmevan.comparator;

import android.content.Context;
import android.util.TypedValue;

/**
 * Sizes for the sorted contact list: dp to pixels and the screen width.
 */
public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
