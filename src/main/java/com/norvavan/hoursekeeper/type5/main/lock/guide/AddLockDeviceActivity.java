/*
 * Guides the user through adding a lock whose identity (mac, type, model, product, brand, imei)
 * arrives as ARouter route parameters. Each resume checks that BLE is supported and switched on,
 * asking the system to enable it when it is off, with goToEnableBle keeping resumes from repeating
 * that request while the prompt is pending. The confirm button requires a non-empty device name,
 * then opens the unlock-password panel, which may warn about a weak password before continuing.
 * The add request runs inside the BleConnectDialog action through AddLockDeviceModel. On success
 * the device is stored and the fingerprint-adding screen opens; on failure an error dialog
 * appears.
 */
package com.norvavan.hoursekeeper.type5.main.lock.guide;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.framework.util.EditTextUtils;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.util.BluetoothUtils;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.PasswordBlacklist;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint.FingerAddActivity;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/type5/home/addLock")
public class AddLockDeviceActivity extends BaseAntsGPActivity<Type5AddLockDeviceActivityBinding> {
    /**
     * Request code for the enable-Bluetooth prompt, matched in onActivityResult to recognise its
     * result.
     */
    private static final int ENABLE_BT_REQUEST_ID = 1;

    LoadingDialogHelper mProgressDialogUtil;
    ImagePasswordDialog mPasswordPannelDialog;

    private MessageDialog mAntsAlertDialog;

    /**
     * Route parameters filled by the inject call in initView; type must hold an integer string,
     * since showConfirmDialog parses it with Integer.valueOf and Integer.parseInt.
     */
    @Autowired
    String mac;
    @Autowired
    String type;
    @Autowired
    String model;
    @Autowired
    String product;
    @Autowired
    String brand;
    @Autowired
    String imei;

