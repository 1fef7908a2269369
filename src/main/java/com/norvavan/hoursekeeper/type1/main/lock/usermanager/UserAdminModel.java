/*
 * Removes a lock member through a chain of steps that each start the next from a success callback,
 * so they run strictly in order. It fetches the member's fingerprints from the server and sends
 * one lock command per fingerprint page id. It then fetches the member's cards and sends one
 * command per card id, then one command carrying the member's phone. Only after all of these
 * succeed does it delete the member on the server and drop it from the activity's list. A failure
 * at any step ends the chain with a dialog, and one shared loading dialog helper is shown and
 * dismissed across every step.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;

import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

/**
 * Reads mDevice, mLockUsers and adapter straight from the owning activity, so it is only usable
 * alongside a UserAdminActivity.
 */
public class UserAdminModel {

    UserAdminActivity mActivity;
    LoadingDialogHelper mProgressDialogUtil;

    public UserAdminModel(UserAdminActivity activity) {
        mActivity = activity;
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        // The lock device is looked up once from the activity's device address and channel code,
        // so mActivity.mDevice must already be set when this constructor runs.
        mBleLockDevice = RequestRegistry.getRequest(mActivity,mActivity.mDevice.getAddress(),mActivity.mDevice.getChannelCode());
    }

    protected LockDevice mBleLockDevice;

    /**
     * 删除成员
     *
     * @param lockUser
     */
    public void deleteUser(final LockUser lockUser) {
        // Only starts the chain; the server record is deleted last, in deleteUserRemote, after
        // every lock command has succeeded.
        getFingerprintList(lockUser);
    }

    public void getFingerprintList(final LockUser lockUser) {
        ProtocolApi.LockApi.FingerprintApi.listFingerprints(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<List<Fingerprint>>() {
            @Override
            public void onStart(Request request, int callbackId) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int callbackId) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(List<Fingerprint> response, int callbackId, String requestId) {
                // With no fingerprints the fingerprint commands are skipped and the chain
                // continues directly with the cards.
                if (!CollectionUtil.isEmpty(response)) {
                    // The iterator, not the list, is handed on, so each recursive call consumes
                    // one element; the list is non-empty here, so the first next() has an element.
                    deleteFingerprintFromLock(response.iterator(), lockUser);
                } else {
                    getCardList(lockUser);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // No lock command has been sent yet when this fails, so the member is left
                // untouched everywhere.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(errMsg).show();
            }
        });
    }

    public void getCardList(final LockUser lockUser) {
        ProtocolApi.LockApi.CardApi.listCards(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<List<CardBean>>() {
            @Override
            public void onStart(Request request, int callbackId) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int callbackId) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(List<CardBean> response, int callbackId, String requestId) {
                // An empty card list goes straight to the phone step, mirroring the fingerprint
                // branch.
                if (!CollectionUtil.isEmpty(response)) {
                    deleteCardFromLock(response.iterator(), lockUser);
                } else {
                    deletePhoneFromLock(lockUser);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(errMsg).show();
            }
        });
    }

    /**
     * Walks the fingerprints one per callback: it sends the current page id and recurses only on
     * success. For three fingerprints, three commands go out one after another, then getCardList
     * runs. The caller must pass an iterator with at least one element, or next() throws
     * NoSuchElementException.
     */
    final void deleteFingerprintFromLock(final Iterator<Fingerprint> iterator, final LockUser lockUser) {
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
            public void onFailed(int code, String errorMsg) {
                // Stops the chain; commands already sent for earlier fingerprints are not undone,
                // and the member stays on the server.
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + errorMsg + ":" + code).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * Same one-at-a-time recursion as the fingerprint step, sending each card id; after the last
     * card it moves on to the phone step.
     */
    final void deleteCardFromLock(final Iterator<CardBean> iterator, final LockUser lockUser) {
        CardBean cardBean = iterator.next();
        mBleLockDevice.changePassword(cardBean.getCardId(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                if (iterator.hasNext()) {
                    deleteCardFromLock(iterator, lockUser);
                } else {
                    deletePhoneFromLock(lockUser);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + errorMsg + ":" + code).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    final void deletePhoneFromLock(final LockUser lockUser) {
        // Sends the member's phone to the lock; only success reaches the server-side deletion.
        mBleLockDevice.syncTime(lockUser.getPhone(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                deleteUserRemote(lockUser);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                // Unlike the fingerprint and card steps, this shows the raw error text with no
                // prefix and no code.
                new MessageDialog(mActivity).setMessage(errorMsg).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 删除成员
     */
    final void deleteUserRemote(final LockUser lockUser) {
        // Deletes the member on the server by device id and user id; this runs only as the final
        // link of the chain.
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing first clears any loading dialog left from earlier steps before a
                // fresh one is shown.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object response, int id, String errorMsg) {
                // Removes the same LockUser object from the activity's list and refreshes the
                // adapter so the row disappears.
                mActivity.mLockUsers.remove(lockUser);
                mActivity.adapter.notifyDataSetChanged();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(errorMsg).show();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

}
