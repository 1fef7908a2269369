/*
 * Shows the setting device's current version and, when the update button is pressed, hands the
 * upgrade check to LockVersionUpdateModel. The binding receives this activity as its handler, and
 * initView must have created the model before onUpdateClick runs.
 */
package com.norvavan.hoursekeeper.type1.main.lock.detail.update;

import android.view.View;

import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockVersionUpdateActivityBinding;

public class LockVersionUpdateActivity extends BaseAntsGPActivity<Type1LockVersionUpdateActivityBinding> {
    private Device                 mDevice;
    private LockVersionUpdateModel mLockVersionUpdateModel;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_lock_version_update_activity;
    }

    @Override
    protected void initView() {
        mDataBinding.setHandler(this);
        mLockVersionUpdateModel = new LockVersionUpdateModel(this);
        mDevice = DeviceStorage.getSettingDevice();
        // The version is inserted into the format string public_device_current_version.
        mDataBinding.versionText.setText(getString(R.string.public_device_current_version, mDevice.getVersion()));
    }

    public void onUpdateClick(View view) {
        // All checking and any follow-up interaction are left to the model.
        mLockVersionUpdateModel.checkDeviceUpgrade();
    }

}
