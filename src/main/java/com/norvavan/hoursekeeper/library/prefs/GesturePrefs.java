/*
 * Saves a long time value as decimal text under one key and parses it back, giving 0 when unset.
 */
package com.norvavan.hoursekeeper.library.prefs;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;

public class GesturePrefs {

    static String PREF_KEY = "OpenGestrue";

    public static void setGestureTime(Context context, long time) {
        PreferenceUtils.put(context, PREF_KEY, String.valueOf(time));
    }

    public static long getGestureTime(Context context) {
        // Stored text that is not a valid long makes Long.valueOf throw NumberFormatException.
        return Long.valueOf(PreferenceUtils.getString(context, PREF_KEY, "0"));
    }
}
