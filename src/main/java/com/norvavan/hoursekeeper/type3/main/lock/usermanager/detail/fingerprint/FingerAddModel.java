/*
 * Runs the flow for adding one fingerprint to a lock user. First the finger is enrolled on the
 * lock over BLE, then the collected page id is registered with the server. After that the lock is
 * told to commit it, and time-window and alarm settings are pushed if they apply. Last, the user
 * is asked for a name. The chain runs addFingerprint, uploadFinger, confirmFinger,
 * checkAndInputName, optionally updateFingerEnable, then checkAndUploadAlarm, inputFingerName and
 * reqFingerName. mStringBuilder carries the page id text between the lock callbacks. If server
 * registration fails, rollBack sends that id back to the lock.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint;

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
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.card.CardAddActivity;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 主要逻辑处理，包括bean 等维护数据。
 */

public class FingerAddModel {

    /***
     * 是否允许添加指纹
     */
    boolean canAdd = true;
    /**
     * Holds the server description from a failed checkUsed call, which getErrorMsg exposes; it
     * stays empty while checkFingerUsed returns true.
     */
    String errorMsg = "";
    /**
     * True only between startAddFinger and finishAddFinger, while a finger is being collected on
     * the lock.
     */
    public boolean isInCollection = false;
    public boolean isAddGuide = false;//引导流程查看
    public boolean isAlarm = false;//劫持开启
    FingerAddActivity mActivity;
    LockUser mLockUser;
    public Device mDevice;
    public LockDevice mBleLockDevice;
    /**
     * Page id text collected during one enrollment. startAddFinger, finishAddFinger and
     * confirmFinger each clear it, so it must be read before those run.
     */
    StringBuilder mStringBuilder;
    Type3FingerprintAddActivityBinding mDataBinding;
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Reads the guide and alarm flags from the launching intent, then loads the device and user
     * from DeviceStorage. If there is no device, the activity is closed before any BLE request
     * object exists.
     */
    public FingerAddModel(FingerAddActivity fingerAddActivity) {
        this.mActivity = fingerAddActivity;
        this.mDataBinding = fingerAddActivity.mDataBinding;
        this.isAddGuide = fingerAddActivity.getIntent().getBooleanExtra("key_is_add_guide", false);
        this.isAlarm = fingerAddActivity.getIntent().getBooleanExtra("key_is_alarm", false);
        this.mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        this.mStringBuilder = new StringBuilder("");
        this.mDevice = DeviceStorage.getSettingDevice();
        this.mLockUser = DeviceStorage.getSettingDeviceUser();
        // In guide mode a skip button is shown and the server usage check is not run. Outside
        // guide mode the check runs only when a device is present.
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
            if (mDevice != null) {
                checkUsed();
            }
        }
        // Returning here leaves mBleLockDevice null, so none of the lock methods below may be
        // reached once the activity is finishing.
        if (mDevice == null) {
            mActivity.finish();
            return;
        } else {
            mBleLockDevice = RequestRegistry.getRequest(mActivity,
                    mDevice.getAddress(), mDevice.getChannelCode());
        }
        // The enrollment animation is loaded only when the product info supplies a finger image.
        if (mDevice.getProductInfo().getFingerImage() != null) {
            Glide.with(mActivity).load(mDevice.getProductInfo().getFingerImage()).into(mDataBinding.gimgGif);
        }
    }

    /***
     * 添加指纹
     */
    public void addFingerprint() {
        // The success callback is treated as a progress report. A valid result ends collection,
        // while checksum 2 or 3 results move the step images forward.
        mProgressDialogUtil.showLoading();
        mBleLockDevice.addFingerprint(new OperationCallback<BleFingerBean>() {
            @Override
            public void onSuccess(BleFingerBean result) {
                // Results with checksum 0 or 3 append their page id text before any other branch
                // runs.
                if (result.getChecksum() == 0 || result.getChecksum() == 3) {
                    mStringBuilder.append(result.getPageIdStr());
                }
                // A valid result vibrates, shows the final image and uploads the enrollment under
                // the default unnamed label.
                if (result.isValid()) {
                    mActivity.shock();
                    uploadFinger(mActivity.getString(R.string.public_fingerprint_not_named));
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img6);
                } else if (result.getChecksum() == 2 || result.getChecksum() == 3) {
                    mActivity.shock();
                    if (result.getIndex() == 0) {
                        mProgressDialogUtil.dismissAll();
                        startAddFinger();
                        if (result.getChecksum() == 3) {
                            mStringBuilder.append(result.getPageIdStr());
                        }
                    } else {
                        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_loosen_finger);
                    }
                    mDataBinding.llGif.setVisibility(View.GONE);
                    mDataBinding.llImg.setVisibility(View.VISIBLE);
                    // Picks the drawable whose id is index past public_finger_img0. For example,
                    // index 2 uses public_finger_img0's id plus 2.
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img0 + result.getIndex());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Every failure resets the UI first. Codes 5 and -43 show the input timeout text,
                // -41 shows connect timeout, -31 shows connect error, and any other code shows the
                // generic failure text.
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
                if (code == 5 || code == -43) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_time_out)).show();
                } else if (code == -41) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                } else if (code == -31) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.ble_connect_error)).show();
                } else {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_fail)).show();
                }
            }

            @Override
            public void bluetoothNoOpen() {
                // With Bluetooth off, only the loading state and UI are reset, and no message is
                // shown.
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
            }
        });
    }

    /***
     * 检查劫持报警功能并处理
     */
    final void checkAndUploadAlarm(final Fingerprint finger) {
        // With the alarm flag set, the server is asked to enable the alarm for this finger. Naming
        // follows either way, but only on success is alarmEnable set on the local object, and a
        // failure is silent.
        if (isAlarm) {
            final FingerprintRequest request = new FingerprintRequest();
            request.setFingerprintAlarm(finger.getFingerId(), finger.getFingerName(), true);
            ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object object, int errorCode, String des) {
                    finger.setAlarmEnable(true);
                    inputFingerName(finger);
                }

                @Override
                public void onFailure(int errorCode, String des) {
                    inputFingerName(finger);
                }
            });
        } else {
            inputFingerName(finger);
        }
    }

    /***
     * 设置指纹名称
     */
    final void inputFingerName(final Fingerprint finger) {
        // The name dialog limits input to 10 characters. An empty entry shows a toast and returns
        // false instead of deferring to the superclass. Dismissing the dialog resets the
        // collection UI.
        mProgressDialogUtil.dismissAll();
        new InputDialog(mActivity).setMaxLength(10).setTitle(mActivity.getResources().getString(R.string.public_fingerprint_input_name)).setHint(mActivity.getResources().getString(R.string.public_fingerprint_input_name)).setSingleButton(true).setListener(new DialogTextListener() {
            @Override
            public boolean onConfirm(View v, String input) {
                if (StringUtil.isEmpty(input)) {
                    ToastUtil.show(R.string.public_fingerprint_change_fingerprint_not_null);
                    return false;
                } else {
                    reqFingerName(finger, input);
                }
                return super.onConfirm(v, input);
            }

            @Override
            public void onDismiss() {
                finishAddFinger();
            }
        }).show();
    }

    /***
     * 存储指纹
     */
    final void confirmFinger(final Fingerprint finger) {
        // The page id is read and cleared before the lock call. Whether it was non-empty decides
        // the flag sent to setLockState.
        String addKey = mStringBuilder.toString();
        mStringBuilder.setLength(0);
        mBleLockDevice.setLockState(StringUtil.isNotEmpty(addKey), new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket result) {
                // On success the UI is reset before the time-window and alarm checks start. The
                // finger joins the user's list only outside guide mode.
                finishAddFinger();
                checkAndInputName(finger);
                if (!isAddGuide) {
                    mLockUser.getFingerprintList().add(finger);
                }
                Logger.info("上传到服务器成功，默认名称");
            }

            @Override
            public void onFailed(int code, String msg) {
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_confirm_fail)).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
            }
        });
    }

    /***
     * 上传记录
     */
    final void uploadFinger(String name) {
        FingerprintRequest request = new FingerprintRequest();
        // Captured into a local so rollBack still has the id after finishAddFinger clears the
        // builder.
        final String fingerPageId = mStringBuilder.toString();
        // A missing lock user sends a null user id while still registering against the device.
        request.addFingerprint(fingerPageId, mLockUser == null ? null : mLockUser.getUserId(), mDevice.getDeviceId(), name);
        ProtocolApi.LockApi.FingerprintApi.getFingerprint(request, new ResultCallback<Fingerprint>() {
            @Override
            public void onStart(Request request, int id) {
                // onAfter does nothing, so this loading state stays up through the lock commit
                // until a later step dismisses it.
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onSuccess(Fingerprint result, int errorCode, String des) {
                confirmFinger(result);
            }

            @Override
            public void onFailure(int errorCode, String des) {
                // Server registration failed, so the finger enrolled on the lock is undone by page
                // id before the error is shown. No network shows a disconnect title; otherwise the
                // server description is appended to the failure text.
                rollBack(fingerPageId);//回滚操作
                if (!NetworkUtil.isConnected()) {
                    new MessageDialog(mActivity).setTitle(mActivity.getString(R.string.net_state_disconnect)).setSingleButton(true).show();
                } else {
                    new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_update_fail) + des).setSingleButton(true).show();
                }
                finishAddFinger();
            }
        });
    }

    /***
     * 检查时效和周工作日并存储
     *
     * @param result 指纹信息
     */
    final void checkAndInputName(final Fingerprint result) {
        Logger.info("检查是否存在时效或指纹权限");
        // The time window is pushed only outside guide mode and only when aging is enabled on the
        // user. Otherwise the flow goes straight to the alarm check.
        if (!isAddGuide && mLockUser.getAgingEnable()) {
            // Each bound is built from two fields: the date part of the start or end date and the
            // clock part of the start or end time. Both are formatted, joined with a space and
            // parsed back as one "yyyy/MM/dd HH:mm" value.
            final Date startTime = DateFormatUtil.parse("yyyy/MM/dd HH:mm", DateFormatUtil.format(PhoneValidator.toLong(mLockUser.getStartDate()), "yyyy/MM/dd") + " " + DateFormatUtil.format(PhoneValidator.toLong(mLockUser.getStartTime()), "HH:mm"));
            final Date endTime = DateFormatUtil.parse("yyyy/MM/dd HH:mm", DateFormatUtil.format(PhoneValidator.toLong(mLockUser.getEndDate()), "yyyy/MM/dd") + " " + DateFormatUtil.format(PhoneValidator.toLong(mLockUser.getEndTime()), "HH:mm"));
            final List<Integer> weekRepeatList = new ArrayList<Integer>();
            // weekRepeat is a comma list of integers, so "1,3,5" becomes [1, 3, 5]. An empty value
            // leaves the list empty, and parseInt throws on any non-numeric entry.
            if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
                String[] week = mLockUser.getWeekRepeat().split(",");
                for (String aWeek : week) {
                    weekRepeatList.add(Integer.parseInt(aWeek));
                }
            }
            // The lock write runs only from the callback that ensureBleEnabled invokes.
            BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    updateFingerEnable(result, mLockUser.getAgingEnable(), startTime, endTime, weekRepeatList);
                }
            });
        } else {
            checkAndUploadAlarm(result);
        }
    }

    final void updateFingerEnable(final Fingerprint result, boolean enable, final Date startTime, final Date endTime, List<Integer> weekRepeatList) {
        // Sends the page id, the enable flag, the time bounds and the weekdays to the lock.
        // Success continues to the alarm step. Failure and Bluetooth-off only clear loading and do
        // not call finishAddFinger.
        mBleLockDevice.queryRecords(result.getPageId(), true, enable, startTime, endTime, weekRepeatList, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                checkAndUploadAlarm(result);
            }

            @Override
            public void onFailed(int code, String msg) {
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_open_method_fg_send_message_fail) + msg).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /***
     * 重命名指纹
     */
    final void reqFingerName(final Fingerprint finger, final String input) {
        // Renames the finger on the server, with onStart and onAfter bracketing the loading state.
        // Success updates the local name and then either offers another enrollment in guide mode
        // or shows a toast and closes. Failure only shows the server text.
        FingerprintRequest request = new FingerprintRequest();
        request.setFingerprint(finger.getFingerId(), input);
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
            public void onSuccess(Object object, int errorCode, String des) {
                finger.setFingerName(input);
                if (isAddGuide) {
                    showAddContinue();
                } else {
                    ToastUtil.show(R.string.public_fingerprint_add_success);
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String des) {
                ToastUtil.showText(des);
            }
        });
    }

    /**
     * Dismissing before showing leaves a single loading indicator. The outcome of queryStatus on
     * the page id is only logged, and the flow does not continue from here.
     */
    final void rollBack(String pageId) {
        Logger.error("处理异常，开始回滚");
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showLoading();
        mBleLockDevice.queryStatus(pageId, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除指纹)操作成功");
            }

            @Override
            public void onFailed(int resultCode, String msg) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除指纹)操作失败：" + msg);
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * Confirming resets the UI and repeats the server usage check so another finger can be added.
     * Cancelling opens card adding, still in guide mode.
     */
    final void showAddContinue() {
        new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_continue_adding)).setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View v) {
                finishAddFinger();
                checkUsed();
                return super.onConfirm(v);
            }

            @Override
            public void onCancel(View v) {
                Intent intent = new Intent(mActivity, CardAddActivity.class);
                intent.putExtra("key_is_add_guide", true);
                mActivity.startActivity(intent);
            }
        }).show();
    }

    /**
     * Clearing the builder here discards page id text from any earlier attempt. Hiding add, back
     * and skip keeps the user from leaving mid-collection.
     */
    final void startAddFinger() {
        isInCollection = true;
        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_input);
        mDataBinding.addBtn.setVisibility(View.GONE);
        mDataBinding.goback.setVisibility(View.GONE);
        mDataBinding.toolbarSkip.setVisibility(View.GONE);
        mStringBuilder.setLength(0);
        mDataBinding.llImg.setVisibility(View.VISIBLE);
        mDataBinding.llGif.setVisibility(View.GONE);
    }

    /**
     * Restores the idle screen and clears collected page id text. Back is shown in both modes, and
     * skip only in guide mode.
     */
    final void finishAddFinger() {
        mDataBinding.llImg.setVisibility(View.GONE);
        mDataBinding.llGif.setVisibility(View.VISIBLE);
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
    }

    /**
     * canAdd starts true and only a failed checkUsed sets it false; nothing here sets it back.
     */
    public boolean checkFingerUsed() {
        return canAdd;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    final void checkUsed() {
        // A success result changes nothing. A failure blocks further adding through canAdd and
        // shows the server description.
        ProtocolApi.ManageApi.sendRecordType(mDevice.getDeviceId(), 2, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object object, int errorCode, String des) {
            }

            @Override
            public void onFailure(int errorCode, String des) {
                canAdd = false;
                errorMsg = des;
                MessageDialog.create(mActivity).setSingleButton(true).setMessage(des).show();
            }
        });

    }

}
