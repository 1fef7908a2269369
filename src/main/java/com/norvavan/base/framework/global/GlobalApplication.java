/*
 * Application subclass that sets up shared services at startup. It publishes itself through
 * getInstance, initializes ServerConfig, GlobalInfo and GlobalMemoryCache, builds the OkHttp
 * client, caches the language and starts ARouter. getInstance returns null until onCreate has run.
 * The HTTP client gets an explicit TLS socket factory when a stored preference asks for HTTPS or
 * ServerConfig disallows plain HTTP; both branches use InetDnsResolver.
 */
package com.norvavan.base.framework.global;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.tools.util.ChannelProvider;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;

public class GlobalApplication extends Application {

    private static final String TAG = "GlobalApplication";
    private static GlobalApplication instance;
    private String language = "zh";

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so later steps, such as ChannelProvider.getLanguage(instance), see a non-null
        // instance.
        instance = this;

        // ServerConfig.init runs before initHttpClient, which reads ServerConfig's timeouts and
        // HTTP permission; failures here are only logged, so startup continues.
        try {
            ServerConfig.init(isDebugMode());
        } catch (Exception e) {
            Logger.e(TAG, "GlobalConfig init error : " + e);
        }

        try {
            GlobalInfo.init(this);
        } catch (Exception e) {
            Logger.e(TAG, "GlobalInfo init error : " + e);
        }

        // Must run before any GlobalMemoryCache put, because its maps are null until then.
        GlobalMemoryCache.init();
        initHttpClient();

        language = ChannelProvider.getLanguage(instance);

        if (isDebugMode()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(instance);

        if (isDebugMode()) {
            com.orhanobut.logger.PrettyFormatStrategy config = com.orhanobut.logger.PrettyFormatStrategy.newBuilder()
                    .tag("AntsHourseKeeper")
                    .build();

            com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.AndroidLogAdapter(config));
        }
    }


    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex classes are loadable before
        // initialization needs them.
        MultiDex.install(this);
    }



    /**
     * Always false here; a subclass can override it to enable ARouter debug, pretty logging and
     * debug ServerConfig.
     */
    protected boolean isDebugMode() {
        return false;
    }

    private void initHttpClient() {
        // Example: with the preference unset (default false) and HTTP allowed, the else branch
        // builds a client without a custom socket factory.
        if (PreferenceUtils.getBoolean(this, "KEY_PROTOCOL_IS_HTTPS", false) || !ServerConfig.isHttpAllowed()) {
            SSLContext sslContext = null;
            try {
                sslContext = SSLContext.getInstance("TLS");
                // null trust managers: the platform defaults verify the server certificate chain
                sslContext.init(null, null, new SecureRandom());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

            OkHttpClient okHttpClient =  new OkHttpClient.Builder()
                    .connectTimeout(ServerConfig.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(ServerConfig.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .dns(new InetDnsResolver())
                    .sslSocketFactory(sslContext.getSocketFactory())
                    .build();

            OkHttpUtils.initClient(okHttpClient);
        } else {
            OkHttpClient okHttpClient =  new OkHttpClient.Builder()
                    .connectTimeout(ServerConfig.getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(ServerConfig.getReadTimeout(), TimeUnit.MILLISECONDS)
                    .dns(new InetDnsResolver())
                    .build();

            OkHttpUtils.initClient(okHttpClient);
        }
    }

    public void refreshLanguage() {
        language = ChannelProvider.getLanguage(instance);
    }

    public String getLanguage() {
        return language;
    }

    public static GlobalApplication getInstance() {
        return instance;
    }
}
