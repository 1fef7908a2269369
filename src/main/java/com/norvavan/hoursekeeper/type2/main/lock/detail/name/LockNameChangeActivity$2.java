package com.norvavan.hoursekeeper.type2.main.lock.detail.name;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

class LockNameChangeActivity$2 extends ResultCallback<Object> {
    final LockNameChangeActivity activity;

    LockNameChangeActivity$2(LockNameChangeActivity activity) {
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
    public void onSuccess(Object data, int payloadLen, String status) {
        // The shared device is changed only after the server accepts the new name, so a failed
        // request leaves it unchanged.
        activity.params.copyToDevice(activity.mDevice);
        ValueHolder holder = new ValueHolder();
        // This string tag is what subscribers match on before they reload the home pager.
        holder.setValue("MainHomeViewpagerFragment");
        EventBus.getDefault().post(holder);
        activity.finish();
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Restores params from the unchanged device, dropping the rejected name before the next
        // attempt.
        activity.params.copyFromDevice(activity.mDevice);
        ToastUtil.show(message);
    }
}
