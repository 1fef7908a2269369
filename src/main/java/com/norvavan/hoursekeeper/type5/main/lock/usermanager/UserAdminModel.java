/*
 * Deletes a lock user in a fixed chain of steps that stop at the first failure. It fetches the
 * user's fingerprints from the server and sends each page id to the lock through queryStatus, one
 * at a time. It then fetches the user's cards and sends each card id through changePassword. Next
 * it sends the user's phone through syncTime, and only then deletes the user on the server and
 * removes it from the activity's list. For example, two fingerprints and no cards give queryStatus
 * twice, an empty card list, syncTime, then the server delete.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager;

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
import com.norvavan.hoursekeeper.type5.R;

import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class UserAdminModel {

    /**
     * The owning screen supplies the device ids used in every request, and the user list and
     * adapter that a successful delete updates.
     */
    UserAdminActivity mActivity;

    LoadingDialogHelper mProgressDialogUtil;

    protected LockDevice mBleLockDevice;

    public UserAdminModel(UserAdminActivity activity) {
        mActivity = activity;
        mProgressDialogUtil =  new LoadingDialogHelper(mActivity);
        // The lock handle is looked up by the activity device's address and channel code, so the
        // activity's mDevice must already be set when this model is built.
        mBleLockDevice =  RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(), mActivity.mDevice.getChannelCode());
    }

    /**
     * Starting point of the delete chain; the server user is removed only if every lock step
     * before it succeeds.
     */
    public void deleteUser(final LockUser lockUser) {
        getFingerprintList(lockUser);
    }

    public void getFingerprintList(final LockUser user) {
        ProtocolApi.LockApi.FingerprintApi.listFingerprints(mActivity.mDevice.getDeviceId(), user.getUserId(), new ResultCallback<List<Fingerprint>>() {
            @Override
            public void onStart(Request request, int requestCode) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int requestCode) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(List<Fingerprint> fingerprints, int requestCode, String msg) {
                // An empty or missing list skips the lock step for fingerprints and goes straight
                // to cards, so deleteFingerprintFromLock always receives an iterator with at least
                // one element.
                if (!CollectionUtil.isEmpty(fingerprints)) {
                    deleteFingerprintFromLock(fingerprints.iterator(), user);
                } else {
                    getCardList(user);
                }
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(msg).show();
            }
        });

    }

    public void getCardList(final LockUser user) {
        ProtocolApi.LockApi.CardApi.listCards(mActivity.mDevice.getDeviceId(), user.getUserId(), new ResultCallback<List<CardBean>>() {
            @Override
            public void onStart(Request request, int requestCode) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int requestCode) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(List<CardBean> cards, int requestCode, String msg) {
                if (!CollectionUtil.isEmpty(cards)) {
                    // As with fingerprints, the non-empty check guarantees that the first
                    // iterator.next() in deleteCardFromLock has an element.
                    deleteCardFromLock(cards.iterator(), user);
                } else {
                    deletePhoneFromLock(user);
                }
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(msg).show();
            }
        });
    }

    /**
     * Sends one fingerprint per call and recurses from the success callback, so lock commands run
     * strictly one after another and the shared iterator tracks progress.
     */
    final void deleteFingerprintFromLock(final Iterator<Fingerprint> iterator, final LockUser user) {
        Fingerprint fingerprint = iterator.next();
        mBleLockDevice.queryStatus(fingerprint.getPageId(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                if (iterator.hasNext()) {
                    deleteFingerprintFromLock(iterator, user);
                } else {
                    getCardList(user);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                // A lock failure ends the chain here, so the remaining items, the phone step and
                // the server delete are not run.
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + s + ":" + i).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * Works like deleteFingerprintFromLock, but for card ids, and hands off to the phone step
     * after the last card.
     */
    final void deleteCardFromLock(final Iterator<CardBean> iterator, final LockUser user) {
        CardBean cardBean = iterator.next();
        mBleLockDevice.changePassword(cardBean.getCardId(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                if (iterator.hasNext()) {
                    deleteCardFromLock(iterator, user);
                } else {
                    deletePhoneFromLock(user);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + s + ":" + i).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * This lock step runs whether or not the user had fingerprints or cards, and its success is
     * the only path to the server delete.
     */
    final void deletePhoneFromLock(final LockUser user) {
        mBleLockDevice.syncTime(user.getPhone(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                deleteUserRemote(user);
            }

            @Override
            public void onFailed(int i, String s) {
                mProgressDialogUtil.dismissAll();
                // Unlike the item steps, this failure dialog shows only the lock's message text,
                // with no prefix or error code.
                new MessageDialog(mActivity).setMessage(s).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    final void deleteUserRemote(final LockUser user) {
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), user.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int requestCode) {
                // Any dialog left open by earlier steps is closed first, so only one loading
                // dialog shows for the server call.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int requestCode) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int requestCode, String msg) {
                // The local list and adapter change only after the server confirms the delete.
                mActivity.mLockUsers.remove(user);
                mActivity. adapter.notifyDataSetChanged();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(msg).show();
            }
        });
    }

}
