/*
 * Runs the enrollment of a fingerprint on a Bluetooth lock, registers it with the platform and
 * keeps the screen's views in step with each stage. addFingerprint receives capture reports from
 * the lock and collects page id text in a shared StringBuilder. When the lock reports a valid
 * print, confirmFinger and uploadFinger send that text first to the lock and then to the server,
 * and a server failure rolls the lock back. After upload the chain may push the user's validity
 * window to the lock, may mark the print as an alarm print, and then asks for a name and saves it.
 * startAddFinger and finishAddFinger switch the page between capture and idle layouts, and both
 * clear the shared builder; checkUsed decides whether adding is allowed.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.card.CardAddActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class FingerAddModel {

    /**
     * Only a failed checkUsed call sets this to false, and nothing here sets it back to true; it
     * is read through checkFingerUsed.
     */
    boolean canAdd = true;
    /**
     * Holds the server message from the last failed checkUsed; it stays empty until then.
     */
    String errorMsg = "";

    /**
     * True from startAddFinger until finishAddFinger, while the lock is collecting finger presses.
     */
    public boolean isInCollection = false;

    /**
     * Read from the launching intent. Guide mode shows the skip button and skips the usage check,
     * the validity-window step and the local list update, and after naming it offers to go on to
     * card adding.
     */
    public boolean isAddGuide = false;

    /**
     * Read from the launching intent; when true, the new print is also registered as an alarm
     * print before naming.
     */
    public boolean isAlarm = false;

    Type5FingerprintAddActivityBinding mDataBinding;
    FingerAddActivity mActivity;
    public Device mDevice;
    LockUser mLockUser;
    /**
     * 蓝牙指纹对象
     */
    public LockDevice mBleLockDevice;

    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Collects the page id text the lock reports during one enrollment; startAddFinger,
     * finishAddFinger and uploadFinger clear it.
     */
    StringBuilder mStringBuilder;

    public FingerAddModel(FingerAddActivity activity) {
        mActivity = activity;
        mDataBinding = activity.mDataBinding;
        isAddGuide = activity.getIntent().getBooleanExtra("key_is_add_guide", false);
        isAlarm = activity.getIntent().getBooleanExtra("key_is_alarm", false);
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mStringBuilder = new StringBuilder("");

        // Device and user come from shared device storage, not from the intent.
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();

        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
            // The usage check needs the device id, so it runs only when a device is stored.
            if (null != mDevice) {
                checkUsed();
            }
        }

        // With no stored device the screen closes and mBleLockDevice is left unset.
        if (null == mDevice) {
            mActivity.finish();
        } else {
            // Bound to the device's address and channel code; every lock command in this class
            // goes through it.
            mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
            if (mDevice.getProductInfo().getFingerImage() != null) {

                Glide.with(mActivity).load(mDevice.getProductInfo().getFingerImage()).into(mDataBinding.gimgGif);
            }
        }
    }

    /**
     * 添加门锁指纹
     */
    public void addFingerprint() {
        // Loading stays up until the first capture stage (index 0) arrives or the command fails.
        mProgressDialogUtil.showLoading();
        mBleLockDevice.addFingerprint(new OperationCallback<BleFingerBean>() {
            @Override
            public void onSuccess(BleFingerBean fingerBean) {
                // Reports with checksum 0 or 3 carry page id text, which is appended to the
                // builder.
                if (fingerBean.getChecksum() == 0 || fingerBean.getChecksum() == 3) {
                    mStringBuilder.append(fingerBean.getPageIdStr());
                }
                // A valid report ends capture: confirmFinger sends the collected text to the lock,
                // and the finished image is shown.
                if (fingerBean.isValid()) {
                    mActivity.shock();
                    confirmFinger();
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img6);
                } else if (fingerBean.getChecksum() == 2 || fingerBean.getChecksum() == 3) {
                    mActivity.shock();
                    if (fingerBean.getIndex() == 0) {
                        mProgressDialogUtil.dismissAll();
                        // startAddFinger clears the builder, so a checksum-3 page id appended
                        // above would be lost; it is appended a second time after the clear.
                        startAddFinger();
                        if (fingerBean.getChecksum() == 3) {
                            mStringBuilder.append(fingerBean.getPageIdStr());
                        }
                    } else {
                        // Any later index prompts the user to lift the finger between presses.
                        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_loosen_finger);
                    }
                    // The image shown follows the report's index, counted from public_finger_img0.
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img0 + fingerBean.getIndex());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Every failure resets the page to idle and then shows a message by error code: 5
                // and -43 show the input-timeout text, -41 the connection-timeout text, -31 the
                // connection-error text, and any other code the generic failure text.
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
                if (errorCode == 5 || errorCode == -43) {
                    new MessageDialog(mActivity).setSingleButton(true)
                            .setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_time_out)).show();
                } else if (errorCode == -41) {
                    new MessageDialog(mActivity).setSingleButton(true)
                            .setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                } else if (errorCode == -31) {
                    new MessageDialog(mActivity).setSingleButton(true)
                            .setMessage(mActivity.getResources().getString(R.string.ble_connect_error)).show();
                } else {
                    new MessageDialog(mActivity).setSingleButton(true)
                            .setMessage(mActivity.getResources().getString(R.string.public_fingerprint_input_fail)).show();
                }
            }

            @Override
            public void bluetoothNoOpen() {
                // With Bluetooth off the page is only reset; no message is shown here.
                mProgressDialogUtil.dismissAll();
                finishAddFinger();
            }
        });
    }

    /**
     * 判断指纹告警
     */
    final void checkAndUploadAlarm(final Fingerprint fingerprint) {
        // The alarm request's outcome never blocks naming. Success and failure both go on to
        // inputFingerName, but only success sets alarmEnable on the local object.
        if (isAlarm) {
            FingerprintRequest request = new FingerprintRequest();
            request.setFingerprintAlarm(fingerprint.getFingerId(), fingerprint.getFingerName(), true);
            ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {

                @Override
                public void onSuccess(Object bean, int id, String message) {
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
        // Dismisses any loading indicator left up by the earlier steps before the name dialog
        // appears.
        mProgressDialogUtil.dismissAll();
        new InputDialog(mActivity).setMaxLength(10)
                .setTitle(mActivity.getResources().getString(R.string.public_fingerprint_input_name))
                .setHint(mActivity.getResources().getString(R.string.public_fingerprint_input_name))
                .setSingleButton(true)
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View positiveView, String txt) {
                        // An empty name only shows a toast and returns false, so reqFingerName is
                        // not called.
                        if (StringUtil.isEmpty(txt)) {
                            ToastUtil.show(R.string.public_fingerprint_change_fingerprint_not_null);
                            return false;
                        }
                        reqFingerName(fingerprint, txt);
                        return super.onConfirm(positiveView, txt);
                    }

                    @Override
                    public void onDismiss() {
                        // When the dialog is dismissed the page goes back to idle; the print
                        // already exists on the server under the default name from uploadFinger.
                        finishAddFinger();
                    }
                }).show();
    }

    /**
     * 编号确认
     */
    final void confirmFinger() {
        final String finger = mStringBuilder.toString();
        // The boolean tells the lock whether any page id text was collected.
        mBleLockDevice.setLockState(StringUtil.isNotEmpty(finger), new OperationCallback<ParsedPacket>() {

            @Override
            public void onSuccess(ParsedPacket result) {
                // The upload uses the default not-named text; the real name is set later through
                // inputFingerName.
                uploadFinger(mActivity.getString(R.string.public_fingerprint_not_named));
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // Nothing has been uploaded yet at this point, so only the page is reset.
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
     * 向平台上传指纹
     */
    final void uploadFinger(String name) {
        FingerprintRequest request = new FingerprintRequest();
        // The text is kept in a local before the builder is cleared, so rollBack still has it if
        // the upload fails.
        final String finger = mStringBuilder.toString();
        // When there is no stored user, a null user id is sent.
        request.addFingerprint(finger, mLockUser == null ? null : mLockUser.getUserId(), mDevice.getDeviceId(), name);

        // Cleared before the request starts, so the next enrollment begins empty.
        mStringBuilder.setLength(0);
        ProtocolApi.LockApi.FingerprintApi.getFingerprint(request, new ResultCallback<Fingerprint>() {

            @Override
            public void onStart(final Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(final int id) {
            }

            @Override
            public void onSuccess(final Fingerprint bean, int id, String message) {
                finishAddFinger();
                // Continues the chain: checkAndInputName, then updateFingerEnable when needed,
                // then checkAndUploadAlarm, then inputFingerName.
                checkAndInputName(bean);

                // Outside guide mode the new print is also added to the user object taken from
                // DeviceStorage.
                if (!isAddGuide) {
                    mLockUser.getFingerprintList().add(bean);
                }
                Logger.debug("上传到服务器成功，默认名称");
            }

            @Override
            public void onFailure(final int errorCode, final String errorMsg) {
                // The lock already holds the print, so rollBack is given the page id text captured
                // before the builder was cleared.
                rollBack(finger);
                // When offline, only a disconnect title is shown; otherwise the failure text is
                // followed by the server's message.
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
     * 检查是否存在时效或指纹权限
     */
    final void checkAndInputName(final Fingerprint fingerprint) {
        Logger.debug("检查是否存在时效或指纹权限");
        // Guide mode, or a user without a validity window, skips the lock timing step and goes
        // straight to the alarm step.
        if (isAddGuide || !mLockUser.getAgingEnable()) {
            checkAndUploadAlarm(fingerprint);
            return;
        }

        // Start and end are each built from a separate date field and time field. Each field is
        // converted to a long, formatted as yyyy/MM/dd or HH:mm, joined with a space and parsed
        // back, so the result has minute precision; a time field of 08:30 fixes that start's clock
        // part.
        String timer1 = DateFormatUtil.format(PhoneValidator.toLong(mLockUser.getStartDate()), "yyyy/MM/dd");
        String timer2 = DateFormatUtil.format(PhoneValidator.toLong(mLockUser.getStartTime()), "HH:mm");
        final Date start = DateFormatUtil.parse("yyyy/MM/dd HH:mm", timer1 + " " + timer2);
        timer1 = DateFormatUtil.format(PhoneValidator.toLong(mLockUser.getEndDate()), "yyyy/MM/dd");
        timer2 = DateFormatUtil.format(PhoneValidator.toLong(mLockUser.getEndTime()), "HH:mm");
        final Date end = DateFormatUtil.parse("yyyy/MM/dd HH:mm", timer1 + " " + timer2);

        final List<Integer> dates = new ArrayList<>();
        // weekRepeat holds comma-separated integers, so "1,3,5" gives [1, 3, 5]. An empty value
        // leaves the list empty, and a non-numeric entry throws NumberFormatException.
        if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
            String[] weeknums = mLockUser.getWeekRepeat().split(",");
            for (String str : weeknums) {
                dates.add(Integer.parseInt(str));
            }
        }

        // The timing command runs only after BleConnectDialog has handled Bluetooth for this
        // product type.
        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {

            @Override
            public void doSomething() {
                updateFingerEnable(fingerprint, mLockUser.getAgingEnable(), start, end, dates);
            }
        });
    }

    /**
     * 设置时效
     */
    final void updateFingerEnable(final Fingerprint fingerprint, final boolean enable, final Date start, final Date end, List<Integer> dates) {
        // Sends the print's page id with the window and weekdays to the lock; success moves on to
        // the alarm step.
        mBleLockDevice.queryRecords(fingerprint.getPageId(), true, enable, start, end, dates, new OperationCallback<ParsedPacket>() {

            @Override
            public void onSuccess(ParsedPacket result) {
                checkAndUploadAlarm(fingerprint);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // On failure the chain stops here: the server message is shown and no name is
                // asked for.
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
     * 修改指纹名称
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
            public void onSuccess(Object bean, int id, String message) {
                // The local name changes only after the server accepts it.
                fingerprint.setFingerName(name);
                // Guide mode asks whether to add another print; otherwise the screen closes with a
                // success toast.
                if (isAddGuide) {
                    showAddContinue();
                } else {
                    ToastUtil.show(R.string.public_fingerprint_add_success);
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure only the server message is shown, and the print keeps its default
                // name.
                ToastUtil.show(errorMsg);
            }
        });
    }

    /**
     * 回滚取消指纹添加
     */
    final void rollBack(final String pageId) {
        Logger.error("处理异常，开始回滚");
        // Dismissing first replaces any loading indicator already shown with a fresh one for the
        // rollback.
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showLoading();
        // Passes the page id text of the failed upload to the lock; each outcome only dismisses
        // loading and logs.
        mBleLockDevice.queryStatus(pageId, new OperationCallback<ParsedPacket>() {

            @Override
            public void onSuccess(ParsedPacket result) {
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
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 判断是否继续添加
     */
    final void showAddContinue() {
        new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_fingerprint_continue_adding))
                .setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View view) {
                        // Confirming resets the page and runs checkUsed again, which can switch
                        // canAdd off.
                        finishAddFinger();
                        checkUsed();
                        return super.onConfirm(view);
                    }

                    @Override
                    public void onCancel(View view) {
                        // Cancelling moves on to card adding, still in guide mode; this screen is
                        // not finished here.
                        Intent intent = new Intent(mActivity, CardAddActivity.class);
                        intent.putExtra("key_is_add_guide", true);
                        mActivity.startActivity(intent);
                    }
                }).show();
    }

    /**
     * 初始化输入指纹页面
     */
    final void startAddFinger() {
        isInCollection = true;
        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_input);
        mDataBinding.addBtn.setVisibility(View.GONE);
        mDataBinding.goback.setVisibility(View.GONE);
        mDataBinding.toolbarSkip.setVisibility(View.GONE);
        // Clearing here means only this capture's page ids are collected.
        mStringBuilder.setLength(0);
        mDataBinding.llImg.setVisibility(View.VISIBLE);
        mDataBinding.llGif.setVisibility(View.GONE);
    }

    /**
     * 恢复到添加指纹前的页面状态
     */
    final void finishAddFinger() {
        isInCollection = false;
        mDataBinding.fingerAddTip.setText(R.string.public_fingerprint_input_add_tip);
        mDataBinding.fingerprintImage.setImageResource(R.drawable.public_finger_img0);
        mDataBinding.addBtn.setVisibility(View.VISIBLE);
        // Clearing here drops any partial page id text from an aborted enrollment. In guide mode
        // the skip button also comes back.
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

    public boolean checkFingerUsed() {
        // Reflects only checkUsed: true until a failure.
        return canAdd;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    final void checkUsed() {
        // Only the failure branch changes state; success leaves canAdd as it is.
        ProtocolApi.ManageApi.sendRecordType(mDevice.getDeviceId(), 2, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object bean, int id, String message) {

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
