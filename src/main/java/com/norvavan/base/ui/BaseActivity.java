package com.norvavan.base.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvavan.base.framework.global.ActivityManager2;

/**
 * Base of every screen: registers it in ActivityManager2, applies the status bar, and handles the
 * forced log-out (token expired, or signed in elsewhere).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** One log-out prompt for the whole app, however many requests report the expired token. */
    private static AlertDialog logoutDialog;
    private static Activity logoutOwner;

    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ActivityManager2.getInstance().addActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // After the content view is set, whichever way the subclass set it.
        setBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager2.getInstance().markStarted(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityManager2.getInstance().markStopped(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager2.getInstance().removeActivity(this);
        if (logoutOwner == this) {
            logoutDialog.dismiss();
            logoutDialog = null;
            logoutOwner = null;
        }
        super.onDestroy();
    }

    /** Status bar setup; the default keeps the theme's bar. */
    protected void setBar() {
    }

    /** Whether this screen is only for a logged-in user. */
    public boolean isNeedLogin() {
        return true;
    }

    /** Whether this is the app's root screen; back then sends the app to the background. */
    public boolean isMainActivity() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (isMainActivity()) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    /** Back button of the title bar. */
    public void goBack(View view) {
        finish();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    /** Tells the user the session has ended, then goes back to login. */
    public void showLogout(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (logoutDialog != null && logoutDialog.isShowing()) {
                    return;
                }
                if (isFinishing() || isDestroyed()) {
                    ActivityManager2.getInstance().backToLogin();
                    return;
                }
                logoutDialog = new AlertDialog.Builder(BaseActivity.this)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logoutDialog = null;
                                logoutOwner = null;
                                ActivityManager2.getInstance().backToLogin();
                            }
                        })
                        .create();
                logoutOwner = BaseActivity.this;
                logoutDialog.show();
            }
        });
    }
}
