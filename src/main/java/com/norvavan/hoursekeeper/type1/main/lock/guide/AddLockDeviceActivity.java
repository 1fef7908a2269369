/*
 * Screen for adding a door lock. The user names the device, taps confirm and sets an opening
 * password in an image password panel. AddLockDeviceModel then registers the lock over Bluetooth
 * and with the server. Routed extras are injected into the annotated fields in initView, before
 * anything reads them. Each resume re-checks Bluetooth, and goToEnableBle holds off repeat prompts
 * while the system enable request is pending. On success the device is stored and announced over
 * EventBus, and the gateway setup screen replaces this one; on failure a message dialog shows the
 * error.
 */
package com.norvavan.hoursekeeper.type1.main.lock.guide;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.load.resource.gif.GifDrawable;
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
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.networking.GatewaySetActivity;
import com.norvavan.tools.download.DownloadListener;
import com.norvavan.tools.download.ImageDownloadTask;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 添加门锁设备
 */
@Route(path = "/type1/home/addLock")
public class AddLockDeviceActivity extends BaseAntsGPActivity<Type1AddLockDeviceActivityBinding> {
    /**
     * Product type as a decimal string; it is parsed to int both when opening the password panel
     * and when registering.
     */
    @Autowired
    String type;
    @Autowired
    String mac;
    /**
     * When present, used in place of mac as the lock's Bluetooth address.
     */
    @Autowired
    String address;
    /**
     * A non-null model triggers the model image lookup in initView and is sent with the
     * registration.
     */
    @Autowired
    String model;
    @Autowired
    String product;
    @Autowired
    String brand;
    LoadingDialogHelper mProgressDialogUtil;
    ImagePasswordDialog mPasswordPannelDialog;
    private MessageDialog mAntsAlertDialog;
    /**
     * True while the system enable-Bluetooth request is outstanding, so checkAndInitBle does not
     * launch it a second time on resume.
     */
    private boolean goToEnableBle = false;
    /**
     * Request code matched in onActivityResult to recognise the reply to the enable-Bluetooth
     * prompt.
     */
    private static final int ENABLE_BT_REQUEST_ID = 1;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_add_lock_device_activity;
    }

    @Override
    protected void initView() {
        // Must run before the fields above are read, since it is what fills type, mac, address,
        // model, product and brand.
        ARouter.getInstance().inject(this);
        mDataBinding.deviceName.setText(R.string.public_device_lock_default_name);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mPasswordPannelDialog = new ImagePasswordDialog(this);
        // Places the cursor after the default name so it can be edited from the end.
        EditTextUtils.moveCursorToEnd(mDataBinding.deviceName);
        mAntsAlertDialog = new MessageDialog(this);
        // The image lookup needs a model to query, so it is skipped when none was routed.
        if(model != null){
            downLoadImages();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so Bluetooth being switched off while the screen was in the
        // background is caught before registration.
        checkAndInitBle();
    }

    @Override
    protected void initListener() {
        mDataBinding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mDataBinding.deviceName.getText().toString();
                if (StringUtil.isEmpty(name)) {
                    ToastUtil.show(R.string.public_device_add_name_not_null_tip);
                } else {
                    // The routed type string is parsed here; the resulting int is what
                    // BleConnectDialog.ensureBleEnabled and the registration receive.
                    showPasswordSetting(Integer.valueOf(type));
                }
            }
        });
    }


    /**
     * When PasswordBlacklist.isWeakPassword returns true, the user must accept the
     * simple-password warning before the flow continues. Otherwise it continues at once. In both
     * cases the password panel closes only after showConfirmDialog has been started.
     */
    final void showPasswordSetting(final int productType) {
        mPasswordPannelDialog.showWithTitle(getResources().getString(R.string.public_device_add_set_open_password));
        mPasswordPannelDialog.setListener(new ImagePasswordDialog.InputDialogCallback() {
            @Override
            public boolean onFinish(final String password) {
                if (PasswordBlacklist.isWeakPassword(password)) {
                    MessageDialog.create(mActivity).setMessage(getResources().getString(R.string.public_lock_advanced_simple_password_tip))
                            .setConfirmText(getResources().getString(R.string.public_lock_advanced_simple_password_continue_setting))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    showConfirmDialog(password, productType);
                                    mPasswordPannelDialog.dismiss();
                                    return super.onConfirm(view);
                                }
                            }).show();
                } else {
                    showConfirmDialog(password, productType);
                    mPasswordPannelDialog.dismiss();
                }

                return false;
            }
        });
    }

    /**
     * Registration runs only when BleConnectDialog.ensureBleEnabled calls doSomething for the
     * given product type. A loading indicator covers the whole Bluetooth and server chain, and
     * both result callbacks dismiss it.
     */
    final void showConfirmDialog(final String password, final int productType) {
        BleConnectDialog.ensureBleEnabled(this, productType, new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                AddLockDeviceModel addLockDeviceModel = null;
                // The routed address wins; mac is used only when address is null, e.g. address
                // null and mac set builds the model on mac.
                if(address != null){
                    addLockDeviceModel = new AddLockDeviceModel(AddLockDeviceActivity.this, address);
                }else {
                    addLockDeviceModel = new AddLockDeviceModel(AddLockDeviceActivity.this, mac);
                }
                String uid;
                // Accounts without a uid are registered on the lock under their phone number
                // instead.
                if(AntsApplication.getInstance().getUserInfo().getUid() != null){
                    uid = AntsApplication.getInstance().getUserInfo().getUid();
                }else{
                    uid = AntsApplication.getInstance().getUserInfo().getPhone();
                }
                // The name is read from the field now, after the password step, so it reflects the
                // text at the moment of registration.
                addLockDeviceModel.addLockDevice(uid, password, mDataBinding.deviceName.getText().
                        toString(), brand, product, model,
                        Integer.parseInt(type), new ResultCallback<Device>() {
                            @Override
                            public void onSuccess(Device response, int id, String msg) {
                                // Remembers the new device id as the last device in preferences.
                                PreferenceUtils.put((Context) mActivity, "KEY_LAST_DEVICE_ID", (Object) response.getDeviceId());
                                ValueHolder vh = new ValueHolder();
                                vh.setValue("MainHomeViewpagerFragment");
                                // Posts a ValueHolder tagged with the home pager fragment's name
                                // so EventBus subscribers for ValueHolder can react to the added
                                // lock.
                                EventBus.getDefault().post(vh);
                                mProgressDialogUtil.dismissAll();
                                ToastUtil.show(R.string.public_device_add_success);
                                Intent intent = new Intent(AddLockDeviceActivity.this, GatewaySetActivity.class);
                                // Marks this launch of GatewaySetActivity as part of the add
                                // guide.
                                intent.putExtra("key_is_add_guide", true);
                                // The device and its lock user are saved before the next screen
                                // starts.
                                DeviceStorage.saveSettingDevice(response);
                                DeviceStorage.saveSettingDeviceUser(response.getLockUser());
                                startActivity(intent);
                                // Finishing removes the add form, so going back from the gateway
                                // screen does not return here.
                                AddLockDeviceActivity.this.finish();
                            }

                            @Override
                            public void onFailure(int errorCode, String errorMessage) {
                                mProgressDialogUtil.dismissAll();
                                // Code 20226 gets a fixed localized message instead of the
                                // server's text; every other code shows errorMessage as given.
                                if (errorCode == 20226) {
                                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_lock_add_piracy_device_tip)).show();

                                } else {
                                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(errorMessage).show();
                                }
                            }
                        });

            }
        });

    }


    /**
     * Three cases. Without BLE support, a dialog appears whose dismissal exits the whole app. With
     * Bluetooth off, the system enable prompt is launched. Otherwise BleApi is initialized with
     * the global context.
     */
    private void checkAndInitBle() {
        if (goToEnableBle) {
            return;
        }
        if (!BluetoothUtils.isBleSupported(this)) {
            mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.error_ble_not_support)).setDismissListener(new DialogListener() {
                @Override
                public boolean onConfirm(View view) {
                    return true;
                }

                @Override
                public void onDismiss() {
                    ActivityManager2.getInstance().exitApp();
                }
            }).show();
        } else if (!BluetoothUtils.isBluetoothEnabled(this)) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, ENABLE_BT_REQUEST_ID);
            // Set after launching the prompt so later resumes return early until onActivityResult
            // handles the reply.
            goToEnableBle = true;
        } else {
            BleApi.initialize(GlobalInfo.getContext());

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The adapter state is re-read instead of trusting resultCode.
        if (requestCode == ENABLE_BT_REQUEST_ID) {
            // If Bluetooth is still off, dismissing the dialog finishes this screen; goToEnableBle
            // stays true, so no second prompt is launched meanwhile.
            if (!BluetoothUtils.isBluetoothEnabled(this)) {
                mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_error_ble_not_open1)).setDismissListener(new DialogListener() {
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
                // Clearing the flag lets later resumes check Bluetooth again.
                goToEnableBle = false;
                BleApi.initialize(this);
            }
        }
    }

    /**
     * Asks the server for the image URL of the routed model. When a URL comes back,
     * ImageDownloadTask fetches it on a new thread so the callback thread is not blocked.
     */
    private void downLoadImages() {
        ProtocolApi.ManageApi.queryModel(model, new ResultCallback<String>() {
            @Override
            public void onSuccess(String url, int id, String msg) {
                if (url != null) {
                    ImageDownloadTask biz = new ImageDownloadTask(getApplicationContext(), url, new DownloadListener() {

                        @Override
                        public void onDownLoadSuccess(File file) {
                        }

                        @Override
                        public void onDownLoadSuccess(GifDrawable drawable) {
                        }

                        @Override
                        public void onDownLoadFailed() {

                        }
                    });
                    new Thread(biz).start();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }
}
