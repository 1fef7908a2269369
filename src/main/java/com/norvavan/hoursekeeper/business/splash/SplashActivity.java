/*
 * Entry screen that decides where the app starts. initView records the start time and reads a
 * per-app-version first-launch flag; if a saved access token exists it is checked through
 * RequestFactory with LoginInfoCallback, and without one the app goes straight to login.
 * navigateTo then posts a guide task or a target task on GlobalInfo's handler so the splash stays
 * visible for a minimum time, and clears the first-launch flag.
 */
package com.norvavan.hoursekeeper.business.splash;

import android.os.Handler;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.framework.util.DeviceUtils;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.SplashActivityBinding;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.library.base.BaseAntsActivity;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.gyf.barlibrary.ImmersionBar;

public class SplashActivity extends BaseAntsActivity<SplashActivityBinding> {
    private static final long SPLASH_DELAY_MS = 750;
    /**
     * True until navigateTo stores false under the version-specific key, so a new app version
     * shows the guide again.
     */
    boolean firstLanding;
    /**
     * Set in initView before any request, so the minimum delay already includes the time the token
     * check takes.
     */
    private long startTime;

    @Override
    protected int getContentLayout() {
        return R.layout.splash_activity;
    }

    @Override
    protected void setBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
        String token = PreferenceUtils.getString(this, "access_token", "");
        String phone = PreferenceUtils.getString(this, "access_phone", "");
        this.startTime = System.currentTimeMillis();
        this.firstLanding = PreferenceUtils.getBoolean(this, "key_first_landing_record" + DeviceUtils.getAppVersion(this), true);
        // A non-empty token triggers the request, and the saved phone is sent along even when it
        // is empty.
        if (StringUtil.isNotEmpty(token)) {
            RequestFactory.resetPassword(phone, token, new LoginInfoCallback(this));
        } else {
            navigateTo(LoginActivity.class);
        }
    }

    @Override
    public boolean isNeedLogin() {
        return false;
    }

    @Override
    public boolean isMainActivity() {
        return true;
    }

    // Keeps the splash shown for at least SPLASH_DELAY_MS, then opens the guide on first launch or the given screen
    final void navigateTo(Class clazz) {
        long j = 0;
        // Time left to reach 750 ms since the start: a 300 ms token check leaves 450 ms, and a
        // check longer than 750 ms gives a negative delay, which is clamped to 0.
        long delay = (this.startTime + SPLASH_DELAY_MS) - System.currentTimeMillis();
        if (this.firstLanding) {
            // On a first launch clazz is ignored, and the guide opens whatever the token check
            // decided.
            GlobalInfo.getHandler().postDelayed(new GuideNavigationTask(this), delay <= 0 ? 0 : delay);
        } else {
            Handler handler = GlobalInfo.getHandler();
            SplashNavigationTask splashNavigationTask = new SplashNavigationTask(this, clazz);
            if (delay > 0) {
                j = delay;
            }
            handler.postDelayed(splashNavigationTask, j);
        }
        // The flag is cleared at once rather than when the posted task runs.
        PreferenceUtils.put(this, "key_first_landing_record" + DeviceUtils.getAppVersion(this), Boolean.valueOf(false));
    }
}
