/*
 * Enrolls a fingerprint on a Bluetooth lock for the device and user stored in DeviceStorage, then
 * registers it with the server. addFingerprint reads samples from the lock and updates the screen.
 * A valid result chains through confirmFinger, uploadFinger (default name), checkAndInputName
 * (optional time limits sent to the lock), checkAndUploadAlarm (optional alarm flag) and
 * inputFingerName/reqFingerName for the final name. mStringBuilder collects lock page ids across
 * these callbacks; if the upload fails, the ids are handed to rollBack. Guide mode skips the
 * time-limit step and the user-list update, and ends by offering another add or the temporary
 * password screen.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint;

import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.bean.BleFingerBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.password.LockTempPassActivity;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * All screen changes go through the activity's binding captured in the constructor, and every step
 * runs from BLE or server callbacks rather than returning results.
 */
public class FingerAddModel {

    /**
     * Device being configured, read from DeviceStorage; when it is null the constructor finishes
     * the activity and mBleLockDevice is never assigned.
     */
    public Device mDevice;
    /**
     * Handle from RequestRegistry for the device's address and channel code; every lock command in
     * this class goes through it.
     */
    public LockDevice mBleLockDevice;
    /**
     * True from startAddFinger until finishAddFinger, the span in which the screen shows the
     * sample progress images instead of the animation.
     */
    public boolean isInCollection = false;
    /**
     * From the key_is_add_guide extra; it shows the skip button and skips the constructor's server
     * check. It also skips the time-limit step and the user list update, and routes a named
     * fingerprint to showAddContinue.
     */
    public boolean isAddGuide = false;
    /**
     * From the key_is_alarm extra; when set, checkAndUploadAlarm asks the server to flag the new
     * fingerprint as an alarm fingerprint before naming.
     */
    public boolean isAlarm = false;
    /**
     * Set to false together with errorMsg by a failed checkUsed call and read through
     * checkFingerUsed and getErrorMsg; nothing in this class sets it back to true.
     */
    boolean canAdd = true;
    String errorMsg = "";
    FingerAddActivity mActivity;
    Type4FingerprintAddActivityBinding mDataBinding;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * 设置人 详情
     */
    LockUser mLockUser;
    /**
     * 采集到的指纹页号 为了确认采集使用
     */
    StringBuilder mStringBuilder;

    /**
     * checkUsed runs before the null-device branch below, which is why it carries its own mDevice
     * check.
     */
    public FingerAddModel(FingerAddActivity activity) {
        mActivity = activity;
        mDataBinding = activity.mDataBinding;
        isAddGuide = mActivity.getIntent().getBooleanExtra("key_is_add_guide", false);
        isAlarm = mActivity.getIntent().getBooleanExtra("key_is_alarm", false);
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mStringBuilder = new StringBuilder("");
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
            if (mDevice != null) {
                checkUsed();
            }
        }

