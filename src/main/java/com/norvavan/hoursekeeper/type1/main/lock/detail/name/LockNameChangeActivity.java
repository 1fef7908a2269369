/*
 * Lets the user rename the lock that is selected in settings. initView loads the stored device,
 * shows its current name and copies its settings into a DeviceConfigRequest. The toolbar's
 * complete button sends that request with the edited name through bindDevice. On success the
 * request is copied back into the stored device and the screen closes. On failure the request is
 * reloaded from the device, so the rejected name is dropped. initView must run before the button
 * is used, because reqUpdateDevice relies on params.
 */
package com.norvavan.hoursekeeper.type1.main.lock.detail.name;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockNameChangeActivityBinding;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LockNameChangeActivity extends BaseAntsGPActivity<Type1LockNameChangeActivityBinding> {
    /**
     * Pending copy of the device's settings. It carries the new name to the server and is written
     * into the Device only after the server accepts it.
     */
    DeviceConfigRequest params;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_lock_name_change_activity;
    }

    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;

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
        String deviceName = mDataBinding.changeText.getText().toString();
        // Each carriage return and each line feed becomes one space, so "Front\r\nDoor" becomes
        // "Front  Door" with two spaces.
        deviceName = deviceName.replaceAll("\r|\n", " ");

        if (StringUtil.isEmpty(deviceName)) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_setting_device_name_null)).show();
        } else {
            params.setDeviceName(deviceName);
            ProtocolApi.DeviceApi.bindDevice(params, new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int id) {
                    mProgressDialogUtil.showLoading();
                }

                @Override
                public void onAfter(int id) {
                    mProgressDialogUtil.dismissAll();
                }

                @Override
                public void onSuccess(Object data, int id, String msg) {
                    // The name is copied into the stored Device only after the server accepts it,
                    // so the local copy stays in step with the server.
                    params.copyToDevice(mDevice);
                    ValueHolder holder = new ValueHolder();
                    holder.setValue("MainHomeViewpagerFragment");
                    EventBus.getDefault().post(holder);
                    finish();
                }

                @Override
                public void onFailure(int code, String errMsg) {
                    // Reloads the request from the unchanged device, so the next attempt starts
                    // from the saved values plus whatever is then in the text field.
                    params.copyFromDevice(mDevice);
                    ToastUtil.showToast(errMsg);
                }
            });
        }
    }

    public void onDeleteClick(View view) {
        // Clears only the field. Nothing is sent until complete is tapped, and an empty field is
        // then rejected by reqUpdateDevice.
        mDataBinding.changeText.setText("");
    }
}
