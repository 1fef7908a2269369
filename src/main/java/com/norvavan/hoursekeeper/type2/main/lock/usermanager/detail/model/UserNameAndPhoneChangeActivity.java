/*
 * Edits either the name or the phone number of the lock user held in DeviceStorage, with the mode
 * chosen by the KEY_TYPE intent extra (1 for name, 2 for phone). Changes are staged in params, a
 * LockUserRequest copied from the stored user. A name change is sent straight through resetLock. A
 * phone change is checked against the other users' phones, which are fetched when the screen
 * opens, then sent to the lock over BLE, and only sent to the server through setLockNotify if the
 * lock answers with success. A server success writes the new value into mLockUser and finishes the
 * screen; a server failure resets params from mLockUser.
 */
package com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.model;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserNameAndPhoneChangeActivityBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserNameAndPhoneChangeActivity extends BaseAntsGPActivity<Type2UserNameAndPhoneChangeActivityBinding> {

    public static final String KEY_TYPE = "key_change_type";
    /**
     * 1 means name, 2 means phone; any other value, including the default 0 used when the extra is
     * absent, leaves the field unconfigured and makes submit do nothing except the empty-input
     * toast.
     */
    private int change_type;
    Device mDevice;
    LockUser mLockUser;
    /**
     * Holds the pending edit; it is recopied from mLockUser after a server failure, so the stored
     * user stays the reference copy.
     */
    LockUserRequest params;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Filled asynchronously by reqLockUserList; until that response arrives the list is empty and
     * the duplicate-phone check finds no match.
     */
    List<LockUser> lockUser = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.type2_user_name_and_phone_change_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        params = new LockUserRequest();
        params.copyFromLockUser(mLockUser);
        mProgressDialogUtil = new LoadingDialogHelper(this);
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
                // Phone numbers use the phone keyboard and are capped at 11 characters.
                mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mDataBinding.changeLockUser.setHint(R.string.public_user_message_change_phone);
                // The other users are only fetched in phone mode, because only the phone path
                // checks for duplicates.
                reqLockUserList();
                break;
        }
    }


    public void onClick(View v) {
        String data=mDataBinding.changeLockUser.getText().toString();
        // An empty field shows the name message in mode 1 and the phone message in every other
        // mode, including mode 0.
        if (StringUtil.isEmpty(data)) {
            if (change_type == 1) {
                ToastUtil.show(R.string.public_user_admin_username_null);
            } else {
                ToastUtil.show(R.string.common_phone_null);
            }
        } else {
            switch (change_type) {
                case 1:
                    params.setRoleName(data);
                    reqUpdateLockUser(data);
                    break;
                case 2:
                    // An invalid number only shows a format error; params and the lock are left
                    // untouched.
                    if (PhoneValidator.isValidPhone(data)) {
                        params.setPhone(data);
                        //添加手机之前先下发指令到门锁
                        addPhoneToDevice(data);
                    } else {
                        ToastUtil.show(R.string.error_phone_format);
                    }
                    break;
            }
        }
    }

    private void addPhoneToDevice(final String phone) {
        // The check uses exact string equality against each fetched user's phone; on the first
        // match the flow stops before any BLE or server call.
        for (LockUser mLockUser : lockUser) {
            if (phone.equals(mLockUser.getPhone())) {
                ToastUtil.show(R.string.public_change_phone_error);
                return;
            }
        }
        final String phoneNum = phone;
        // The BLE work sits in the action passed to ensureBleEnabled together with the product
        // type, so it runs through that helper rather than directly here.
        BleConnectDialog.ensureBleEnabled(this
                , mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                params.setPhone(phoneNum);
                mProgressDialogUtil.showLoading();
                // The lock is reached by the device's address and channel code, and readLockInfo
                // is given the phone number. Only its onSuccess goes on to the server request, so
                // the server is not updated unless the lock reports success.
                RequestRegistry.getRequest(mActivity ,mDevice.getAddress(), mDevice.getChannelCode())
                        .readLockInfo(phone, new OperationCallback() {
                            @Override
                            public void onSuccess(ParsedPacket parsedPacket) {
                                mProgressDialogUtil.dismissAll();
                                reqAddLockUserPhone(phoneNum);
                            }

                            @Override
                            public void onFailed(int status, String errorMessage) {
                                mProgressDialogUtil.dismissAll();
                                // A BLE failure shows a hint to make sure Bluetooth is on; the
                                // server is not contacted.
                                new MessageDialog(UserNameAndPhoneChangeActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_user_info_make_sure_ble_open)).show();
                            }

                            @Override
                            public void bluetoothNoOpen() {
                                // When Bluetooth is off, only the loading dialog is dismissed and
                                // no message is shown.
                                mProgressDialogUtil.dismissAll();
                            }
                        });
            }
        });
    }

    /**
     * 清空输入内容
     */
    public void onDeleteClick(View v) {
        mDataBinding.changeLockUser.setText("");
    }

    private void reqUpdateLockUser(final String data) {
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
            public void onFailure(int code, String message) {
                // On failure the request is reset from the stored user, dropping the edit so a
                // retry starts from saved values. The server message is shown.
                params.copyFromLockUser(mLockUser);
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(Object result, int id, String message) {
                // The new name goes into mLockUser, then an event is posted with the string
                // "MainHomeViewpagerFragment" as its value and the device id as its name, before
                // the screen closes.
                mLockUser.setRoleName(data);

                ValueHolder<String> holder = new ValueHolder<>();
                holder.setValue("MainHomeViewpagerFragment");
                holder.setName(mDevice.getDeviceId());
                EventBus.getDefault().post(holder);
                finish();
            }
        });
    }

    final void reqAddLockUserPhone(final String phoneNum) {
        // params already holds the new phone, set before the BLE step, so setLockNotify sends the
        // full user record with only the phone changed.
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
            public void onFailure(int code, String message) {
                params.copyFromLockUser(mLockUser);
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(Object result, int id, String message) {
                // Unlike the name path, a phone change posts no EventBus event before finishing.
                mLockUser.setPhone(phoneNum);
                finish();
            }
        });
    }

    private void reqLockUserList() {
        // This fetch shows no loading dialog, and its onStart and onAfter are empty. Failures show
        // the server message, and results are appended to lockUser for the duplicate check.
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }

            @Override
            public void onSuccess(List<LockUser> result, int id, String message) {
                lockUser.addAll(result);
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }
}
