package com.norvavan.hoursekeeper.type2.main.lock.guide;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type2.R;

class AddLockDeviceActivity$2 extends ResultCallback<Device> {
    final AddLockDeviceActivity activity;

    AddLockDeviceActivity$2(AddLockDeviceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(Device data, int payloadLen, String status) {
        ToastUtil.show(R.string.public_add_success);
        // The new device's id is remembered under KEY_LAST_DEVICE_ID, presumably so later screens
        // can select it.
        PreferenceUtils.put((Context) activity.mActivity, AddLockDeviceActivity.KEY_LAST_DEVICE_ID, (Object) data.getDeviceId());
        // CLEAR_TOP removes the activities stacked above an existing main screen, so this add flow
        // leaves the back stack.
        ARouter.getInstance().build(ModuleLoader.mainRoute(activity.getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(activity);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onAfter(int id) {
        // The base onAfter still runs before the loading dialog opened by the click listener is
        // dismissed.
        super.onAfter(id);
        activity.mProgressDialogUtil.dismissAll();
    }
}
