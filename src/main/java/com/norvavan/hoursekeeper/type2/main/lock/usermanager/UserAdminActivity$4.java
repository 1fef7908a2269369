package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

class UserAdminActivity$4 extends ResultCallback<Object> {
    final int newRole;
    final UserAdminActivity activity;

    UserAdminActivity$4(UserAdminActivity activity, int newRole) {
        super();
        this.activity = activity;
        this.newRole = newRole;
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
        ToastUtil.show(R.string.common_oper_success);
        // Setting role 1 rebuilds the main screen, like an ownership transfer does. Other roles
        // stay here and refresh.
        if (newRole == 1) {
            ValueHolder holder = new ValueHolder();
            holder.setValue("MainHomeViewpagerFragment");
            EventBus.getDefault().post(holder);
            ARouter.getInstance().build(ModuleLoader.mainRoute(activity.getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(activity);
            activity.finish();
        } else {

            // Reloads the list so it shows the new role in the role-sorted order.
            activity.reqLockUserList();
            ValueHolder holder = new ValueHolder();
            // The event carries the fragment class and the device id, so listeners can refresh
            // just that device.
            holder.setValue(MainHomeFragment.class);
            holder.setName(activity.mDevice.getDeviceId());
            EventBus.getDefault().post(holder);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        new MessageDialog(activity.mActivity)
            .setSingleButton(true)
            .setMessage(activity.mActivity.getResources()
                .getString(R.string.public_user_admin_permissions_change_fail)).show();
    }
}
