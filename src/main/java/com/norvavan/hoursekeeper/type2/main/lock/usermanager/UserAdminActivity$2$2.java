package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type2.R;

class UserAdminActivity$2$2 extends SelectListener {
    final LockUser item;
    final UserAdminActivity$2 roleClick;

    UserAdminActivity$2$2(UserAdminActivity$2 roleClick, LockUser item) {
        super();
        this.roleClick = roleClick;
        this.item = item;
    }

    @Override
    public void onSelect(View v, String text, int position) {
        // Position 0 transfers ownership. Positions 1 and 2 set the role to 2 and 3.
        switch (position) {
            case 0:
                // An ownership transfer needs the target user to have a phone number. Without one,
                // only a notice is shown and nothing is sent.
                if (StringUtil.isEmpty(item.getPhone())) {
                    new MessageDialog(roleClick.activity)
                            .setSingleButton(true)
                            .setMessage(roleClick.activity.getResources()
                                    .getString(R.string.public_lock_advanced_root_transfer_role_no_phone))
                            .show();
                } else {
                    roleClick.activity.mAntsAlertDialog.setSingleButton(false)
                            .setMessage(roleClick.activity.getString(R.string.public_super_change))
                            .setDismissListener(new UserAdminActivity$2$2$1(this))
                            .show();
                }
                break;
            case 1:
                roleClick.activity.uploadRole(item, 2);
                break;
            case 2:
                roleClick.activity.uploadRole(item, 3);
                break;
        }
    }
}
