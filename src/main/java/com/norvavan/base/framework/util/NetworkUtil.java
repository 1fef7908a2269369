/*
 * Reports connectivity from the active network given by ConnectivityManager. isConnected and its
 * aliases use the application context. getNetworkState takes a context and sorts the active
 * network into Wi-Fi, other, or none.
 */
package com.norvavan.base.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norvavan.base.framework.global.GlobalApplication;

/**
 * Network state from the ConnectivityManager. The no-argument checks use the application context.
 */
public final class NetworkUtil {

    // getNetworkState results
    private static final int STATE_WIFI = 1;
    private static final int STATE_MOBILE = 2;
    private static final int STATE_NONE = 3;

    private NetworkUtil() {
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetwork(Context context) {
        // A null context, like a missing service, yields null, which every caller treats as not
        // connected.
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        NetworkInfo info = activeNetwork(GlobalApplication.getInstance());
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    /** 1 Wi-Fi, 2 mobile or other, 3 no connection. */
    @SuppressWarnings("deprecation")
    public static int getNetworkState(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is active but not yet connected still counts as no connection.
        if (info == null || !info.isConnected()) {
            return STATE_NONE;
        }
        // Any connected type other than Wi-Fi, such as mobile data or ethernet, reports 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? STATE_WIFI : STATE_MOBILE;
    }
}
