/*
 * Delayed step posted by SplashActivity after the first launch. It opens the chosen screen, adding
 * isGestrue = -999 for MainActivity as GuideActivity.enterApp does, then finishes activities
 * through ActivityStackManager and closes the splash.
 */
package com.norvavan.hoursekeeper.business.splash;

import android.content.Intent;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.base.ActivityStackManager;

class SplashNavigationTask implements Runnable {
    final SplashActivity activity;
    final Class targetClass;

    SplashNavigationTask(SplashActivity splashActivity, Class cls) {
        this.activity = splashActivity;
        this.targetClass = cls;
    }

    @Override
    public void run() {
        // Only MainActivity gets the extra; LoginActivity and any other target open without it.
        if (this.targetClass == MainActivity.class) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            intent.putExtra("isGestrue", -999);
            this.activity.startActivity(intent);
        } else {
            this.activity.startActivity(this.targetClass);
        }
        ActivityStackManager.getInstance().finishActivities(1);
        this.activity.finish();
    }
}
