/*
 * Keeps one long timer value per lock by suffixing the lock id to a fixed key prefix.
 */
package com.norvavan.hoursekeeper.library.prefs;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;

public class RemotePassTimerPrefs {

    static String PREF_PREFIX = "RemotePassTimerCache";

    public static void setRemotePassTimer(Context context, String lockId, long remoteTimer) {
        // A lock id "7" maps to the key "RemotePassTimerCache7"; a null id becomes the text
        // "null".
        PreferenceUtils.put(context, PREF_PREFIX + lockId, Long.valueOf(remoteTimer));
    }

    public static long getRemotePassTimer(Context context, String lockId) {
        // A lock with no stored value reads as 0.
        return PreferenceUtils.getLong(context, PREF_PREFIX + lockId, 0L);
    }

}
