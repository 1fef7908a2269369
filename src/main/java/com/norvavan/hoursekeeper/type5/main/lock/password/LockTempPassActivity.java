/*
 * Runs the temporary-password screen for one stored lock. It fetches the current password from the
 * server and shows its six digits, use count and validity window. Turning the switch asks for
 * confirmation, then sends the change to the lock over Bluetooth, and only after the lock accepts
 * it reports the new state to the server; Bluetooth failure or cancellation puts the switch back.
 * Editing is handed to AgeSettingActivity under request code 1, and its result refills currentKey,
 * startTime, endTime and times before updateUI redraws everything from those fields and mDevice.
 * Sharing sends one prefilled message by WEIXIN, SMS or clipboard.
 */
package com.norvavan.hoursekeeper.type5.main.lock.password;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ClipboardUtil;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockTempPassActivityBinding;
import com.norvavan.hoursekeeper.type5.protocol.Response.GetTempPasswordResp;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.tools.util.AppInstallUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import okhttp3.Request;

import me.shaohui.bottomdialog.BottomDialog;

/**
 * Screen controller whose view state is always rebuilt by updateUI from the fields below, so any
 * path that changes them ends by calling updateUI.
 */
public class LockTempPassActivity extends BaseAntsGPActivity<Type5LockTempPassActivityBinding> {

    /**
     * Intent extra read in initView; when true the screen is a step after adding a lock, with a
     * skip action instead of the share entry.
     */
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    public boolean isAddGuide = false; // 添加完成是跳转过来的 true

    LoadingDialogHelper mProgressDialogUtil;
    Device mDevice;
    /**
     * Bluetooth handle looked up by the device address and channel code; it is disconnected both
     * on skip and in onDestroy.
     */
    LockDevice mBleLockDevice;

    /**
     * Null until the server or the editor supplies a password; updateUI draws digits only when it
     * is exactly 6 characters, and onClickShare refuses to share while it is empty.
     */
    String currentKey = null;
    /**
     * startTime and endTime are kept in the compact yyyyMMddHHmm form, because updateUI parses
     * them with that pattern; a null in either hides the time row.
     */
    String startTime;
    String endTime;
    /**
     * Both -1 and 0 hide the use-count row, since updateUI shows it only for values above 0.
     */
    int times = -1; // 默认必须是负数 从服务器获取后设置

