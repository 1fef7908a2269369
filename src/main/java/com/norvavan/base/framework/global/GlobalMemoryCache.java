/*
 * In-memory key-value cache with optional per-key expiry, kept in two static HashMaps that init
 * must create first. An absolute expiry time in milliseconds is stored only for entries that
 * expire. Expired entries stay in the map; get simply stops returning them.
 */
package com.norvavan.base.framework.global;

import com.norvavan.base.framework.util.Logger;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *
 * 除非特别说明,所有数据的有效期都是会话期
 *
 * 内存缓存
 *      允许无数据时调用
 */
public class GlobalMemoryCache {

    private static final String TAG = "GlobalMemoryCache";

    private static Map<String, Object> values;

    private static Map<String, Long> expiries;

    public static void init() {
        values = new HashMap<>();
        expiries = new HashMap<>();
    }

    public static <T> void putCopy(String key, T value) {
        if (null != value) {
            Gson gson = new Gson();
            // The Gson round-trip makes a separate copy, so later changes to the caller's object
            // do not reach the cache; the copy never expires.
            T copyValue = (T)gson.fromJson(gson.toJson(value),value.getClass());
            putPermanent(key, copyValue);
        }
    }


    public static void putPermanent(String key, Object value) {
        putWithExpiry(key, value, -1);
    }

    public static void putWithExpiry(String key, Object value, long expiry) {
        values.put(key, value);

        if (expiry < 0) {
            expiries.remove(key);
        } else {
            // Example: expiry 5000 at time 1000 stores 6000, and get returns the value while the
            // current time is at most 6000.
            expiries.put(key, System.currentTimeMillis() + expiry);
        }
    }

    public static <T> T get(String key) {
        T result = null;
        try {
            Long expiry = expiries.get(key);
            if (expiry == null || expiry >= System.currentTimeMillis()) {
                result = (T) values.get(key);
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        return result;
    }

    public static void remove(String key) {
        try {
            values.remove(key);
            expiries.remove(key);
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    public static long getExpiryTime(String key) {
        if (values.get(key) == null) {
            return -1;
        }
        Long expiry = expiries.get(key);
        // Returns -1 when nothing is stored, Long.MAX_VALUE for a permanent entry, and otherwise
        // the absolute time, even if it has already passed.
        return expiry == null ? Long.MAX_VALUE : expiry;
    }

}
