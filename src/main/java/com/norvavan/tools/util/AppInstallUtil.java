package com.norvavan.tools.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the app a share goes to (WeChat) is installed on this phone.
 */
public final class AppInstallUtil {

    /** WeChat's package name. */
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private AppInstallUtil() {
    }

    /** True when WeChat is installed, i.e. a temporary password can be shared to it. */
    public static boolean isAppInstalled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
