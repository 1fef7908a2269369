/*
 * Keeps an on/off setting in preferences as "true" or "false" text but exposes it to callers as
 * the int 1 or 0.
 */
package com.norvavan.hoursekeeper.library.prefs;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;

public class OpenClosePrefs {

    static String PREF_KEY = "OpenOrClose";

    public static void setOpenClose(Context context, int isOpenOrClose) {
        // Only 0 is stored as "false"; any other value, such as 5 or -1, is stored as "true" and
        // reads back as 1.
        if (isOpenOrClose == 0) {
            PreferenceUtils.put(context, PREF_KEY, "false");
        } else {
            PreferenceUtils.put(context, PREF_KEY, "true");
        }
    }

    public static int getOpenClose(Context context) {
        String result = PreferenceUtils.getString(context, PREF_KEY, "false");

        // An unset key also reads as 0.
        if ("false".equals(result))
            return 0;

        return 1;
    }
}
