/*
 * Edits either the role name or the phone number of the lock user under configuration, chosen by
 * the KEY_TYPE extra, with 1 for name and 2 for phone. A LockUserRequest copied from the cached
 * LockUser holds the edit. On server failure it is copied again from that user; on success the
 * user is updated and the screen closes. A new phone must not match any phone in the device's user
 * list, which is loaded when the screen opens. It is then checked through the lock over Bluetooth
 * before the server call. A new name goes straight to the server and then posts an EventBus event.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserNameAndPhoneChangeActivityBinding;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserNameAndPhoneChangeActivity extends BaseAntsGPActivity<Type1UserNameAndPhoneChangeActivityBinding> {

    LockUser mLockUser;
    public static final String KEY_TYPE = "key_change_type";
    private int change_type;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Working copy sent to the server; edits land here first, so it is reset from mLockUser
     * whenever a request fails.
     */
    LockUserRequest params;
    Device mDevice;
    /**
     * Filled asynchronously by reqLockUserList, only in phone mode. Until the reply arrives it is
     * empty, and the duplicate check in addPhoneToDevice then finds no match.
     */
    List<LockUser> lockUser = new ArrayList<LockUser>();

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_name_and_phone_change_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        params = new LockUserRequest();
        params.copyFromLockUser(mLockUser);
        mProgressDialogUtil = new LoadingDialogHelper(this);

        change_type = getIntent().getIntExtra(KEY_TYPE, 0); //0名称默认值1用户名2手机号

        // Any other type, including the default 0, leaves the field unconfigured. onClick then
        // shows only the empty-phone toast and otherwise does nothing.
        switch (change_type) {
            case 1: //用户名
                mDataBinding.toolbarTitle.setText(R.string.public_user_name_change);
                mDataBinding.changeLockUser.setText(mLockUser.getRoleName());
                // Names are capped at 16 characters.
                mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                mDataBinding.changeLockUser.setHint(R.string.public_user_name_change_hint);
                break;
            case 2://手机号
                mDataBinding.toolbarTitle.setText(R.string.public_user_info_change_userphone);
                mDataBinding.changeLockUser.setText(mLockUser.getPhone());
                mDataBinding.changeLockUser.setInputType(InputType.TYPE_CLASS_PHONE);
                // Phone input is capped at 11 characters and uses the phone keyboard.
                mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mDataBinding.changeLockUser.setHint(R.string.public_user_message_change_phone);
                reqLockUserList();
                break;
        }
    }

    public void onClick(View v) {
        final String roleName = mDataBinding.changeLockUser.getText().toString();
        // An empty field in any mode other than 1 gets the phone message, including type 0.
        if (StringUtil.isEmpty(roleName)) {
            if (change_type == 1) {
                ToastUtil.show(R.string.public_user_admin_username_null);
            } else {
                ToastUtil.show(R.string.common_phone_null);
            }
        } else {
            switch (change_type) {
                case 1:
                    // params is changed before the request so it carries the new name;
                    // reqUpdateLockUser restores it if the server refuses.
                    params.setRoleName(roleName);
                    reqUpdateLockUser(roleName);
                    break;
                case 2:
                    // Only numbers that PhoneValidator accepts go on to the duplicate check and
                    // the lock.
                    boolean checkStandard = PhoneValidator.isValid(roleName);
                    if (checkStandard) {
                        params.setPhone(roleName);
                        addPhoneToDevice(roleName);
                    } else {
                        ToastUtil.show(R.string.error_phone_format);
                    }
                    break;
            }
        }
    }

    private void addPhoneToDevice(final String phone) {
        // A phone number may only belong to one user of the lock
        boolean onlyOnePhone = true;
        // Exact string match against every loaded user. For example, entering a number already
        // stored on any listed user sets onlyOnePhone false, and only the error toast appears,
        // with no lock or server call.
        for (LockUser u : lockUser) {
            if (phone.equals(u.getPhone())) {
                onlyOnePhone = false;
                break;
            }
        }
        if (onlyOnePhone) {
            BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    params.setPhone(phone);
                    mProgressDialogUtil.showLoading();
                    // The server update starts only after the lock answers success; any failure
                    // shows a fixed hint to turn Bluetooth on instead of the lock's description.
                    RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode()).readLockInfo(phone, new OperationCallback() {
                        @Override
                        public void onSuccess(ParsedPacket packet) {
                            mProgressDialogUtil.dismissAll();
                            reqAddLockUserPhone(phone);
                        }

                        @Override
                        public void onFailed(int errorCode, final String description) {
                            mProgressDialogUtil.dismissAll();
                            new MessageDialog(UserNameAndPhoneChangeActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_user_info_make_sure_ble_open)).show();
                        }

                        @Override
                        public void bluetoothNoOpen() {
                            mProgressDialogUtil.dismissAll();
                        }
                    });
                }
            });
        } else {
            ToastUtil.show(R.string.public_change_phone_error);
        }
    }

    /**
     * Clears the input so the user can type a new value.
     */
    public void onDeleteClick(View v) {
        mDataBinding.changeLockUser.setText("");
    }

    private void reqUpdateLockUser(final String roleName) {
        // Sends the whole working copy with the new role name; the cached user is renamed only on
        // success.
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
            public void onSuccess(Object data, int id, String warning) {
                mLockUser.setRoleName(roleName);
                // The event carries MainHomeFragment.class as its value and the device id as its
                // name, posted on the default EventBus before closing.
                ValueHolder valueHolder = new ValueHolder();
                valueHolder.setValue(MainHomeFragment.class);
                valueHolder.setName(mDevice.getDeviceId());
                EventBus.getDefault().post(valueHolder);
                finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // Undoes the name change in params so a retry starts from the cached user's
                // values.
                params.copyFromLockUser(mLockUser);
            }
        });
    }

    final void reqAddLockUserPhone(final String phoneNum) {
        // Sends the working copy holding the new phone; mLockUser takes the number only after the
        // server accepts it.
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
            public void onSuccess(Object result, int id, String warning) {
                mLockUser.setPhone(phoneNum);
                finish();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // Restores params from the cached user so the rejected phone is not sent again.
                params.copyFromLockUser(mLockUser);
            }
        });
    }

    private void reqLockUserList() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onSuccess(List<LockUser> data, int id, String warning) {
                // Appends the device's users. It is called once per screen from initView, so the
                // list gets no duplicate entries.
                lockUser.addAll(data);
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the list stays empty, so any valid phone passes the duplicate check.
                ToastUtil.show(errorMessage);
            }
        });
    }
}
