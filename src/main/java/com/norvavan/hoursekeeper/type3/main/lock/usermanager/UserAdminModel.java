/*
 * Removes a lock user as a strict chain of asynchronous steps. It fetches the user's fingerprints
 * from the server and sends one BLE request per fingerprint, then fetches the user's cards and
 * sends one per card, then sends one BLE request with the user's phone, and finally deletes the
 * user on the server and drops it from the activity's list. Each step starts the next only from
 * its success callback, so any failure ends the chain where it stands. The model shares the
 * activity's device, user list and adapter, and holds one BLE handle created at construction.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;

import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class UserAdminModel {

    /**
     * BLE handle looked up once from the registry by the activity device's address and channel
     * code; every lock request in the chain goes through it.
     */
    protected LockDevice mBleLockDevice;
    UserAdminActivity mActivity;
    LoadingDialogHelper mProgressDialogUtil;

    public UserAdminModel(UserAdminActivity userAdminActivity) {
        this.mActivity = userAdminActivity;
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        // Reads mActivity.mDevice, so the activity must have its device set before this model is
        // built.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(), mActivity.mDevice.getChannelCode());
    }


    //=====================================删除用户的操作======================================================================================================================================

    /**
     * 删除用户的操作
     *
     * @param lockUser
     */
    public void deleteUser(LockUser lockUser) {
        // 1、首先把用户下的所有指纹删除
        getFingerprintList(lockUser);
    }

    /**
     * 1、首先把用户下的所有指纹删除
     *
     * @param lockUser
     */
    public void getFingerprintList(final LockUser lockUser) {
        // Step one of the chain. A failure here shows the server message and stops, so nothing on
        // the lock or the server is removed.
        ProtocolApi.LockApi.FingerprintApi.listFingerprints(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<List<Fingerprint>>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();

            }

            @Override
            public void onSuccess(List<Fingerprint> result, int code, String message) {
                // A null or empty list skips straight to the card step; the BLE helper is called
                // only with a non-empty iterator because it calls next() without checking
                // hasNext().
                if (!CollectionUtil.isEmpty(result)) {
                    deleteFingerprintFromLock(result.iterator(), lockUser);
                } else {
                    getCardList(lockUser);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(msg).show();
            }
        });
    }

    /**
     * 2、把用户下所有的门禁卡删除
     *
     * @param lockUser
     */
    public void getCardList(final LockUser lockUser) {
        // Step two, reached either directly when the user has no fingerprints or after the last
        // fingerprint request succeeds.
        ProtocolApi.LockApi.CardApi.listCards(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<List<CardBean>>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();

            }

            @Override
            public void onSuccess(List<CardBean> result, int code, String message) {
                // Same branching as for fingerprints: a user with no cards moves on to the phone
                // step.
                if (!CollectionUtil.isEmpty(result)) {
                    deleteCardFromLock(result.iterator(), lockUser);
                } else {
                    deletePhoneFromLock(lockUser);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(msg).show();
            }
        });
    }

    //=======================================================================================================================================


    /**
     * 删除门锁上的指纹
     *
     * @param iterator
     * @param lockUser
     */
    final void deleteFingerprintFromLock(final Iterator<Fingerprint> iterator, final LockUser lockUser) {
        // Takes one item per call, and the next call is made only from onSuccess, so requests
        // reach the lock one at a time in list order. For three fingerprints this makes three
        // requests, then getCardList.
        Fingerprint fingerprint = iterator.next();
        mBleLockDevice.queryStatus(fingerprint.getPageId(), new OperationCallback() {

            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                if (iterator.hasNext()) {
                    deleteFingerprintFromLock(iterator, lockUser);
                } else {
                    getCardList(lockUser);
                }
            }

            @Override
            public void onFailed(int iErrCode, String sErrStr) {
                // A failed request abandons the rest of the list and every later step, so the user
                // stays on the server.
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + sErrStr + ":" + iErrCode).show();
            }

            @Override
            public void bluetoothNoOpen() {
                // With Bluetooth off the chain stops quietly; only the loading dialog is closed.
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 删除门锁上的门禁卡
     *
     * @param iterator
     * @param lockUser
     */
    final void deleteCardFromLock(final Iterator<CardBean> iterator, final LockUser lockUser) {
        // Same one-at-a-time walk as for fingerprints, keyed by each card's id; after the last
        // card it goes on to the phone step.
        CardBean card = iterator.next();
        mBleLockDevice.changePassword(card.getCardId(), new OperationCallback() {

            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                if (iterator.hasNext()) {
                    deleteCardFromLock(iterator, lockUser);
                } else {
                    deletePhoneFromLock(lockUser);
                }

            }

            @Override
            public void onFailed(int iErrCode, String sErrStr) {
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + sErrStr + ":" + iErrCode).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 删除门锁上的用户
     *
     * @param lockUser
     */
    final void deletePhoneFromLock(final LockUser lockUser) {

        // Final lock step, sent with the user's phone string; only its success leads to the server
        // delete.
        mBleLockDevice.syncTime(lockUser.getPhone(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                deleteUserRemote(lockUser);
            }

            @Override
            public void onFailed(int iErrCode, String sErrStr) {
                mProgressDialogUtil.dismissAll();
                // Unlike the per-item steps, this shows only the lock's error text, without the
                // prefix or the error code.
                new MessageDialog(mActivity).setMessage(sErrStr).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 删除服务器上的用户
     *
     * @param lockUser
     */
    final void deleteUserRemote(final LockUser lockUser) {
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                // Closes any loading dialog left from earlier steps before showing a new one, so
                // only one is on screen.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object result, int code, String message) {
                // Removes the same LockUser instance the chain started with, then refreshes the
                // adapter so the row disappears.
                mActivity.mLockUsers.remove(lockUser);
                mActivity.adapter.notifyDataSetChanged();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onFailure(int code, String msg) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(msg).show();
            }
        });
    }
}
