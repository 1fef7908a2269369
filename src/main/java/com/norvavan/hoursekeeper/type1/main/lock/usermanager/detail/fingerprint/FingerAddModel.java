/*
 * Runs fingerprint enrollment on a Bluetooth lock for the device and user held in DeviceStorage.
 * It carries the work from the finger presses on the lock through the server upload, an optional
 * time window and alarm setting, and naming. addFingerprint collects page id text from the lock's
 * answers into mStringBuilder. A valid answer starts the chain confirmFinger, uploadFinger,
 * checkAndInputName, updateFingerEnable when a time window applies, checkAndUploadAlarm,
 * inputFingerName and reqFingerName, and a failed upload calls rollBack. startAddFinger and
 * finishAddFinger switch the screen between collecting and idle, clear the builder and set
 * isInCollection, and checkUsed sets canAdd and errorMsg for the activity to read.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint;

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
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleFingerBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.card.CardAddActivity;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds the activity and its data binding, and updates their views directly from every lock and
 * server callback.
 */
public class FingerAddModel {

    /**
     * Set only in the constructor and only when a device exists, and every Bluetooth step in this
     * class goes through it.
     */
    public LockDevice mBleLockDevice;
    FingerAddActivity mActivity;
    /**
     * Only a failed checkUsed sets this to false, and nothing here sets it back to true.
     */
    boolean canAdd = true;
    String errorMsg = "";
    /**
     * True between startAddFinger and finishAddFinger.
     */
    public boolean isInCollection = false;//是否在录入中
    public boolean isAddGuide = false;//是否为引导进入
    public boolean isAlarm = false;//是否为是否开启录入指纹设置闹钟
    Type1FingerprintAddActivityBinding mDataBinding;
    /**
     * Collects page id strings from the lock's answers; startAddFinger, finishAddFinger and
     * uploadFinger each clear it.
     */
    StringBuilder mStringBuilder;
    LoadingDialogHelper mProgressDialogUtil;
    public Device mDevice;
    /**
     * May be null; uploadFinger guards against this, but the non-guide paths in uploadFinger and
     * checkAndInputName call it directly.
     */
    LockUser mLockUser;

