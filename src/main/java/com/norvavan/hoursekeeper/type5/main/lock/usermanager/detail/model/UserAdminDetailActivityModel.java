/*
 * Backs the lock-user detail screen: it loads and updates one lock user through ProtocolApi remote
 * calls and deletes that user from both the lock and the server. Every remote call shows the
 * shared loading dialog in onStart and dismisses it in onAfter. Deletion is a chain of
 * asynchronous steps. Each fingerprint is removed over Bluetooth one at a time, then each card,
 * then the phone entry, and the remote delete runs only after the last lock step succeeds. A
 * failure at any step stops the chain, so nothing later runs.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.model;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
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
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.UserAdminDetailActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Request;

public class UserAdminDetailActivityModel {

    /**
     * The lock device is looked up with the activity's device address and channel code, while
     * mDevice and mLockUser come from DeviceStorage. Null card or fingerprint lists are replaced
     * with empty ones so the deletion chain can call iterator() on them without a null check.
     */
    public UserAdminDetailActivityModel(UserAdminDetailActivity activity) {
        mActivity = activity;
        mProgressDialog = new LoadingDialogHelper(activity);
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(), activity.mDevice.getChannelCode());

        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();

        if (mLockUser.getDoorCardList() == null) {
            mLockUser.setDoorCardList(new ArrayList<CardBean>());
        }
        if (mLockUser.getFingerprintList() == null) {
            mLockUser.setFingerprintList(new ArrayList<Fingerprint>());
        }
    }

    UserAdminDetailActivity mActivity;
    LoadingDialogHelper mProgressDialog;
    protected LockDevice mBleLockDevice;
    public Device mDevice;
    LockUser mLockUser;

    /**
     * On success, the fetched user replaces mLockUser and is saved back to DeviceStorage, so a
     * model built later starts from it. The screen is then redrawn. On failure, mLockUser stays as
     * it was.
     */
    public void getData(String accountId,String deviceId,String userId) {
        ProtocolApi.LockApi.findLockUser(accountId,deviceId,userId, new ResultCallback<LockUser>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(LockUser lockUser, int id, String message) {

                mLockUser = lockUser;
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                mActivity.updateUI();
            }

            @Override
            public void onFailure(int id,String message) {

            }
        });
    }

    //是否想关注
    public void uploadFocusUser(final String accountId,final String userId, final boolean isFocused){

        // The local focused flag changes only after the server accepts the request, so a failed
        // call leaves mLockUser unchanged and only shows the server message.
        ProtocolApi.LockApi.setLockFlag(accountId,userId, isFocused, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object t, int id, String message) {
               if (isFocused){
                   ToastUtil.show(R.string.public_user_is_relationship);
               }else {
                   ToastUtil.show(R.string.public_user_is_unrelationship);
               }
                mLockUser.setFocused(isFocused);
            }

            @Override
            public void onFailure(int code,String message) {
                ToastUtil.show(message);
            }
        });
    }

    //电话开门
    public void openByPhone(final String accountId,final LockUser user, final boolean openByPhone){
        // On success, the allow-phone-unlock flag is written to the user object passed in. That
        // object is mLockUser only if the caller passed it.
        DeviceConfigRequest request = new DeviceConfigRequest();
        request.setDeviceUser(accountId,user.getUserId(), openByPhone);
        ProtocolApi.DeviceApi.bindDevice(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object t, int id, String message) {
                if (openByPhone) {
                    ToastUtil.show(R.string.public_setting_user_open_method_phone_allow);
                } else {
                    ToastUtil.show(R.string.public_setting_user_open_method_phone_prohibit);
                }
                user.setAllowPhoneUnlock(openByPhone);
            }

            @Override
            public void onFailure(int code,String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * The request is copied from the given user with only the role replaced. On success, the new
     * role is written to the field mLockUser before the UI refresh, whichever user was passed in.
     */
    public void uploadRole(final LockUser lockUser, final int newRole) {
        LockUserRequest request = new LockUserRequest();
        request.copyFromLockUser(lockUser);
        request.setRole(newRole);

        ProtocolApi.LockApi.resetLock(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object t, int id, String message) {
                mLockUser.setRole(newRole);
                mActivity.updateUI();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onFailure(int code,String message) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_user_admin_permissions_change_fail)).show();
            }
        });
    }

    public void deleteUser(final LockUser lockUser) {
        // A user with no cards, no fingerprints and an empty phone has nothing stored on the lock,
        // so the Bluetooth stages are skipped and only the server record is deleted.
        if (CollectionUtil.isEmpty(lockUser.getDoorCardList())
                && CollectionUtil.isEmpty(lockUser.getFingerprintList())
                && StringUtil.isEmpty(lockUser.getPhone())) {
            deleteUserRemote(lockUser);
            return;
        }

        // The action runs only once ensureBleEnabled, given the device's product type, calls
        // doSomething. The loading dialog shown here stays up across all lock steps until a
        // failure, bluetoothNoOpen, or the remote delete takes over.
        BleConnectDialog.BleConnectAction action = new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialog.showLoading();
                Iterator<Fingerprint> fpIterator = lockUser.getFingerprintList().iterator();
                deleteFingerprintFromLock(fpIterator, lockUser);
            }
        };
        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), action);
    }

    /**
     * Acts as the card-stage dispatcher: a non-empty list starts card removal, while a null or
     * empty list goes straight to the phone stage.
     */
    public void getCardList(List<CardBean> cardList, LockUser lockUser) {
        if (CollectionUtil.isNotEmpty(cardList)) {
            Iterator<CardBean> cardIterator = cardList.iterator();
            deleteCardFromLock(cardIterator);
        }
        else {
            deletePhoneFromLock(lockUser);
        }
    }

    /**
     * The recursion runs through the callback, so only one lock request is outstanding at a time
     * and the same iterator is advanced across calls. For example, with two fingerprints whose
     * page ids are 3 and 7, it sends 3, waits for onSuccess, sends 7, waits again, then finds
     * hasNext false and moves to the card stage.
     */
    final void deleteFingerprintFromLock(final Iterator<Fingerprint> iterator, final LockUser lockUser) {
        if (iterator.hasNext()) {
            Fingerprint fingerprint = iterator.next();
            // queryStatus sends 0x12 (delete fingerprint); deleteFingerprint would send F2
            mBleLockDevice.queryStatus(fingerprint.getPageId(), new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket packet) {
                    deleteFingerprintFromLock(iterator, lockUser);
                }

                // A failure abandons the remaining fingerprints and every later stage, so the
                // server record is kept and the user can retry.
                @Override
                public void onFailed(int code, String message) {
                    mProgressDialog.dismissAll();

                    new MessageDialog(mActivity)
                            .setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail))
                            .show();
                }

                // When Bluetooth is off, only the dialog is closed and no message is shown.
                @Override
                public void bluetoothNoOpen() {
                    mProgressDialog.dismissAll();
                }
            });
        }
        else {
            // Move to next stage
            getCardList(lockUser.getDoorCardList(), lockUser);
        }
    }

   /**
    * Follows the same one-at-a-time pattern as the fingerprint stage, sending each card id through
    * changePassword.
    */
   final void deleteCardFromLock(final Iterator<CardBean> iterator) {

        if (iterator.hasNext()) {
            CardBean cardBean = iterator.next();
            mBleLockDevice.changePassword(cardBean.getCardId(), new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket packet) {
                    deleteCardFromLock(iterator);
                }

                @Override
                public void onFailed(int code, String message) {
                    // The error text appends the callback message and code, for example the base
                    // text, then "timeout", then ":2".
                    mProgressDialog.dismissAll();

                    new MessageDialog(mActivity)
                            .setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + message + ":" + code)
                            .show();
                }

                @Override
                public void bluetoothNoOpen() {
                    mProgressDialog.dismissAll();
                }
            });
        }
        else {
            // Move to next stage
            deletePhoneFromLock(mLockUser);
        }
    }

    private void deletePhoneFromLock(final LockUser lockUser) {
        // An empty phone means there is no lock entry to remove for it, so deletion moves straight
        // to the server.
        if (StringUtil.isEmpty(lockUser.getPhone())) {
            deleteUserRemote(lockUser);
            return;
        }

        String uid;
        // The id sent to the lock is the userinfo uid, or the userinfo phone when the uid is null.
        // The check above reads getPhone on the user itself, not on the userinfo.
        if (lockUser.getUserinfo().getUid() != null) {
            uid = lockUser.getUserinfo().getUid();
        }
        else {
            uid = lockUser.getUserinfo().getPhone();
        }


        mBleLockDevice.syncTime(uid, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket packet) {
                // The server record is deleted only after the lock confirms this last step.
                deleteUserRemote(lockUser);
            }

            @Override
            public void onFailed(int code, String message) {
                mProgressDialog.dismissAll();
                new MessageDialog(mActivity).setMessage(message).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialog.dismissAll();
            }
        });
    }

    /**
     * Runs either directly from deleteUser or as the last step of the Bluetooth chain. The request
     * uses the activity's device id, while the posted event uses mDevice's id.
     */
    final void deleteUserRemote(LockUser lockUser) {
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // The loading dialog left open by the Bluetooth chain is dismissed first, so only
                // one loading dialog is showing during the request.
                mProgressDialog.dismissAll();
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object t, int id, String message) {
                // The event carries the MainHomeFragment class as its value and the device id as
                // its name, so subscribers can tell which screen and device to refresh. It is
                // posted before the activity finishes.
                ValueHolder valueHolder = new ValueHolder<>();
                valueHolder.setValue(MainHomeFragment.class);
                valueHolder.setName(mDevice.getDeviceId());
                EventBus.getDefault().post(valueHolder);

                mActivity.finish();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onFailure(int code,String message) {
                // The activity stays open on failure, and the lock-side entries already removed
                // stay removed.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(message).show();
            }
        });
    }
}
