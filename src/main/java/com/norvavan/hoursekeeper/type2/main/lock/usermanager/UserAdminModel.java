/*
 * Deletes a lock user as a chain of steps, each started from the previous step's success callback.
 * It fetches the user's fingerprints from the server and sends one Bluetooth lock call per
 * fingerprint, then does the same for the user's cards, then sends one call with the user's phone.
 * Finally it deletes the user on the server and drops them from the activity's list. Steps with
 * nothing to process are skipped, and any failure, or Bluetooth being off, ends the chain. All
 * steps share one loading dialog and the lock device obtained in the constructor.
 */
package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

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
import com.norvavan.hoursekeeper.type2.R;

import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class UserAdminModel {

    /**
     * 异步加载框
     */
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * 门锁
     */
    protected LockDevice mBleLockDevice;
    /**
     * Owning screen: it supplies the device ids, the user list and adapter that are updated after
     * deletion, and the context for dialogs.
     */
    UserAdminActivity mActivity;

    public UserAdminModel(UserAdminActivity activity) {
        this.mActivity = activity;

        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        // The lock device comes from RequestRegistry keyed by the activity's device address and
        // channel code, so mActivity.mDevice must already be set when this model is built.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(),
                mActivity.mDevice.getChannelCode());
    }

    /**
     * 删除用户
     */
    public void deleteUser(LockUser user) {
        // Deletion always starts at the fingerprint step, and every later step follows from its
        // callbacks.
        getFingerprintList(user);
    }

    /**
     * 获取指纹列表
     */
    public void getFingerprintList(final LockUser user) {
        ProtocolApi.LockApi.FingerprintApi.listFingerprints(mActivity.mDevice.getDeviceId(),
                user.getUserId(), new ResultCallback<List<Fingerprint>>() {

                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(List<Fingerprint> fingerprints, int errorCode,
                                          String errorMsg) {
                        // With fingerprints, the Bluetooth loop runs first; otherwise the chain
                        // moves straight to the card step.
                        if (!CollectionUtil.isEmpty(fingerprints)) {
                            deleteFingerprintFromLock(fingerprints.iterator(), user);
                        } else {
                            getCardList(user);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // A server error stops the chain here, before anything is sent to the lock
                        // or deleted remotely.
                        new MessageDialog(mActivity)
                                .setSingleButton(true)
                                .setMessage(errorMsg)
                                .show();
                    }
                });
    }

    /**
     * 获取卡列表
     */
    public void getCardList(final LockUser user) {
        ProtocolApi.LockApi.CardApi.listCards(mActivity.mDevice.getDeviceId(), user.getUserId(),
                new ResultCallback<List<CardBean>>() {

                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(List<CardBean> cards, int errorCode, String errorMsg) {
                        // Cards branch the same way: with cards, the Bluetooth loop runs;
                        // otherwise the phone step runs next.
                        if (!CollectionUtil.isEmpty(cards)) {
                            deleteCardFromLock(cards.iterator(), user);
                        } else {
                            deletePhoneFromLock(user);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // A failure here stops the chain after any fingerprint calls already sent,
                        // and the user is not deleted on the server.
                        new MessageDialog(mActivity)
                                .setSingleButton(true)
                                .setMessage(errorMsg)
                                .show();
                    }
                });
    }

    /**
     * 从锁中删除指纹
     */
    final void deleteFingerprintFromLock(final Iterator<Fingerprint> iterator,
                                         final LockUser user) {
        // Callers pass only iterators from non-empty lists and recurse only after hasNext, so
        // next() always has an element.
        Fingerprint fingerprint = iterator.next();
        // Sends queryStatus with the fingerprint's page id, and the next call waits for this one's
        // success callback, so calls go out one at a time.
        mBleLockDevice.queryStatus(fingerprint.getPageId(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                // Iteration is recursion through the callback: with three fingerprints, three
                // calls succeed in turn and the third moves on to getCardList.
                if (iterator.hasNext()) {
                    deleteFingerprintFromLock(iterator, user);
                } else {
                    getCardList(user);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // A failure dismisses the loading dialog here and ends the chain; the remaining
                // fingerprints, the cards, the phone step and the server delete are not attempted.
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(
                        mActivity.getString(R.string.public_user_admin_ble_send_fail) + errorMessage
                                + ":" + errorCode).show();
            }

            @Override
            public void bluetoothNoOpen() {
                // Bluetooth being off also ends the chain, dismissing the dialog without showing a
                // message.
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 从锁中删除卡
     */
    final void deleteCardFromLock(final Iterator<CardBean> iterator, final LockUser user) {
        CardBean card = iterator.next();
        // Sends changePassword with each card id in turn, using the same one-at-a-time recursion
        // as the fingerprint loop; after the last card, the phone step runs.
        mBleLockDevice.changePassword(card.getCardId(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                if (iterator.hasNext()) {
                    deleteCardFromLock(iterator, user);
                } else {
                    deletePhoneFromLock(user);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // A failure ends the chain and shows the send-failure string followed by the error
                // text and code.
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(
                        mActivity.getString(R.string.public_user_admin_ble_send_fail) + errorMessage
                                + ":" + errorCode).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 从锁中删除手机
     */
    final void deletePhoneFromLock(final LockUser user) {
        // Sends syncTime with the user's phone, and only its success leads to the server delete.
        mBleLockDevice.syncTime(user.getPhone(), new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                deleteUserRemote(user);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mProgressDialogUtil.dismissAll();
                // Unlike the other Bluetooth failures, this one shows only the raw error message.
                new MessageDialog(mActivity).setMessage(errorMessage).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 删除用户远程
     */
    final void deleteUserRemote(final LockUser user) {
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), user.getUserId(),
                new ResultCallback<Object>() {

                    @Override
                    public void onStart(Request request, int id) {
                        // Dismisses any open loading dialog before showing one for this request.
                        mProgressDialogUtil.dismissAll();
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object result, int errorCode, String errorMsg) {
                        // Removes the first element equal to user from the activity's list and
                        // refreshes the adapter so the row disappears.
                        mActivity.mLockUsers.remove(user);
                        mActivity.adapter.notifyDataSetChanged();
                        ToastUtil.showToast(R.string.common_oper_success);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // If the server delete fails, the Bluetooth calls already sent stay done
                        // and the user stays in the list.
                        new MessageDialog(mActivity)
                                .setSingleButton(true)
                                .setMessage(errorMsg)
                                .show();
                    }
                });
    }
}