    public FingerAddModel(FingerAddActivity activity) {
        this.mActivity = activity;
        this.mDataBinding = mActivity.mDataBinding;
        // Both intent extras default to false when absent.
        isAddGuide = mActivity.getIntent().getBooleanExtra("key_is_add_guide", false);
        isAlarm = mActivity.getIntent().getBooleanExtra("key_is_alarm", false);
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mStringBuilder = new StringBuilder("");
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Guide mode shows the skip button and does not run checkUsed; otherwise the usage check
        // runs as soon as a device exists.
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
            if (mDevice != null) {
                checkUsed();
            }
        }
        // Without a device the activity closes and mBleLockDevice stays null, so no lock operation
        // may run afterwards.
        if (mDevice == null) {
            mActivity.finish();
        } else {
            mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
            // The animated hint image loads only when the product info provides one.
            if (mDevice.getProductInfo().getFingerImage() != null) {
                Glide.with(mActivity).load(mDevice.getProductInfo().getFingerImage()).into(mDataBinding.gimgGif);
            }
        }
    }

    /**
     * 录入指纹
     */
    public void addFingerprint() {
        // The loading dialog stays up until the first press answer (index 0) or a failure
        // dismisses it.
        mProgressDialogUtil.showLoading();
        mBleLockDevice.addFingerprint(new OperationCallback<BleFingerBean>() {

            @Override
            public void onSuccess(BleFingerBean response) {
                // Checksum 0 or 3 adds page id text; for checksum 3 on the first press this append
                // is wiped by startAddFinger below and then redone.
                if (response.getChecksum() == 0 || response.getChecksum() == 3) {
                    mStringBuilder.append(response.getPageIdStr());
                }
                // Completion hands the collected page id string on to confirmFinger and then
                // uploadFinger. Only this path leads to the server upload. isValid marks the
                // lock's last answer; every press answer is a complete frame too.
                if (response.isValid()) {
                    // confirmFinger reads the builder as it stands here, so the appends above must
                    // come first.
                    mActivity.shock();
                    confirmFinger();
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img6);
                } else if (response.getChecksum() == 2 || response.getChecksum() == 3) {
                    mActivity.shock();
                    // Index 0 is the first press answer: the loading dialog closes and the screen
                    // switches to collecting. Example: checksum 3, index 0, page id "A" leaves the
                    // builder "A", because the append before the clear is discarded and the append
                    // below puts it back.
                    if (response.getIndex() == 0) {
                        mProgressDialogUtil.dismissAll();//第一次添加消息成功，断开提示框
                        startAddFinger();
                        if (response.getChecksum() == 3) {
                            mStringBuilder.append(response.getPageIdStr());
                        }
                    } else {
                        // Any later press asks the user to lift the finger.
                        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_loosen_finger);
                    }
                    // The press image is picked by offsetting the first image resource by the
                    // press index.
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img0 + response.getIndex());
                }
            }

            @Override
            public void onFailed(int errorState, String Message) {
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
                // Error states 5 and -43 show the input time-out text, -41 the connect time-out
                // text, -31 the connect error text, and any other state the generic failure text.
                if (errorState == 5 || errorState == -43) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_time_out)).show();
                } else if (errorState == -41) {
                    new MessageDialog(mActivity)
                            .setSingleButton(true)
                            .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                } else if (errorState == -31) {
                    new MessageDialog(mActivity)
                            .setSingleButton(true)
                            .setMessage(mActivity.getResources().getString(R.string.ble_connect_error)).show();
                } else {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_fail)).show();
                }
            }

            @Override
            public void bluetoothNoOpen() {
                // With Bluetooth off, the screen resets without showing a dialog.
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
            }
        });
    }

    /**
     * 录入名字
     */
    final void inputFingerName(final Fingerprint fingerprint) {
        mProgressDialogUtil.dismissAll();
        new InputDialog(mActivity)
                .setMaxLength(10)
                .setTitle(mActivity.getResources().getString(R.string.public_fingerprint_input_name))
                .setHint(mActivity.getResources().getString(R.string.public_fingerprint_input_name))
                .setSingleButton(true)
                .setListener(new DialogTextListener() {

                    @Override
                    public boolean onConfirm(View view, String data) {
                        boolean result;
                        // Empty input shows a toast and returns false instead of confirming.
                        if (StringUtil.isEmpty(data)) {
                            result = false;
                            ToastUtil.showToast(R.string.public_fingerprint_change_fingerprint_not_null);
                        } else {
                            //修改指纹的名字
                            reqFingerName(fingerprint, data);
                            result = super.onConfirm(view, data);
                        }
                        return result;
                    }

                    @Override
                    public void onDismiss() {
                        // Dismissal resets the screen whether the user confirmed or not.
                        finishAddFinger();
                    }
                }).show();
    }

    /**
     * 指令确认
     */
    final void confirmFinger() {
        // The builder is read and not cleared here, because uploadFinger needs the same text.
        String fgTemplate = mStringBuilder.toString();
        // Passes true when page id text was collected and false when the builder is empty.
        mBleLockDevice.setLockState(StringUtil.isNotEmpty(fgTemplate), new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket response) {
                // The upload uses the default unnamed label; the real name is sent later by
                // reqFingerName.
                uploadFinger(mActivity.getString(R.string.public_fingerprint_not_named));
            }

            @Override
            public void onFailed(int errorCode, String Message) {
                finishAddFinger();
                new MessageDialog(mActivity).setSingleButton(true)
                        .setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_confirm_fail)).show();
            }

            @Override
            public void bluetoothNoOpen() {
                finishAddFinger();
            }
        });
    }

    /**
     * 上传指纹
     */
    final void uploadFinger(final String Name) {
        FingerprintRequest request = new FingerprintRequest();
        // The page id is copied into a final local before the builder is cleared, so the failure
        // callback can still roll it back.
        final String pageId = mStringBuilder.toString();
        // A null user id is sent when there is no setting user.
        request.addFingerprint(pageId, mLockUser == null ? null : mLockUser.getUserId(), mDevice.getDeviceId(), Name);
        mStringBuilder.setLength(0);
        ProtocolApi.LockApi.FingerprintApi.getFingerprint(request, new ResultCallback<Fingerprint>() {
            @Override
            public void onStart(Request request, int id) {
                // onAfter leaves this dialog up; inputFingerName or a later failure handler
                // dismisses it.
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onSuccess(Fingerprint response, int code, String message) {
                // The screen resets first, then the time-window, alarm and naming chain continues
                // with the server's fingerprint.
                finishAddFinger();
                checkAndInputName(response);
                // Outside guide mode, the new fingerprint is added to the user's list in memory.
                if (!isAddGuide) {
                    mLockUser.getFingerprintList().add(response);
                }
                Logger.info("上传到服务器成功，默认名称");
            }

            @Override
            public void onFailure(int code, String message) {
                // The rollback uses the page id saved before the request, because the builder has
                // already been cleared.
                rollBack(pageId);
                if (!NetworkUtil.isNetworkAvailable()) {
                    new MessageDialog(mActivity).setTitle(mActivity.getString(R.string.net_state_disconnect)).setSingleButton(true).show();
                } else {
                    new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_update_fail) + message)
                            .setSingleButton(true).show();
                }
                finishAddFinger();
            }
        });
    }

    /**
     * 检测是否存在时效。
     */
    final void checkAndInputName(final Fingerprint fingerprint) {
        Logger.info("检查是否存在时效或指纹权限");
        // A time window is sent only outside guide mode and only when the user has aging enabled;
        // otherwise the flow goes straight to the alarm step.
        if (!isAddGuide && mLockUser.getAgingEnable()) {
            // The yyyy/MM/dd part of the start date and the HH:mm part of the start time, both
            // taken as millisecond values, are joined with a space and parsed back as one date;
            // the end date is built the same way.
            final Date beginTime = DateFormatUtil.parse("yyyy/MM/dd HH:mm", DateFormatUtil.format(PhoneValidator.parseLong(mLockUser.getStartDate()), "yyyy/MM/dd") + " " + DateFormatUtil.format(PhoneValidator.parseLong(mLockUser.getStartTime()), "HH:mm"));
            final Date endTime = DateFormatUtil.parse("yyyy/MM/dd HH:mm", DateFormatUtil.format(PhoneValidator.parseLong(mLockUser.getEndDate()), "yyyy/MM/dd") + " " + DateFormatUtil.format(PhoneValidator.parseLong(mLockUser.getEndTime()), "HH:mm"));
            final List<Integer> weekRepeats = new ArrayList<>();
            // A comma-separated value such as "1,3,5" becomes [1, 3, 5], and an empty value gives
            // an empty list; a part that is not an integer throws NumberFormatException.
            if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
                String[] weekStrings = mLockUser.getWeekRepeat().split(",");
                for (String week : weekStrings) {
                    weekRepeats.add(Integer.parseInt(week));
                }
            }
            // The window is sent to the lock only after the Bluetooth check in ensureBleEnabled
            // runs the action.
            BleConnectDialog.ensureBleEnabled(mActivity,mDevice.getProductInfo().getProductType(),new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    updateFingerEnable(fingerprint, mLockUser.getAgingEnable(), beginTime, endTime, weekRepeats);
                }
            });
        } else {
            checkAndUploadAlarm(fingerprint);
        }
    }

    final void checkAndUploadAlarm(final Fingerprint fingerprint) {
        // isAlarm comes from the intent; the naming dialog follows whether or not the alarm
        // request succeeds.
        if (isAlarm) {
            FingerprintRequest request = new FingerprintRequest();
            request.setFingerprintAlarm(fingerprint.getFingerId(), fingerprint.getFingerName(), true);
            ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object response, int code, String message) {
                    // The local alarm flag is set only after the server accepts the request.
                    fingerprint.setAlarmEnable(true);
                    inputFingerName(fingerprint);
                }

                @Override
                public void onFailure(int code, String message) {
                    inputFingerName(fingerprint);
                }
            });
        } else {
            inputFingerName(fingerprint);
        }
    }

    final void updateFingerEnable(final Fingerprint fingerprint, boolean isEnable, Date beginTime, Date endTime, List<Integer> weekRepeats) {
        // Sends the fingerprint's page id with its enable flag, time window and weekdays to the
        // lock through queryRecords.
        mBleLockDevice.queryRecords(fingerprint.getPageId(), true, isEnable,
                beginTime, endTime, weekRepeats, new OperationCallback<ParsedPacket>() {

                    @Override
                    public void onSuccess(ParsedPacket response) {
                        checkAndUploadAlarm(fingerprint);
                    }

                    @Override
                    public void onFailed(int errorCode, String Message) {
                        // On failure the flow stops here with a message, and the naming dialog is
                        // not shown.
                        mProgressDialogUtil.dismissAll();
                        new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_open_method_fg_send_message_fail) + Message).show();
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                    }
                });
    }

    /**
     * 录入名字
     */
    final void reqFingerName(final Fingerprint fingerprint, final String name) {
        FingerprintRequest request = new FingerprintRequest();
        request.setFingerprint(fingerprint.getFingerId(), name);
        ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int code, String message) {
                // The local name changes only after the server accepts it.
                fingerprint.setFingerName(name);
                // Guide mode offers to continue enrolling; otherwise the activity closes with a
                // success toast.
                if (isAddGuide) {
                    showAddContinue();
                } else {
                    ToastUtil.showToast(R.string.public_fingerprint_add_success);
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The loading dialog is already closed by onAfter, so only the server message
                // appears.
                ToastUtil.showToast(message);
            }
        });
    }

    final void rollBack(String pageId) {
        Logger.error("处理异常，开始回滚");
        // Dismissing before showing leaves exactly one loading dialog up for the lock call.
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showLoading();
        // Sends queryStatus with the saved page id; the result is only logged and does not change
        // the screen.
        mBleLockDevice.queryStatus(pageId, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket response) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除指纹)操作成功");
            }

            @Override
            public void onFailed(int errorCode, String Message) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除指纹)操作失败：" + Message);
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }


    /**
     * 引导过程，继续添加卡片提示
     */
    final void showAddContinue() {
        new MessageDialog(mActivity)
                .setMessage(mActivity.getResources().getString(R.string.public_fingerprint_continue_adding))
                .setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View v) {
                        // Confirming resets the screen and runs the usage check again, which may
                        // turn canAdd off.
                        finishAddFinger();
                        checkUsed();
                        return super.onConfirm(v);
                    }

                    @Override
                    public void onCancel(View v) {
                        // Declining opens card enrollment in guide mode and leaves this activity
                        // open.
                        Intent intent = new Intent(mActivity, CardAddActivity.class);
                        intent.putExtra("key_is_add_guide", true);
                        mActivity.startActivity(intent);
                    }
                }).show();
    }

    final void startAddFinger() {
        isInCollection = true;
        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_input);
        mDataBinding.addBtn.setVisibility(View.GONE);
        mDataBinding.goback.setVisibility(View.GONE);
        mDataBinding.toolbarSkip.setVisibility(View.GONE);
        // Clearing here is what lets the first-press branch in addFingerprint rebuild the builder
        // from a single append.
        mStringBuilder.setLength(0);
        mDataBinding.llImg.setVisibility(View.VISIBLE);
        mDataBinding.llGif.setVisibility(View.GONE);
    }

    final void finishAddFinger() {
        mDataBinding.llImg.setVisibility(View.GONE);
        mDataBinding.llGif.setVisibility(View.VISIBLE);
        isInCollection = false;
        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_input_add_tip);
        mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img0);
        mDataBinding.addBtn.setVisibility(View.VISIBLE);
        mStringBuilder.setLength(0);
        // Both branches show the back button; guide mode also shows the skip button again.
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.goback.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.goback.setVisibility(View.VISIBLE);
        }
    }

    public boolean checkFingerUsed() {
        return canAdd;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    final void checkUsed() {
        // Sends the device id with record type 2; a success changes nothing.
        ProtocolApi.ManageApi.sendRecordType(mDevice.getDeviceId(), 2, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response, int code, String message) {

            }

            @Override
            public void onFailure(int code, String message) {
                // A failure blocks further adds and shows the server's message.
                canAdd = false;
                errorMsg = message;
                MessageDialog.create(mActivity).setSingleButton(true).setMessage(message).show();
            }
        });
    }
}
