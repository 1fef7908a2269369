/*
 * Applies a lock user's access schedule (an enable flag, a start and end instant and a list of
 * repeat weekdays) first to the lock over BLE and then to the server. updateUserTime is the entry
 * point. When the user has fingerprints or cards, it ensures BLE is on and starts a
 * callback-driven chain that sends the schedule for each fingerprint, then for each card, one at a
 * time, and then calls uploadTime. Otherwise it goes straight to uploadTime. A BLE failure at any
 * step stops the chain, so the server is contacted only after every lock write succeeded, and a
 * server success updates the activity's user and closes the activity.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time;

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
import com.norvavan.hoursekeeper.type1.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class TimeManagerModel {
    /**
     * BLE handle for the lock, obtained from RequestRegistry with the activity's device address
     * and channel code and shared by both the fingerprint and the card chains.
     */
    protected LockDevice mBleLockDevice;
    TimeManagerActivity mActivity;
    LoadingDialogHelper mProgressDialogUtil;
    LockUser mLockUser;
    /**
     * Cached setting device, read here only for its product type when checking that BLE is
     * enabled.
     */
    private Device mDevice;

    public TimeManagerModel(TimeManagerActivity activity, LockUser lockUser) {
        this.mActivity = activity;
        mLockUser = lockUser;
        // A null user is replaced by an empty one so the list checks in updateUserTime have an
        // object to call on.
        if (mLockUser == null) mLockUser = new LockUser();
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(),
                mActivity.mDevice.getChannelCode());
    }

    protected void updateUserTime(final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> weeks) {
        // Only go over BLE when the user has fingerprints or cards stored on the lock
        if (CollectionUtil.isNotEmpty(mLockUser.getFingerprintList()) || CollectionUtil.isNotEmpty(mLockUser.getDoorCardList())) {
            // The BLE work runs inside doSomething, only once ensureBleEnabled invokes it. The
            // loading dialog shown there stays up until a chain step fails or the server call
            // finishes.
            BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(),
                    new BleConnectDialog.BleConnectAction() {
                        @Override
                        public void doSomething() {
                            mProgressDialogUtil.showLoading();

                            // Fingerprints go first, and updateFingerprints hands over to
                            // updateCards when its iterator runs out.
                            updateFingerprints(mLockUser.getFingerprintList().iterator(), isOpen, startDate, endDate, weeks);

                        }
                    });
        } else {
            mProgressDialogUtil.showLoading();
            // With nothing stored on the lock, only the server copy of the schedule is changed.
            uploadTime(isOpen, startDate, endDate, weeks);
        }
    }

    /**
     * Walks the fingerprints recursively: each success callback calls this method again with the
     * same iterator, so the next write starts only after the previous one is acknowledged. With
     * two fingerprints, for example, it sends the first, recurses on success, sends the second,
     * recurses again, and then finds the iterator empty and moves on to the cards.
     */
    final void updateFingerprints(final Iterator<Fingerprint> iterator,
                                  final boolean isOpen,
                                  final Date startDate,
                                  final Date endDate,
                                  final List<Integer> weeks) {
        if (iterator.hasNext()) {
            Fingerprint fingerprint = iterator.next();
            mBleLockDevice.queryRecords(fingerprint.getPageId(),
                    true,
                    isOpen,
                    startDate,
                    endDate,
                    weeks,
                    new OperationCallback() {
                        @Override
                        public void onSuccess(ParsedPacket packet) {
                            updateFingerprints(iterator, isOpen, startDate, endDate, weeks);
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMessage) {
                            // A failure ends the whole operation here. Neither the remaining
                            // entries nor uploadTime are reached, and the loading dialog closes
                            // before the error message appears.
                            mProgressDialogUtil.dismissAll();
                            new MessageDialog(mActivity).
                                    setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail)).show();
                        }

                        @Override
                        public void bluetoothNoOpen() {
                            // With Bluetooth off the chain stops with no message, only closing the
                            // loading dialog.
                            mProgressDialogUtil.dismissAll();
                        }
                    });
        } else {
            // Cards start only after every fingerprint succeeded, using a fresh iterator over the
            // user's door card list.
            updateCards(mLockUser.getDoorCardList()
                    .iterator(), isOpen, startDate, endDate, weeks);
        }
    }


    /**
     * Follows the same sequential pattern as updateFingerprints, keyed by each card's card id.
     * When the iterator is exhausted, the schedule is sent to the server.
     */
    final void updateCards(final Iterator<CardBean> iterator,
                           final boolean isOpen,
                           final Date startDate,
                           final Date endDate, final List<Integer> weeks) {
        if (iterator.hasNext()) {
            CardBean cardBean = iterator.next();
            mBleLockDevice.queryLogs(cardBean.getCardId(), true, isOpen,
                    startDate,
                    endDate,
                    weeks,
                    new OperationCallback() {
                        @Override
                        public void onSuccess(ParsedPacket packet) {
                            updateCards(iterator, isOpen, startDate, endDate, weeks);
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMessage) {
                            mProgressDialogUtil.dismissAll();
                            // Unlike the fingerprint path, this message appends the lock's error
                            // message and error code.
                            new MessageDialog(mActivity).
                                    setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + errorMessage + ":" + errorCode)
                                    .show();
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
     * Builds the server request from the two Date values: start date and start time both get
     * startDate's epoch milliseconds, and end date and end time both get endDate's. The user id
     * comes from the activity's user and the device id from the activity's device.
     */
    protected void uploadTime(final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> weeks

    ) {
        AccessScheduleRequest request = new AccessScheduleRequest();
        request.setAgingEnable(isOpen);
        request.setEndDate(endDate.getTime());
        request.setEndTime(endDate.getTime());
        request.setStartDate(startDate.getTime());
        request.setStartTime(startDate.getTime());
        request.setUserId(mActivity.mLockUser.getUserId());
        request.setDeviceId(mActivity.mDevice.getDeviceId());
        request.setWeekRepeat(weeks);
        ProtocolApi.LockApi.sendCommand(request,
                new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int id) {
                        // Clears any loading dialog already opened by updateUserTime before
                        // showing one for this request.
                        mProgressDialogUtil.dismissAll();
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object data, int code, String msg) {
                        ToastUtil.show(R.string.common_oper_success);
                        // The activity's in-memory user is made to mirror what was sent, so the
                        // caller sees the new schedule without reloading it.
                        mActivity.mLockUser.setAgingEnable(isOpen);
                        mActivity.mLockUser.setStartDate(startDate.getTime());
                        mActivity.mLockUser.setStartTime(startDate.getTime());
                        mActivity.mLockUser.setEndDate(endDate.getTime());
                        mActivity.mLockUser.setEndTime(endDate.getTime());

                        // Joins the weekdays with commas: for [1, 3, 5] the loop builds ",1,3,5",
                        // and the leading comma is then stripped to give "1,3,5". An empty list
                        // leaves an empty string.
                        String weekRepeat = "";
                        for (Integer i : weeks) {
                            weekRepeat = weekRepeat + "," + i;
                        }
                        weekRepeat = weekRepeat.startsWith(",") ? weekRepeat.substring(1) : weekRepeat;
                        mActivity.mLockUser.setWeekRepeat(weekRepeat);

                        mActivity.finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On server failure the activity stays open and the in-memory user keeps
                        // its previous schedule.
                        new MessageDialog(mActivity).
                                setMessage(mActivity.getString(R.string.common_oper_failed)).show();
                    }
                });
    }


}
