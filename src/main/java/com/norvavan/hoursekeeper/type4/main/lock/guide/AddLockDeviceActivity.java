/*
 * Collects a name and an opening password for a new lock, registers the lock through
 * AddLockDeviceModel, and then moves on to the gateway setup page. ARouter injects the @Autowired
 * fields, which carry the device type, the address or mac, and the product details. Each onResume
 * runs checkAndInitBle, which does one of three things: ends the app flow when Bluetooth is
 * unsupported, opens the system enable request, or initializes BleApi. onActivityResult completes
 * the enable request. The confirm button checks the name and opens the password panel, which may
 * show a weak-password warning. showConfirmDialog then performs the Bluetooth check and the add
 * request.
 */
package com.norvavan.hoursekeeper.type4.main.lock.guide;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.EditTextUtils;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.framework.global.GlobalInfo;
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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.networking.GatewaySetActivity;

import org.greenrobot.eventbus.EventBus;

/**
 *  添加设备
 */
@Route(path = "/type4/home/addLock")
public class AddLockDeviceActivity extends BaseAntsGPActivity<Type4AddLockDeviceActivityBinding> {

    /**
     * Request code that links the Bluetooth enable request to its result in onActivityResult.
     */
    private final static int ENABLE_BT_REQUEST_ID = 1;

    /**
     * Device type as a decimal string. Both the Bluetooth check and the add request parse it, so a
     * missing or non-numeric value throws.
     */
    @Autowired
    String type;

    @Autowired
    String mac;

    /**
     * When non-null, address is used for the add request in place of mac.
     */
    @Autowired
    String address;

    @Autowired
    String model;

    @Autowired
    String product;

    @Autowired
    String brand;

    /**
     * Set while the system enable request is open, so the onResume that fires when it closes
     * returns early and leaves the outcome to onActivityResult. It is cleared only once Bluetooth
     * turns out to be enabled.
     */
    private boolean goToEnableBle = false;

