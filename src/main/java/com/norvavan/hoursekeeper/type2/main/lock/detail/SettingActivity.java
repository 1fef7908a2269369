/*
 * Settings hub for the stored setting device, with entries for lock info and user administration.
 * Each onResume refreshes whether the user-admin row is visible. Leaving the screen clears the
 * stored device user and the lock user list.
 */
package com.norvavan.hoursekeeper.type2.main.lock.detail;

import android.view.View;

import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.UserAdminActivity;

public class SettingActivity extends BaseAntsGPActivity<Type2LockSettingActivityBinding> {
	private Device mDevice;

	@Override
	protected int getContentLayout() {
		return R.layout.type2_lock_setting_activity;
	}

	@Override
	protected void initView() {
		mDevice = DeviceStorage.getSettingDevice();
		// With no stored device the screen closes at once.
		if (mDevice == null) finish();
	}

	@Override
	protected void initListener() {
		mDataBinding.setHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared in onDestroy, so the cached device user and user list last only while this
		// screen is alive.
		DeviceStorage.clearSettingDeviceUser();
		DeviceStorage.clearLockUserList();
	}

	private void updateUI() {
		// The row is hidden only for a user who is not a super admin and is a normal user; every
		// other case shows it.
		if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
			if (DevicePermissions.isNormalUser(mDevice)) {
				mDataBinding.userAdminLayout.setVisibility(View.GONE);
			} else {
				mDataBinding.userAdminLayout.setVisibility(View.VISIBLE);
			}
		} else {
			mDataBinding.userAdminLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running in onResume re-applies permissions each time the user returns from a child
		// screen.
		updateUI();
	}

	public void onLockInfo(View view) {
		// The fully qualified name is needed because the simple name in this package refers to the
		// lock-detail screen.
		startActivity(com.norvavan.hoursekeeper.type2.main.coap.LockDetailActivity.class);
	}

	public void onUserAdminClick(View view) {
		startActivity(UserAdminActivity.class);
	}
}
