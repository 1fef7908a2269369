package com.norvavan.hoursekeeper.type2.main.lock.guide;

import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.type2.R;

class AddLockDeviceActivity$1 implements View.OnClickListener {
    final AddLockDeviceActivity activity;

    AddLockDeviceActivity$1(AddLockDeviceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty name is rejected before any loading dialog or request is started.
        if (StringUtil.isEmpty(activity.mDataBinding.deviceName.getText().toString())) {
            ToastUtil.show(R.string.public_device_add_name_not_null_tip);
        } else {
            // The loading dialog is shown here rather than in an onStart callback. The add
            // callback's onAfter closes it.
            activity.mProgressDialogUtil.showLoading();
            activity.addAddvice();
        }
    }
}
