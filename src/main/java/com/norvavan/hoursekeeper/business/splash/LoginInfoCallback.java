/*
 * Handles the token check that SplashActivity sends. Success stores the returned user as logged in
 * and routes to the main screen, and failure routes to the login screen; both go through
 * navigateTo, which shows the guide instead on a first launch.
 */
package com.norvavan.hoursekeeper.business.splash;

import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Request;

class LoginInfoCallback extends ResultCallback {
    final SplashActivity activity;

    LoginInfoCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onSuccess(Object obj, int i, String str) {
        handleLoginSuccess((UserInfo) obj, i, str);
    }

    @Override
    public void onStart(Request request, int i) {
    }

    public void handleLoginSuccess(UserInfo userInfo, int i, String str) {
        AntsApplication.getInstance2().login(userInfo);
        this.activity.navigateTo(MainActivity.class);
        // Only the analytics sign-in needs a non-null user; login and navigation run either way.
        if (userInfo != null) {
            MobclickAgent.onProfileSignIn(userInfo.getUserId());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        this.activity.navigateTo(LoginActivity.class);
    }
}
