/*
 * Lets the user rename the lock chosen in settings. The current name fills an edit field, and the
 * toolbar's complete button sends the edited name to the server inside a DeviceConfigRequest built
 * from the device. That request is kept in step with the stored Device. It is copied from the
 * device at start and again on failure, and copied back into it only when the server accepts the
 * change.
 */
package com.norvavan.hoursekeeper.type4.main.lock.detail.name;

import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockNameChangeActivityBinding;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LockNameChangeActivity extends BaseAntsGPActivity<Type4LockNameChangeActivityBinding> {
    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Working copy of the device's configuration; only the name is edited here, and every other
     * value is whatever copyFromDevice took from mDevice.
     */
    DeviceConfigRequest params;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_lock_name_change_activity;
    }

    @Override
    protected void initView() {
        mDataBinding.setHandler(this);

        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDataBinding.changeText.setText(mDevice.getLockUser().getDeviceName());

        params = new DeviceConfigRequest();
        params.copyFromDevice(mDevice);
    }

    @Override
    protected void initListener() {
        mDataBinding.toolbarComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reqUpdateDevice();
            }
        });
    }

    final void reqUpdateDevice() {
        String changetext = mDataBinding.changeText.getText().toString();
        // Each carriage return or line feed is replaced by its own space, so "a\r\nb" becomes "a
        // b" with two spaces; the emptiness check below runs on the replaced text.
        changetext = changetext.replaceAll("\r|\n", " ");
        // An empty name shows a dialog and returns before params is changed or any request is
        // sent.
        if (StringUtil.isEmpty(changetext)) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_setting_device_name_null)).show();
            return;
        }
        params.setDeviceName(changetext);
        ResultCallback callback = new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object o, int id, String msg) {
                // Only after success is the new name written into mDevice; the event is then
                // posted and the screen closes.
                params.copyToDevice(mDevice);
                ValueHolder vh = new ValueHolder();
                vh.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(vh);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // Resetting params from mDevice drops the rejected name, so the next attempt
                // starts from the last accepted values plus whatever is read from the field again.
                params.copyFromDevice(mDevice);
                ToastUtil.show(msg);
            }
        };
        ProtocolApi.DeviceApi.bindDevice(params, callback);
    }

    /**
     * Clears the field; saving without typing a new name then hits the empty-name check in
     * reqUpdateDevice.
     */
    public void onDeleteClick(View v){
        mDataBinding.changeText.setText("");
    }
}