    ImagePasswordDialog   mPasswordPannelDialog;
    LoadingDialogHelper   mProgressDialogUtil;
    private MessageDialog mAntsAlertDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_add_lock_device_activity;
    }

    @Override
    protected void initView() {
        // Injection runs first so the routed fields are filled before any listener or BLE step
        // reads them.
        ARouter.getInstance().inject(this);
        mDataBinding.deviceName.setText(R.string.public_device_lock_default_name);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mPasswordPannelDialog = new ImagePasswordDialog(this);

        EditTextUtils.setupInput(mDataBinding.deviceName);

        mAntsAlertDialog = new MessageDialog(this);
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
            public void onClick(View view) {
                // An empty name only produces a toast; the password step opens only for a
                // non-empty name.
                if (StringUtil.isEmpty(mDataBinding.deviceName.getText().toString())) {
                    ToastUtil.showToast(R.string.public_device_add_name_not_null_tip);
                } else {
                    showPasswordSetting();
                }
            }
        });

    }

    /**
     * The entered password reaches showConfirmDialog either directly or after the weak-password
     * warning is confirmed.
     */
    final void showPasswordSetting() {
        mPasswordPannelDialog.showWithTitle(getResources().getString(R.string.public_device_add_set_open_password));
        mPasswordPannelDialog.setListener(new ImagePasswordDialog.InputDialogCallback() {
            @Override
            public boolean onFinish(final String password) {

                // On this branch the password panel closes only after the user continues past the
                // warning. Dismissing the warning leaves the panel open for another entry. When
                // isWeakPassword is false, the password goes straight to the confirm step.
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
     * Runs only once BleConnectDialog reports Bluetooth ready for this type. Both add callbacks
     * close the loading shown here.
     */
    final void showConfirmDialog(final String password) {
        BleConnectDialog.ensureBleEnabled(this, Integer.valueOf(type), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();

                AddLockDeviceModel addDeviceModel;

                if (address != null) {
                    addDeviceModel = new AddLockDeviceModel(AddLockDeviceActivity.this, address);
                } else {
                    addDeviceModel = new AddLockDeviceModel(AddLockDeviceActivity.this, mac);
                }

                // The account id sent with the lock is the user's uid, or the phone number when
                // uid is null.
                String username;
                if (AntsApplication.getInstance().getUserInfo().getUid() != null) {
                    username = AntsApplication.getInstance().getUserInfo().getUid();
                } else {
                    username = AntsApplication.getInstance().getUserInfo().getPhone();
                }

                addDeviceModel.addLockDevice(username, password, mDataBinding.deviceName.getText().toString(), brand, product, model,
                        Integer.parseInt(type), new ResultCallback<Device>() {
                            @Override
                            public void onSuccess(Device device, int task, String showMsg) {

                                // Stores the new device id under KEY_LAST_DEVICE_ID, then posts a
                                // ValueHolder carrying MainHomeViewpagerFragment on EventBus for
                                // subscribers elsewhere.
                                PreferenceUtils.put(mActivity, "KEY_LAST_DEVICE_ID", device.getDeviceId());

                                ValueHolder valueHolder = new ValueHolder<>();
                                valueHolder.setValue("MainHomeViewpagerFragment");
                                EventBus.getDefault().post(valueHolder);
                                mProgressDialogUtil.dismissAll();
                                ToastUtil.showToast(R.string.public_device_add_success);
                                // 跳转到网关设置页面
                                Intent intent = new Intent(AddLockDeviceActivity.this, GatewaySetActivity.class);
                                intent.putExtra("key_is_add_guide", true);
                                // The new device and its lock user are saved as the setting device
                                // before GatewaySetActivity starts, because the intent carries
                                // only the guide flag and no device.
                                DeviceStorage.saveSettingDevice(device);
                                DeviceStorage.saveSettingDeviceUser(device.getLockUser());
                                startActivity(intent);
                                // Finishing removes the add form, so going back from gateway setup
                                // does not return to it.
                                finish();
                            }

                            @Override
                            public void onFailure(int code, String showMsg) {
                                mProgressDialogUtil.dismissAll();
                                // Code 20226 gets a fixed localized message; any other failure
                                // code shows the server text.
                                if (code == 20226) {	// 盗版设备
                                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_lock_add_piracy_device_tip)).show();
                                } else {
                                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(showMsg).show();
                                }
                            }
                        });
            }
        });
    }

    /**
     * The order matters here. An unsupported device stops before any enable request is made, and
     * BleApi initializes only when Bluetooth is already on.
     */
    private void checkAndInitBle() {
        if (goToEnableBle) {
            return;
        }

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
                            // Dismissing the unsupported-Bluetooth dialog finishes every activity
                            // tracked by ActivityManager2, not just this one.
                            ActivityManager2.getInstance().finishAll();
                        }
                    }).show();
            return;
        }

        if (!BluetoothUtils.isBluetoothEnabled(this)) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, ENABLE_BT_REQUEST_ID);
            goToEnableBle = true;
            return;
        }

        // init BLE
        BleApi.initialize(GlobalInfo.getContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rechecks the adapter rather than relying on resultCode. If Bluetooth is still off, a
        // dialog appears that finishes only this page on dismiss. If it is on, the flag is cleared
        // so later resumes check again, and BleApi initializes here because the resume after
        // returning was skipped.
        switch (requestCode) {
            case ENABLE_BT_REQUEST_ID:
                if (!BluetoothUtils.isBluetoothEnabled(this)) {
                    mAntsAlertDialog.setSingleButton(true)
                            .setMessage(getString(R.string.public_error_ble_not_open1))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    return true;
                                }
                                @Override
                                public void onDismiss() {
                                    AddLockDeviceActivity.this.finish();
                                }
                            }).show();
                } else {
                    goToEnableBle = false;
                    BleApi.initialize(this);
                }
                break;
            default:
                break;
        }
    }
}
