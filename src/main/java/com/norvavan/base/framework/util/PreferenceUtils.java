/*
 * Typed reads and writes on the default SharedPreferences. Each call looks the preferences up
 * again from the context. Writes use apply, so memory updates at once and disk later.
 */
package com.norvavan.base.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    /** The stored value whatever its type, or defValue when the key is absent. */
    @SuppressWarnings("unchecked")
    public static <T> T get(Context context, String key, T defValue) {
        // getAll holds every type. The cast is unchecked, so a wrong T fails as a
        // ClassCastException where the caller uses the value.
        Object value = prefs(context).getAll().get(key);
        return value == null ? defValue : (T) value;
    }

    /** Stores the value under its own type; other objects are stored as their string form. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // Null removes the key, so a later get returns its default.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
