package com.norvavan.base.framework.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.norvavan.base.framework.global.DeviceInfo;

import java.io.File;

/**
 * App version, device identity and APK install.
 */
public final class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    private DeviceUtils() {
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "package info: " + e);
            return null;
        }
    }

    /** versionName from the PackageManager, "" when unknown. */
    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getVersionName(Context context) {
        return getAppVersion(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** Settings.Secure.ANDROID_ID, "" when the system has none. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressWarnings("deprecation")
    public static DeviceInfo getDeviceInfo(Context context) {
        DeviceInfo info = new DeviceInfo();
        info.setVersion(Build.VERSION.SDK_INT);
        info.setModel(Build.MODEL);
        info.setBrand(Build.BRAND);
        info.setSerial(Build.SERIAL);
        return info;
    }

    /**
     * True when the offered version is not newer than the installed one, so there is nothing to
     * update. The token does not take part in the comparison.
     */
    public static boolean isVersionIgnored(Context context, String token, int versionCode) {
        return versionCode <= getVersionCode(context);
    }

    /** Opens the system installer for the APK at path. */
    public static void installApk(Activity activity, String path) {
        File file = new File(path);
        if (!file.exists()) {
            Logger.e(TAG, "apk not found: " + path);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        String authority = activity.getPackageName() + ".fileprovider";
        // From N a file:// URI may not leave the app; a content URI needs the manifest's provider.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && activity.getPackageManager().resolveContentProvider(authority, 0) != null) {
            uri = FileProvider.getUriForFile(activity, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }
}
