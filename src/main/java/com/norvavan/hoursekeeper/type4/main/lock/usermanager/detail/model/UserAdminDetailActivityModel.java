/*
 * Holds the server and lock operations behind UserAdminDetailActivity for the user stored in
 * DeviceStorage. getData refreshes that user and asks the activity to redraw, while
 * uploadFocusUser and openByPhone each send one setting and update the local flag only on success.
 * deleteUser runs a chain of callbacks: when the user has cards, fingerprints or a phone, it makes
 * sure Bluetooth is on, sends one lock command per fingerprint in order, then runs a phone step.
 * Only after that does it delete the user on the server, which posts an EventBus event and closes
 * the activity. All steps share one loading dialog.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.model;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.UserAdminDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserAdminDetailActivityModel {
    /**
     * Lock connection looked up for the activity's device address and channel; every Bluetooth
     * step of the delete chain goes through it.
     */
    protected LockDevice mBleLockDevice;
    UserAdminDetailActivity mActivity;
    LockUser mLockUser;
    public Device mDevice;
    LoadingDialogHelper mProgressDialog;

    public UserAdminDetailActivityModel(UserAdminDetailActivity mActivity) {
        this.mActivity = mActivity;
        mProgressDialog = new LoadingDialogHelper(mActivity);
        // Reads mActivity.mDevice, so the activity must have set its device before creating this
        // model.
        mBleLockDevice = RequestRegistry.getRequest(mActivity,
                mActivity.mDevice.getAddress(), mActivity.mDevice.getChannelCode());
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // mLockUser is dereferenced without a check, so a selected user must already be stored.
        // Null card and fingerprint lists on it become empty lists, so later emptiness checks and
        // iterator() calls on this user do not hit null.
        if (mLockUser.getDoorCardList() == null) {
            mLockUser.setDoorCardList(new ArrayList<>());
        }
        if (mLockUser.getFingerprintList() == null) {
            mLockUser.setFingerprintList(new ArrayList<Fingerprint>());
        }
    }

    /**
     * 从后台获取用户详情
     */
    public void getData(String deviceId, String uid, String phone) {
        ProtocolApi.LockApi.findLockUser(deviceId, uid, phone, new ResultCallback<LockUser>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(LockUser response, int id, String message) {
                mLockUser = response;
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                mActivity.updateUI();
            }

            // Failures leave the current user and the screen unchanged.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * 通知后台 是否关注该用户
     */
    public void uploadFocusUser(String deviceId, String uid, boolean isChecked) {
        ProtocolApi.LockApi.setLockFlag(deviceId, uid, isChecked, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String message) {
                // isChecked is read inside the callback after the request returns. The local focus
                // flag changes only here, on success.
                if (isChecked) {
                    ToastUtil.show(R.string.public_user_is_relationship);
                } else {
                    ToastUtil.show(R.string.public_user_is_unrelationship);
                }
                mLockUser.setFocused(isChecked);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * 通知后台 是否禁用手机开门
     */
    public void openByPhone(String deviceId, final LockUser user, final boolean isChecked) {
        DeviceConfigRequest model = new DeviceConfigRequest();
        // The phone-unlock permission travels in a device-binding request built from the device
        // id, the user id and the new flag.
        model.setDeviceUser(deviceId, user.getUserId(), isChecked);
        ProtocolApi.DeviceApi.bindDevice(model, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String message) {
                if (isChecked) {
                    ToastUtil.show(R.string.public_setting_user_open_method_phone_allow);
                } else {
                    ToastUtil.show(R.string.public_setting_user_open_method_phone_prohibit);
                }
                user.setAllowPhoneUnlock(isChecked);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

    public void deleteUser(final LockUser user) {
        // Example: a user with no cards, no fingerprints and an empty phone goes straight to the
        // server delete. A user with two fingerprints first needs Bluetooth and two lock commands.
        if (CollectionUtil.isEmpty(user.getDoorCardList()) && CollectionUtil.isEmpty(
                user.getFingerprintList()) && StringUtil.isEmpty(user.getPhone())) {//锁上没有该用户的数据，只需后台删除
            deleteUserRemote(user);
        } else {
            BleConnectDialog.ensureBleEnabled(mActivity,
                    mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    // The loading dialog shown here stays up through the whole Bluetooth chain:
                    // success steps do not dismiss it, and each failure path does.
                    mProgressDialog.showLoading();
                    deleteFingerprintFromLock(user.getFingerprintList().iterator(), user);
                }
            });
        }
    }

    /*循环删除多个指纹*/
    final void deleteFingerprintFromLock(final Iterator<Fingerprint> iterator, final LockUser user) {
        // Each call consumes one fingerprint, and the next call starts only from the success
        // callback. So only one lock command is in flight at a time, and the shared iterator
        // advances in order.
        if (iterator.hasNext()) {
            Fingerprint fingerprint = iterator.next();
            mBleLockDevice.queryStatus(fingerprint.getPageId(), new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket parsedPacket) {
                    deleteFingerprintFromLock(iterator, user);
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    // A failure stops the chain: the remaining fingerprints are not sent and the
                    // server delete never runs.
                    mProgressDialog.dismissAll();
                    new MessageDialog(mActivity)
                            .setMessage(mActivity.getString(R.string.public_user_admin_ble_send_fail))
                            .show();
                }

                @Override
                public void bluetoothNoOpen() {
                    mProgressDialog.dismissAll();
                }
            });
        } else {
            // When all fingerprints are done, the phone step runs for mLockUser.
            deletePhoneFromLock(mLockUser);
        }
    }

    private void deletePhoneFromLock(final LockUser user) {
        // With no phone the lock step is skipped and the server delete follows directly.
        if (StringUtil.isEmpty(user.getPhone())) {
            deleteUserRemote(user);
        } else {
            // The value sent to the lock is the user info's uid when present, otherwise its phone.
            // getUserinfo() must not be null here.
            String mphone = user.getUserinfo().getUid() != null ? user.getUserinfo().getUid()
                    : user.getUserinfo().getPhone();
            mBleLockDevice.syncTime(mphone, new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket parsedPacket) {
                    deleteUserRemote(user);
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    mProgressDialog.dismissAll();
                    new MessageDialog(mActivity).setMessage(message).show();
                }

                @Override
                public void bluetoothNoOpen() {
                    mProgressDialog.dismissAll();
                }
            });
        }
    }

    /**
     * 通知后台删除用户和与用户关联信息
     */
    final void deleteUserRemote(final LockUser user) {
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), user.getUserId(),
                new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int id) {
                        // Calls dismissAll before showLoading because the Bluetooth chain leaves
                        // its loading dialog showing when it reaches this step.
                        mProgressDialog.dismissAll();
                        mProgressDialog.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialog.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object response, int id, String message) {
                        // Posts a ValueHolder naming MainHomeFragment.class and the device id, so
                        // EventBus subscribers can react to the removal; then the detail screen
                        // closes.
                        ValueHolder holder = new ValueHolder();
                        holder.setValue(MainHomeFragment.class);
                        holder.setName(mDevice.getDeviceId());
                        EventBus.getDefault().post(holder);
                        mActivity.finish();
                        ToastUtil.show(R.string.common_oper_success);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // On failure the activity stays open and the server message is shown in a
                        // single-button dialog.
                        new MessageDialog(mActivity).setSingleButton(true).setMessage(message).show();
                    }
                });
    }
}
