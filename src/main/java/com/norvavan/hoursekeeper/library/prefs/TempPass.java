/*
 * One record in the JSON lists kept by TempPassStore: a lookup key with a time and a count; each
 * list fills only one of the two values, leaving the other at 0.
 */
package com.norvavan.hoursekeeper.library.prefs;

import com.google.gson.annotations.SerializedName;

public class TempPass {
    // JSON keys as stored in preferences
    @SerializedName("a")
    String key;

    /**
     * Field names can change freely, but changing these JSON names breaks reading lists that are
     * already saved.
     */
    @SerializedName("b")
    long time;

    @SerializedName("c")
    int number;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
