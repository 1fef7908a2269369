/*
 * Shows and manages a lock's timed passwords. initView loads the device and its Bluetooth handle,
 * initData asks the server how many passwords remain, and updateUI redraws the screen from mDevice
 * and currentKey. Flipping the switch opens a confirm dialog, then switchTempPwd either clears the
 * passwords (a Bluetooth device-info read, then a disabling upload) or creates them (a random key
 * sent to the lock, whose reply is uploaded). Fetching a password asks the server for the next one
 * and caches the remaining count and the time. The password can be shared through WeChat, SMS or
 * the clipboard, and the Bluetooth link is dropped on stop and on skip.
 */
package com.norvavan.hoursekeeper.type4.main.lock.password;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ClipboardUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.RandomKeyUtil;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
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
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockTempPassActivityBinding;
import com.norvavan.tools.util.AppInstallUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Date;

import me.shaohui.bottomdialog.BottomDialog;
import okhttp3.Request;

/**
 * <p>
 * 计时密码设置页面
 */


public class LockTempPassActivity extends BaseAntsGPActivity<Type4LockTempPassActivityBinding> {

    /**
     * Device being set up, taken from DeviceStorage. Its tpss flag and tempPwdSize count drive
     * every branch in this screen and are changed in place by the server callbacks.
     */
    Device mDevice;
    /**
     * Bluetooth handle for the same lock, looked up by address and channel code. It is used for
     * the create and clear exchanges and disconnected in onStop and on skip.
     */
    LockDevice mBleLockDevice;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * True when the screen is opened as a step of the add-device guide, which shows the skip
     * button and hides sharing.
     */
    public boolean isAddGuide = false;
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";

    @Override
    protected int getContentLayout() {
        return R.layout.type4_lock_temp_pass_activity;
    }

