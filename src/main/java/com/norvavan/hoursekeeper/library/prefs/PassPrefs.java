/*
 * Stores a passcode string and a caching flag in preferences under two separate keys, each read
 * back with its own default.
 */
package com.norvavan.hoursekeeper.library.prefs;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;

public class PassPrefs {
    static String PASS_KEY = "faropenPass";
    static String CACHE_KEY = "faropenCache";

    public static void setPass(Context context, String passcode) {
        PreferenceUtils.put(context, PASS_KEY, passcode);
    }

    public static String getPass(Context context) {
        String result = PreferenceUtils.getString(context,PASS_KEY, "");
        // An empty stored value, including the unset default, is returned as null, so callers
        // cannot tell a saved empty passcode from none.
        if ("".equals(result)) {
            return null;
        } else {
            return result;
        }
    }

    public static void setCache(Context context, boolean isCache) {
        if (isCache) {
            PreferenceUtils.put(context, CACHE_KEY, "true");
        } else {
            PreferenceUtils.put(context, CACHE_KEY, "false");
        }
    }

    public static boolean isCache(Context context) {
        // Caching counts as on until something other than "true" is saved.
        String result = PreferenceUtils.getString(context, CACHE_KEY, "true");
        return "true".equals(result);
    }
}
