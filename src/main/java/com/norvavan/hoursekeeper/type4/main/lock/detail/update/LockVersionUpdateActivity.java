/*
 * Shows the selected lock's current firmware version, and the update action asks
 * LockVersionUpdateModel to check for a device upgrade.
 */
package com.norvavan.hoursekeeper.type4.main.lock.detail.update;

import android.view.View;

import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockVersionUpdateActivityBinding;

public class LockVersionUpdateActivity extends BaseAntsGPActivity<Type4LockVersionUpdateActivityBinding> {

    private LockVersionUpdateModel mLockVersionUpdateModel;
    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_lock_version_update_activity;
    }

    @Override
    protected void initView() {
        // Registers this activity as the layout's handler, which lets the layout call
        // onUpdateClick.
        mDataBinding.setHandler(this);

        mLockVersionUpdateModel = new LockVersionUpdateModel(this);
        mDevice = DeviceStorage.getSettingDevice();

        // Inserts the stored device's version into the current-version string resource.
        mDataBinding.versionText.setText(getString(R.string.public_device_current_version, mDevice.getVersion()));
    }

    /**
     * Hands the upgrade check entirely to the model.
     */
    public void onUpdateClick(View view) {
        mLockVersionUpdateModel.checkDeviceUpgrade();
    }
}
