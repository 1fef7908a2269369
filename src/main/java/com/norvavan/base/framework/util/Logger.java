/*
 * Thin wrappers over android.util.Log. Several names log at the same level with the same tag: d,
 * debug and log all write debug with the app tag. Overloads that take a tag pass it straight
 * through.
 */
package com.norvavan.base.framework.util;

import android.util.Log;

/**
 * App log through android.util.Log. One-argument calls use the app tag; two-argument calls take
 * a tag and a message.
 */
public final class Logger {

    private static final String TAG = "AntsHourseKeeper";

    private Logger() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into "null", so Log is never handed null text.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, Object msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void errorWithTag(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void exception(String msg, Throwable t) {
        // Passing the Throwable makes Log append its stack trace to the message.
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logException(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
