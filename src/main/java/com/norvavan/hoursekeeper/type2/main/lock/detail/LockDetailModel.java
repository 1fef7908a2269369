/*
 * Carries out the reset action for the lock detail screen. It keeps the activity, the stored
 * setting device and dialog helpers. resetDevice asks for confirmation and only then calls the
 * reset API; on success it clears the stored device and navigates back to the main route.
 */
package com.norvavan.hoursekeeper.type2.main.lock.detail;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.ProgressBarDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;

public class LockDetailModel {
	LockDetailActivity mActivity;
	Device mDevice;
	private ProgressBarDialog mUpdateFirmwareDialog;
	LoadingDialogHelper mProgressDialogUtil;

	public LockDetailModel(LockDetailActivity activity) {
		mActivity = activity;
		mProgressDialogUtil = new LoadingDialogHelper(activity);
		mUpdateFirmwareDialog = new ProgressBarDialog(activity);
		mUpdateFirmwareDialog.setCancelable(false);
		mUpdateFirmwareDialog.setCanceledOnTouchOutside(false);
		// Captured once at construction; a later change to the stored setting device is not seen
		// by this model.
		mDevice = DeviceStorage.getSettingDevice();
	}

	// 重置设备
	public void resetDevice() {
		MessageDialog.create(mActivity)
				.showWithConfirm(mActivity.getResources().getString(R.string.public_lock_advanced_logout_or_not), new DialogListener() {
					@Override
					public boolean onConfirm(View view) {
						ProtocolApi.DeviceApi.resetDevice(mDevice.getDeviceId(), new ResultCallback<Object>() {
							@Override
							public void onAfter(int id) {
								// Runs after success and failure alike, so the loading dialog is
								// closed whichever way the request ends.
								mProgressDialogUtil.dismissAll();
							}

							@Override
							public void onSuccess(Object response, int id, String message) {
								ToastUtil.show(R.string.public_lock_advanced_device_logout_success);
								// The stored device is cleared before navigation, so the main
								// screen no longer has this lock as the setting device.
								DeviceStorage.clearSettingDevice();
								ARouter.getInstance()
										.build(ModuleLoader.mainRoute(mActivity))
										.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
										.navigation(mActivity);
							}

							@Override
							public void onFailure(int id, String message) {
								// The stored device is kept on failure, so the user can try the
								// reset again.
								MessageDialog.create(mActivity)
										.setSingleButton(true)
										.setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed))
										.setMessage(mActivity.getString(R.string.public_lock_reset_net_failed))
										.show();
							}
						});
						return super.onConfirm(view);
					}

					@Override
					public void onCancel(View view) {
						super.onCancel(view);
						mProgressDialogUtil.dismissAll();
					}
				});
	}
}
