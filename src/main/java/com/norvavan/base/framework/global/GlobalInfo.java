/*
 * Static store of app-wide values captured once by init: the application context, a Handler, the
 * version code, the device id and two tokens taken from the DeviceUtils device info serial and
 * brand. Getters return null or 0 until init has run.
 */
package com.norvavan.base.framework.global;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.norvavan.base.framework.util.DeviceUtils;

public class GlobalInfo {

    private static final String TAG = "GlobalInfo";

    private static Context appContext;

    private static int versionCode;
    private static String deviceId;
    private static String primaryToken;
    private static String secondaryToken;
    private static Handler handler = null;


    public GlobalInfo() {

    }

    public static void init(Application application) {
        appContext = application;
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one, such as the main thread in Application.onCreate.
        handler = new Handler();
        versionCode = DeviceUtils.getVersionCode(appContext);
        deviceId = DeviceUtils.getDeviceId(appContext);
        primaryToken = DeviceUtils.getDeviceInfo(appContext).getSerial();
        secondaryToken = DeviceUtils.getDeviceInfo(appContext).getBrand();
    }

    public static Context getContext() {
        return appContext;
    }
    public static Handler getHandler() {
        return handler;
    }

    public static int getVersionCode() {
        return versionCode;
    }
    public static String getDeviceId() {
        return deviceId;
    }

    public static String getPrimaryToken() {
        return primaryToken;
    }
    public static String getSecondaryToken() {
        return secondaryToken;
    }
}
