/*
 * Shows the firmware version of the device held by DeviceStorage as the setting device, and hands
 * the update button's click to LockVersionUpdateModel, which does the upgrade check. initView
 * builds the model and reads the device before any click can reach onUpdateClick.
 */
package com.norvavan.hoursekeeper.type3.main.lock.detail.update;

import android.view.View;

import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockVersionUpdateActivityBinding;

public class LockVersionUpdateActivity extends BaseAntsGPActivity<Type3LockVersionUpdateActivityBinding> {

    private Device mDevice;
    private LockVersionUpdateModel mLockVersionUpdateModel;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_lock_version_update_activity;
    }

    @Override
    protected void initView() {
        // Registers this activity as the layout's handler so the layout's update button can call
        // onUpdateClick.
        mDataBinding.setHandler(this);
        mLockVersionUpdateModel = new LockVersionUpdateModel(this);
        mDevice = DeviceStorage.getSettingDevice();
        // The version string is filled into the current-version format string once, when the view
        // is built.
        mDataBinding.versionText.setText(getString(R.string.public_device_current_version, mDevice.getVersion()));
    }

    public void onUpdateClick(View view) {
        // The model, created in initView, does the upgrade check; this activity only forwards the
        // click.
        mLockVersionUpdateModel.checkDeviceUpgrade();
    }
}
