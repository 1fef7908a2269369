package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type2.R;

class UserAdminActivity$2 implements UserAdminAdapter.OnRoleClick {
    final UserAdminActivity activity;

    UserAdminActivity$2(UserAdminActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClickRole(int position, final LockUser item) {
        // The tapped user is stored before branching, which is how picking mode hands the choice
        // back when the screen finishes.
        DeviceStorage.saveSettingDeviceUser(item);
        if (activity.is_alarm_setting) {
            activity.finish();
        } else if (item.getRole() == 1) {
            activity.mAntsAlertDialog.setSingleButton(true)
                    .setMessage(activity.getString(R.string.public_super_tip))
                    .setDismissListener(new UserAdminActivity$2$1(this))
                    .show();
        } else {
            activity.selectDialog.setListener(new UserAdminActivity$2$2(this, item));
        }
    }
}
