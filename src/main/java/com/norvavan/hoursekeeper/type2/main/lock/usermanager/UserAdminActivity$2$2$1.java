package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

class UserAdminActivity$2$2$1 extends DialogListener {
    final UserAdminActivity$2$2 selectListener;

    UserAdminActivity$2$2$1(UserAdminActivity$2$2 selectListener) {
        super();
        this.selectListener = selectListener;
    }

    @Override
    public boolean onConfirm(View v) {
        // The ownership transfer starts only after the user confirms this dialog.
        selectListener.roleClick.activity.transferRoot(selectListener.item);
        return true;
    }

    @Override
    public void onDismiss() {
    }
}
