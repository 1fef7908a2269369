package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;

import java.util.Collections;
import java.util.List;

import okhttp3.Request;

class UserAdminActivity$1 extends ResultCallback<List<LockUser>> {
    final UserAdminActivity activity;

    UserAdminActivity$1(UserAdminActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart(Request request, int id) {
        activity.mProgressDialogUtil.showLoading();
    }

    @Override
    public void onAfter(int id) {
        activity.mProgressDialogUtil.dismissAll();
    }

    @Override
    public void onSuccess(List<LockUser> data, int payloadLen, String status) {
        // The sort is stable, so users with equal roles keep the server's order.
        Collections.sort(data, new UserAdminActivity$1$1(this));
        activity.mLockUsers.clear();
        activity.mLockUsers.addAll(data);
        // The sorted list is stored in shared storage as well as shown in the adapter.
        DeviceStorage.saveLockUserList(activity.mLockUsers);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        ToastUtil.show(message);
    }
}
