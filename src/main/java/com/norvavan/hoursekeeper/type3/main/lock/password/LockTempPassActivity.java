/*
 * Shows and manages a lock's temporary password: it loads the current password and its validity
 * from the server, renders it as six digits, and lets the user share, edit or switch it off and
 * on. Switching goes in order: a confirm dialog, a Bluetooth setVoice write to the lock, then an
 * updateTempPassword server call whose result sets mDevice's tpss flag and redraws the screen.
 * Editing opens AgeSettingActivity with request code 1, and its result refills the shared fields
 * currentKey, startTime, endTime and times before updateUI runs. The Bluetooth link in
 * mBleLockDevice is disconnected on skip and on destroy.
 */
package com.norvavan.hoursekeeper.type3.main.lock.password;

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
import com.norvavan.base.net.common.ResultCallback;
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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockTempPassActivityBinding;
import com.norvavan.hoursekeeper.type3.protocol.Response.GetTempPasswordResp;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.tools.util.AppInstallUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Request;

/**
 * The fields currentKey, startTime, endTime and times are filled by getTempPassword or
 * onActivityResult and read by updateUI and onGetTempPwd, so those paths must keep them
 * consistent.
 */
public class LockTempPassActivity extends BaseAntsGPActivity<Type3LockTempPassActivityBinding> {
    LoadingDialogHelper mProgressDialogUtil;
    Device mDevice;
    String endTime;

    /**
     * Non-null only after a server fetch returned a password; onGetTempPwd uses it to tell whether
     * a password was ever generated.
     */
    GetTempPasswordResp mGetTempPasswordResp;
    LockDevice mBleLockDevice;

    /**
     * Set from the KEY_IS_ADD_GUIDE intent extra; when true the screen shows Skip instead of Share
     * and hides the password block.
     */
    public boolean isAddGuide = false; // 是否引导页面跳转

    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";

