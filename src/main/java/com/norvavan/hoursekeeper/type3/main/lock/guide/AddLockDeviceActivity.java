/*
 * Screen that names a new lock, sets its opening password and registers it over Bluetooth. Route
 * extras are injected into the fields first, and an empty imei closes the screen at once. Every
 * resume checks Bluetooth support and whether it is on, asking the system to enable it when
 * needed. Confirming a non-empty name opens the password panel, which then leads to an enabled-BLE
 * check and the add request. On success the device is saved and the fingerprint-adding screen is
 * started; on failure an error dialog is shown.
 */
package com.norvavan.hoursekeeper.type3.main.lock.guide;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.gif.GifDrawable;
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
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.FingerAddActivity;
import com.norvavan.tools.download.DownloadListener;
import com.norvavan.tools.download.ImageDownloadTask;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 智能锁添加过程
 */
@Route(path = "/type3/home/addLock")
public class AddLockDeviceActivity extends BaseAntsGPActivity<Type3AddLockDeviceActivityBinding> {

    /**
     * Must hold a decimal integer: it is parsed as an int for the BLE check and for the add
     * request, which throws NumberFormatException otherwise.
     */
    @Autowired
    String type;
    /**
     * Address handed to AddLockDeviceModel, which performs the add.
     */
    @Autowired
    String mac;
    @Autowired
    String model;
    @Autowired
    String product;
    @Autowired
    String brand;

