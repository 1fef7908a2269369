/*
 * Shows and manages a lock's temporary passwords: whether they are enabled, how many remain, and
 * the current six-digit password, which can be shared or copied. On start it loads the device from
 * DeviceStorage, opens a BLE handle for it, and asks the server for the remaining count. Turning
 * the feature on or off goes through a confirm dialog, then a BLE step on the lock, then an upload
 * to the server. The lock object mDevice and currentKey are shared state, and every callback
 * updates them before calling updateUI. The BLE handle is disconnected when the screen stops or is
 * skipped.
 */
package com.norvavan.hoursekeeper.type1.main.lock.password;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ClipboardUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.RandomKeyUtil;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.prefs.TempPassStore;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsd;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsdSize;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi.ManageApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockTempPassActivityBinding;
import com.norvavan.tools.util.AppInstallUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;

import me.shaohui.bottomdialog.BottomDialog;
import okhttp3.Request;

/**
 * Description: 临时密码
 */
public class LockTempPassActivity extends BaseAntsGPActivity<Type1LockTempPassActivityBinding> {
    /**
     * Intent extra key for guide mode, read once in initView with a default of false. When true,
     * the skip button is shown and the share entry is hidden.
     */
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    /**
     * 是否添加引导
     */
    public boolean isAddGuide = false;

    /**
     * Loading dialog shared by the server and BLE calls. Each call shows it when it starts and
     * dismisses it in onAfter or on a BLE failure.
     */
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Device being configured. Later methods read it without a null check, so they depend on
     * initView having found one.
     */
    Device mDevice;

    /**
     * BLE handle for this device's address and channel code. It serves both the clear path and the
     * create path.
     */
    LockDevice mBleLockDevice;

    @Override
    protected int getContentLayout() {

        return R.layout.type1_lock_temp_pass_activity;
    }

    /**
     * Password last fetched from the server. It is null until onGetTempPwd succeeds and is reset
     * to null after every successful upload, because the old batch no longer applies. The share
     * guard and the six digit boxes both read it.
     */
    String currentKey = null;

    @Override
    protected void initView() {

        isAddGuide = getIntent().getBooleanExtra(KEY_IS_ADD_GUIDE, false);

        mProgressDialogUtil = new LoadingDialogHelper(this);

        mDevice = DeviceStorage.getSettingDevice();


        // The second read runs only when the first one returned null.
        if (mDevice == null) {
            mDevice = DeviceStorage.getSettingDevice();
        }

        // With no device the screen closes before any BLE handle or view state is set up.
        if (mDevice == null) {
            finish();
            return;
        }

        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());