    String currentKey = null;
    String startTime;
    /**
     * -1 means no use count is known; updateUI shows the count only when it is above 0.
     */
    int times = -1;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_lock_temp_pass_activity;
    }

    @Override
    protected void initView() {
        // Read before anything else, because the visibility choices below and in updateUI depend
        // on it.
        isAddGuide = getIntent().getBooleanExtra(KEY_IS_ADD_GUIDE, false);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        if(mDevice==null){
            mDevice = DeviceStorage.getSettingDevice();
        }
        // Every later method dereferences mDevice without a check, so the activity closes here
        // rather than run without a device; initData also returns early in that case.
        if (mDevice == null) {
            finish();
            return;
        }
        // The handle is built from the stored device's address and channel code and is used for
        // the setVoice writes and for disconnecting.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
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
        //使用开关
        mDataBinding.tempPwdSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Taken from mDevice when the switch fires, not from isChecked, so the message and
                // the value restored on cancel describe the state before the tap.
                final boolean hasTempPwd = mDevice.isTpss() && (mDevice.getTempPwdSize() >= 0 );  //密码的开启关闭状态
                String message = hasTempPwd ? getString(R.string.public_temp_pwd_is_close_tip) : getString(R.string.public_temp_pwd_is_open_tip);
                MessageDialog.create(LockTempPassActivity.this).setMessage(message).setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View dialogView) {
                        // The confirm path leaves the switch in its new position; clearPwds or
                        // createPwds puts it back if the Bluetooth step fails or is cancelled.
                        switchTempPwd();
                        return super.onConfirm(dialogView);
                    }

                    @Override
                    public void onCancel(View dialogView) {
                        super.onCancel(dialogView);
                        // Restores the pre-tap position without firing this listener again, which
                        // would reopen the dialog.
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(hasTempPwd);
                    }
                }).show();
            }
        });

        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Bluetooth link is dropped before leaving, since FLAG_ACTIVITY_CLEAR_TOP
                // returns to the main route and this activity may be torn down.
                mBleLockDevice.disconnect();
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation
                        (LockTempPassActivity.this);
            }
        });
    }


    @Override
    protected void initData() {
        if (mDevice == null) {
            return;
        }
        // Runs only after initView confirmed a device, because the request needs its id.
        getTempPassword();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK so share callbacks complete, before request code
        // 1 is handled here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            currentKey = data.getStringExtra("temppassword");
            if(data.getStringExtra("startTime") != null){
                // Removes '-', ':' and spaces so a "yyyy-MM-dd HH:mm" value becomes the 12-digit
                // "yyyyMMddHHmm" form that updateUI parses. The raw values are shown on screen
                // directly.
                startTime = data.getStringExtra("startTime").replace("-", "").replace(":", "").replace(" ", "");
                endTime = data.getStringExtra("endTime").replace("-", "").replace(":", "").replace(" ", "");
                if (startTime != null) {
                    mDataBinding.tvAgeSetting.setText(data.getStringExtra("startTime") + "~" + data.getStringExtra("endTime"));
                }
            } else {
                // With no start time the period is cleared, so updateUI hides the time row.
                startTime = null;
                endTime = null;
            }
            // Missing extra falls back to -1, which updateUI treats as no count and hides.
            times = data.getIntExtra("times", -1);
            updateUI();
        }
    }

    public void onClickShare(View v) {
        // An empty key means nothing has been fetched or set yet, so the user is told to get a
        // password before a share sheet is offered.
        if (StringUtil.isEmpty(currentKey)) {
            MessageDialog.create(this).setSingleButton(true)
                    .setMessage(getString(R.string.public_temp_pwd_get_temp_pwd_first)).show();
        } else {
            openShare();
        }
    }

    private void openShare() {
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
                        // The WEIXIN share is tried only when the install check passes; otherwise
                        // a toast explains and nothing is sent.
                        if (!AppInstallUtil.isAppInstalled(getApplicationContext())){
                            ToastUtil.show(R.string.public_login_wechat_no_install);
                        }else {
                            // The same formatted message, with currentKey inserted, is used for
                            // this share, the SMS body and the clipboard copy. All four share
                            // callbacks are left empty, so the result is not acted on.
                            new ShareAction(LockTempPassActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withText(getString(R.string.public_temp_pwd_sms_content1, currentKey)).setCallback(new UMShareListener() {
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
                            }).share();
                        }
                    }
                });
                v.findViewById(R.id.ll_msg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "smsto:" with no number opens the messaging app with sms_body pre-filled
                        // and lets the user choose the recipient.
                        Uri smsToUri = Uri.parse("smsto:");
                        Intent intent6 = new Intent(Intent.ACTION_SENDTO, smsToUri);
                        intent6.putExtra("sms_body", getString(R.string.public_temp_pwd_sms_content1, currentKey));
                        startActivity(intent6);
                    }
                });
                v.findViewById(R.id.ll_copy).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClipboardUtil.copy(getString(R.string.public_temp_pwd_sms_content1, currentKey), LockTempPassActivity.this);
                        TipDialog.create(LockTempPassActivity.this).showSuccess(getString(R.string.public_temp_pwd_copy_temp_pwd_success));
                    }
                });
            }
        }).setLayoutRes(R.layout.type3_dialog_share).setDimAmount(0.5f).setCancelOutside(true).setTag("BottomDialog").show();
    }

    //获取临时密码
    public void onGetTempPwd(View v) {
        // Editing is refused while temporary passwords are switched off, and a toast explains why.
        if (!mDevice.isTpss()) {
            ToastUtil.show(R.string.public_temp_pwd_closed_tip);
        } else {
            Intent intent = new Intent(this, AgeSettingActivity.class);
            intent.putExtra("type", 2);
            // When a password exists, the editor gets the current count and period; otherwise it
            // starts from a count of 0 with no times.
            if (mGetTempPasswordResp != null) {
                //密码已经生成过
                intent.putExtra("times", times);
                intent.putExtra("starttime", startTime);
                intent.putExtra("endtime", endTime);
            } else {
                // 密码没有生成过
                intent.putExtra("times", 0);
            }
            intent.putExtra("temppasswprd", currentKey);

            // Request code 1 is the only one onActivityResult reacts to.
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Redraws the whole screen from mDevice.isTpss(), isAddGuide, times, currentKey and the two
     * times. It is called after every fetch, edit or switch change, so it has to be safe to
     * repeat.
     */
    final void updateUI() {
        // 获取开关状态
        final boolean tpssCache = mDevice.isTpss();
        // 设置开关状态
        mDataBinding.tempPwdSwitch.setCheckedImmediatelyNoEvent(tpssCache);
        // In guide mode the password block stays hidden even when tpss is on, and the tip shows
        // guide text instead of the closed notice.
        if (isAddGuide) {
            mDataBinding.tempLayout.setVisibility(View.GONE);
            mDataBinding.tipText.setText(R.string.public_temp_first_guide);
        } else {
            mDataBinding.tempLayout.setVisibility(tpssCache ? View.VISIBLE : View.GONE);
            mDataBinding.tipText.setText(R.string.public_temp_pwd_closed_tip);
        }
        // 是否显示提示
        mDataBinding.tipText.setVisibility(tpssCache ? View.GONE : View.VISIBLE);
        // 按钮的显示状态
        if (tpssCache) {
            mDataBinding.getTempPwdBtn.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.getTempPwdBtn.setVisibility(View.GONE);
        }
        //次数大于0 显示
        if (times > 0) {
            mDataBinding.tvAging.setText(times + getString(R.string.public_temp_times));
            mDataBinding.llAgeTime.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llAgeTime.setVisibility(View.GONE);
        }
        //密码是否合法
        if (StringUtil.isNotEmpty(currentKey) && currentKey.length() == 6) {
            mDataBinding.num0.setText(String.valueOf(currentKey.charAt(0)));
            mDataBinding.num1.setText(String.valueOf(currentKey.charAt(1)));
            mDataBinding.num2.setText(String.valueOf(currentKey.charAt(2)));
            mDataBinding.num3.setText(String.valueOf(currentKey.charAt(3)));
            mDataBinding.num4.setText(String.valueOf(currentKey.charAt(4)));
            mDataBinding.num5.setText(String.valueOf(currentKey.charAt(5)));
            mDataBinding.getTempPwdBtn.setText(R.string.public_temp_edit);
            // Both times must be in the compact "yyyyMMddHHmm" form here, because they are parsed
            // with that pattern and shown again as "yyyy-MM-dd HH:mm".
            if (startTime != null && endTime != null) {
                mDataBinding.llTime.setVisibility(View.VISIBLE);
                mDataBinding.tvAgeSetting.setText(DateFormatUtil.format("yyyy-MM-dd HH:mm", DateFormatUtil.parse("yyyyMMddHHmm", startTime)) + "~" +
                        DateFormatUtil.format("yyyy-MM-dd HH:mm", DateFormatUtil.parse("yyyyMMddHHmm", endTime)));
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

        // Null when initView finished early without a device.
        if (mBleLockDevice != null) {
            mBleLockDevice.disconnect();
        }
    }

    // 开关密码
    final void switchTempPwd() {
        // 使用密码过程中，关闭密码，就是清理密码，否则就是创建密码
        if (mDevice.isTpss()) {
            // The branch follows the stored tpss flag, not the switch position: an enabled state
            // is cleared and a disabled one is created.
            clearPwds();
        } else {
            createPwds();
        }
    }

    /**
     * 清楚密码
     */
    private void clearPwds() {
        // The Bluetooth write runs only after ensureBleEnabled calls doSomething; doCancle puts
        // the switch back to on.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // The first argument false is the disable request. The fire-alarm and alarm flags
                // are passed from mDevice so this write keeps them as they are.
                mBleLockDevice.setVoice(false, mDevice.isFireAlarm (),mDevice.isAlarmEnable(),  new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket packet) {
                        mProgressDialogUtil.dismissAll();
                        // The server is updated only after the lock accepts the write, so server
                        // state does not change when the lock was unreachable.
                        uploadTempPwd(false);
                    }

                    @Override
                    public void onFailed(int errorCode, String reason) {
                        mProgressDialogUtil.dismissAll();
                        MessageDialog.create(mActivity).setMessage(getResources().getString(R.string.ble_connect_timeout)).setSingleButton(true).show();
                        // Every failure path here resets the switch to true, because clearing
                        // began from the enabled state.
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(true);
                        super.onFailed(errorCode, reason);
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(true);
                    }
                });
            }

            @Override
            public void doCancle() {
                mProgressDialogUtil.dismissAll();
                mDataBinding.tempPwdSwitch.setCheckedNoEvent(true);
            }
        });
    }


    /**
     * 创建密码
     */
    private void createPwds() {
        // Mirrors clearPwds, but every failure or cancel resets the switch to false, since
        // creating began from the disabled state.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // true requests enabling; the alarm flags are carried over from mDevice as in
                // clearPwds.
                mBleLockDevice.setVoice(true, mDevice.isFireAlarm(),mDevice.isAlarmEnable(), new OperationCallback() {

                    @Override
                    public void onSuccess(ParsedPacket packet) {
                        mProgressDialogUtil.dismissAll();
                        uploadTempPwd(true);
                    }

                    @Override
                    public void onFailed(int errorCode, String reason) {
                        mProgressDialogUtil.dismissAll();
                        MessageDialog.create(mActivity).setMessage(getResources().getString(R.string.ble_connect_timeout)).setSingleButton(true).show();
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(false);
                        super.onFailed(errorCode, reason);
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.tempPwdSwitch.setCheckedNoEvent(false);
                    }
                });
            }

            @Override
            public void doCancle() {
                mProgressDialogUtil.dismissAll();
                mDataBinding.tempPwdSwitch.setCheckedNoEvent(false);
            }
        });
    }

    /**
     * Records the new on/off state on the server for this device id after the lock has accepted
     * it. The loading dialog shows on start and closes in onAfter.
     */
    final void uploadTempPwd(final boolean enable) {
        Type3ProtocolLockDevice.TYPE3.updateTempPassword(mDevice.getDeviceId(), enable, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                super.onStart(request, id);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object response, int i, String s) {
                // The local flag changes only after the server confirms, then updateUI redraws
                // switch and layout from it.
                mDevice.setTpss(enable);
                updateUI();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure the flag is set to the opposite of the request, so updateUI shows the
                // switch in its previous position. The lock itself has already been written by
                // this point.
                mDevice.setTpss(!enable);
                updateUI();
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    private void getTempPassword() {
        // Fetches the stored password and its limits for this device; the loading dialog brackets
        // the call through onStart and onAfter.
        Type3ProtocolLockDevice.TYPE3.getTempPassword(mDevice.getDeviceId(), new ResultCallback<GetTempPasswordResp>() {
            @Override
            public void onStart(Request request, int id) {
                super.onStart(request, id);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(GetTempPasswordResp response, int i, String s) {
                // A null response or password leaves the current fields as they are, but updateUI
                // still runs so the switch and layout reflect mDevice.
                if (response != null && response.getTempPassword() != null) {
                    currentKey = response.getTempPassword();
                    mGetTempPasswordResp = response;
                    times = mGetTempPasswordResp.getTimes();
                    if (mGetTempPasswordResp.getStartTime() != null) {
                        // Server times are parsed as "yyyyMMddHHmm" and re-formatted by
                        // TextUtils2.formatShortTimestamp with twice
                        // DateFormatUtil.getTimeZoneOffset() as its second argument; updateUI
                        // later parses the stored value with the same pattern.
                        startTime = TextUtils2.formatShortTimestamp(DateFormatUtil.parse("yyyyMMddHHmm", mGetTempPasswordResp.getStartTime()), DateFormatUtil.getTimeZoneOffset() * 2);
                    }
                    if (mGetTempPasswordResp.getEndTime() != null) {
                        endTime = TextUtils2.formatShortTimestamp(DateFormatUtil.parse("yyyyMMddHHmm", mGetTempPasswordResp.getEndTime()), DateFormatUtil.getTimeZoneOffset() * 2);
                    }
                }
                updateUI();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // On failure only the error text is shown and updateUI is not called, so the
                // switch and digits keep whatever the layout held before.
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
