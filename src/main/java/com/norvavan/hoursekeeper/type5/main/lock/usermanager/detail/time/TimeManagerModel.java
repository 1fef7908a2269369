/*
 * Applies a lock user's access schedule (an enable flag, start and end instants, and repeat
 * weekdays), first to the lock over Bluetooth and then to the server. If the user has no
 * fingerprints and no door cards, the Bluetooth stage is skipped and uploadTime runs directly.
 * Otherwise updateFingerprints sends one lock request per fingerprint and then hands off to
 * updateCards. updateCards sends one per door card and ends in uploadTime. Each step starts only
 * from the previous step's success callback, so requests never overlap and any failure stops the
 * chain before the server is touched.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.time;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.AccessScheduleRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class TimeManagerModel {

    TimeManagerActivity mActivity;
    protected LockDevice mBleLockDevice;
    LockUser mLockUser;
    LoadingDialogHelper mProgressDialogUtil;
    private Device mDevice;

    /**
     * A null lockUser is replaced by an empty LockUser so later getters have an object to call on.
     * The lock handle is looked up from the activity's device address and channel code, so the
     * activity's mDevice must already be set when this runs.
     */
    public TimeManagerModel(TimeManagerActivity activity, LockUser lockUser) {
        mActivity = activity;
        mLockUser = lockUser;
        if (mLockUser == null) {
            mLockUser = new LockUser();
        }
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(),
                mActivity.mDevice.getChannelCode());
        // The stored device is used only for its product type when asking the user to enable
        // Bluetooth.
        mDevice = DeviceStorage.getSettingDevice();
    }

    protected void updateUserTime(final boolean isOpen, final Date startDate,
                                  final Date endDate, final List<Integer> weeks) {
        // With no fingerprints and no door cards there is no per-credential lock request to make,
        // so only the server request is sent.
        if (!CollectionUtil.isNotEmpty(mLockUser.getFingerprintList())
                && !CollectionUtil.isNotEmpty(mLockUser.getDoorCardList())) {
            // 不需要蓝牙,直接发送到服务器
            mProgressDialogUtil.showLoading();
            uploadTime(isOpen, startDate, endDate, weeks);
            return;
        }
        // 连接蓝牙
        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(),
                new BleConnectDialog.BleConnectAction() {

                    @Override
                    public void doSomething() {
                        mProgressDialogUtil.showLoading();
                        updateFingerprints(mLockUser.getFingerprintList().iterator(),
                                isOpen, startDate, endDate, weeks);
                    }
                });
    }

    /**
     * Handles one fingerprint per call and re-enters itself from onSuccess with the same iterator,
     * so lock requests go strictly one after another. For example, with two fingerprints it makes
     * two queryRecords calls and then calls updateCards. The iterator is state shared across
     * callbacks and must not be advanced anywhere else.
     */
    final void updateFingerprints(final Iterator<Fingerprint> iterator, final boolean isOpen,
                                  final Date startDate, final Date endDate, final List<Integer> weeks) {
        if (iterator.hasNext()) {
            Fingerprint fingerprint = iterator.next();
            // Every fingerprint gets its page id plus the same schedule values, with the literal
            // true passed unchanged each time.
            mBleLockDevice.queryRecords(fingerprint.getPageId(), true, isOpen, startDate,
                    endDate, weeks, new OperationCallback() {

                        @Override
                        public void onSuccess(ParsedPacket data) {
                            updateFingerprints(iterator, isOpen, startDate, endDate, weeks);

                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            // A failure ends the chain: remaining fingerprints, all cards and the
                            // server upload are skipped.
                            mProgressDialogUtil.dismissAll();
                            new MessageDialog(mActivity).setMessage(
                                    mActivity.getString(R.string.public_user_admin_ble_send_fail))
                                    .show();
                        }

                        @Override
                        public void bluetoothNoOpen() {
                            mProgressDialogUtil.dismissAll();
                        }
                    });
        } else {
            // Once fingerprints are exhausted, which includes an empty list, the door card pass
            // starts on a fresh iterator.
            updateCards(mLockUser.getDoorCardList().iterator(), isOpen, startDate, endDate, weeks);
        }
    }

    /**
     * Uses the same one-at-a-time pattern, keyed by card id. Exhaustion leads to uploadTime, so
     * the server upload happens only after every fingerprint and card request has succeeded.
     */
    final void updateCards(final Iterator<CardBean> iterator, final boolean isOpen,
                           final Date startDate, final Date endDate, final List<Integer> weeks) {
        if (iterator.hasNext()) {
            CardBean card = iterator.next();
            mBleLockDevice.queryLogs(card.getCardId(), true, isOpen, startDate, endDate, weeks,
                    new OperationCallback() {

                        @Override
                        public void onSuccess(ParsedPacket data) {
                            updateCards(iterator, isOpen, startDate, endDate, weeks);
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            mProgressDialogUtil.dismissAll();
                            // Unlike the fingerprint failure, this message appends the lock's
                            // error text and code, e.g. "<text>msg:5".
                            new MessageDialog(mActivity).setMessage(
                                    mActivity.getString(R.string.public_user_admin_ble_send_fail)
                                            + errorMsg + ":" + errorCode).show();
                        }

                        @Override
                        public void bluetoothNoOpen() {
                            mProgressDialogUtil.dismissAll();
                        }
                    });
        } else {
            uploadTime(isOpen, startDate, endDate, weeks);
        }
    }

    /**
     * Each Date fills both the date and the time field with the same millisecond value. The user
     * and device ids come from the activity's fields, not from this model's mLockUser.
     */
    protected void uploadTime(final boolean isOpen, final Date startDate, final Date endDate,
                              final List<Integer> weeks) {
        AccessScheduleRequest request = new AccessScheduleRequest();
        request.setAgingEnable(isOpen);
        request.setEndDate(endDate.getTime());
        request.setEndTime(endDate.getTime());
        request.setStartDate(startDate.getTime());
        request.setStartTime(startDate.getTime());
        request.setUserId(mActivity.mLockUser.getUserId());
        request.setDeviceId(mActivity.mDevice.getDeviceId());
        request.setWeekRepeat(weeks);

        ProtocolApi.LockApi.sendCommand(request, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int sign) {
                // Dismissing before showing keeps the indicator already raised by updateUserTime
                // or the Bluetooth chain from stacking with a second one.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int sign) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object result, int optType, String msg) {
                ToastUtil.show(R.string.common_oper_success);
                // The local copy is changed only after the server confirms, using the same values
                // that were sent.
                mActivity.mLockUser.setAgingEnable(isOpen);
                mActivity.mLockUser.setStartDate(startDate.getTime());
                mActivity.mLockUser.setStartTime(startDate.getTime());
                mActivity.mLockUser.setEndDate(endDate.getTime());
                mActivity.mLockUser.setEndTime(endDate.getTime());
                // 将week转换成string存储
                String week = "";
                // Joins the weekdays with commas by prefixing each with "," and then stripping the
                // leading comma. For example, [1,3,5] gives ",1,3,5" and then "1,3,5"; an empty
                // list stays "".
                for (Integer item : weeks) {
                    week += ("," + item);
                }
                if (week.startsWith(",")) {
                    week = week.substring(1);
                }
                mActivity.mLockUser.setWeekRepeat(week);
                // The screen closes only on success. On failure the dialog is shown and the screen
                // stays open for another try.
                mActivity.finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                new MessageDialog(mActivity).setMessage(
                        mActivity.getString(R.string.common_oper_failed)).show();
            }
        });
    }
}
