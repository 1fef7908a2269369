// Stand-in for the Umeng share/sign-in SDK (umeng_social), which no registry serves:
// only the members this app calls, plus a static hook for the host (the WeChat user of this phone).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's entry point, one per process. A WeChat sign-in answers the WeChat user the host set on
 * this phone; without one, and for the other platforms, no app is installed, so the request ends
 * in onError with code 2008, the SDK's "app not installed" code the app's listeners look for.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    // The WeChat app's signed-in user, as WeChat answers it (only the keys the app reads), or null.
    private static Map<String, String> weChatUser;

    private UMShareConfig shareConfig;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Keeps the config for later requests. */
    public void setShareConfig(UMShareConfig config) {
        this.shareConfig = config;
    }

    /** No platform activity was started, so there is no result to deliver. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Host side: the WeChat user signed in on this phone (openid null: no WeChat app). */
    public static void setWeChatUser(String openid, String accessToken) {
        weChatUser = null;
        if (openid != null) {
            weChatUser = new HashMap<String, String>();
            weChatUser.put("openid", openid);
            weChatUser.put("access_token", accessToken);
        }
    }

    /**
     * Answers on the main thread onStart, then onComplete(platform, 2 = the SDK's get-profile
     * action, the WeChat user's data) or onError(platform, 0, "... not installed").
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Map<String, String> user = platform == SHARE_MEDIA.WEIXIN && weChatUser != null ? new HashMap<String, String>(weChatUser) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (user != null) {
                    listener.onComplete(platform, 2, user);
                } else {
                    listener.onError(platform, 0, notInstalled(platform));
                }
            }
        });
    }

    static Throwable notInstalled(SHARE_MEDIA platform) {
        return new Throwable("error code 2008: " + platform + " app not installed");
    }
}