    @Override
    protected void initView() {
        // The extra defaults to false, so a normal launch without the key gets the share button
        // and no skip button.
        isAddGuide = getIntent().getBooleanExtra(KEY_IS_ADD_GUIDE, false);
        mProgressDialogUtil = new LoadingDialogHelper(LockTempPassActivity.this);
        mDevice = DeviceStorage.getSettingDevice();
        if (mDevice == null) {
            mDevice = DeviceStorage.getSettingDevice();
        }
        // With no device there is nothing to show or talk to, so the activity closes before any
        // field that needs the device is used.
        if (mDevice == null) {
            finish();
            return;
        }
        // The handle must exist before any listener fires, because skip, onStop, createPwds and
        // clearPwds all call it.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.getTempPwdShare.setVisibility(View.GONE);
        }else {
            mDataBinding.getTempPwdShare.setVisibility(View.VISIBLE);
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
        }
        updateUI();
    }

    @Override
    protected void initListener() {

        //是否开启计时密码
        mDataBinding.tempPwdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Picks the close tip when the feature is on with at least one password left,
                // otherwise the open tip. The dialog only confirms; switchTempPwd decides the
                // actual action.
                boolean isClick = (mDevice.isTpss() && mDevice.getTempPwdSize() > 0);
                String tip = isClick ? getString(R.string.public_temp_pwd_is_close_tip) :
                        getString(R.string.public_temp_pwd_is_open_tip);
                // The dialog is only a confirmation. The switch has already moved visually, and
                // only the cancel path puts it back.
                MessageDialog.create(LockTempPassActivity.this)
                        .setMessage(tip)
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View view) {
                                //去开或关计时密码
                                switchTempPwd();
                                return super.onConfirm(view);
                            }

                            @Override
                            public void onCancel(View view) {
                                super.onCancel(view);
                                // On cancel the switch goes back to the device state without firing
                                // this listener again.
                                mDataBinding.tempPwdSwitch.setCheckedNoEvent(mDevice.isTpss());
                            }
                        }).show();

            }
        });

        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Bluetooth link is dropped before leaving, so the lock is not held connected
                // while the guide jumps ahead.
                mBleLockDevice.disconnect();
                // Goes to the app's main route with CLEAR_TOP, so the guide screens above it in
                // the back stack are removed.
                ARouter.getInstance()
                        .build(ModuleLoader.mainRoute(getApplicationContext()))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(LockTempPassActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        // Skips the server request when no device is set, the same case in which initView finishes
        // the activity.
        if (mDevice == null) {
            return;
        }
        reqTempPwdSize();
    }

    /**
     * 分享时，在分享面板中点击要分享到的平台后，返回时必须调用此方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(LockTempPassActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Latest six-character password fetched from the server, or null before a fetch and after any
     * create or clear upload. Sharing is blocked while it is empty, and updateUI only fills the
     * digit boxes when it has exactly 6 characters.
     */
    String currentKey = null;

    public void onClickShare(View view) {
        // Without a fetched password there is nothing to share, so a single-button prompt asks the
        // user to get one first.
        if (StringUtil.isEmpty(currentKey)) {
            MessageDialog.create(LockTempPassActivity.this)
                    .setSingleButton(true)
                    .setMessage(getString(R.string.public_temp_pwd_get_temp_pwd_first))
                    .show();
            return;
        }

        openShare();
    }

    private void openShare() {
        // Bottom sheet built from type4_dialog_share. A tap outside closes it, a 0.5 dim sits
        // behind it, and its buttons are wired in bindView once the layout is inflated.
        final BottomDialog mBottomDialog = BottomDialog.create(getSupportFragmentManager());
        mBottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View view) {
                view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomDialog.dismiss();
                    }
                });

                view.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The WeChat share goes ahead only if the install check passes, otherwise
                        // a toast explains the app is missing.
                        boolean isInstalled = AppInstallUtil.isAppInstalled(getApplicationContext());
                        if (!isInstalled) {
                            ToastUtil.show(R.string.public_login_wechat_no_install);
                            return;
                        }
                        // The shared text is the formatted message with currentKey inserted, and
                        // the same format string is used for SMS and copy.
                        new ShareAction(LockTempPassActivity.this)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .withText(getString(R.string.public_temp_pwd_sms_content, currentKey))
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                })
                                .share();
                    }
                });

                view.findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new ShareAction(LockTempPassActivity.this)
                                .setPlatform(SHARE_MEDIA.SMS)
                                .withText(getString(R.string.public_temp_pwd_sms_content, currentKey))
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                })
                                .share();
                    }
                });

                view.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Copies the same formatted message rather than the bare digits, then
                        // shows a success tip.
                        ClipboardUtil.copyText(getString(R.string.public_temp_pwd_sms_content, currentKey), LockTempPassActivity.this);
                        TipDialog.create(LockTempPassActivity.this).showSuccess(getString(R.string.public_temp_pwd_copy_temp_pwd_success));
                    }
                });
            }
        })
                .setLayoutRes(R.layout.type4_dialog_share)
                .setDimAmount(0.5f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    /**
     * Button handler for getting a password. When the feature is on but no passwords are left, it
     * creates a new batch over Bluetooth instead of asking the server.
     */
    public void onGetTempPwd(View view) {
        if (mDevice.isTpss() && mDevice.getTempPwdSize() <= 0) {
            createPwds();
            return;
        }

        // Every other case, including a device with the feature off, goes to the server with the
        // device id and the logged-in user's phone.
        String deviceId = mDevice.getDeviceId();
        AntsApplication.getInstance();
        String phone = AntsApplication.getUserInfo().getPhone();
        ManageApi.getTempPsd(deviceId, phone,
                new ResultCallback<TempPsd>() {
                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(TempPsd tempPsd, int id, String message) {
                        // The key and remainder are stored before validation, so an invalid reply
                        // still overwrites currentKey and the cached count.
                        currentKey = tempPsd.getLockPwd();
                        mDevice.setTempPwdSize(tempPsd.getRemainder());
                        // Caches the remaining count and the current time per device in
                        // TempPassStore, both taken from this reply.
                        TempPassStore.saveTempPassNumber(getApplicationContext(), mDevice.getDeviceId(), tempPsd.getRemainder());
                        TempPassStore.saveTempPassTime(getApplicationContext(), mDevice.getDeviceId(), new Date().getTime());//缓存当前时间
                        // A reply counts as valid only with a six-character key and a remainder of
                        // zero or more. For example, key "123456" with remainder 4 redraws the
                        // digits and shows 4 left.
                        if (StringUtil.isNotEmpty(currentKey) && currentKey.length() == 6 && tempPsd.getRemainder() >= 0) {
                            updateUI();
                        } else {
                            // On an invalid reply, whatever text came back in the password field
                            // is shown as a dialog message.
                            MessageDialog.create(mActivity)
                                    .setMessage(tempPsd.getLockPwd())
                                    .show();
                        }

                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * Refreshes only the remaining count from the server, caches it per device and redraws. Unlike
     * onGetTempPwd it leaves currentKey and the cached time untouched.
     */
    private void reqTempPwdSize() {
        ManageApi.getTempPsdSize(mDevice.getDeviceId(),
                new ResultCallback<TempPsdSize>() {
                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(TempPsdSize tempPsdSize, int id, String message) {
                        mDevice.setTempPwdSize(tempPsdSize.getRemainNumber());
                        TempPassStore.saveTempPassNumber(getApplicationContext(), mDevice.getDeviceId(), tempPsdSize.getRemainNumber());
                        updateUI();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * Redraws the whole screen from mDevice and currentKey. It is called after every server result
     * that changes either, so it must not start any request.
     */
    final void updateUI() {

        boolean isOpen = mDevice.isTpss();

        // Sets the switch without firing its listener, otherwise each redraw would pop the confirm
        // dialog again.
        mDataBinding.tempPwdSwitch.setCheckedNoEvent(isOpen);
        mDataBinding.tempLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        mDataBinding.tipText.setVisibility(!isOpen ? View.VISIBLE : View.GONE);

        // When the feature is off, the password panel is hidden and a tip text is shown in its
        // place. When it is on, the remaining count is shown.
        if (!isOpen) {
            mDataBinding.tipText.setText(mDevice.isTpss() ? R.string.public_temp_pwd_empty_tip : R.string.public_temp_pwd_closed_tip);
        } else {
            mDataBinding.tempCount.setText(getString(R.string.public_temp_pwd_left_count, mDevice.getTempPwdSize()));
        }

        // Digits are spread one per box only for a key of exactly six characters. Anything else
        // blanks all six boxes.
        if (StringUtil.isNotEmpty(currentKey) && currentKey.length() == 6) {
            mDataBinding.num0.setText(String.valueOf(currentKey.charAt(0)));
            mDataBinding.num1.setText(String.valueOf(currentKey.charAt(1)));
            mDataBinding.num2.setText(String.valueOf(currentKey.charAt(2)));
            mDataBinding.num3.setText(String.valueOf(currentKey.charAt(3)));
            mDataBinding.num4.setText(String.valueOf(currentKey.charAt(4)));
            mDataBinding.num5.setText(String.valueOf(currentKey.charAt(5)));
            // With zero passwords left, the button offers to create a new batch, which matches the
            // branch at the top of onGetTempPwd.
            if (mDevice.getTempPwdSize() == 0) {
                mDataBinding.getTempPwdBtn.setText(R.string.public_temp_pwd_create);
            } else {
                mDataBinding.getTempPwdBtn.setText(R.string.public_temp_pwd_next_one);
            }
        } else {
            mDataBinding.num0.setText("");
            mDataBinding.num1.setText("");
            mDataBinding.num2.setText("");
            mDataBinding.num3.setText("");
            mDataBinding.num4.setText("");
            mDataBinding.num5.setText("");

            // With no key shown, the label is create when the count is 0 and otherwise get. The
            // label for next one only appears after a key has been fetched.
            if (mDevice.getTempPwdSize() == 0) {
                mDataBinding.getTempPwdBtn.setText(R.string.public_temp_pwd_create);
            } else {
                mDataBinding.getTempPwdBtn.setText(R.string.public_temp_pwd_get_temp_pwd);
            }
        }
    }

    @Override
    protected void onStop() {
        // Runs every time the activity stops, not only on finish, so a Bluetooth exchange in
        // progress when the screen is left loses its connection.
        mBleLockDevice.disconnect();
        super.onStop();
    }

    /**
     * Called from the confirm dialog. It uses the same test as the tip choice, so the action
     * matches the message the user confirmed.
     */
    final void switchTempPwd() {
        // Clears only when the feature is on with at least one password left. Being off, or on
        // with zero left, both lead to creating a new batch.
        boolean isEnable = mDevice.isTpss() && mDevice.getTempPwdSize() > 0;
        //是否是点击关对计时密码的操作
        if (isEnable) {
            //关计时密码
            clearPwds();

        } else {
            //开计时密码
            createPwds();
        }
    }

    /**
     * 清除所有计时密码
     */
    private void clearPwds() {
        // ensureBleEnabled runs doSomething once Bluetooth is usable for this product type.
        BleConnectDialog.ensureBleEnabled(LockTempPassActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // A device-info read confirms that the lock answers before the server is told to
                // disable timed passwords. Its reply content is not used.
                mBleLockDevice.getDeviceInfo(new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket rspPakcet) {
                        // Disables on the server with no key and no password data.
                        uploadTempPwd(false, null, null);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Every Bluetooth failure path dismisses the loading dialog itself,
                        // because uploadTempPwd is never reached to do it.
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
                });
            }
        });
    }

    /**
     * 创建更新计时密码
     */
    private void createPwds() {

        // Creates a fresh batch: a random key is sent to the lock and the lock's reply carries the
        // password data that is uploaded with it.
        BleConnectDialog.ensureBleEnabled(LockTempPassActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                //向锁发送随机密钥
                final String key = RandomKeyUtil.generate(8);

                mProgressDialogUtil.showLoading();
                // The key goes to the lock through deleteFingerprint. The reply packet's data, as
                // hex, becomes the tempPwd argument of the upload.
                mBleLockDevice.deleteFingerprint(key, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket rspPakcet) {
                        // Uploads with enable set to true, the sent key and the reply hex.
                        uploadTempPwd(true, key, rspPakcet.getDataHex());
                    }

                    @Override
                    public void onFailed(int code, String message) {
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
     * Saves the enable state, key and password data on the server. Only after success is the local
     * device state changed.
     */
    final void uploadTempPwd(final boolean isEnable, final String key, final String tempPwd) {
        ManageApi.setTempPsd(mDevice.getDeviceId(), key, tempPwd, isEnable,
                new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int id) {
                        // Dismisses first because the Bluetooth step left its loading dialog open,
                        // so a second one is not stacked on it.
                        mProgressDialogUtil.dismissAll();
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object o, int id, String message) {
                        // The local flag follows what was uploaded only on success. On failure a
                        // toast is shown and mDevice keeps its old state.
                        mDevice.setTpss(isEnable);
                        if (isEnable) {
                            // The count is the hex length divided by 16, for example 320 hex
                            // characters give 20 passwords. It is shown in the toast and stored as
                            // tempPwdSize.
                            ToastUtil.show(getString(R.string.public_lock_advanced_congratulations, tempPwd.length() / 16));
                            mDevice.setTempPwdSize(tempPwd.length() / 16);
                        }
                        // Drops any previously fetched key, so after a create or clear the digit
                        // boxes are blank and the button offers create or get.
                        currentKey = null;
                        updateUI();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.show(message);
                    }
                });
    }
}
