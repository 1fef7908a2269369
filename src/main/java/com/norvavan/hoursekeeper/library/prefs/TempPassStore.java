/*
 * Keeps per-key temporary pass counts and times as two JSON arrays of TempPass records in
 * preferences, one under "key_temp_pass_number" and one under "key_temp_pass_time". Each save
 * reads the whole array, updates or appends the record for its key, and writes the array back;
 * each lookup parses the array and returns the first matching record's value or -1. The two arrays
 * are independent, so a key may have a count without a time, and clearTempPass empties both.
 */
package com.norvavan.hoursekeeper.library.prefs;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class TempPassStore {

    public static void saveTempPassNumber(Context context, String key, int tempPassNumber) {
        TempPass accessPass = new TempPass();
        accessPass.setKey(key);
        accessPass.setNumber(tempPassNumber);

        // An unset preference parses as an empty list, so the first save for any key appends.
        String passList = PreferenceUtils.getString(context, "key_temp_pass_number", "[]");
        Type listType = new NumberListToken().getType();
        List<TempPass> list = new Gson().fromJson(passList, listType);

        boolean needAppend = true;
        // The loop does not stop at the first match, so every record with the same key gets the
        // new count, and a null key never matches and is always appended; saving "L1" with 5 over
        // [{"a":"L1","c":2}] turns c into 5, while saving "L2" adds a new record.
        for (TempPass temppass : list) {
            if (temppass.getKey() != null && temppass.getKey().equals(accessPass.getKey())) {
                temppass.setNumber(accessPass.number);
                needAppend = false;
            }
        }

        if (needAppend) {
            list.add(accessPass);
        }

        String ksuid = new Gson().toJson(list);

        PreferenceUtils.put(context, "key_temp_pass_number", ksuid);
    }

    public static int getTempPassNumber(Context context, String key) {
        String keyPass = PreferenceUtils.getString(context, "key_temp_pass_number", "[]");

        Type listType = new NumberLookupToken().getType();

        List<TempPass> list = new Gson().fromJson(keyPass, listType);

        for (TempPass temppass : list) {
            // A null key matches nothing, so it yields -1.
            if (temppass.getKey() != null && temppass.getKey().equals(key)) {
                return temppass.getNumber();
            }
        }

        // -1 marks a key with no record; a stored count of -1 reads the same way.
        return -1;
    }

    public static void saveTempPassTime(Context context, String key, long tempPassTime) {
        TempPass accessPass = new TempPass();
        accessPass.setKey(key);
        accessPass.setTime(tempPassTime);

        String passList = PreferenceUtils.getString(context, "key_temp_pass_time", "[]");

        Type listType = new TimeListToken().getType();

        List<TempPass> list = new Gson().fromJson(passList, listType);

        boolean needAppend = true;
        // Same update-or-append rule as saveTempPassNumber, applied to the time value.
        for (TempPass temppass : list) {
            if (temppass.getKey() != null && temppass.getKey().equals(accessPass.getKey())) {
                temppass.setTime(accessPass.getTime());
                needAppend = false;
            }
        }

        if (needAppend) {
            list.add(accessPass);
        }

        String ksuid = new Gson().toJson(list);

        PreferenceUtils.put(context, "key_temp_pass_time", ksuid);
    }

    public static long getTempPassTime(Context context, String key) {
        String keyPass = PreferenceUtils.getString(context, "key_temp_pass_time", "[]");

        Type listType = new TimeLookupToken().getType();

        List<TempPass> list = new Gson().fromJson(keyPass, listType);

        for (TempPass temppass : list) {
            if (temppass.getKey() != null && temppass.getKey().equals(key)) {
                return temppass.getTime();
            }
        }

        // Same -1 fallback as the count lookup; a missing key and a stored time of -1 look alike.
        return -1;
    }

    public static void clearTempPass(Context context) {
        PreferenceUtils.put(context, "key_temp_pass_number", "[]");
        PreferenceUtils.put(context, "key_temp_pass_time", "[]");
    }
}
