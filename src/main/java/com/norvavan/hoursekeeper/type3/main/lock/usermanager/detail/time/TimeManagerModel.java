/*
 * Sets a lock user's access period (on/off flag, start and end moments, and repeat days), first
 * writing it to the lock over BLE when the user has fingerprints or cards, then sending it to the
 * server. Control runs as a chain of callbacks: updateUserTime starts it, updateFingerprints and
 * updateCards each handle one item per BLE reply, and uploadTime runs only when both iterators are
 * used up. A BLE failure ends the chain, so the server is not told. On server success the
 * activity's cached user is updated and the screen is closed.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.time;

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
import com.norvavan.hoursekeeper.type3.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class TimeManagerModel {

    /**
     * Supplies the device for the BLE handle and the user and device ids for the upload, and is
     * finished on success.
     */
    TimeManagerActivity mActivity;

    LoadingDialogHelper mProgressDialogUtil;

    LockUser mLockUser;

    private Device mDevice;
    /**
     * One BLE handle shared by both chains, so fingerprint and card writes go to the same lock one
     * request at a time.
     */
    protected LockDevice mBleLockDevice;

    public TimeManagerModel(TimeManagerActivity activity, LockUser user) {
        mActivity = activity;
        mLockUser = user;
        // A null user becomes an empty LockUser, so the list lookups in updateUserTime do not fail
        // on a null user; with no fingerprints or cards it goes straight to uploadTime.
        if (mLockUser == null) {
            mLockUser = new LockUser();
        }
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        // The handle is keyed by the activity device's address and channel code, while mDevice
        // from storage only supplies the product type for the BLE check.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(), mActivity.mDevice.getChannelCode());
        mDevice = DeviceStorage.getSettingDevice();
    }

    /**
     * The four arguments are passed unchanged through every step of the chain down to uploadTime.
     */
    protected void updateUserTime(final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> list) {
        // Only a user with no fingerprint and no card skips the lock (the test was negated, so a
        // user holding both never had the period written to the lock).
        if (CollectionUtil.isEmpty(mLockUser.getFingerprintList())
                && CollectionUtil.isEmpty(mLockUser.getDoorCardList())
        ) {
            mProgressDialogUtil.showLoading();
            uploadTime(isOpen, startDate, endDate, list);
        } else {
            // Write the period to each fingerprint and card on the lock over BLE, then upload it
            BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    // The loading dialog shown here stays up through every BLE step and is
                    // replaced in uploadTime's onStart.
                    mProgressDialogUtil.showLoading();
                    updateFingerprints(mLockUser.getFingerprintList().iterator(), isOpen, startDate, endDate, list);
                }
            });
        }
    }

    /**
     * Recursive through the callback: each call sends at most one fingerprint, and the next call
     * runs only from onSuccess, so writes never overlap and the shared iterator moves forward in
     * order.
     */
    final void updateFingerprints(final Iterator<Fingerprint> iterator, final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> list) {
        if (iterator.hasNext()) {
            Fingerprint fingerprint = iterator.next();
            mBleLockDevice.queryRecords(fingerprint.getPageId(), true, isOpen, startDate, endDate, list, new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket resultcode) {
                    updateFingerprints(iterator, isOpen, startDate, endDate, list);
                }

                @Override
                public void onFailed(int code, String info) {
                    // Failure ends the chain here: later fingerprints, all cards and the upload
                    // are skipped, and only this message is left.
                    mProgressDialogUtil.dismissAll();
                    new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail)).show();
                }

                @Override
                public void bluetoothNoOpen() {
                    // If Bluetooth is off, the loading dialog closes with no message and nothing
                    // is uploaded.
                    mProgressDialogUtil.dismissAll();
                }
            });
        } else {
            // With the fingerprints done, the card chain starts from the first card.
            updateCards(mLockUser.getDoorCardList().iterator(), isOpen, startDate, endDate, list);
        }
    }

    /**
     * Works like updateFingerprints, one card per reply, and ends by calling uploadTime once the
     * last card succeeds.
     */
    final void updateCards(final Iterator<CardBean> iterator, final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> list) {
        if (iterator.hasNext()) {
            CardBean card = iterator.next();
            mBleLockDevice.queryLogs(card.getCardId(), true, isOpen, startDate, endDate, list, new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket resultcode) {
                    updateCards(iterator, isOpen, startDate, endDate, list);
                }

                @Override
                public void onFailed(int code, String info) {
                    mProgressDialogUtil.dismissAll();
                    // Unlike the fingerprint chain, this message also appends the lock's info text
                    // and code, for example "...info:3".
                    new MessageDialog(mActivity).
                            setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + info + ":" + code).show();
                }

                @Override
                public void bluetoothNoOpen() {
                    mProgressDialogUtil.dismissAll();
                }
            });
        } else {
            uploadTime(isOpen, startDate, endDate, list);
        }
    }

    /**
     * The date and the time fields each get the same epoch milliseconds, so a start of 08:00 on a
     * day sends one value for both setStartDate and setStartTime.
     */
    protected void uploadTime(final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> list) {
        AccessScheduleRequest request = new AccessScheduleRequest();
        request.setAgingEnable(isOpen);
        request.setEndDate(endDate.getTime());
        request.setEndTime(endDate.getTime());
        request.setStartDate(startDate.getTime());
        request.setStartTime(startDate.getTime());

        // The ids come from the activity's own user and device, not from mLockUser.
        request.setUserId(mActivity.mLockUser.getUserId());
        request.setDeviceId(mActivity.mDevice.getDeviceId());

        request.setWeekRepeat(list);
        ProtocolApi.LockApi.sendCommand(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing first closes the dialog left open by updateUserTime, so only one
                // loading dialog is on screen.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object resultcode, int id, String message) {
                ToastUtil.show(R.string.common_oper_success);
                // The cached user is changed only after the server accepts, so a failed upload
                // leaves the old period in place.
                mActivity.mLockUser.setAgingEnable(isOpen);
                mActivity.mLockUser.setStartDate(startDate.getTime());
                mActivity.mLockUser.setStartTime(startDate.getTime());
                mActivity.mLockUser.setEndDate(endDate.getTime());
                mActivity.mLockUser.setEndTime(endDate.getTime());

                // Repeat days are stored as a comma-separated list
                String repeat = "";
                // Each day gets a leading comma, then the first is cut: [1, 3, 5] gives ",1,3,5"
                // and then "1,3,5"; an empty list stays "".
                for (Integer type : list) {
                    repeat = repeat + "," + type;
                }
                if (repeat.startsWith(",")) {
                    repeat = repeat.substring(1);
                }
                mActivity.mLockUser.setWeekRepeat(repeat);
                mActivity.finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // Any server failure shows the same fixed message, and the screen stays open so
                // the user can try again.
                MessageDialog dialog = new MessageDialog(mActivity);
                dialog.setMessage(mActivity.getString(R.string.common_oper_failed)).show();
            }
        });
    }
}
