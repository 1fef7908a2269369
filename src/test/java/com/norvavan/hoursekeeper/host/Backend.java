package com.norvavan.hoursekeeper.host;

import android.content.Context;

import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.server.BackendServer;

import org.robolectric.RuntimeEnvironment;

/** Starts the backend stand-in on this machine and points the app's server setting at it. */
public final class Backend {

    private Backend() {
    }

    /** The setting is stored and applied as the app's protocol setting screen does it. */
    public static BackendServer start() {
        BackendServer server = BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        String hostPort = "127.0.0.1:" + server.port();
        PreferenceUtils.put(app, "KEY_PROTOCOL_URL", hostPort);
        PreferenceUtils.put(app, "KEY_PROTOCOL_IS_HTTPS", false);
        ServerConfig.setBaseUrl(hostPort, false);
        return server;
    }
}
