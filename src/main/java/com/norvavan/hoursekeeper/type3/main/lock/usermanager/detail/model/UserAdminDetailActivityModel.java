/*
 * Backs a lock user's detail screen. It loads one user from the server, changes the user's focus
 * flag, phone-unlock permission and role, and deletes the user. Each server call shows the shared
 * loading dialog in onStart and closes it in onAfter. Deletion is one chain of callbacks: first
 * the user's fingerprints, then cards, then phone are sent to the lock over Bluetooth one at a
 * time, and the user is deleted on the server last. The methods share the cached mLockUser, the
 * stored mDevice and the Bluetooth handle set up in the constructor.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.model;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.UserAdminDetailActivity;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserAdminDetailActivityModel {

    /**
     * Owning screen; callbacks call its updateUI and finish, and read its mDevice for the
     * Bluetooth address and the server device id.
     */
    UserAdminDetailActivity mActivity;
    /**
     * One loading dialog shared by every request and by the whole Bluetooth chain; dismissAll
     * closes it.
     */
    LoadingDialogHelper mProgressDialog;
    /**
     * Device read from DeviceStorage; its product type goes to the Bluetooth check and its device
     * id names the event posted after deletion.
     */
    public Device mDevice;
    /**
     * Cached user shown on screen; getData replaces it, and the focus and role callbacks change
     * it.
     */
    LockUser mLockUser;

    protected LockDevice mBleLockDevice;

    public UserAdminDetailActivityModel(UserAdminDetailActivity activity) {
        mActivity = activity;
        mProgressDialog = new LoadingDialogHelper(activity);

        // Built from the activity's mDevice, not the stored one below, so the activity must set
        // its mDevice before it creates this model.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(), mActivity.mDevice.getChannelCode());

        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();

        // Null lists become empty lists, so code that iterates this cached user's cards or
        // fingerprints does not meet null.
        if (mLockUser.getDoorCardList() == null) {
            mLockUser.setDoorCardList(new ArrayList<>());
        }
        if (mLockUser.getFingerprintList() == null) {
            mLockUser.setFingerprintList(new ArrayList<>());
        }
    }

    /**
     * 获取某个用户信息
     *
     * @param uid 用户uid
     */
    public void getData(String uid, String deviceId, String needUserId20) {
        // On success the result replaces the cache and is saved back to DeviceStorage, so both
        // hold the same user before the UI refreshes; on failure only a toast appears and the
        // cache is unchanged.
        ProtocolApi.LockApi.findLockUser(uid, deviceId, needUserId20, new ResultCallback<LockUser>() {
            @Override
            public void onStart(final Request request, final int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(final int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(final LockUser lockUser, final int id, String msg) {
                mLockUser = lockUser;
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                mActivity.updateUI();
            }

            @Override
            public void onFailure(final int code, final String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 设置/取消特别关注
     *
     * @param isFocused 是否是特别关注
     */
    public void uploadFocusUser(String userId, String deviceId, final boolean isFocused) {
        // The local flag changes only after the server accepts it, so a failed call leaves the
        // cache as it was.
        ProtocolApi.LockApi.setLockFlag(userId, deviceId, isFocused, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String msg) {
                if (isFocused) {
                    ToastUtil.show(R.string.public_user_is_relationship);
                } else {
                    ToastUtil.show(R.string.public_user_is_unrelationship);
                }
                mLockUser.setFocused(isFocused);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 设置手机APP是是否可以开门
     */
    public void openByPhone(String deviceId, final LockUser lockUser, final boolean openPhone) {
        // Sends the user id and the phone-unlock flag for this device through bindDevice.
        DeviceConfigRequest configRequest = new DeviceConfigRequest();
        configRequest.setDeviceUser(deviceId, lockUser.getUserId(), openPhone);
        ProtocolApi.DeviceApi.bindDevice(configRequest, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String msg) {
                if (openPhone) {
                    ToastUtil.show(R.string.public_setting_user_open_method_phone_allow);
                } else {
                    ToastUtil.show(R.string.public_setting_user_open_method_phone_prohibit);
                }
                // Updates the lockUser argument, which is not always the cached mLockUser.
                lockUser.setAllowPhoneUnlock(openPhone);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 修改用户权限
     *
     * @param newRole 新权限
     */
    public void uploadRole(final LockUser lockUser, final int newRole) {
        // 将整个用户信息设置进去
        LockUserRequest lockUserRequest = new LockUserRequest();
        // Copies every field of the user so the request carries the full record with only the role
        // overridden.
        lockUserRequest.copyFromLockUser(lockUser);

        lockUserRequest.setRole(newRole);


        ProtocolApi.LockApi.resetLock(lockUserRequest, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String msg) {
                // Changes the cached mLockUser, not the lockUser argument, before refreshing the
                // screen.
                mLockUser.setRole(newRole);
                mActivity.updateUI();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // Shows fixed failure text; the server's errCode and msg are not shown.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_user_admin_permissions_change_fail)).show();
            }
        });
    }

    /**
     * 删除用户
     */
    public void deleteUser(final LockUser lockUser) {
        // 判断是否该删除远程或者蓝牙
        if (CollectionUtil.isEmpty(lockUser.getDoorCardList()) && CollectionUtil.isEmpty(lockUser.getFingerprintList()) && StringUtil.isEmpty(lockUser.getPhone())) {
            // Example: no cards, no fingerprints and an empty phone go straight to the server
            // delete with no Bluetooth; any one of them present goes through the lock first.
            deleteUserRemote(lockUser);
        } else {
            // The chain starts only once the Bluetooth check runs the action; the loading dialog
            // opened here stays up until a step fails or the server delete ends.
            BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    mProgressDialog.showLoading();
                    // Fingerprints come first; the lists of the lockUser argument must not be null
                    // here.
                    deleteFingerprintFromLock(lockUser.getFingerprintList().iterator(), lockUser);
                }
            });
        }
    }

    /**
     * Second stage: cards if there are any, otherwise straight to the phone stage.
     */
    public void getCardList(List<CardBean> cardBeen, LockUser lockUser) {
        if (CollectionUtil.isNotEmpty(cardBeen)) {
            deleteCardFromLock(cardBeen.iterator());
        } else {
            deletePhoneFromLock(lockUser);
        }
    }

    /**
     * Each success callback calls this method again with the same iterator, so requests go out one
     * at a time in list order. With two fingerprints: send the first, on success send the second,
     * on success the iterator is empty and the card stage starts.
     */
    final void deleteFingerprintFromLock(final Iterator<Fingerprint> iterator, final LockUser lockUser) {
        if (iterator.hasNext()) {
            mBleLockDevice.queryStatus(iterator.next().getPageId(), new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket kiloPacket) {
                    deleteFingerprintFromLock(iterator, lockUser);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    // A failure ends the chain; later items are not sent and the user is not
                    // deleted on the server.
                    mProgressDialog.dismissAll();
                    new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail)).show();
                }

                @Override
                public void bluetoothNoOpen() {
                    // Bluetooth off only closes the dialog, with no message.
                    mProgressDialog.dismissAll();
                }
            });
        } else {
            getCardList(lockUser.getDoorCardList(), lockUser);
        }
    }

    final void deleteCardFromLock(final Iterator<CardBean> iterator) {
        if (iterator.hasNext()) {
            // Same one-at-a-time pattern as fingerprints, keyed by each card's id.
            mBleLockDevice.changePassword(iterator.next().getCardId(), new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket kiloPacket) {
                    deleteCardFromLock(iterator);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    mProgressDialog.dismissAll();
                    // The message shows the fixed text, the error text and the error code.
                    new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + errMsg + ":" + errCode).show();
                }

                @Override
                public void bluetoothNoOpen() {
                    mProgressDialog.dismissAll();
                }
            });
        } else {
            // Moves on with the cached mLockUser, not the user passed to deleteUser.
            deletePhoneFromLock(mLockUser);
        }
    }

    /**
     * Third stage: if the user has a phone, the lock is told first; otherwise the server delete
     * runs at once.
     */
    private void deletePhoneFromLock(final LockUser lockUser) {
        if (StringUtil.isEmpty(lockUser.getPhone())) {
            deleteUserRemote(lockUser);
        } else {
            // Uses the userinfo uid when it is set, otherwise the userinfo phone.
            String uid = lockUser.getUserinfo().getUid() != null ? lockUser.getUserinfo().getUid() : lockUser.getUserinfo().getPhone();
            mBleLockDevice.syncTime(uid, new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket kiloPacket) {
                    // The server delete runs only after the lock accepts this step.
                    deleteUserRemote(lockUser);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    mProgressDialog.dismissAll();
                    new MessageDialog(mActivity).setMessage(errMsg).show();
                }

                @Override
                public void bluetoothNoOpen() {
                    mProgressDialog.dismissAll();
                }
            });
        }
    }

    /**
     * Last stage: deletes the user on the server under the activity device's id.
     */
    final void deleteUserRemote(LockUser lockUser) {
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                // Closes any dialog left open by the Bluetooth chain before opening a new one, so
                // they do not stack.
                mProgressDialog.dismissAll();
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String msg) {
                // Posts a holder naming MainHomeFragment and this device id on the default
                // EventBus, then closes the screen.
                ValueHolder holder = new ValueHolder<>();
                holder.setValue(MainHomeFragment.class);
                holder.setName(mDevice.getDeviceId());
                EventBus.getDefault().post(holder);
                mActivity.finish();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onFailure(int errCode, String msg) {
                // The server's message is shown and the screen stays open.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(msg).show();
            }
        });
    }
}
