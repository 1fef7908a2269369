package com.norvavan.base.framework.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.modular.ModuleLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stack of the app's open screens. BaseActivity adds each screen on create, marks it started and
 * stopped, and removes it on destroy; the last added is the top.
 */
public class ActivityManager2 {

    private static final ActivityManager2 INSTANCE = new ActivityManager2();

    private final List<Activity> activities = new ArrayList<>();
    private final Set<Activity> started = new HashSet<>();

    private ActivityManager2() {
    }

    public static ActivityManager2 getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        started.remove(activity);
    }

    public void markStarted(Activity activity) {
        started.add(activity);
    }

    public void markStopped(Activity activity) {
        started.remove(activity);
    }

    /** The newest open screen, or null when none is open. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Same as getTopActivity: the screen the user is on. */
    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    /** True while any screen of the app is open. */
    public boolean isAppRunning() {
        return !activities.isEmpty();
    }

    /** True while at least one screen is started (visible), i.e. the app is not in the background. */
    public boolean isForeground(Context context) {
        return !started.isEmpty();
    }

    /** Finishes every screen except the {@code keep} newest ones. */
    public void finishActivities(int keep) {
        List<Activity> copy = new ArrayList<>(activities);
        for (int i = 0; i < copy.size() - keep; i++) {
            finish(copy.get(i));
        }
    }

    /** Finishes every screen that is not of the given class. */
    public void finishAllExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            finish(activity);
        }
    }

    public void finishAllActivities() {
        finishAll();
    }

    /** Closes every screen and ends the process. */
    public void exitApp() {
        finishAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** Opens the login screen in a fresh task; the login screen ends the session. */
    public void backToLogin() {
        Context context = getTopActivity();
        if (context == null) {
            context = GlobalApplication.getInstance();
        }
        ARouter.getInstance().build(ModuleLoader.loginRoute(context))
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(context);
    }

    /** Ends the session by going back to login (see backToLogin). */
    public void logout() {
        backToLogin();
    }

    private static void finish(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
