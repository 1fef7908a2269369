/*
 * Screen for adding a user to the current lock device. It checks the typed phone and nickname
 * against a JSON list of existing users passed in the intent. It then creates the user on the
 * server with role 2 or 3. When a phone was given, the new user's uid is also sent to the lock
 * over Bluetooth. A lock failure or a cancelled Bluetooth prompt deletes the new server user
 * again. On success it stores the user, posts a refresh event, opens the detail screen and closes
 * itself.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.add;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type5.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 新增用户
 */
public class UserAdminAddActivity extends BaseAntsGPActivity<Type5UserAdminAddActivityBinding> {
    /**
     * Request code for the contact picker; onActivityResult also checks it before copying any
     * phone or nickname into the form.
     */
    public static final int REQ_CODE = 7145;

    public static final String JUMPDATA = "jumpData";

    /**
     * Both values are captured in addUser and read later by uploadUser and its callbacks.
     */
    String phone;
    private String nickname;
    /**
     * One dialog instance is reused for the validation and rollback messages, with its message
     * replaced each time.
     */
    MessageDialog mAntsAlertDialog;

    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Parsing failures are caught below and leave this null, which turns off the duplicate-phone
     * check.
     */
    private List<LockUser> userList;

    Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_user_admin_add_activity;
    }

    @Override
    protected void initView() {
        try {
            Type type = new TypeToken<List<LockUser>>() {
            }.getType();
            userList = new Gson().fromJson(getIntent().getExtras().getString(JUMPDATA), type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDevice = DeviceStorage.getSettingDevice();

        // 超级管理员 角色多选框才可见 反之不可见
        if (!DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.rb1.setChecked(false);
            mDataBinding.rb1.setVisibility(View.GONE);
            mDataBinding.rb2.setChecked(true);
        } else {
            mDataBinding.rb1.setChecked(true);
            mDataBinding.rb1.setVisibility(View.VISIBLE);
            mDataBinding.rb2.setChecked(false);
        }
        // The lock handle is resolved from the stored setting device, so it must follow the
        // mDevice assignment above.
        bleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        mAntsAlertDialog = new MessageDialog(this);
        mProgressDialogUtil = new LoadingDialogHelper(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.contactsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ContactsUserActivity.class, REQ_CODE );
            }
        });

        mDataBinding.toolbarNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addUser();
            }
        });

    }

    /**
     * Checks run in a fixed order: network, duplicate phone, phone format, then nickname. Only the
     * first problem found is reported, and nothing is sent until all of them pass.
     */
    final void addUser() {
        if (!NetworkUtil.isConnected()) {
            new MessageDialog(UserAdminAddActivity.this).setMessage(getString(R.string.net_state_disconnect)).setSingleButton(true).show();
            return;
        }
        phone = mDataBinding.phoneEdittext.getText().toString();
        nickname = mDataBinding.nicknameEdittext.getText().toString();

        // 判断是否有相同手机号
        if (userList != null && !userList.isEmpty()) {
            for (LockUser lockUser : userList) {
                // An empty phone never matches, so several users without phones are allowed.
                if (StringUtil.isNotEmpty(phone) && phone.equals(lockUser.getPhone())) {
                    new MessageDialog(this).setMessage(getString(R.string.public_user_admin_phone_repeat)).setSingleButton(true).show();
                    return;
                }
            }
        }

        // The phone is optional; only a non-empty value must pass the format check.
        if (StringUtil.isNotEmpty(phone) && !PhoneValidator.isPhoneNumber(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_format_error)).show();
            return;
        }
        if (StringUtil.isEmpty(nickname)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_user_name_null)).show();
            return;
        }
        // The loading dialog opened here stays up through the server and Bluetooth steps, and is
        // closed by onFailure, finishOption or rollBack.
        mProgressDialogUtil.showLoading();
        uploadUser();
    }

    /**
     * 远端新增用户
     */
    private void uploadUser() {
        LockUserRequest userRequest = new LockUserRequest();
        userRequest.setDeviceId(mDevice.getDeviceId());
        userRequest.setPhone(phone);
        userRequest.setRoleName(nickname);

        // 2 或者 3
        if (mDataBinding.rb1.isChecked()) {
            // A non-super-admin has rb1 hidden and unchecked, so that user can only create role 3.
            userRequest.setRole(2);
        } else {
            userRequest.setRole(3);
        }
        ProtocolApi.LockApi.getLockUser(userRequest, new ResultCallback<LockUser>() {

            @Override
            public void onSuccess(final LockUser lockUser, int requestCode, String msg) {
                // A user without a phone is never written to the lock and finishes right after the
                // server call.
                if (StringUtil.isNotEmpty(phone)) {
                    BleConnectDialog.ensureBleEnabled(UserAdminAddActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {
                        @Override
                        public void doSomething() {
                            // The server-created user's uid is what gets sent to the lock, so the
                            // server step must succeed first.
                            bleLockDevice.readLockInfo(lockUser.getUserinfo().getUid(), new OperationCallback() {
                                @Override
                                public void onSuccess(ParsedPacket parsedPacket) {
                                    finishOption(lockUser);
                                }

                                @Override
                                public void onFailed(int i, String s) {
                                    // Any lock failure deletes the server user again, so server
                                    // and lock stay in step.
                                    rollBack(lockUser);
                                }

                                @Override
                                public void bluetoothNoOpen() {
                                    rollBack(lockUser);
                                }
                            });

                        }

                        @Override
                        public void doCancle() {
                            // Declining to turn on Bluetooth counts as a failure and also undoes
                            // the server add.
                            rollBack(lockUser);
                        }
                    });
                } else {
                    finishOption(lockUser);
                }

            }

            @Override
            public void onFailure(int requestCode, String msg) {
                mProgressDialogUtil.dismissAll();

                // Connectivity is checked again to choose between the server's message and a
                // disconnected dialog.
                if (NetworkUtil.isConnected()) {
                    ToastUtil.show(msg);
                } else {
                    new MessageDialog(UserAdminAddActivity.this).setTitle(UserAdminAddActivity.this.getString(R.string.net_state_disconnect)).setSingleButton(true).show();
                }
            }

            // Left empty on purpose, so the loading dialog survives into the Bluetooth step
            // instead of closing when the server call returns.
            @Override
            public void onAfter(int requestCode) {

            }
        });
    }


    /**
     * Runs only after a fully successful add, with or without the lock step.
     */
    final void finishOption(LockUser user) {
        mProgressDialogUtil.dismissAll();
        ToastUtil.show(R.string.public_device_add_success);
        DeviceStorage.saveSettingDeviceUser(user);
        // The event carries MainHomeFragment's class as its value and the device id as its name,
        // for receivers that filter on those.
        ValueHolder valueHolder = new ValueHolder<>();
        valueHolder.setValue(MainHomeFragment.class);
        valueHolder.setName(mDevice.getDeviceId());
        EventBus.getDefault().post(valueHolder);
        Intent intent = new Intent(UserAdminAddActivity.this, UserAdminDetailActivity.class);
        intent.putExtra("KEY_IS_ADD", true);
        startActivity(intent);
        finish();
    }

    LockDevice bleLockDevice;


    /**
     * Deletes the newly created server user and shows the same send-failure message whether or not
     * the delete itself succeeded.
     */
    final void rollBack(LockUser lockUser) {
        ProtocolApi.LockApi.deleteUser(mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int requestCode) {

            }

            @Override
            public void onSuccess(Object result, int requestCode, String msg) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }

            @Override
            public void onAfter(int requestCode) {
                // The loading dialog from addUser is closed here at the end of the rollback.
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    @Override
    protected void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and a result code of 7146 must match; other results leave the form
        // unchanged.
        if (REQ_CODE == requestCode && resultCode == 7146) {
            String phone = data.getStringExtra("phone");
            // Empty values from the picker do not overwrite what the user already typed.
            if(StringUtil.isNotEmpty(phone)){
                mDataBinding.phoneEdittext.setText(phone);
            }
            String nickname = data.getStringExtra("nickname");
            if(StringUtil.isNotEmpty(nickname)){
                mDataBinding.nicknameEdittext.setText(nickname);
            }
        }
    }

}
