package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.type2.R;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

class UserAdminActivity$3 extends ResultCallback<Object> {
    final UserAdminActivity activity;

    UserAdminActivity$3(UserAdminActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(Request request, int id) {
        activity.mProgressDialog.showLoading();
    }

    @Override
    public void onAfter(int id) {
        activity.mProgressDialog.dismissAll();
    }

    @Override
    public void onSuccess(Object data, int payloadLen, String status) {
        ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);
        // The current user is demoted locally to match the server without refetching the device.
        activity.mDevice.getLockUser().setRole(2);
        ValueHolder holder = new ValueHolder();
        holder.setValue("MainHomeViewpagerFragment");
        EventBus.getDefault().post(holder);
        // After an ownership transfer this returns to the main screen with CLEAR_TOP, dropping the
        // screens above it.
        ARouter.getInstance().build(ModuleLoader.mainRoute(activity.getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(activity);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        new TipDialog(activity).showFault(message);
    }
}
