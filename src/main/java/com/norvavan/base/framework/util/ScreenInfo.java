package com.norvavan.base.framework.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.norvavan.base.framework.global.GlobalApplication;

import java.util.UUID;

/**
 * Screen size and the device identifiers sent as request headers, for the application context.
 */
public final class ScreenInfo {

    private static final String TAG = "ScreenInfo";
    private static final String KEY_PHONE_UUID = "key_phone_uuid";
    private static ScreenInfo instance;

    private final Context context;

    private ScreenInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ScreenInfo getInstance() {
        if (instance == null) {
            instance = new ScreenInfo(GlobalApplication.getInstance());
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    /** Width in pixels. */
    public Integer getScreenWidth() {
        return metrics().widthPixels;
    }

    public Integer getWidth() {
        return getScreenWidth();
    }

    /** Height in pixels. */
    public Integer getScreenHeight() {
        return metrics().heightPixels;
    }

    /** A random id made on first use and kept in preferences, so it stays for this install. */
    public synchronized String getPhoneUuid() {
        String uuid = PreferenceUtils.getString(context, KEY_PHONE_UUID, null);
        if (StringUtil.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceUtils.put(context, KEY_PHONE_UUID, uuid);
        }
        return uuid;
    }

    /**
     * The IMEI when the system gives it (needs READ_PHONE_STATE; refused from Android 10), else
     * the Android id; never null.
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei() {
        Context ctx = getInstance().context;
        if (ctx.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm == null ? null : tm.getDeviceId();
                if (StringUtil.isNotEmpty(imei)) {
                    return imei;
                }
            } catch (SecurityException e) {
                Logger.e(TAG, "imei: " + e);
            }
        }
        return DeviceUtils.getDeviceId(ctx);
    }
}
