/*
 * Edits either the role name or the phone of the lock user selected in DeviceStorage, as chosen by
 * the KEY_TYPE extra. Edits go into params, a LockUserRequest copied from that user, and params is
 * sent to the server. The in-memory LockUser changes only after the server accepts, and params is
 * copied back from it on failure. A saved name is sent with resetLock, followed by an EventBus
 * event carrying MainHomeFragment.class and the device id. A phone must pass PhoneValidator, must
 * match no phone in a user list fetched on opening, and must be accepted by the lock over BLE
 * before setLockNotify stores it.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserNameAndPhoneChangeActivityBinding;
import com.norvavan.hoursekeeper.type3.main.MainHomeFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserNameAndPhoneChangeActivity extends BaseAntsGPActivity<Type3UserNameAndPhoneChangeActivityBinding> {
    /**
     * 修改类型：1 用户名，2 手机号
     */
    public static final String KEY_TYPE = "key_change_type";
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Working copy sent to the server; its role name or phone is overwritten on save and restored
     * from mLockUser when a request fails.
     */
    LockUserRequest params;
    LockUser mLockUser;
    Device mDevice;
    private int change_type;
    /**
     * Filled only in phone mode by reqLockUserList, and only on success; while it is empty the
     * duplicate check lets every number through.
     */
    List<LockUser> lockUser = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_name_and_phone_change_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        params = new LockUserRequest();
        params.copyFromLockUser(mLockUser);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // A missing extra gives 0, which matches no case, so no title, text, hint or filter is
        // set.
        change_type = getIntent().getIntExtra(KEY_TYPE, 0);
        switch (change_type) {
            case 1:
                mDataBinding.toolbarTitle.setText(R.string.public_user_name_change);
                mDataBinding.changeLockUser.setText(mLockUser.getRoleName());
                // Names are limited to 16 characters.
                mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                mDataBinding.changeLockUser.setHint(R.string.public_user_name_change_hint);
                break;
            case 2:
                mDataBinding.toolbarTitle.setText(R.string.public_user_info_change_userphone);
                mDataBinding.changeLockUser.setText(mLockUser.getPhone());
                mDataBinding.changeLockUser.setInputType(InputType.TYPE_CLASS_PHONE);
                // Input is capped at 11 characters. The format is checked with PhoneValidator on save.
                mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mDataBinding.changeLockUser.setHint(R.string.public_user_message_change_phone);
                // The fetch starts when the phone screen opens so the duplicate check has data at
                // save time; a save before it returns checks against fewer users.
                reqLockUserList();
                break;
            default:
                break;
        }
    }

    public void onClick(View view) {
        String change_message = mDataBinding.changeLockUser.getText().toString();
        // Empty input: type 1 gets the name toast, and every other type, 0 included, gets the
        // phone toast.
        if (StringUtil.isEmpty(change_message)) {
            if (change_type == 1) {
                ToastUtil.show(R.string.public_user_admin_username_null);
            } else {
                ToastUtil.show(R.string.common_phone_null);
            }
        } else {
            switch (change_type) {
                case 1: {
                    String usernameStr = change_message;
                    // params is changed before the request; reqUpdateLockUser restores it if the
                    // server rejects.
                    params.setRoleName(usernameStr);
                    reqUpdateLockUser(usernameStr);
                    break;
                }
                case 2: {
                    String phoneStr = change_message;
                    // A number in the wrong format shows a toast and nothing is sent.
                    if (PhoneValidator.isValid(phoneStr)) {
                        params.setPhone(phoneStr);
                        addPhoneToDevice(phoneStr);
                    } else {
                        ToastUtil.show(R.string.error_phone_format);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void addPhoneToDevice(String phone) {
        // Exact string match against every loaded user's phone, this user's included if listed, so
        // re-entering a stored number is refused before any BLE work.
        for (LockUser lockuser : lockUser) {
            if (phone.equals(lockuser.getPhone())) {
                ToastUtil.show(R.string.public_change_phone_error);
                return;
            }
        }
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                params.setPhone(phone);
                mProgressDialogUtil.showLoading();
                // The lock is asked with the new phone first, and only its success leads to the
                // server call; a lock that rejects or cannot be reached leaves server and local
                // data untouched.
                RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode()).readLockInfo(phone, new OperationCallback() {

                    @Override
                    public void onSuccess(ParsedPacket values) {
                        mProgressDialogUtil.dismissAll();
                        reqAddLockUserPhone(phone);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        mProgressDialogUtil.dismissAll();
                        // A lock failure shows a fixed prompt to check Bluetooth instead of the
                        // returned message.
                        new MessageDialog(UserNameAndPhoneChangeActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_user_info_make_sure_ble_open)).show();
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                    }
                });
            }
        });

    }

    /**
     * Only clears the input; nothing is saved.
     */
    public void onDeleteClick(View view) {
        mDataBinding.changeLockUser.setText("");
    }

    /**
     * 修改锁用户名称
     */
    private void reqUpdateLockUser(final String newName) {
        // Sends the whole params object, which differs from the current user only in the new role
        // name.
        ProtocolApi.LockApi.resetLock(params, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                mLockUser.setRoleName(newName);
                // The event's value is the MainHomeFragment class and its name is the device id;
                // it is posted before the screen closes.
                ValueHolder<Object> valueHolder = new ValueHolder<>();
                valueHolder.setValue(MainHomeFragment.class);
                valueHolder.setName(mDevice.getDeviceId());
                EventBus.getDefault().post(valueHolder);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // Resets params to the last accepted user so a retry does not resend the rejected
                // value. The server message is shown, and the screen stays open.
                params.copyFromLockUser(mLockUser);
                ToastUtil.show(message);
            }
        });
    }

    /**
     * 为锁用户添加手机号
     */
    final void reqAddLockUserPhone(final String phone) {
        // Sends params carrying the phone already accepted by the lock.
        ProtocolApi.LockApi.setLockNotify(params, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                // The local phone is set only once the server accepts, then the screen closes.
                mLockUser.setPhone(phone);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                params.copyFromLockUser(mLockUser);
                ToastUtil.show(message);
            }
        });
    }

    private void reqLockUserList() {
        // Loads the device's lock users without a loading indicator; a failure only toasts the
        // server message and leaves the list empty.
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onSuccess(List<LockUser> response, int id, String msg) {
                lockUser.addAll(response);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }
}
