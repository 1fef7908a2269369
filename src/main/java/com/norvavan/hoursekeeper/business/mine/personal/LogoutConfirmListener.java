/*
 * Handles confirmation of a dialog on the personal data screen by opening the login screen, then
 * returning whatever the base DialogListener's onConfirm returns.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.view.View;

import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.library.listener.DialogListener;

class LogoutConfirmListener extends DialogListener {
    final PersonalDataActivity activity;

    LogoutConfirmListener(PersonalDataActivity fVar) {
        this.activity = fVar;
    }

    @Override
    public boolean onConfirm(View view) {
        // The login screen is started before the base handler runs, so it opens whatever value is
        // passed back.
        this.activity.startActivity(LoginActivity.class);
        return super.onConfirm(view);
    }
}
