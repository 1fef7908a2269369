/*
 * Lets the user rename the lock chosen in DeviceStorage and save the new name to the server.
 * initView loads that Device, shows its current name and copies the device into a
 * DeviceConfigRequest. The toolbar save click runs reqUpdateDevice, which checks the edited name
 * and sends the request through ProtocolApi.DeviceApi.bindDevice. UpdateDeviceCallback shows a
 * loading dialog while the call runs. On success it writes the request back into the Device and
 * closes the screen; on failure it restores the request from the Device.
 */
package com.norvavan.hoursekeeper.type2.main.lock.detail.name;

import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LockNameChangeActivity
        extends BaseAntsGPActivity<com.norvavan.hoursekeeper.type2.databinding.Type2LockNameChangeActivityBinding> {
    @Override
    protected int getContentLayout() {
        return R.layout.type2_lock_name_change_activity;
    }

    Device mDevice;
    /**
     * Request that mirrors mDevice; only its device name is changed before sending, and the
     * callback either copies it back into the device or resets it, depending on the result.
     */
    DeviceConfigRequest params;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected void initView() {
        mDataBinding.setHandler(this);
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDataBinding.changeText.setText(mDevice.getLockUser().getDeviceName());
        params = new DeviceConfigRequest();
        // Copied only after mDevice is loaded, so the request starts from the device's current
        // configuration and differs only in the name when sent.
        params.copyFromDevice(mDevice);
    }

    @Override
    protected void initListener() {
        mDataBinding.toolbarComplete.setOnClickListener(new SaveNameClickListener(this));
    }

    final void reqUpdateDevice() {
        String deviceName = mDataBinding.changeText.getText().toString();
        // Each carriage return or line feed becomes one space, so a pasted "Front\r\nDoor" is
        // saved as "Front  Door" with two spaces.
        deviceName = deviceName.replaceAll("\r|\n", " ");
        if (StringUtil.isEmpty(deviceName)) {
            new MessageDialog(mActivity)
                    .setSingleButton(true)
                    .setMessage(getString(R.string.public_setting_device_name_null))
                    .show();
        } else {
            params.setDeviceName(deviceName);
            ProtocolApi.DeviceApi.bindDevice(params, new UpdateDeviceCallback(this));
        }
    }


    /**
     * Empties the name field; trying to save while the field is empty is stopped by the check in
     * reqUpdateDevice.
     */
    public void onDeleteClick(View view) {
        mDataBinding.changeText.setText("");
    }

    static class SaveNameClickListener implements View.OnClickListener {
        final LockNameChangeActivity activity;

        SaveNameClickListener(LockNameChangeActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.reqUpdateDevice();
        }
    }

    static class UpdateDeviceCallback extends ResultCallback<Object> {
        final LockNameChangeActivity activity;

        UpdateDeviceCallback(LockNameChangeActivity activity) {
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
            // Commits the new name into the shared Device object before the home fragment is told
            // through EventBus to refresh; then the screen closes.
            activity.params.copyToDevice(activity.mDevice);
            ValueHolder holder = new ValueHolder();
            holder.setValue("MainHomeViewpagerFragment");
            EventBus.getDefault().post(holder);
            activity.finish();
        }

        @Override
        public void onFailure(int errorCode, String message) {
            // Resets the request from the unchanged Device so it matches the stored device again;
            // the next save takes the name from the field once more.
            activity.params.copyFromDevice(activity.mDevice);
            ToastUtil.show(message);
        }
    }
}
