/*
 * Lets the user rename the lock held in DeviceStorage as the setting device. initView shows the
 * current name and copies the device into a DeviceConfigRequest. The toolbar complete button runs
 * reqUpdateDevice, which puts the edited name into that request and sends it through bindDevice.
 * On success the request is copied back into the device, an EventBus event is posted and the
 * screen closes; on failure the request is reset from the device.
 */
package com.norvavan.hoursekeeper.type5.main.lock.detail.name;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockNameChangeActivityBinding;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LockNameChangeActivity extends BaseAntsGPActivity<Type5LockNameChangeActivityBinding> {

    /**
     * Built from mDevice in initView; only the name is changed before sending, so the other config
     * fields go out with their stored values.
     */
    DeviceConfigRequest params;
    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_lock_name_change_activity;
    }

    @Override
    protected void initView() {
        mDataBinding.setHandler(this);
        mDevice= DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDataBinding.changeText.setText(mDevice.getLockUser().getDeviceName());

        params = new DeviceConfigRequest();
        params.copyFromDevice(mDevice);

    }

    @Override
    protected void initListener() {
        mDataBinding.toolbarComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reqUpdateDevice();
            }
        });
    }

    final void  reqUpdateDevice(){
        String deviceName=mDataBinding.changeText.getText().toString();
        // CR and LF are replaced one at a time, so a CRLF pair becomes two spaces.
        deviceName = deviceName.replaceAll("\r|\n", " "); // 替换字符串当中的回车
        if(StringUtil.isEmpty(deviceName)){
            MessageDialog.create(mActivity)
                    .setSingleButton(true).setMessage(getString(R.string.public_setting_device_name_null)).show();
            return;
        }

        params.setDeviceName(deviceName);
        ProtocolApi.DeviceApi.bindDevice(params, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int source) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int source) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object bindDeviceResultModel, int source, String msg) {
                // The local device object changes only here, so its name stays as stored when the
                // request fails.
                params.copyToDevice(mDevice);

                ValueHolder valueHolder = new ValueHolder();
                // Subscribers to ValueHolder events receive this tag before the screen finishes.
                valueHolder.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(valueHolder);
                finish();
            }

            @Override
            public void onFailure(int errorCodeEnum, String errorMsg) {
                // Undoes the name written into params so they again match mDevice and a retry
                // starts from the stored values.
                params.copyFromDevice(mDevice);
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * Clears the field; if the field is left empty, reqUpdateDevice shows a dialog instead of
     * sending.
     */
    public void onDeleteClick(View view) {
        mDataBinding.changeText.setText("");
    }
}
