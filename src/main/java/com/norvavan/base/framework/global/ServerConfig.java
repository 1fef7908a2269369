package com.norvavan.base.framework.global;

import android.content.Context;

import com.norvavan.base.framework.util.PreferenceUtils;

/**
 * Where the app's requests go. The address is the one stored by the protocol setting screen
 * (preferences KEY_PROTOCOL_URL as host:port and KEY_PROTOCOL_IS_HTTPS), else the default server.
 */
public class ServerConfig {

    private static final String DEFAULT_HOST = "api.example";
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 10000;

    private static boolean debug;
    private static String baseUrl = "https://" + DEFAULT_HOST;

    public static void init(boolean debugMode) {
        debug = debugMode;
        Context context = GlobalApplication.getInstance();
        setBaseUrl(PreferenceUtils.getString(context, "KEY_PROTOCOL_URL", null),
                PreferenceUtils.getBoolean(context, "KEY_PROTOCOL_IS_HTTPS", false));
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /** hostPort is "host:port"; null or empty goes back to the default server. */
    public static void setBaseUrl(String hostPort, boolean https) {
        String scheme = https ? "https://" : "http://";
        baseUrl = hostPort == null || hostPort.trim().isEmpty() ? "https://" + DEFAULT_HOST : scheme + hostPort.trim();
    }

    public static boolean isConfigurable() {
        return true;
    }

    public static boolean isHttpAllowed() {
        return true;
    }

    public static int getConnectTimeout() {
        return CONNECT_TIMEOUT_MS;
    }

    public static int getReadTimeout() {
        return READ_TIMEOUT_MS;
    }

    /** Test builds point at the test server and may change the server address. */
    public static boolean isTestEnvironment() {
        return debug;
    }

    public static boolean isTestServer() {
        return debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }
}
