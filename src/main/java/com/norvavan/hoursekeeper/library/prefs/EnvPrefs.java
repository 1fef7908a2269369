/*
 * Stores which environment the app uses as "TEST" or "PRODUCTION" under one preference key; getEnv
 * returns the raw text and falls back to "TEST" when nothing has been saved.
 */
package com.norvavan.hoursekeeper.library.prefs;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;

public class EnvPrefs {

    static String PREF_KEY = "AppEvn";

    public static void setTestEnv(Context context, Boolean isEvn) {
        if (isEvn) {
            PreferenceUtils.put(context, PREF_KEY, "TEST");
        } else {
            PreferenceUtils.put(context, PREF_KEY, "PRODUCTION");
        }
    }

    public static String getEnv(Context context) {
        return PreferenceUtils.getString(context, PREF_KEY, "TEST");
    }
}
