package com.norvavan.hoursekeeper.library.base;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.hoursekeeper.business.mine.gestrue.SetGestruePasswordActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.GestureStorage;

/**
 * Base of the screens after login, with the gesture-password lock: when the user has set a gesture
 * (and not switched it off), the gesture screen (ModuleLoader.gestureRoute) is shown on app start
 * (extra isGestrue = -999 from splash or guide) and whenever the app comes back from the background.
 * While none is chosen yet, the app start opens the set screen in its first-run form instead.
 */
public abstract class BaseAntsGPActivity<T extends ViewDataBinding> extends BaseAntsActivity<T> {

    /** Extra value the splash and guide send to the main screen at app start. */
    private static final int GESTURE_ON_START = -999;
    /** Stored by the gesture screen's "skip": no gesture set. */
    private static final String NO_GESTURE = "000000";

    /** Set before leaving for another app (camera, gallery): the next return asks for no gesture. */
    private boolean closeForeground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null && getIntent().getIntExtra("isGestrue", 0) == GESTURE_ON_START) {
            checkGesture(true);
        }
    }

    @Override
    protected void onStart() {
        // No screen of the app started before this one: the app comes back from the background.
        boolean fromBackground = !ActivityManager2.getInstance().isForeground(this);
        super.onStart();
        if (fromBackground && !closeForeground && !isFinishing()) {
            checkGesture(false);
        }
        closeForeground = false;
    }

    public void setCloseForeground(boolean closeForeground) {
        this.closeForeground = closeForeground;
    }

    private void checkGesture(boolean atStart) {
        if (!AntsApplication.isLoggedIn() || !GestureStorage.isGestureEnabled(this)) {
            return;
        }
        String password = GestureStorage.getGesturePassword(this);
        if (password == null && atStart) {
            // None chosen yet: the set screen's first-run form, to draw one or skip (NO_GESTURE).
            startActivity(new Intent(this, SetGestruePasswordActivity.class)
                    .putExtra("type", SetGestruePasswordActivity.MODE_SET).putExtra("first", true));
            return;
        }
        if (password == null || password.isEmpty() || NO_GESTURE.equals(password)) {
            return;
        }
        ARouter.getInstance().build(ModuleLoader.gestureRoute(this)).navigation(this);
    }
}
