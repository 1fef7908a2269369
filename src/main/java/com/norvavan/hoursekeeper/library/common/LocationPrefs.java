/*
 * Keeps the last location address and location code as plain strings in preferences, under fixed
 * keys shared by all accounts. Each getter returns an empty string when nothing was saved.
 */
package com.norvavan.hoursekeeper.library.common;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;

/**
 * 定位信息的本地存储
 */
public class LocationPrefs {

    // 定位地址的存储键
    private static final String LOCATION_ADDRESS_KEY = "location_address";
    // 定位编码的存储键
    private static final String LOCATION_CODE_KEY = "location_code";


    /**
     * 保存定位地址
     * @param context Context
     * @param locationAddress String
     */
    public static void saveLocationAddress(Context context, String locationAddress){
        // Each save overwrites the previous value. Address and code are stored separately, so one
        // can change without the other.
        PreferenceUtils.put(context, LOCATION_ADDRESS_KEY, (Object) locationAddress);
    }

    public static String getLocationAddress(Context context){
        return PreferenceUtils.getString(context, LOCATION_ADDRESS_KEY, "");
    }

    public static void saveLocationCode(Context context, String locationCode){
        PreferenceUtils.put(context, LOCATION_CODE_KEY, (Object) locationCode);
    }

    public static String getLocationCode(Context context){
        return PreferenceUtils.getString(context, LOCATION_CODE_KEY, "");
    }

}
