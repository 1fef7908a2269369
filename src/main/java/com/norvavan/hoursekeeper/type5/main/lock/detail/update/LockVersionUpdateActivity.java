/*
 * Shows the lock firmware version screen: initView binds this activity as the layout's click
 * handler, reads the device being configured from DeviceStorage and fills the version text from
 * its version, and onUpdateClick hands the upgrade check to LockVersionUpdateModel.
 */
package com.norvavan.hoursekeeper.type5.main.lock.detail.update;

import android.view.View;

import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockVersionUpdateActivityBinding;

/**
 * <p>
 * 描述： 锁固件版本页面更新页面
 */
public class LockVersionUpdateActivity extends BaseAntsGPActivity<Type5LockVersionUpdateActivityBinding> {

    /**
     * Created in initView with this activity, so onUpdateClick relies on initView having run
     * first.
     */
    private LockVersionUpdateModel mLockVersionUpdateModel;
    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_lock_version_update_activity;
    }

    @Override
    protected void initView() {
        mDataBinding.setHandler(this);
        mLockVersionUpdateModel = new LockVersionUpdateModel(this);
        mDevice = DeviceStorage.getSettingDevice();
        mDataBinding.versionText.setText(getString(R.string.public_device_current_version, mDevice.getVersion()));
    }


    public void onUpdateClick(View view) {
        mLockVersionUpdateModel.checkDeviceUpgrade();
    }
}
