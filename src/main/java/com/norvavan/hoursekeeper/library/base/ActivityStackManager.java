package com.norvavan.hoursekeeper.library.base;

import com.norvavan.base.framework.global.ActivityManager2;

/**
 * The splash screen's name for the app's screen stack; the stack itself is ActivityManager2.
 */
public final class ActivityStackManager {

    private ActivityStackManager() {
    }

    public static ActivityManager2 getInstance() {
        return ActivityManager2.getInstance();
    }
}
