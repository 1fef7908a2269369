/*
 * Wraps android.util.Log and Toast behind static methods, each of which does nothing unless
 * BleApi.isEnabled() is true, so switching BleApi off silences all logging and toasts. Overloads
 * without a tag use "BleWrapper".
 */
package com.norvavan.ble.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.norvavan.ble.api.BleApi;

public class BleLog {
    private static final String TAG = "BleWrapper";

    public static void verbose(String msg) {
        verbose(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        if (BleApi.isEnabled()) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (BleApi.isEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (BleApi.isEnabled()) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String msg) {
        warn(TAG, msg);
    }

    public static void warn(String tag, String msg) {
        if (BleApi.isEnabled()) {
            Log.w(tag, msg);
        }
    }

    public static void error(String msg) {
        error(TAG, msg, null);
    }

    public static void error(String tag, String msg) {
        error(tag, msg, null);
    }

    public static void error(String msg, Throwable tr) {
        error(TAG, msg, tr);
    }

    /**
     * Every error overload ends here; a null throwable selects the two-argument Log.e so no stack
     * trace is printed.
     */
    public static void error(String tag, String msg, Throwable tr) {
        if (BleApi.isEnabled()) {
            if (tr == null) {
                Log.e(tag, msg);
            } else {
                Log.e(tag, msg, tr);
            }
        }
    }

    /**
     * Shown with LENGTH_LONG and suppressed like the logs when BleApi is disabled.
     */
    public static void showToast(Context context, String message) {
        if (BleApi.isEnabled()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }
}
