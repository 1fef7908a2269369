package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

/**
 * Confirming the role-1 notice only closes it. Nothing is changed.
 */
class UserAdminActivity$2$1 extends DialogListener {
    final UserAdminActivity$2 roleClick;

    UserAdminActivity$2$1(UserAdminActivity$2 roleClick) {
        super();
        this.roleClick = roleClick;
    }

    @Override
    public boolean onConfirm(View v) {
        return true;
    }

    @Override
    public void onDismiss() {
    }
}
