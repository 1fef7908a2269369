/*
 * Delayed step posted by SplashActivity on a first launch: it opens the guide, asks
 * ActivityStackManager to finish activities with argument 1, then closes the splash screen.
 */
package com.norvavan.hoursekeeper.business.splash;

import com.norvavan.hoursekeeper.library.base.ActivityStackManager;

class GuideNavigationTask implements Runnable {
    final SplashActivity activity;

    GuideNavigationTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        this.activity.startActivity(GuideActivity.class);
        ActivityStackManager.getInstance().finishActivities(1);
        this.activity.finish();
    }
}
