/*
 * Backs the lock-user detail screen: the constructor loads the configured device and the user
 * being edited from DeviceStorage and creates the loading dialog, so it must run before any
 * request. Each method then sends one ProtocolApi request to refetch the user, toggle focus,
 * toggle phone unlocking, change the role or delete the user. Every callback shows the shared
 * loading dialog in onStart and dismisses it in onAfter. Results either update the held LockUser
 * and call the activity's updateUI, or, on delete, post an EventBus event and finish the activity.
 */
package com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.model;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.model.DeviceConfigRequest;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.UserAdminDetailActivity;

import java.util.ArrayList;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserAdminDetailActivityModel {

    /**
     * Shared by every request in this class, so only one loading indicator is managed for the
     * whole screen.
     */
    LoadingDialogHelper mProgressDialog;
    public Device mDevice; // 已配置好的设备
    /**
     * getData replaces this object wholesale on success; the other methods change its fields in
     * place after the server confirms.
     */
    LockUser mLockUser;
    UserAdminDetailActivity mActivity;

    public UserAdminDetailActivityModel(UserAdminDetailActivity userAdminDetailActivity) {
        this.mActivity = userAdminDetailActivity;
        mProgressDialog = new LoadingDialogHelper(userAdminDetailActivity);
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Null card and fingerprint lists on the user loaded here are replaced with empty lists,
        // so this user never carries null for either list from construction on.
        if (mLockUser.getDoorCardList() == null) {
            mLockUser.setDoorCardList(new ArrayList<>());
        }
        if (mLockUser.getFingerprintList() == null) {
            mLockUser.setFingerprintList(new ArrayList<>());
        }
    }

    /**
     * The payload is forwarded unchanged. On success the fetched user replaces mLockUser and is
     * written back to DeviceStorage, so later reads of getSettingDeviceUser see it, and then the
     * UI is refreshed. Failure shows nothing; the dialog is still dismissed in onAfter.
     */
    public void getData(String deviceId ,String userId ,String payload) {
        ProtocolApi.LockApi.findLockUser(deviceId, userId ,payload , new ResultCallback<LockUser>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onFailure(int code, String message) {
            }

            @Override
            public void onSuccess(LockUser result, int id, String message) {
                mLockUser = result;
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                mActivity.updateUI();
            }
        });
    }

    /**
     * 关注该用户
     */
    public void uploadFocusUser(String deviceId, String userId, final boolean checked) {
        ProtocolApi.LockApi.setLockFlag(deviceId, userId, checked, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(Object result, int id, String message) {
                if (checked) {
                    ToastUtil.show(R.string.public_user_is_relationship);
                } else {
                    ToastUtil.show(R.string.public_user_is_unrelationship);
                }
                // The focus flag changes only after the server accepts the change, so after a
                // failure the held user keeps its previous value.
                mLockUser.setFocused(checked);
            }
        });
    }


    /**
     * 远程开门
     */
    public void openByPhone(String deviceId, final LockUser user, final boolean checked) {
        // The request carries the device id, the user's id and the new flag and goes through
        // bindDevice; on success the flag is written to the user passed in, not to mLockUser.
        DeviceConfigRequest params = new DeviceConfigRequest();
        params.setDeviceUser(deviceId, user.getUserId(), checked);
        ProtocolApi.DeviceApi.bindDevice(params, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(Object result, int id, String message) {
                if (checked) {
                    ToastUtil.show(R.string.public_setting_user_open_method_far_allow);
                } else {
                    ToastUtil.show(R.string.public_setting_user_open_method_far_prohibit);
                }
                user.setAllowPhoneUnlock(checked);
            }
        });
    }

    /**
     * 修改用户角色
     */
    public void uploadRole(final LockUser user, final int role) {
        final LockUserRequest params = new LockUserRequest();
        // All of the user's fields are copied first and only the role is overridden, so resetLock
        // sends the full user record with just the role changed.
        params.copyFromLockUser(user);
        params.setRole(role);
        ProtocolApi.LockApi.resetLock(params, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onFailure(int code, String message) {
                // A failure shows a fixed "change failed" message in a single-button dialog
                // instead of the server's message.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_user_admin_permissions_change_fail)).show();
            }

            @Override
            public void onSuccess(Object result, int id, String message) {
                // The role is written to mLockUser, the user held by this model, not to the user
                // passed in.
                mLockUser.setRole(role);
                mActivity.updateUI();
                ToastUtil.show(R.string.common_oper_success);
            }
        });

    }


    /**
     * 删除子管理用户
     */
    public void deleteUser(final LockUser user) {
        deleteUserRemote(user);
    }

    private void deletePhoneFromLock(final LockUser user) {
        deleteUserRemote(user);
    }


    /**
     * 删除远程用户
     */
    private void deleteUserRemote(final LockUser user) {
        // The device id comes from the activity's mDevice, while the success event below uses this
        // model's mDevice.
        ProtocolApi.LockApi.deleteUser(mActivity.mDevice.getDeviceId(), user.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing first closes any loading dialog already on screen before a new one is
                // shown.
                mProgressDialog.dismissAll();
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onFailure(int code, String message) {
                new MessageDialog(mActivity).setSingleButton(true).setMessage(message).show();
            }

            @Override
            public void onSuccess(Object result, int id, String message) {
                // The event carries MainHomeFragment.class as its value and the device id as its
                // name; the detail screen finishes right after posting it, because the user it
                // showed no longer exists.
                ValueHolder<Object> holder=new ValueHolder<>();
                holder.setValue(MainHomeFragment.class);
                holder.setName(mDevice.getDeviceId());
                EventBus.getDefault().post(holder);
                mActivity.finish();
                ToastUtil.show(R.string.common_oper_success);
            }
        });
    }
}