    /**
     * Required: initView closes the screen if this is null or empty.
     */
    @Autowired
    String imei;
    /**
     * True while the system enable-Bluetooth prompt is outstanding, so onResume doesn't launch it
     * again when the activity comes back to the foreground.
     */
    private boolean goToEnableBle = false;
    LoadingDialogHelper mProgressDialogUtil;
    ImagePasswordDialog mPasswordPannelDialog;
    /**
     * Request code that onActivityResult matches to recognise the enable-Bluetooth result.
     */
    private final static int ENABLE_BT_REQUEST_ID = 1;
    private MessageDialog mAntsAlertDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_add_lock_device_activity;
    }

    @Override
    protected void initView() {
        // Must run before the fields are read, since imei, model and the other extras are null
        // until injected.
        ARouter.getInstance().inject(this);

        mDataBinding.deviceName.setText(R.string.public_device_lock_default_name);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mPasswordPannelDialog = new ImagePasswordDialog(this);
        EditTextUtils.moveCursorToEnd(mDataBinding.deviceName);
        // Returns before mAntsAlertDialog is created and before any download starts.
        if (imei == null || "".equals(imei)) {
            ToastUtil.showToast(R.string.public_add_lock_qr_error);
            finish();
            return;
        }
        mAntsAlertDialog = new MessageDialog(this);
        // The model image is only queried when a model came with the route.
        if (model != null) {
            downLoadImages();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the system Bluetooth prompt.
        checkAndInitBle();
    }

    @Override
    protected void initListener() {
        mDataBinding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank name stops here; the password panel opens only when the name is
                // non-empty.
                if (StringUtil.isEmpty(mDataBinding.deviceName.getText().toString())) {
                    ToastUtil.showToast(R.string.public_device_add_name_not_null_tip);
                    return;
                }
                showPasswordSetting();
            }
        });
    }

    final void showPasswordSetting() {
        mPasswordPannelDialog.showWithTitle(getResources().getString(R.string.public_device_add_set_open_password));
        mPasswordPannelDialog.setListener(new ImagePasswordDialog.InputDialogCallback() {
            @Override
            public boolean onFinish(final String password) {
                // A weak password needs an extra confirmation; the add only continues, and the
                // panel only closes, if the user confirms the warning. Otherwise it continues
                // directly.
                if (PasswordBlacklist.isWeakPassword(password)) {
                    MessageDialog.create(mActivity)
                            .setMessage(getResources().getString(R.string.public_lock_advanced_simple_password_tip))
                            .setConfirmText(getResources().getString(R.string.public_lock_advanced_simple_password_continue_setting))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View v) {
                                    showConfirmDialog(password);
                                    mPasswordPannelDialog.dismiss();
                                    return super.onConfirm(v);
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

    final void showConfirmDialog(final String password) {
        // type is parsed here and again below; a non-numeric value throws before any dialog
        // appears.
        BleConnectDialog.ensureBleEnabled(this, Integer.valueOf(type), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // This local variable hides the model field, so the field is passed below as
                // AddLockDeviceActivity.this.model.
                AddLockDeviceModel model = new AddLockDeviceModel(AddLockDeviceActivity.this, mac);
                String uid;
                // The uid is used when present; if it is null, the phone number is sent in its
                // place.
                if (AntsApplication.getInstance2().getUserInfo().getUid() != null) {
                    uid = AntsApplication.getInstance2().getUserInfo().getUid();
                } else {
                    uid = AntsApplication.getInstance2().getUserInfo().getPhone();
                }
                model.addLockDevice(uid, password,
                        mDataBinding.deviceName.getText().toString(), brand, product, AddLockDeviceActivity.this.model, imei, Integer.parseInt(type),
                        new ResultCallback<Device>() {
                            @Override
                            public void onSuccess(final Device device, int code, String message) {
                                // Records the new device's id under KEY_LAST_DEVICE_ID before
                                // leaving this screen.
                                PreferenceUtils.put(mActivity, "KEY_LAST_DEVICE_ID", (Object) device.getDeviceId());
                                mProgressDialogUtil.dismissAll();
                                // Posts a ValueHolder holding "MainHomeViewpagerFragment" on the
                                // default EventBus for any subscribers of that type.
                                ValueHolder<String> valueHolder = new ValueHolder<>();
                                valueHolder.setValue("MainHomeViewpagerFragment");
                                EventBus.getDefault().post(valueHolder);
                                Intent intent = new Intent(mActivity, FingerAddActivity.class);
                                intent.putExtra("key_is_add_guide", true);
                                // The device and its lock user are saved before FingerAddActivity
                                // starts, and the intent marks the start as part of the add guide.
                                DeviceStorage.saveSettingDevice(device);
                                DeviceStorage.saveSettingDeviceUser(device.getLockUser());
                                startActivity(intent);

                                // Finishes this screen so that going back from the fingerprint
                                // step skips it.
                                AddLockDeviceActivity.this.finish();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                mProgressDialogUtil.dismissAll();
                                // Code 20226 gets a fixed resource message. Every other code shows
                                // the message text exactly as received.
                                if (code == 20226) {
                                    MessageDialog.create(mActivity).setSingleButton(true)
                                            .setMessage(getString(R.string.public_lock_add_piracy_device_tip))
                                            .show();
                                } else {
                                    MessageDialog.create(mActivity).setSingleButton(true)
                                            .setMessage(message)
                                            .show();
                                }
                            }
                        });
            }
        });
    }

    private void checkAndInitBle() {
        // Skipped while the enable prompt is pending; onActivityResult handles that case.
        if (!goToEnableBle) {
            // Without BLE support, dismissing the dialog calls finishAllActivities rather than
            // only finishing this screen.
            if (!BluetoothUtils.isBleSupported(this)) {
                mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.error_ble_not_support))
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                return true;
                            }

                            @Override
                            public void onDismiss() {
                                ActivityManager2.getInstance().finishAllActivities();
                            }
                        }).show();
            } else if (!BluetoothUtils.isBluetoothEnabled(this)) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, ENABLE_BT_REQUEST_ID);
                // Set after launching the prompt so that the resume after the prompt does not
                // launch it again.
                goToEnableBle = true;
            } else {
                // Bluetooth is supported and on, so the BLE layer is initialised with the global
                // context.
                BleApi.initialize(GlobalInfo.getContext());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ENABLE_BT_REQUEST_ID) {
            // The current adapter state is checked again instead of trusting resultCode.
            if (!BluetoothUtils.isBluetoothEnabled(this)) {
                // If Bluetooth is still off, dismissing the dialog finishes this screen.
                // goToEnableBle is left true, so later resumes do not prompt again.
                mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_error_ble_not_open1))
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                return true;
                            }

                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        }).show();
            } else {
                // Clearing the flag lets later resumes check Bluetooth again. Initialisation here
                // uses this activity as the context.
                goToEnableBle = false;
                BleApi.initialize(this);
            }
        }
    }

    private void downLoadImages() {
        // Looks up a URL for the model; a failed query is handled without any action.
        ProtocolApi.ManageApi.queryModel(model, new ResultCallback<String>() {
            @Override
            public void onSuccess(String url, int code, String message) {
                // A null URL means no download. Otherwise the image is fetched on a new thread,
                // keeping the network work off the main thread.
                if (url != null) {
                    Thread downThread = new Thread(new ImageDownloadTask(
                            getApplicationContext(), url, new DownloadListener() {
                        @Override
                        public void onDownLoadSuccess(File file) {
                        }

                        @Override
                        public void onDownLoadSuccess(GifDrawable data) {
                        }

                        @Override
                        public void onDownLoadFailed() {
                        }
                    }));
                    downThread.start();
                }
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });

    }

}
