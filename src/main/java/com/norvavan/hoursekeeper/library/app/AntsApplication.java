package com.norvavan.hoursekeeper.library.app;

import android.content.Context;

import com.norvavan.base.framework.global.GlobalApplication;
import com.norvavan.ble.api.BleApi;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.BuildConfig;
import com.norvavan.hoursekeeper.library.dao.DaoMaster;
import com.norvavan.hoursekeeper.library.dao.DaoSession;
import com.norvavan.hoursekeeper.library.dao.MySQLiteOpenHelper;
import com.norvavan.hoursekeeper.library.jpush.PushTagBuilder;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.jpush.core.JpushHelper;

/**
 * The app's Application: the signed-in user and the app-wide services the screens reach through
 * it. The user's token and phone are kept in the preferences the splash screen reads on the next
 * start ("access_token", "access_phone").
 */
public class AntsApplication extends GlobalApplication {

    private static AntsApplication instance;
    private static UserInfo userInfo;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        JpushHelper.setDebugMode(isDebug());
        JpushHelper.init(new PushTagBuilder(this));
        // greenDAO: MySQLiteOpenHelper keeps the stored rows across schema upgrades.
        daoSession = new DaoMaster(new MySQLiteOpenHelper(this, "ants.db", null).getWritableDb()).newSession();
        // The BLE client every lock screen sends through; only the add-lock screens started it.
        BleApi.initialize(this);
    }

    @Override
    protected boolean isDebugMode() {
        return BuildConfig.DEBUG;
    }

    public static AntsApplication getInstance() {
        return instance;
    }

    public static AntsApplication getInstance2() {
        return instance;
    }

    public static AntsApplication getAppInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static UserInfo getCurrentUser() {
        return userInfo;
    }

    public static boolean isLoggedIn() {
        return userInfo != null;
    }

    /**
     * Keeps the user and stores its token, so the next start signs in with it. The push alias and
     * tags follow the user; they go out with the next device list.
     */
    public void login(UserInfo user) {
        userInfo = user;
        ((PushTagBuilder) JpushHelper.getParams()).setUserInfo(user);
        if (user != null) {
            PreferenceUtils.put(this, "access_token", user.getAccessToken());
            PreferenceUtils.put(this, "access_phone", user.getPhone());
        }
    }

    public void logout() {
        userInfo = null;
        ((PushTagBuilder) JpushHelper.getParams()).clearAll().sendParams();
        PreferenceUtils.remove(this, "access_token");
    }

    /** True when a session exists, i.e. requests go out with a user's token. */
    public boolean initHttpClient() {
        return isLoggedIn() && getAccessToken().length() > 0;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public String getAccessToken() {
        return userInfo == null || userInfo.getAccessToken() == null ? "" : userInfo.getAccessToken();
    }
}