        // In guide mode the user can skip to the main screen instead of sharing.
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.getTempPwdShare.setVisibility(View.GONE);
        } else {
            mDataBinding.getTempPwdShare.setVisibility(View.VISIBLE);
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
        }

        // Draws the state from the locally stored device before the server count arrives in
        // initData.
        updateUI();

    }

    @Override
    protected void initListener() {
        mDataBinding.tempPwdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // The close tip is chosen when temporary passwords are enabled with at least one
                // remaining. Otherwise the open tip is shown.
                String message = (mDevice.isTpss() && mDevice.getTempPwdSize() > 0) ? getString(R.string.public_temp_pwd_is_close_tip) : getString(R.string.public_temp_pwd_is_open_tip);

                // The switch has already moved when this dialog appears. Confirming runs
                // switchTempPwd, and cancelling puts the switch back to mDevice.isTpss().
                MessageDialog.create(LockTempPassActivity.this)
                        .setMessage(message)
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View clickView) {
                                switchTempPwd();
                                return super.onConfirm(clickView);
                            }

                            @Override
                            public void onCancel(View negativeView) {
                                super.onCancel(negativeView);
                                // Reverts the user's toggle without firing this listener again.
                                mDataBinding.tempPwdSwitch.setCheckedNoEvent(mDevice.isTpss());

                            }
                        }).show();

            }
        });
        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the BLE link before leaving, then opens the main route with CLEAR_TOP so
                // the guide screens above it are removed.
                mBleLockDevice.disconnect();
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext()))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(LockTempPassActivity.this);

            }
        });
    }

    @Override
    protected void initData() {
        // Guards against initView having found no device.
        if (mDevice == null) {
            return;
        }

        reqTempPwdSize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so it can finish a share after the target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    public void onClickShare(View view) {
        // Sharing needs a fetched password; without one, a single-button hint tells the user to
        // get one first.
        if (StringUtil.isEmpty(currentKey)) {
            MessageDialog.create(this).setSingleButton(true).setMessage(getString(R.string.public_temp_pwd_get_temp_pwd_first)).show();
        } else {
            openShare();
        }
    }

    private void openShare() {

        // Bottom sheet with close, WEIXIN, SMS and copy actions. All three share paths insert
        // currentKey into the same SMS content string.
        final BottomDialog bottomDialog = BottomDialog.create(getSupportFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                v.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The WEIXIN share is attempted only when AppInstallUtil reports the app
                        // as installed; otherwise a toast is shown.
                        if (!AppInstallUtil.isAppInstalled(getApplicationContext())) {
                            ToastUtil.show(R.string.public_login_wechat_no_install);
                        } else {
                            // The share callbacks are empty, so success, error and cancel are not
                            // reported back to this screen.
                            new ShareAction(LockTempPassActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withText(getString(R.string.public_temp_pwd_sms_content, currentKey))
                                    .setCallback(new UMShareListener() {
                                        @Override
                                        public void onStart(SHARE_MEDIA platform) {

                                        }

                                        @Override
                                        public void onResult(SHARE_MEDIA platform) {

                                        }

                                        @Override
                                        public void onError(SHARE_MEDIA platform, Throwable t) {

                                        }

                                        @Override
                                        public void onCancel(SHARE_MEDIA platform) {

                                        }
                                    }).share();

                        }
                    }
                });

                v.findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // SMS sharing has no install check.
                        new ShareAction(LockTempPassActivity.this).setPlatform(SHARE_MEDIA.SMS)
                                .withText(getString(R.string.public_temp_pwd_sms_content, currentKey))
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {

                                    }
                                }).share();
                    }
                });

                v.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the same formatted message and confirms with a success tip.
                        ClipboardUtil.copyText(getString(R.string.public_temp_pwd_sms_content, currentKey), LockTempPassActivity.this);
                        TipDialog.create(LockTempPassActivity.this).showSuccess(getString(R.string.public_temp_pwd_copy_temp_pwd_success));
                    }
                });

            }
        }).setLayoutRes(R.layout.type1_dialog_share).setDimAmount(0.5f).setCancelOutside(true).setTag("BottomDialog").show();

    }

    /**
     * 获取临时密码
     */
    public void onGetTempPwd(View view) {
        // Enabled with none left means a new batch must be written to the lock over BLE first. For
        // example, isTpss true and size 0 calls createPwds. Every other case, including disabled,
        // asks the server for the next password.
        if (mDevice.isTpss() && mDevice.getTempPwdSize() <= 0) {
            createPwds();
        } else {

            String deviceId = mDevice.getDeviceId();

            AntsApplication.getInstance();
            // The request carries the device id and the logged-in user's phone number.
            ManageApi.getTempPsd(deviceId, AntsApplication.getUserInfo().getPhone(), new ResultCallback<TempPsd>() {
                @Override
                public void onStart(Request request, int id) {
                    mProgressDialogUtil.showLoading();
                }

                @Override
                public void onAfter(int id) {
                    mProgressDialogUtil.dismissAll();
                }

                @Override
                public void onSuccess(TempPsd response, int id, String msg) {


                    currentKey = response.getLockPwd();

                    // The remainder is applied to the device and saved together with the fetch
                    // time, before the password is validated.
                    mDevice.setTempPwdSize(response.getRemainder());

                    //保存剩余临时密码数量
                    TempPassStore.saveTempPassNumber(getApplicationContext(), mDevice.getDeviceId(), response.getRemainder());
                    //保存临时密码获取时间
                    TempPassStore.saveTempPassTime(getApplicationContext(), mDevice.getDeviceId(), new Date().getTime());
                    // The password is accepted only when it is six characters and the remainder is
                    // not negative. Otherwise the returned lockPwd text is shown in a dialog and
                    // the view is not redrawn.
                    if (StringUtil.isNotEmpty(currentKey) && currentKey.length() == 6 && response.getRemainder() >= 0) {
                        updateUI();
                    } else {
                        MessageDialog.create(mActivity)
                                .setMessage(response.getLockPwd()).show();
                    }


                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }
            });
        }

    }

    /**
     * 获取剩余密码数量
     */
    private void reqTempPwdSize() {

        // Refreshes the remaining count from the server, saves it and redraws. The enabled flag is
        // not changed here.
        ManageApi.getTempPsdSize(mDevice.getDeviceId(), new ResultCallback<TempPsdSize>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(TempPsdSize response, int id, String msg) {

                mDevice.setTempPwdSize(response.getRemainNumber());
                //保存剩余临时密码数量
                TempPassStore.saveTempPassNumber(getApplicationContext(), mDevice.getDeviceId(), response.getRemainNumber());
                updateUI();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });

    }

    /**
     * 更新界面
     */
    final void updateUI() {
        // The switch, the count layout and the tip all follow isTpss. For example, isTpss true
        // with 3 left shows the count layout with 3 and hides the tip.
        boolean isOpenTmppwd = mDevice.isTpss();
        mDataBinding.tempPwdSwitch.setCheckedNoEvent(isOpenTmppwd);
        mDataBinding.tempLayout.setVisibility(isOpenTmppwd ? View.VISIBLE : View.GONE);
        mDataBinding.tipText.setVisibility((isOpenTmppwd ? View.GONE : View.VISIBLE));

        // When disabled, the tip text takes the place of the count.
        if (!isOpenTmppwd) {
            mDataBinding.tipText.setText(mDevice.isTpss() ? R.string.public_temp_pwd_empty_tip : R.string.public_temp_pwd_closed_tip);
        } else {
            mDataBinding.tempCount.setText(getString(R.string.public_temp_pwd_left_count, mDevice.getTempPwdSize()));
        }

        // A six-character key is split one character per box. For example, "482915" puts '4' in
        // num0 and '5' in num5. The button then offers creating a batch when 0 remain, and the
        // next password otherwise.
        if (StringUtil.isNotEmpty(currentKey) && currentKey.length() == 6) {

            mDataBinding.num0.setText(String.valueOf(currentKey.charAt(0)));
            mDataBinding.num1.setText(String.valueOf(currentKey.charAt(1)));
            mDataBinding.num2.setText(String.valueOf(currentKey.charAt(2)));
            mDataBinding.num3.setText(String.valueOf(currentKey.charAt(3)));
            mDataBinding.num4.setText(String.valueOf(currentKey.charAt(4)));
            mDataBinding.num5.setText(String.valueOf(currentKey.charAt(5)));

            if (mDevice.getTempPwdSize() == 0) {
                mDataBinding.getTempPwdBtn.setText(R.string.public_temp_pwd_create);
            } else {
                mDataBinding.getTempPwdBtn.setText(R.string.public_temp_pwd_next_one);
            }
        } else {
            // Without a valid key the boxes are blanked. The button offers creating when 0 remain,
            // and fetching otherwise.
            mDataBinding.num0.setText("");
            mDataBinding.num1.setText("");
            mDataBinding.num2.setText("");
            mDataBinding.num3.setText("");
            mDataBinding.num4.setText("");
            mDataBinding.num5.setText("");
            if (mDevice.getTempPwdSize() == 0) {
                mDataBinding.getTempPwdBtn.setText(R.string.public_temp_pwd_create);
            } else {
                mDataBinding.getTempPwdBtn.setText(R.string.public_temp_pwd_get_temp_pwd);
            }

        }
    }

    @Override
    protected void onStop() {
        // Releases the BLE connection whenever the screen is no longer visible. The null check
        // covers the case where initView finished early.
        if (mBleLockDevice != null) {
            mBleLockDevice.disconnect();
        }
        super.onStop();
    }

    /**
     * 切换临时密码
     */
    final void switchTempPwd() {

        // Uses the same test as the dialog message. Enabled with at least one left leads to
        // clearing, and every other case leads to creating, including enabled with zero left.
        boolean openTempPwd = mDevice.isTpss() && mDevice.getTempPwdSize() > 0;

        if (openTempPwd) {
            clearPwds();
        } else {
            createPwds();
        }

    }

    private void clearPwds() {

        // The BLE work runs in doSomething after BleConnectDialog has checked Bluetooth for this
        // product type.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();

                // On success the clear is sent to the server with creating false and no key or
                // data. On failure or with Bluetooth off, the loading dialog is dismissed and
                // nothing is uploaded.
                mBleLockDevice.getDeviceInfo(new OperationCallback() {
                                                 @Override
                                                 public void onSuccess(ParsedPacket data) {
                                                     uploadTempPwd(false, null, null);
                                                 }

                                                 @Override
                                                 public void onFailed(int errorCode, String message) {
                                                     mProgressDialogUtil.dismissAll();
                                                     MessageDialog.create(mActivity)
                                                             .setMessage(getResources().getString(R.string.public_setting_temporary_password_clear_failed))
                                                             .setSingleButton(true)
                                                             .show();
                                                 }

                                                 @Override
                                                 public void bluetoothNoOpen() {
                                                     mProgressDialogUtil.dismissAll();
                                                 }
                                             }
                );

            }
        });

    }

    /**
     * 创建密码
     */
    private void createPwds() {

        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                // An 8-character random key is generated for each attempt. It is sent to the lock
                // and uploaded with the lock's reply, so a retry produces a new key.
                final String secretKey = RandomKeyUtil.generate(8);

                mProgressDialogUtil.showLoading();

                // The hex of the lock's reply is uploaded as the new password batch. A failure
                // shows an error and leaves the device state unchanged.
                mBleLockDevice.deleteFingerprint(secretKey, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket data) {
                        uploadTempPwd(true, secretKey, data.getDataHex());
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        mProgressDialogUtil.dismissAll();
                        MessageDialog.create(mActivity)
                                .setMessage(getResources().getString(R.string.public_setting_temporary_password_failed))
                                .setSingleButton(true)
                                .show();
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                    }
                });

            }
        });
    }


    /**
     * Records the lock's new state on the server. creating true sends the secret key and the hex
     * batch; false sends nulls to mark the feature off.
     */
    final void uploadTempPwd(final boolean creating, String secretKey, final String tmpPwd) {

        ManageApi.setTempPsd(mDevice.getDeviceId(), secretKey, tmpPwd, creating, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                // Dismissing first keeps the loading dialog from the BLE step from being stacked
                // under a second one.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                // The enabled flag follows the operation: true after a create, false after a
                // clear.
                mDevice.setTpss(creating);
                if (creating) {

                    // The count is the hex length divided by 16. For example, 160 hex characters
                    // gives 10, which is both toasted and stored as the remaining size. A clear
                    // leaves the stored size as it was.
                    ToastUtil.show(getString(R.string.public_lock_advanced_congratulations, tmpPwd.length() / 16));

                    mDevice.setTempPwdSize(tmpPwd.length() / 16);
                }

                // The previous password belongs to the replaced batch, so it is cleared before
                // redrawing.
                currentKey = null;
                updateUI();
            }

            @Override
            public void onFailure(int code, String msg) {

                // On failure only a toast is shown; mDevice and currentKey are left unchanged and
                // the view is not redrawn.
                ToastUtil.show(msg);
            }
        });
    }
}
