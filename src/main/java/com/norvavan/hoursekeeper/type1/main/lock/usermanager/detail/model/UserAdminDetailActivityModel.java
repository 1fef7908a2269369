/*
 * Backs the lock-user detail screen: it loads the user's record from the server, changes the
 * user's focus flag, phone-unlock permission and role through server calls, and deletes the user.
 * All of these share mLockUser, the loading dialog and the activity, and each server callback
 * updates local state only on success. Deletion is a chain: if the user has fingerprints, door
 * cards or a phone, it walks the fingerprints over BLE one request at a time, then the cards, then
 * the phone, and only then deletes the user on the server. A BLE failure anywhere dismisses the
 * loading dialog and stops the chain, so the server record stays.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.model;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.UserAdminDetailActivity;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserAdminDetailActivityModel {

    /**
     * Owning screen; its mDevice must be set before this model is built, since the constructor
     * reads its address and channel code.
     */
    UserAdminDetailActivity mActivity;
    LoadingDialogHelper mProgressDialog;
    /**
     * Current user, first read from DeviceStorage and replaced by getData; its card and
     * fingerprint lists are kept non-null.
     */
    LockUser mLockUser;
    public Device mDevice;
    /**
     * BLE handle for the lock, looked up by the activity device's address and channel code.
     */
    protected LockDevice mBleLockDevice;

    public UserAdminDetailActivityModel(UserAdminDetailActivity activity) {
        mActivity = activity;
        mProgressDialog = new LoadingDialogHelper(mActivity);
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mActivity.mDevice.getAddress(),
                mActivity.mDevice.getChannelCode());
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Null lists become empty ones so later iterator() and emptiness checks in the delete
        // chain have a list to work on.
        if (mLockUser.getDoorCardList() == null) {
            mLockUser.setDoorCardList(new ArrayList<>());
        }
        if (mLockUser.getFingerprintList() == null) {
            mLockUser.setFingerprintList(new ArrayList<>());
        }
    }

    //查询用户绑定列表
    public void getData(String deviceId, String userId, String location) {
        // Shows loading on start and dismisses it in onAfter; a failure only shows a toast and
        // leaves mLockUser unchanged.
        ProtocolApi.LockApi.findLockUser(deviceId, userId, location, new ResultCallback<LockUser>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(LockUser response, int id, String msg) {
                // The fresh response replaces the model's user, gets the same null-list guard as
                // the constructor, and is saved back to DeviceStorage before the screen redraws.
                mLockUser = response;
                if (mLockUser.getDoorCardList() == null) {
                    mLockUser.setDoorCardList(new ArrayList<>());
                }
                if (mLockUser.getFingerprintList() == null) {
                    mLockUser.setFingerprintList(new ArrayList<>());
                }
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                mActivity.updateUI();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }
        });
    }


    //快速设置，实现用户关注
    public void uploadFocusUser(String deviceId, String userId, final boolean isChecked) {
        // Changes the user's focus flag on the server; the local flag follows only after a success
        // toast.
        ProtocolApi.LockApi.setLockFlag(deviceId, userId, isChecked, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                if (isChecked) {
                    ToastUtil.show(R.string.public_user_is_relationship);//关注成功
                } else {
                    ToastUtil.show(R.string.public_user_is_unrelationship);//取消关注成功
                }
                mLockUser.setFocused(isChecked);
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }
        });
    }

    //手机是否能开锁设置
    public void openByPhone(String deviceId, LockUser user, final boolean isChecked) {
        // Builds a device-config request tying the device, the user id and the allow flag, then
        // sends it through bindDevice.
        DeviceConfigRequest config = new DeviceConfigRequest();
        config.setDeviceUser(deviceId, user.getUserId(), isChecked);
        ProtocolApi.DeviceApi.bindDevice(config, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                if (isChecked) {
                    ToastUtil.show(R.string.public_setting_user_open_method_phone_allow);//允许手机开锁
                } else {
                    ToastUtil.show(R.string.public_setting_user_open_method_phone_prohibit);//禁止手机开锁
                }
                // Updates the user object passed in, which may differ from mLockUser.
                user.setAllowPhoneUnlock(isChecked);
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }
        });
    }

    //用户角色设置
    public void uploadRole(LockUser user, final int newRole) {
        // The request copies every field from the given user and then overrides only the role, so
        // the server receives the full record with the new role.
        LockUserRequest request = new LockUserRequest();
        request.copyFromLockUser(user);
        request.setRole(newRole);
        ProtocolApi.LockApi.resetLock(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                // A role change failure shows a single-button dialog instead of the toast used
                // elsewhere.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_user_admin_permissions_change_fail)).show();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                // The new role is written into mLockUser, not into the user argument, before the
                // screen redraws.
                mLockUser.setRole(newRole);
                mActivity.updateUI();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }
        });
    }


    //删除用户信息
    public void deleteUser(final LockUser user) {
        //有绑定的指纹，或者有绑定的门卡，或者有手机绑定
        if (!CollectionUtil.isEmpty(user.getDoorCardList()) || !CollectionUtil.isEmpty(user.getFingerprintList()) || !StringUtil.isEmpty(user.getPhone())) {
            // The user holds data on the lock, so the BLE chain is handed as an action to
            // BleConnectDialog.ensureBleEnabled together with the device's product type.
            BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    mProgressDialog.showLoading();
                    // Starts the chain at the fingerprints; each later step is triggered from the
                    // previous step's success callback.
                    UserAdminDetailActivityModel.this.deleteFingerprintFromLock(user.getFingerprintList().iterator(), user);
                }
            });
        } else {
            // Nothing is stored on the lock, so only the server record is deleted.
            deleteUserRemote(user);
        }
    }

    /**
     * Moves the chain on after the fingerprints: a non-empty card list starts card removal,
     * otherwise it jumps straight to the phone step.
     */
    public void getCardList(List<CardBean> list, LockUser lockUser) {
        if (CollectionUtil.isNotEmpty(list)) {
            deleteCardFromLock(list.iterator());
        } else {
            deletePhoneFromLock(lockUser);
        }
    }


    //BLE 删除指纹信息
    final void deleteFingerprintFromLock(Iterator<Fingerprint> iterator, LockUser user) {
        // Recurses through the shared iterator, sending the next request only after the previous
        // one succeeds; with two fingerprints A and B, A's success sends B, B's success finds no
        // next item and moves to getCardList.
        if (iterator.hasNext()) {
            Fingerprint f = iterator.next();
            // Sends queryStatus with the fingerprint's page id as this step's BLE request.
            mBleLockDevice.queryStatus(f.getPageId(), new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket response) {
                    deleteFingerprintFromLock(iterator, user);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // Ends the chain on failure: the loading dialog closes and the server delete
                    // never runs.
                    mProgressDialog.dismissAll();
                    new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail)).show();
                }

                @Override
                public void bluetoothNoOpen() {
                    // Bluetooth being off also ends the chain quietly, with only the dialog
                    // dismissed.
                    mProgressDialog.dismissAll();
                }
            });
        } else {
            getCardList(user.getDoorCardList(), user);
        }

    }

    //BLE 删除门卡信息
    final void deleteCardFromLock(Iterator<CardBean> iterator) {
        if (iterator.hasNext()) {
            CardBean c = iterator.next();
            // Each card's id goes out through changePassword, one card per success.
            mBleLockDevice.changePassword(c.getCardId(), new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket response) {
                    deleteCardFromLock(iterator);
                }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialog.dismissAll();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mProgressDialog.dismissAll();
                        // The failure dialog appends the lock's message and code, so a message "x"
                        // with code 3 shows the base text followed by "x:3".
                        new MessageDialog(mActivity).setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail) + msg + ":" + code).show();
                    }
                });
        } else {
            // After the last card the chain continues with mLockUser rather than the user passed
            // to deleteUser.
            deletePhoneFromLock(mLockUser);
        }

    }

    //BLE 删除手机绑定
    private void deletePhoneFromLock(LockUser user) {
        // No phone binding means no BLE step is needed, so the server delete runs at once.
        if (StringUtil.isEmpty(user.getPhone())) {
            deleteUserRemote(user);
            return;
        }
        // The identifier sent to the lock is the user info's uid when non-null, otherwise its
        // phone; a uid of "u1" is sent as is even when a phone is set.
        String s = user.getUserinfo().getUid() != null ? user.getUserinfo().getUid() : user.getUserinfo().getPhone();
        mBleLockDevice.syncTime(s, new OperationCallback() {
            @Override
            public void onSuccess(ParsedPacket response) {
                // Only a successful BLE step reaches the server delete.
                deleteUserRemote(user);
            }

                @Override
                public void bluetoothNoOpen() {
                    mProgressDialog.dismissAll();
                }

                @Override
                public void onFailed(int code, String msg) {
                    mProgressDialog.dismissAll();
                    new MessageDialog(mActivity).setMessage(msg).show();
                }
            });
    }

    final void deleteUserRemote(LockUser lockUser) {
        // Deletes the user by the activity device's id and the user's id.
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Any loading dialog left open by the BLE steps is dismissed before this request
                // shows its own.
                mProgressDialog.dismissAll();
                mProgressDialog.showLoading();
            }

            @Override
            public void onFailure(int code, String message) {
                // A server failure leaves the screen open and shows the server message in a
                // single-button dialog.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(message).show();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                // Posts a ValueHolder carrying MainHomeFragment's class as value and the device id
                // as name on the default EventBus, then closes the screen.
                ValueHolder holder = new ValueHolder();
                holder.setValue(MainHomeFragment.class);
                holder.setName(mDevice.getDeviceId());
                EventBus.getDefault().post(holder);
                mActivity.finish();
                ToastUtil.show(R.string.common_oper_success);
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }
        });
    }
}
