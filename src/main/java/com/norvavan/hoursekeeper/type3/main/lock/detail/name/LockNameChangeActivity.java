/*
 * Lets the user rename the lock held in DeviceStorage as the setting device. initView fills the
 * text field with the device's current name and copies the device into a DeviceConfigRequest. The
 * toolbar's complete button runs reqUpdateDevice, which cleans and checks the name and sends the
 * request. On success the request is written back into the device, an event is posted and the
 * screen closes; on failure the request is reset from the device.
 */
package com.norvavan.hoursekeeper.type3.main.lock.detail.name;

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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockNameChangeActivityBinding;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class LockNameChangeActivity extends BaseAntsGPActivity<Type3LockNameChangeActivityBinding> {
    /**
     * Shared device object; its values change only after the server accepts the new name.
     */
    Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Working copy sent to the server; initView must create it before reqUpdateDevice runs.
     */
    DeviceConfigRequest params;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_lock_name_change_activity;
    }

    @Override
    protected void initView() {
        mDataBinding.setHandler(this);
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDataBinding.changeText.setText(mDevice.getLockUser().getDeviceName());
        params = new DeviceConfigRequest();
        // Starting from a full copy means the request carries the device's other settings
        // alongside the new name.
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
        String name = mDataBinding.changeText.getText().toString();
        // Each carriage return and each line feed is replaced separately, so "Front\r\nDoor"
        // becomes "Front  Door" with two spaces.
        name = name.replaceAll("\r|\n", " ");
        // An empty name shows a dialog and sends nothing.
        if (StringUtil.isEmpty(name)) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_setting_device_name_null)).show();
            return;
        }
        // Only the request gets the new name here; mDevice keeps the old one until success.
        params.setDeviceName(name);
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
            public void onSuccess(Object data, int id, String response) {
                // Copies the accepted values into the shared device, so later readers of it see
                // the new name.
                params.copyToDevice(mDevice);
                ValueHolder valueHolder = new ValueHolder();
                // Posts a ValueHolder carrying this string on the default EventBus before the
                // screen closes.
                valueHolder.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(valueHolder);
                finish();
            }

            @Override
            public void onFailure(int id, String message) {
                // Resets the request from the unchanged device, undoing the name set above, so a
                // retry starts from stored values.
                params.copyFromDevice(mDevice);
                ToastUtil.showToast(message);
            }

        });
    }

    /**
     * Reached through the handler bound in initView; it only clears the field, so the next
     * complete press hits the empty-name dialog.
     */
    public void onDeleteClick(View v) {
        mDataBinding.changeText.setText("");
    }
}
