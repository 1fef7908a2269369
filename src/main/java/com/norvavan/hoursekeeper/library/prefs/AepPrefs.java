/*
 * Persists one platform flag in preferences as the text "true" or "false" and reads it back as a
 * boolean.
 */
package com.norvavan.hoursekeeper.library.prefs;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;

public class AepPrefs {

    static String PREF_KEY = "AEPPlatform";

    public static void setAepPlatform(Context context, Boolean isAep) {
        // isAep is unboxed here, so a null argument throws NullPointerException.
        if (isAep) {
            PreferenceUtils.put(context, PREF_KEY, "true");
        } else {
            PreferenceUtils.put(context, PREF_KEY, "false");
        }
    }

    public static boolean isAepPlatform(Context context) {
        String value = PreferenceUtils.getString(context, PREF_KEY, "false");
        // Only the exact text "true" counts; an unset key reads as false.
        return value.equals("true");
    }
}
