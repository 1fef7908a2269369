/*
 * Handles a tap that abandons the gesture screen. It passes null to saveGesturePassword, opens the
 * login screen as the root of a fresh task, and finishes the current activity.
 */
package com.norvavan.hoursekeeper.business.mine.gestrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.library.common.GestureStorage;

class LoginSkipClickListener implements View.OnClickListener {
    /** SetGestruePasswordActivity or GesturePasswordActivity. */
    final Activity activity;

    LoginSkipClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GestureStorage.saveGesturePassword(activity.getApplicationContext(), null);
        Intent loginActivity = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
        // pressing back cannot return behind the login screen.
        loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(loginActivity);
        activity.finish();
    }
}
