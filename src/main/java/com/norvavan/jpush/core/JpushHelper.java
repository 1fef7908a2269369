/*
 * Stores one process-wide JpushParams and starts the JPush SDK with its Application; getParams
 * returns that instance cast to the caller's type, or null before init.
 */
package com.norvavan.jpush.core;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送帮助类
 */
public class JpushHelper {

    private static JpushParams params;
    private static Application application;

    @SuppressWarnings("unchecked")
    public static <T extends JpushParams> void init(T _params) {
        params = _params;
        application = params.getApplication();
        JPushInterface.init(application);
    }

    public static void setDebugMode(boolean mode) {
        JPushInterface.setDebugMode(mode);
    }

    @SuppressWarnings("unchecked")
    public static <T extends JpushParams> T getParams(){
        // Unchecked cast; a wrong type argument fails with ClassCastException at the caller's
        // assignment.
        return (T) params;
    }
}
