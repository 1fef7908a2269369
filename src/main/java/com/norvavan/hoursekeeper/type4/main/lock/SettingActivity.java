/*
 * Shows the lock settings screen for the device that DeviceStorage holds as the current setting
 * device. It opens a Bluetooth lock handle for that device when the view is built. When the screen
 * is destroyed it disconnects that handle and clears the stored user data. The password-change and
 * gateway rows are shown only to a super administrator, and that check runs on every resume. The
 * public click handlers only start child screens and pass no extras.
 */
package com.norvavan.hoursekeeper.type4.main.lock;

import android.view.View;

import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.detail.LockDetailActivity;
import com.norvavan.hoursekeeper.type4.main.lock.fingerprint.FastFingerprintActivity;
import com.norvavan.hoursekeeper.type4.main.lock.networking.GatewaySetActivity;
import com.norvavan.hoursekeeper.type4.main.lock.password.LockPassChangeActivity;

public class SettingActivity extends BaseAntsGPActivity<Type4LockSettingActivityBinding> {

    private Device mDevice;
    private LockDevice mBleLockDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_lock_setting_activity;
    }

    @Override
    protected void initView() {
        // With no stored device there is nothing to configure, so the screen closes and
        // mBleLockDevice stays null.
        mDevice = DeviceStorage.getSettingDevice();
        if (mDevice == null) {
            finish();
        }else{
            // The handle is looked up by the device's address and channel code and kept until
            // onDestroy disconnects it.
            mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(),
                    mDevice.getChannelCode());
        }
    }

    @Override
    protected void initListener() {
        // Setting the activity as the layout's handler lets the layout reach the public on...
        // click methods below.
        mDataBinding.setHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceStorage.clearSettingDeviceUser();
        DeviceStorage.clearLockUserList();
        // The null check covers the case where initView closed the screen because no device was
        // stored.
        if (mBleLockDevice != null) {
            mBleLockDevice.disconnect();
        }
    }

    private void updateUI() {
        // This runs from onResume rather than once, so a change in the user's rights made on
        // another screen shows up on returning here.
        if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
            mDataBinding.pwdChangeLayout.setVisibility(View.GONE);
            mDataBinding.gatewaySettingLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.pwdChangeLayout.setVisibility(View.VISIBLE);
            mDataBinding.gatewaySettingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    public void onPwdChange(View v) {
        startActivity(LockPassChangeActivity.class);
    }

    public void onGatewaySetting(View v) {
        startActivity(GatewaySetActivity.class);
    }

    public void onLockInfo(View view) {
        startActivity(LockDetailActivity.class);
    }

    public void onFastFingerprint(View v) {
        startActivity(FastFingerprintActivity.class);
    }

}
