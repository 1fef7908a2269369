/*
 * Applies a user's access schedule (enable flag, start and end instants, repeating weekdays) to
 * the lock over BLE and then to the server. updateUserTime chooses the path. A user with no
 * fingerprints and no cards goes straight to uploadTime. Any other user goes through a callback
 * chain that writes each fingerprint, then each card, and calls uploadTime only after the last
 * card succeeds. The chain shares one loading dialog and stops at the first BLE failure, so on
 * that path the server is updated only after every lock write has succeeded; a successful upload
 * copies the schedule into the activity's user and closes the activity.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.time;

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
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.AccessScheduleRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class TimeManagerModel {
    /**
     * Owning screen. uploadTime reads the user and device from it rather than from the fields
     * below, and finishes it on success.
     */
    TimeManagerActivity mActivity;
    LockUser mLockUser;
    public Device mDevice;
    protected LockDevice mBleLockDevice;

    LoadingDialogHelper mProgressDialogUtil;

    public TimeManagerModel(TimeManagerActivity activity, LockUser lockUser) {
        mActivity = activity;
        mLockUser = lockUser;
        // A null user is replaced by a new LockUser, so mLockUser itself is never null after
        // construction.
        if (null == mLockUser) {
            mLockUser = new LockUser();
        }
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        // The BLE handle is bound to the activity's device address and channel, while mDevice on
        // the next line comes from DeviceStorage; updateUserTime reads the product type from
        // mDevice.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(), mActivity.mDevice.getChannelCode());
        mDevice = DeviceStorage.getSettingDevice();
    }
    protected void updateUserTime(final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> weeks) {
        // Only a user with neither fingerprints nor cards skips the lock. (The two tests were
        // negated, so a user with both never had the schedule written to the lock.)
        if (CollectionUtil.isEmpty(mLockUser.getFingerprintList())
                && CollectionUtil.isEmpty(mLockUser.getDoorCardList())) {
            // uploadTime's onStart dismisses and re-shows the loading dialog, so showing it here
            // does not stack a second one.
            mProgressDialogUtil.showLoading();
            uploadTime(isOpen, startDate, endDate, weeks);
            return;
        }
        // Write the schedule to the lock over BLE first, then upload it
        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // The fingerprint iterator is created once here and passed along the chain, so
                // each success resumes after the previous write.
                updateFingerprints(mLockUser.getFingerprintList().iterator(), isOpen, startDate, endDate, weeks);
            }
        });

    }
    // Sends the schedule for each fingerprint in turn, then continues with the cards
    final void updateFingerprints(final Iterator<Fingerprint> iterator, final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> weeks) {
        // The next write starts from the success callback, so writes go out one at a time; with
        // two fingerprints and one card the order is fingerprint 1, fingerprint 2, card 1, then
        // the upload.
        if (iterator.hasNext()) {
            Fingerprint fingerprint = iterator.next();
            mBleLockDevice.queryRecords(fingerprint.getPageId(), true, isOpen, startDate, endDate, weeks,new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket response) {
                    updateFingerprints(iterator, isOpen, startDate, endDate, weeks);

                }

                @Override
                public void onFailed(final int errorCode, String errorMsg) {
                    // A failure ends the chain: the remaining fingerprints, all cards and the
                    // upload are skipped, and the dialog shows fixed text without the error
                    // details.
                    mProgressDialogUtil.dismissAll();
                    new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail)).show();
                }

                @Override
                public void bluetoothNoOpen() {
                    // With Bluetooth off, only the loading dialog is cleared, and the chain stops
                    // without a message.
                    mProgressDialogUtil.dismissAll();
                }
            });
        }else {
            updateCards(mLockUser.getDoorCardList().iterator(), isOpen, startDate, endDate, weeks);
        }
    }
    // Sends the schedule for each door card in turn, then uploads it to the server
    final void updateCards(final Iterator<CardBean> iterator, final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> weeks) {
        if (iterator.hasNext()) {
            CardBean cardBean = iterator.next();
            // Each card's id goes to the lock with the same schedule values used for the
            // fingerprints.
            mBleLockDevice.queryLogs(cardBean.getCardId(), true, isOpen, startDate, endDate, weeks, new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket response) {
                    updateCards(iterator, isOpen, startDate, endDate, weeks);
                }
                @Override
                public void onFailed(final int errorCode, String errorMsg) {
                    mProgressDialogUtil.dismissAll();
                    // Unlike the fingerprint path, the message appends errorMsg, a colon and
                    // errorCode to the fixed text.
                    new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail)+errorMsg+":"+errorCode).show();
                }
                @Override
                public void bluetoothNoOpen() {
                    mProgressDialogUtil.dismissAll();
                }
            });
        } else {
            // Reached only after every card write has succeeded, or at once when the card iterator
            // is empty.
            uploadTime(isOpen, startDate, endDate, weeks);
        }
    }
    protected void uploadTime(final boolean isOpen, final Date startDate, final Date endDate, final List<Integer> weeks) {
        // Start and end are each sent twice, as date and as time, both taken from the same
        // millisecond value; an endDate of 1000 ms gives endDate 1000 and endTime 1000.
        AccessScheduleRequest request = new AccessScheduleRequest();
        request.setAgingEnable(isOpen);
        request.setEndDate(endDate.getTime());
        request.setEndTime(endDate.getTime());
        request.setStartDate(startDate.getTime());
        request.setStartTime(startDate.getTime());

        // The ids come from the activity's user and device, not from mLockUser or mDevice.
        request.setUserId(mActivity.mLockUser.getUserId());
        request.setDeviceId(mActivity.mDevice.getDeviceId());
        request.setWeekRepeat(weeks);
        ProtocolApi.LockApi.sendCommand(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing before showing keeps one loading dialog when updateUserTime has
                // already shown one.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int id, String msg) {
                ToastUtil.showToast(R.string.common_oper_success);
                mActivity.mLockUser.setAgingEnable(isOpen);
                mActivity.mLockUser.setStartDate(startDate.getTime());
                mActivity.mLockUser.setStartTime(startDate.getTime());
                mActivity.mLockUser.setEndDate(endDate.getTime());
                mActivity.mLockUser.setEndTime(endDate.getTime());
                // Builds a comma-joined list of the weekday numbers: [1, 3, 5] first becomes
                // ",1,3,5", then the leading comma is cut to give "1,3,5"; an empty list leaves
                // "".
                String weekRepeat = "";
                for (Integer week : weeks) {
                    weekRepeat += "," + week;
                }
                if (weekRepeat.startsWith(",")) {
                    weekRepeat = weekRepeat.substring(",".length());
                }
                mActivity.mLockUser.setWeekRepeat(weekRepeat);
                // The activity closes only on success; on failure it stays open behind the message
                // dialog.
                mActivity.finish();
            }

            @Override
            public void onFailure(int status, String message) {
                new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.common_oper_failed)).show();
            }
        });
    }

}