    /**
     * True from launching the enable-Bluetooth prompt until the user turns Bluetooth on, so
     * checkAndInitBle does nothing on the resumes in between.
     */
    private boolean goToEnableBle = false;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_add_lock_device_activity;
    }

    @Override
    protected void initView() {
        // Injection has to come before the imei check below, otherwise the route fields are still
        // null.
        ARouter.getInstance().inject(this);
        mDataBinding.deviceName.setText(R.string.public_device_lock_default_name);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mPasswordPannelDialog = new ImagePasswordDialog(this);
        EditTextUtils.setCursorToEnd(mDataBinding.deviceName);
        // A missing or empty imei shows a toast and closes the screen; the alert dialog used by
        // the BLE checks is only created on the other branch.
        if (imei == null || "".equals(imei)){
            ToastUtil.show(R.string.public_add_lock_qr_error);
            finish();
        } else {
            mAntsAlertDialog = new MessageDialog(this);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        checkAndInitBle();
    }

    @Override
    protected void initListener() {
        mDataBinding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceName = mDataBinding.deviceName.getText().toString();
                if (StringUtil.isEmpty(deviceName)) {
                    ToastUtil.show(R.string.public_device_add_name_not_null_tip);
                } else {
                    showPasswordSetting();
                }
            }
        });
    }

    /**
     * 开锁密码设置
     */
    final void showPasswordSetting() {
        mPasswordPannelDialog.showWithTitle(getResources().getString(R.string.public_device_add_set_open_password));
        mPasswordPannelDialog.setListener(new ImagePasswordDialog.InputDialogCallback() {
            @Override
            public boolean onFinish(final String password) {
                // A weak password first shows a warning; only confirming it continues to
                // showConfirmDialog and closes the password panel, so dismissing the warning
                // leaves the panel open for another entry.
                if (PasswordBlacklist.isWeakPassword(password)) {
                    MessageDialog.create(mActivity)
                            .setMessage(getResources().getString(R.string.public_lock_advanced_simple_password_tip))
                            .setConfirmText(getResources().getString(R.string.public_lock_advanced_simple_password_continue_setting))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    showConfirmDialog(password);
                                    mPasswordPannelDialog.dismiss();
                                    return super.onConfirm(view);
                                }
                            }).show();
                } else {
                    showConfirmDialog(password);
                    mPasswordPannelDialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * 确认后添加门锁
     *
     * @param password 开锁密码
     */
    final void showConfirmDialog(final String password) {
        // The whole add request is the action handed to ensureBleEnabled together with the lock
        // type as an int.
        BleConnectDialog.ensureBleEnabled(this,Integer.valueOf(type), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // This local named model shadows the field of the same name, which is why the call
                // below reads the field through AddLockDeviceActivity.this.model.
                AddLockDeviceModel model = new AddLockDeviceModel(AddLockDeviceActivity.this, mac);
                // The user's uid is sent when present; when it is null the phone number is used
                // instead.
                String userId = AntsApplication.getInstance2().getUserInfo().getUid() != null ?
                        AntsApplication.getInstance2().getUserInfo().getUid() :
                        AntsApplication.getInstance2().getUserInfo().getPhone();
                model.addLockDevice(userId, password,
                        mDataBinding.deviceName.getText().toString(),
                        brand,product,AddLockDeviceActivity.this.model,imei,Integer.parseInt(type),
                        new ResultCallback<Device>() {
                            @Override
                            public void onSuccess(Device value, int resultCode, String message) {
                                // Remembers the new device id under KEY_LAST_DEVICE_ID in
                                // preferences.
                                PreferenceUtils.put(mActivity, "KEY_LAST_DEVICE_ID", value.getDeviceId());
                                ValueHolder data = new ValueHolder();
                                // Posts a ValueHolder carrying this string on the EventBus so its
                                // subscribers can react to the new device.
                                data.setValue("MainHomeViewpagerFragment");
                                EventBus.getDefault().post(data);
                                mProgressDialogUtil.dismissAll();
                                // The key_is_add_guide extra tells FingerAddActivity that it is
                                // being opened as the next step of adding a lock.
                                Intent intent = new Intent(mActivity, FingerAddActivity.class);
                                intent.putExtra("key_is_add_guide", true);
                                // The device and its lock user are saved before the next activity
                                // starts, so they are already stored when it opens.
                                DeviceStorage.saveSettingDevice(value);
                                DeviceStorage.saveSettingDeviceUser(value.getLockUser());
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(int resultCode, String message) {
                                // The loading dialog is closed before either error dialog is
                                // shown.
                                mProgressDialogUtil.dismissAll();
                                // This one result code gets a fixed localized message; every other
                                // failure shows the message text from the callback unchanged.
                                if (resultCode == 20226) {
                                    MessageDialog.create(mActivity)
                                            .setSingleButton(true)
                                            .setMessage(getString(R.string.public_lock_add_piracy_device_tip))
                                            .show();
                                } else {
                                    MessageDialog.create(mActivity)
                                            .setSingleButton(true)
                                            .setMessage(message)
                                            .show();
                                }
                            }
                        });
            }
        });
    }

    private void checkAndInitBle() {
        if (!goToEnableBle) {
            // Without BLE support the flow cannot work, so dismissing this dialog closes every
            // activity tracked by ActivityManager2.
            if (!BluetoothUtils.isBleSupported(this)) {
                mAntsAlertDialog.setSingleButton(true)
                        .setMessage(getString(R.string.error_ble_not_support))
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View view) {
                                return true;
                            }

                            @Override
                            public void onDismiss() {
                                ActivityManager2.getInstance().finishAllActivities();
                            }
                        })
                        .show();
            } else if (!BluetoothUtils.isBluetoothEnabled(this)) {
                // Once the system enable prompt is launched the flag is set, so the onResume that
                // follows its return does not launch it again.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, ENABLE_BT_REQUEST_ID);
                goToEnableBle = true;
            } else {
                // Bluetooth is already on, so BleApi is initialized at once with the global
                // context.
                BleApi.initialize(GlobalInfo.getContext());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ENABLE_BT_REQUEST_ID) {
            // The adapter state is checked again here instead of relying on resultCode; if
            // Bluetooth is still off, dismissing the dialog closes only this screen.
            if (!BluetoothUtils.isBluetoothEnabled(this)) {
                mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_error_ble_not_open1)).setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View view) {
                        return true;
                    }

                    @Override
                    public void onDismiss() {
                        finish();
                    }
                })
                        .show();
            } else {
                // Clearing the flag lets later resumes run the BLE checks again.
                goToEnableBle = false;
                BleApi.initialize(this);
            }
        }
    }
}