        if (mDevice == null) {
            mActivity.finish();
        } else {
            mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
            if (mDevice.getProductInfo().getFingerImage() != null) {
                Glide.with(mActivity).load(mDevice.getProductInfo().getFingerImage()).into(mDataBinding.gimgGif);
            }
        }
    }

    /**
     * Starts a read on the lock. onSuccess can be called several times: packets with index 0
     * switch the screen to collection, later ones advance the progress image, and a valid packet
     * ends collection.
     */
    public void addFingerprint() {
        mProgressDialogUtil.showLoading();
        // onSuccess appends to this buffer, so ids from an earlier attempt would otherwise be sent
        // with the new ones.
        mStringBuilder.setLength(0);
        int role = 0;
        // A user with role 1 is sent as 0 and every other role as 1; for example, role 2 sends 1.
        if (mLockUser.getRole() == 1) {
            role = 0;
        } else {
            role = 1;
        }
        mBleLockDevice.readCard(role, new OperationCallback<BleFingerBean>() {
            @Override
            public void onSuccess(BleFingerBean data) {
                // Only checksum 0 or 3 packets contribute page ids. Checksum 3 also matches the
                // collecting branch below, so such a packet both records its id and advances the
                // progress image.
                if (data.getChecksum() == 0 || data.getChecksum() == 3) {
                    mStringBuilder.append(data.getPageIdStr());
                }
                // 完成
                if (data.isValid()) {
                    mActivity.shock();
                    confirmFinger();
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img6);
                } else if (data.getChecksum() == 2 || data.getChecksum() == 3) { // 采集中
                    mActivity.shock();
                    // Index 0 is the first sample. startAddFinger switches the screen to
                    // collection mode.
                    if (data.getIndex() == 0) {
                        mProgressDialogUtil.dismissAll();
                        startAddFinger();
                    } else {
                        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_loosen_finger);
                    }
                    // The drawable is found by adding the sample index to the public_finger_img0
                    // resource id; for example, index 2 uses public_finger_img0 + 2.
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img0 + data.getIndex());
                }
            }

            @Override
            public void onFailed(final int errorCode, final String errorMsg) {
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
                if (errorCode == -43 || errorCode == 5) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_time_out)).show();
                } else if (errorCode == -31) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.ble_connect_error)).show();
                } else if (errorCode == -41) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                } else {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_fail)).show();
                }
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
            }
        });
    }

    /**
     * 检查和 等待上传报警推送
     */
    final void checkAndUploadAlarm(final Fingerprint fingerprint) {
        if (isAlarm) {
            FingerprintRequest request = new FingerprintRequest();
            request.setFingerprintAlarm(fingerprint.getFingerId(), fingerprint.getFingerName(), true);
            ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object data, int what, String msg) {
                    fingerprint.setAlarmEnable(true);
                    inputFingerName(fingerprint);
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    inputFingerName(fingerprint);
                }
            });
        } else {
            inputFingerName(fingerprint);
        }
    }

    /**
     * 输入指纹名称
     */
    final void inputFingerName(final Fingerprint fingerprint) {
        mProgressDialogUtil.dismissAll();
        new InputDialog(mActivity).setMaxLength(10).setTitle(mActivity.getResources().getString(R.string.public_fingerprint_input_name)).setHint(mActivity.getResources().getString(R.string.public_fingerprint_input_name)).setSingleButton(true).setListener(new DialogTextListener() {
            @Override
            public boolean onConfirm(View view, String input) {
                boolean result;
                // An empty name sends nothing and returns false instead of the base result.
                if (StringUtil.isEmpty(input)) {
                    ToastUtil.show(R.string.public_fingerprint_change_fingerprint_not_null);
                    result = false;
                } else {
                    // The server request starts before the dialog's own confirm handling runs.
                    reqFingerName(fingerprint, input);
                    result = super.onConfirm(view, input);
                }
                return result;
            }

            @Override
            public void onDismiss() {
                finishAddFinger();
            }
        }).show();
    }

    /**
     * 确认指纹
     */
    final void confirmFinger() {
        String pageIds = mStringBuilder.toString();
        mBleLockDevice.setLockState(StringUtil.isNotEmpty(pageIds), new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket data) {
                uploadFinger(mActivity.getString(R.string.public_fingerprint_not_named));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                finishAddFinger();
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_confirm_fail)).show();
            }

            @Override
            public void bluetoothNoOpen() {
                finishAddFinger();
            }
        });
    }

    /**
     * 上传
     *
     * @param fingerName 指纹名称
     */
    final void uploadFinger(String fingerName) {
        FingerprintRequest request = new FingerprintRequest();
        String pageId = mStringBuilder.toString();
        request.addFingerprint(pageId, mLockUser == null ? null : mLockUser.getUserId(), mDevice.getDeviceId(), fingerName);
        mStringBuilder.setLength(0);
        // This call sends the add request and returns the created Fingerprint, whose id and page
        // id the later naming and lock steps use.
        ProtocolApi.LockApi.FingerprintApi.getFingerprint(request, new ResultCallback<Fingerprint>() {
            @Override
            public void onStart(final Request request, final int what) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int what) {

            }

            @Override
            public void onSuccess(final Fingerprint fingerprint, int what, String msg) {
                // The screen resets first; the follow-up steps work from the returned fingerprint,
                // not the buffer.
                finishAddFinger();
                checkAndInputName(fingerprint);
                if (!isAddGuide) {
                    // The same object is added to the user's list, so the later setFingerName in
                    // reqFingerName also shows there.
                    mLockUser.getFingerprintList().add(fingerprint);
                }
                Logger.debug("上传到服务器成功，默认名称");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // 上传失败，删除锁上已录入的指纹
                rollBack(pageId);
                // The text depends on network state at failure time. With a connection, the
                // server's error message is appended to the failure text.
                if (!NetworkUtil.isNetworkAvailable()) {
                    new MessageDialog(mActivity).setTitle(mActivity.getString(R.string.net_state_disconnect)).setSingleButton(true).show();
                } else {
                    new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_update_fail) + errorMsg).setSingleButton(true).show();
                }
                finishAddFinger();
            }
        });
    }

    /**
     * 检查是否需要 指纹限制，如果需要则发数据
     */
    final void checkAndInputName(final Fingerprint fingerprint) {
        Logger.debug("检查是否存在时效或指纹权限");
        if (isAddGuide || !mLockUser.getAgingEnable()) {
            checkAndUploadAlarm(fingerprint);
        } else {
            // Each bound joins the day of the date field with the hour and minute of the time
            // field into one "yyyy/MM/dd HH:mm" string and parses it back. The time of day in the
            // date field and the seconds in the time field are dropped.
            Date startDateTime = DateFormatUtil.parse("yyyy/MM/dd HH:mm", DateFormatUtil.format(PhoneValidator.toMillis(mLockUser.getStartDate()), "yyyy/MM/dd") + " " + DateFormatUtil.format(PhoneValidator.toMillis(mLockUser.getStartTime()), "HH:mm"));
            Date endDateTime = DateFormatUtil.parse("yyyy/MM/dd HH:mm", DateFormatUtil.format(PhoneValidator.toMillis(mLockUser.getEndDate()), "yyyy/MM/dd") + " " + DateFormatUtil.format(PhoneValidator.toMillis(mLockUser.getEndTime()), "HH:mm"));
            final List<Integer> weeks = new ArrayList<Integer>();
            // weekRepeat is a comma list of integers: "1,3,5" gives [1, 3, 5], an empty value
            // leaves the list empty, and a non-numeric entry makes parseInt throw.
            if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
                String[] strings = mLockUser.getWeekRepeat().split(",");
                for (String string : strings) {
                    weeks.add(Integer.parseInt(string));
                }
            }
            BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    updateFingerEnable(fingerprint, mLockUser.getAgingEnable(), startDateTime, endDateTime, weeks);
                }
            });
        }
    }

    /**
     * 更新指纹 允许使用状态
     */
    final void updateFingerEnable(final Fingerprint fingerprint, boolean enableTimeLimit, Date startDateTime, Date endDateTime, List<Integer> weeks) {
        mBleLockDevice.queryRecords(fingerprint.getPageId(), true, enableTimeLimit, startDateTime, endDateTime, weeks, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket data) {
                checkAndUploadAlarm(fingerprint);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_open_method_fg_send_message_fail) + errorMsg).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 将指纹名称发送到服务器
     *
     * @param fingerName 指纹名称
     */
    final void reqFingerName(final Fingerprint fingerprint, String fingerName) {
        FingerprintRequest request = new FingerprintRequest();
        request.setFingerprint(fingerprint.getFingerId(), fingerName);
        ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {
            @Override
            public void onStart(final Request request, final int what) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int what) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int what, String msg) {
                fingerprint.setFingerName(fingerName);
                if (isAddGuide) {
                    showAddContinue();
                } else {
                    ToastUtil.show(R.string.public_fingerprint_add_success);
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 处理异常，回滚
     */
    final void rollBack(String pageId) {
        Logger.error("处理异常，开始回滚");
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showLoading();
        mBleLockDevice.queryStatus(pageId, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket data) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除指纹)操作成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除指纹)操作失败：" + errorMsg);
            }

            @Override
            public void bluetoothNoOpen() {
                // 回滚(删除指纹)操作失败,蓝牙已断开
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * Confirm resets the screen and reruns the server check so that canAdd reflects the current
     * state. Cancel opens the temporary password screen in guide mode without finishing this one.
     */
    final void showAddContinue() {
        new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_continue_adding)).setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View view) {
                finishAddFinger();
                checkUsed();
                return super.onConfirm(view);
            }

            // 弹出选择时效密码
            @Override
            public void onCancel(View view) {
                Intent intent = new Intent(mActivity, LockTempPassActivity.class);
                intent.putExtra("key_is_add_guide", true);
                mActivity.startActivity(intent);
            }
        }).show();
    }

    /**
     * Hides the add, back and skip buttons so they cannot be tapped while samples are being taken.
     */
    final void startAddFinger() {
        isInCollection = true;
        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_input);
        mDataBinding.addBtn.setVisibility(View.GONE);
        mDataBinding.goback.setVisibility(View.GONE);
        mDataBinding.toolbarSkip.setVisibility(View.GONE);
        mDataBinding.llImg.setVisibility(View.VISIBLE);
        mDataBinding.llGif.setVisibility(View.GONE);
    }

    /**
     * Undoes startAddFinger, clears the page id buffer and resets the progress image. Back is
     * shown in both modes and skip only in guide mode. It is called from the success and failure
     * paths of most steps, including ones where collection never started.
     */
    final void finishAddFinger() {
        isInCollection = false;
        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_input_add_tip);
        mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img0);
        mDataBinding.addBtn.setVisibility(View.VISIBLE);
        mStringBuilder.setLength(0);
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.goback.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.goback.setVisibility(View.VISIBLE);
        }
        mDataBinding.llImg.setVisibility(View.GONE);
        mDataBinding.llGif.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true until a checkUsed failure arrives, including while the check is still pending.
     */
    public boolean checkFingerUsed() {
        return canAdd;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Sends record type 2 for this device to the server. Success changes nothing; only a failure
     * affects state, by disabling adding and showing the server message.
     */
    final void checkUsed() {
        ProtocolApi.ManageApi.sendRecordType(mDevice.getDeviceId(), 2, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, int what, String msg) {
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                canAdd = false;
                FingerAddModel.this.errorMsg = errorMsg;
                MessageDialog.create(mActivity).setSingleButton(true).setMessage(errorMsg).show();
            }
        });
    }
}