    /**
     * Non-null only after a fetch that returned a password; onGetTempPwd uses it to decide whether
     * to pass the current limits or a count of 0 to the editor.
     */
    GetTempPasswordResp mGetTempPasswordResp;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_lock_temp_pass_activity;
    }

    @Override
    protected void initView() {
        isAddGuide = getIntent().getBooleanExtra(KEY_IS_ADD_GUIDE, false);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // The device comes from DeviceStorage rather than the intent, so the screen shows whatever
        // device is currently being configured.
        mDevice = DeviceStorage.getSettingDevice(); //获取更新后的数据
        if (mDevice == null) {
            mDevice = DeviceStorage.getSettingDevice();
        }
        // With no device nothing else on the screen can work, so the activity closes; initData
        // repeats the null check because it may still be called.
        if (mDevice == null) {
            finish();
            return;
        }
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());

        // Guide mode offers a way out of the flow but no sharing, because the password has not
        // been set up yet at that point.
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.getTempPwdShare.setVisibility(View.GONE);
        } else {
            mDataBinding.getTempPwdShare.setVisibility(View.VISIBLE);
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        mDataBinding.tempPwdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // The stored device state, not isChecked, decides the prompt: by the time this
                // runs the switch has already flipped visually, so isOpen holds the state before
                // the tap and is what a cancel restores. It counts as open only when tpss is set
                // and tempPwdSize is 0 or more.
                final boolean isOpen = mDevice.isTpss() && (mDevice.getTempPwdSize() >= 0);
                String dialogMsg = isOpen ? getString(R.string.public_temp_pwd_is_close_tip) : getString(R.string.public_temp_pwd_is_open_tip);
                MessageDialog.create(LockTempPassActivity.this)
                        .setMessage(dialogMsg)
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                // switchTempPwd reads mDevice.isTpss again to pick clear or
                                // create, so the direction always follows stored state.
                                switchTempPwd();
                                return super.onConfirm(v);
                            }

                            @Override
                            public void onCancel(View vCancel) {
                                super.onCancel(vCancel);
                                // 如果点击取消,那么开关设置成之前的状态,即视图用之前状态
                                mDataBinding.tempPwdSwitch.setCheckedNoEvent(isOpen);
                            }
                        })
                        .show();
            }
        });

        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the Bluetooth link before leaving, then returns to the main route with
                // CLEAR_TOP so the add-lock screens above it are removed.
                mBleLockDevice.disconnect();
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext()))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(LockTempPassActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        if (mDevice == null) return;
        // Loads the password from the server; the loading dialog and the first updateUI come from
        // its callbacks.
        getTempPassword();
    }

    /*获取密码后刷新界面并显示密码 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK finish its own flow, since this activity also
        // receives results from share targets.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startActivityForResult in onGetTempPwd.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                currentKey = data.getStringExtra("temppassword");
                if (null != data.getStringExtra("startTime")) {
                    // The editor returns times with '-', ':' and ' ' separators; removing them
                    // turns the "yyyy-MM-dd HH:mm" layout into the 12-character yyyyMMddHHmm form
                    // that updateUI parses.
                    startTime = data.getStringExtra("startTime").replace("-", "").replace(":", "").replace(" ", "");
                    endTime = data.getStringExtra("endTime").replace("-", "").replace(":", "").replace(" ", "");
                    if (null != startTime) {
                        mDataBinding.tvAgeSetting.setText(data.getStringExtra("startTime") + "~" + data.getStringExtra("endTime"));
                    }
                } else {
                    // No start time means the new password has no time window, so both bounds are
                    // cleared and updateUI hides the time row.
                    startTime = null;
                    endTime = null;
                }
                // A missing count falls back to -1, which hides the count row.
                times = data.getIntExtra("times", -1);
                updateUI();
            }
        }
    }

    public void onClickShare(View view) {
        // An empty key means there is nothing to share yet, so a one-button notice is shown
        // instead of the share sheet.
        if (StringUtil.isEmpty(currentKey)) {
            MessageDialog.create(LockTempPassActivity.this)
                    .setSingleButton(true)
                    .setMessage(getString(R.string.public_temp_pwd_get_temp_pwd_first))
                    .show();
        } else {
            openShare();
        }
    }

    private void openShare() {
        // Bottom sheet with close, WEIXIN, SMS and copy actions; the three share actions send the
        // same text built from currentKey, which is read when tapped, not when the sheet opens.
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
                                // Sharing is only attempted when the install check passes; the
                                // share callbacks below are empty, so success, error and cancel
                                // give the user no feedback.
                                if (!AppInstallUtil.isAppInstalled(getApplicationContext())) {
                                    ToastUtil.show(R.string.public_login_wechat_no_install);
                                } else {
                                    new ShareAction(LockTempPassActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).
                                            withText(getString(R.string.public_temp_pwd_sms_content1, currentKey)).
                                            setCallback(new UMShareListener() {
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
                                            }).
                                            share();
                                }
                            }
                        });
                        v.findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An smsto: URI with no number lets the user choose the recipient
                                // while the body is prefilled.
                                Uri uri = Uri.parse("smsto:");
                                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                                it.putExtra("sms_body", getString(R.string.public_temp_pwd_sms_content1, currentKey));
                                startActivity(it);
                            }
                        });
                        v.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardUtil.copy(getString(R.string.public_temp_pwd_sms_content1, currentKey), LockTempPassActivity.this);
                                // Copying has no system feedback, so a success tip confirms it.
                                TipDialog.create((LockTempPassActivity.this)).showSuccess(getString(R.string.public_temp_pwd_copy_temp_pwd_success));
                            }
                        });
                    }
                }).setLayoutRes(R.layout.type5_dialog_share)
                .setDimAmount(0.5f)
                .setCancelOutside(true)
                .setTag("BottomDialog")
                .show();
    }

    public void onGetTempPwd(View view) {
        // While temporary passwords are disabled, editing is blocked with a toast instead of
        // opening the editor.
        if (!mDevice.isTpss()) {
            ToastUtil.show(R.string.public_temp_pwd_closed_tip);
        } else {
            Intent intent = new Intent(LockTempPassActivity.this, AgeSettingActivity.class);
            intent.putExtra("type", 2);
            // Current limits are passed only when a password was fetched; otherwise a count of 0
            // tells the editor there is no existing limit.
            if (null != mGetTempPasswordResp) {
                intent.putExtra("times", times);
                intent.putExtra("starttime", startTime);
                intent.putExtra("endtime", endTime);
            } else {
                intent.putExtra("times", 0);
            }
            intent.putExtra("temppasswprd", currentKey);
            // The result returns through onActivityResult under request code 1.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 只更新界面
     */
    final void updateUI() {
        // Everything below depends on tpss, so one read keeps the switch, layout and button
        // consistent; the switch is set without firing its listener so a redraw never opens the
        // confirm dialog.
        final boolean tpss = mDevice.isTpss();
        mDataBinding.tempPwdSwitch.setCheckedImmediatelyNoEvent(tpss);

        // In guide mode the password layout stays hidden whatever tpss says, and the tip shows
        // guide text; outside it the tip explains that the feature is closed.
        if (isAddGuide) {
            mDataBinding.tempLayout.setVisibility(View.GONE);
            mDataBinding.tipText.setText(R.string.public_temp_first_guide);
        } else {
            mDataBinding.tempLayout.setVisibility(tpss ? View.VISIBLE : View.GONE);
            mDataBinding.tipText.setText(R.string.public_temp_pwd_closed_tip);
        }
        // The tip shows only while disabled, so in guide mode an enabled lock shows no tip at all.
        mDataBinding.tipText.setVisibility(!tpss ? View.VISIBLE : View.GONE);

        if (tpss) {
            mDataBinding.getTempPwdBtn.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.getTempPwdBtn.setVisibility(View.GONE);
        }
        // With times of 5 the row reads "5" followed by the public_temp_times text.
        if (times > 0) {
            mDataBinding.tvAging.setText(times + getString(R.string.public_temp_times));
            mDataBinding.llAgeTime.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llAgeTime.setVisibility(View.GONE);
        }

        // Each of the six characters goes into its own box, and the button switches to edit; any
        // other length clears all boxes and offers create.
        if (StringUtil.isNotEmpty(currentKey) && currentKey.length() == 6) {
            mDataBinding.num0.setText(String.valueOf(currentKey.charAt(0)));
            mDataBinding.num1.setText(String.valueOf(currentKey.charAt(1)));
            mDataBinding.num2.setText(String.valueOf(currentKey.charAt(2)));
            mDataBinding.num3.setText(String.valueOf(currentKey.charAt(3)));
            mDataBinding.num4.setText(String.valueOf(currentKey.charAt(4)));
            mDataBinding.num5.setText(String.valueOf(currentKey.charAt(5)));
            mDataBinding.getTempPwdBtn.setText(R.string.public_temp_edit);
            // The time row needs both bounds; each is parsed from yyyyMMddHHmm and shown as
            // "yyyy-MM-dd HH:mm", joined with "~".
            if (startTime != null && endTime != null) {
                mDataBinding.llTime.setVisibility(View.VISIBLE);
                mDataBinding.tvAgeSetting.setText(DateFormatUtil.format("yyyy-MM-dd HH:mm", DateFormatUtil.parse("yyyyMMddHHmm", startTime)) +
                        "~" + DateFormatUtil.format("yyyy-MM-dd HH:mm", DateFormatUtil.parse("yyyyMMddHHmm", endTime)));
            } else {
                mDataBinding.llTime.setVisibility(View.GONE);
            }
        } else {
            mDataBinding.num0.setText("");
            mDataBinding.num1.setText("");
            mDataBinding.num2.setText("");
            mDataBinding.num3.setText("");
            mDataBinding.num4.setText("");
            mDataBinding.num5.setText("");
            mDataBinding.getTempPwdBtn.setText(R.string.public_create_temp_pass);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handle is null when initView closed the screen early, hence the check before
        // releasing the Bluetooth link.
        if (mBleLockDevice != null) mBleLockDevice.disconnect();
    }

    /**
     * 主要功能: 已打开时关闭临时密码, 未打开时打开临时密码(与蓝牙交互成功后才上传,不成功还原开关状态,保证按钮状态与实际一致)
     */
    final void switchTempPwd() {
        // The action is chosen from stored state: enabled devices are switched off, disabled ones
        // switched on.
        if (mDevice.isTpss()) {
            clearPwds();
        } else {
            createPwds();
        }
    }

    /*清除临时密码*/
    private void clearPwds() {
        // Bluetooth is checked for this product type first; doCancle covers the user declining,
        // and every failure path sets the switch back to on because the user had turned it off.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {

            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // The flag is sent together with the device's current fire-alarm and alarm-enable
                // values so that only the temporary-password state changes; the server is told
                // only after the lock confirms.
                mBleLockDevice.setVoice(false, mDevice.isFireAlarm(), mDevice.isAlarmEnable(), new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket parsedPacket) {
                        mProgressDialogUtil.dismissAll();
                        uploadTempPwd(false);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mProgressDialogUtil.dismissAll();
                        MessageDialog.create(mActivity)
                                .setMessage(getResources().getString(R.string.ble_connect_timeout))
                                .setSingleButton(true)
                                .show();
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(true);   //恢复打开，因上面是false
                        // The parent handler runs after the dialog and switch reset, so the
                        // user-facing recovery happens first.
                        super.onFailed(code, message);
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(true);   //恢复打开，因上面是false
                    }
                });
            }

            @Override
            public void doCancle() {
                mProgressDialogUtil.dismissAll();
                mDataBinding.tempPwdSwitch.setCheckedNoEvent(true);  //恢复打开，因上面是false
            }
        });
    }

    /*打开临时密码*/
    private void createPwds() {
        // Same sequence as clearPwds in the other direction: on any Bluetooth failure or cancel
        // the switch goes back to off.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {

            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // true asks the lock to enable temporary passwords, keeping the current alarm
                // flags.
                mBleLockDevice.setVoice(true, mDevice.isFireAlarm(), mDevice.isAlarmEnable(), new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket parsedPacket) {
                        mProgressDialogUtil.dismissAll();
                        uploadTempPwd(true);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mProgressDialogUtil.dismissAll();
                        MessageDialog.create(mActivity)
                                .setMessage(getResources().getString(R.string.ble_connect_timeout))
                                .setSingleButton(true)
                                .show();
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(false);  //关闭 因上面是true
                        super.onFailed(code, message);
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(false);   //关闭 因上面是true
                    }
                });
            }

            @Override
            public void doCancle() {
                mProgressDialogUtil.dismissAll();
                mDataBinding.tempPwdSwitch.setCheckedNoEvent(false);  //关闭 因上面是true
            }
        });

    }

    /**
     * 向服务器上传是否开关临时密码
     */
    final void uploadTempPwd(final boolean enable) {
        // Called only after the lock accepted the change. The loading dialog spans the request
        // from onStart to onAfter; success stores enable in the cached device, failure stores the
        // opposite, and both redraw so the switch matches the stored flag.
        Type5ProtocolLockDevice.TYPE5.updateTempPassword(mDevice.getDeviceId(), enable, new com.norvavan.base.net.common.ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                super.onStart(request, id);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object response, int id, String message) {
                mDevice.setTpss(enable);
                updateUI();
            }

            @Override
            public void onFailure(int id, String message) {
                mDevice.setTpss(!enable);
                updateUI();
                // The server's message is shown as given, after the view has been reset.
                ToastUtil.show(message);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /*获取密码后刷新界面并显示密码 */
    private void getTempPassword() {
        // Reads the current password for this device; the loading dialog covers the request and
        // onAfter always dismisses it.
        Type5ProtocolLockDevice.TYPE5.getTempPassword(mDevice.getDeviceId(), new com.norvavan.base.net.common.ResultCallback<GetTempPasswordResp>() {
            @Override
            public void onStart(Request request, int id) {
                super.onStart(request, id);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(GetTempPasswordResp response, int id, String message) {
                // A response without a password leaves the fields as they are, but updateUI still
                // runs so the switch and layout reflect mDevice.
                if (null != response && response.getTempPassword() != null) {
                    currentKey = response.getTempPassword();
                    mGetTempPasswordResp = response;
                    times = mGetTempPasswordResp.getTimes();
                    if (null != mGetTempPasswordResp.getStartTime()) {
                        // Server times are parsed as yyyyMMddHHmm and rewritten by
                        // formatShortTimestamp with twice the offset from getTimeZoneOffset; each
                        // bound is converted only when present.
                        startTime = TextUtils2.formatShortTimestamp(DateFormatUtil.parse("yyyyMMddHHmm", mGetTempPasswordResp.getStartTime()), DateFormatUtil.getTimeZoneOffset() * 2);
                    }
                    if (null != mGetTempPasswordResp.getEndTime()) {
                        endTime = TextUtils2.formatShortTimestamp(DateFormatUtil.parse("yyyyMMddHHmm", mGetTempPasswordResp.getEndTime()), DateFormatUtil.getTimeZoneOffset() * 2);
                    }
                }

                updateUI();
            }

            @Override
            public void onFailure(int id, String message) {
                // On failure only the message is shown; the view is not redrawn here.
                ToastUtil.show(message);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
