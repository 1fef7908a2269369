/*
 * Shows details of the lock held in DeviceStorage as the setting device: product image, brand,
 * model, and allowed and used counts for cards, phones and fingerprints. initView draws zero
 * placeholders, and initData then fetches the device from the server to replace them. Super admins
 * also see a bottom area whose reset button hands off to LockDetailModel, and the device-name row
 * opens the rename screen.
 */
package com.norvavan.hoursekeeper.type2.main.lock.detail;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type2.main.lock.detail.name.LockNameChangeActivity;
import com.bumptech.glide.Glide;

/**
 * Registered under this ARouter path so it can be opened by route.
 */
@Route(path = "/type2/home/lockDetail")
public class LockDetailActivity extends BaseAntsGPActivity<Type2LockDetailActivityBinding> {
	/**
	 * 当前选中的设备
	 **/
	Device mDevice;
	LockDetailModel mLockDetailModel;

	@Override
	protected int getContentLayout() {
		return R.layout.type2_lock_detail_activity;
	}

	@Override
	protected void initView() {
		// The model reads the same stored setting device in its own constructor, so both refer to
		// the lock selected before this screen opened.
		mLockDetailModel = new LockDetailModel(this);
		mDevice = DeviceStorage.getSettingDevice();
		// The bottom layout is visible only when checkSuperAdmin passes for this device.
		if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
			mDataBinding.bottomLayout.setVisibility(View.GONE);
		} else {
			mDataBinding.bottomLayout.setVisibility(View.VISIBLE);
		}
		// Zero counts are shown until reqLockDetail succeeds; if the request fails they stay at
		// zero.
		mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, 0));
		mDataBinding.cardUsedText.setText(String.valueOf(0));
		mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, 0));
		mDataBinding.phoneUsedText.setText(String.valueOf(0));
		mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, 0));
		mDataBinding.fingerUsedText.setText(String.valueOf(0));
		if (mDevice.getProductInfo() != null) {
			// Glide is bound to the application context here, so this load follows the app's
			// lifecycle rather than this activity's.
			Glide.with(getApplicationContext()).load(mDevice.getProductInfo().getProductImage()).into(mDataBinding.ivImage);
		}
	}

	@Override
	protected void initData() {
		reqLockDetail();
		mDataBinding.resetBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mLockDetailModel.resetDevice();
			}
		});
		mDataBinding.llDeviceName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(LockNameChangeActivity.class);
			}
		});

	}

	/**
	 * 请求锁详情信息
	 */
	private void reqLockDetail() {
		// Brand and product name come from the stored device's product info when it has one.
		// Otherwise a fixed brand string and the model from the fetched device are shown. The
		// counts always come from the fetched device.
		ProtocolApi.DeviceApi.getDevice(mDevice.getDeviceId(), new ResultCallback<Device>() {
			@Override
			public void onSuccess(Device device, int id, String response) {
				//品牌和型号
				if (mDevice.getProductInfo() == null) {
					mDataBinding.brandText.setText(R.string.public_lock_detail_brand);
					mDataBinding.productText.setText(device.getModel());
				} else {
					mDataBinding.brandText.setText(mDevice.getProductInfo().getBrand());
					mDataBinding.productText.setText(mDevice.getProductInfo().getProductName());
				}
				//数量展示
				mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, device.getCardAllowed()));
				mDataBinding.cardUsedText.setText(String.valueOf(device.getCardUsed()));
				mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, device.getPhoneAllowed()));
				mDataBinding.phoneUsedText.setText(String.valueOf(device.getPhoneUsed()));
				mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, device.getFingerAllowed()));
				mDataBinding.fingerUsedText.setText(String.valueOf(device.getFingerUsed()));
			}

			@Override
			public void onFailure(int id, String error) {
				// On failure only a toast is shown, and the placeholders from initView remain.
				ToastUtil.show(R.string.public_lock_detail_access_information_failure);
			}
		});
	}
}
