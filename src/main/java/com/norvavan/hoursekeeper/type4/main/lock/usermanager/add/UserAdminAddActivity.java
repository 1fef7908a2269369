/*
 * Adds a user to the selected lock. Phone and nickname are typed in or filled from a contacts
 * picker, then checked against the existing user list that arrives as JSON in the launching
 * intent. The user is created on the server, and only when a phone was given is the returned uid
 * written to the lock over BLE. Success saves the user, posts a home-refresh event and opens the
 * detail screen, while a BLE failure or cancel deletes the server user again. The phone and
 * nickname fields are captured in addUser and read later by the asynchronous callbacks, and
 * mDevice and bleLockDevice must be set in initView before any click.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.add;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserAdminAddActivity extends BaseAntsGPActivity<Type4UserAdminAddActivityBinding> {

    /**
     * Request code for the contacts picker; onActivityResult acts only when this code arrives
     * together with result code 7146.
     */
    public static final int REQ_CODE = 7145;
    /**
     * Intent extra key holding a JSON array of LockUser that is used for the duplicate-phone
     * check.
     */
    public static final String JUMPDATA = "jumpData";

    /**
     * Stays null when the extra is missing or fails to parse, and the duplicate-phone check is
     * then skipped.
     */
    private List<LockUser> userList;

    MessageDialog mAntsAlertDialog;
    LoadingDialogHelper mProgressDialogUtil;
    Device mDevice;
    LockDevice bleLockDevice;
    /**
     * Snapshot taken in addUser; the upload and BLE callbacks read this field, so edits made after
     * submitting do not change what is sent.
     */
    String phone;
    private String nickname;


    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_admin_add_activity;
    }

    @Override
    protected void initView() {
        try {
            Type type = new TypeToken<List<LockUser>>() {
            }.getType();
            // A missing extras bundle or bad JSON throws here and is caught below, leaving
            // userList null instead of crashing the screen.
            userList = new Gson().fromJson(getIntent().getExtras().getString(JUMPDATA), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDevice = DeviceStorage.getSettingDevice();
        // One lock handle per screen, keyed by the device address and channel code; the upload
        // success path reuses it for the BLE write.
        bleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        mAntsAlertDialog = new MessageDialog(this);
        mProgressDialogUtil = new LoadingDialogHelper(this);
    }


    @Override
    protected void initListener() {
        mDataBinding.contactsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ContactsUserActivity.class, REQ_CODE);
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
     * 添加用户
     */
    void addUser() {
        // When offline, a dialog is shown and the method returns before any input is read.
        if (!NetworkUtil.isConnected()) {
            new MessageDialog(this).setMessage(
                    getString(R.string.net_state_disconnect)).setSingleButton(true).show();
            return;
        }
        phone = mDataBinding.phoneEdittext.getText().toString();
        nickname = mDataBinding.nicknameEdittext.getText().toString();
        // Only a non-empty phone can count as a duplicate. For example, typing 123 when an
        // existing user has phone 123 stops here, while an empty phone always passes.
        if (userList != null && !userList.isEmpty()) {
            for (LockUser l : userList) {
                if (StringUtil.isNotEmpty(phone) && phone.equals(l.getPhone())) {
                    new MessageDialog(this).setMessage(
                            getString(R.string.public_user_admin_phone_repeat)).setSingleButton(true).show();
                    return;
                }
            }
        }

        // The phone is optional and is format-checked only when entered; the nickname below is
        // mandatory.
        if (StringUtil.isNotEmpty(phone)) {
            if (!PhoneValidator.isValidPhone(phone)) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_format_error)).show();
                return;
            }
        }

        if (StringUtil.isEmpty(nickname)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_user_name_null)).show();
            return;
        }

        // Non-cancelable so the user cannot act mid-operation; it is dismissed in finishOption, in
        // onFailure, or in rollBack's onAfter.
        mProgressDialogUtil.showLoadingNonCancelable();
        uploadUser();
    }


    /**
     * 上传用户
     */
    private void uploadUser() {
        LockUserRequest mLockUserRequest = new LockUserRequest();
        mLockUserRequest.setDeviceId(mDevice.getDeviceId());
        mLockUserRequest.setPhone(phone);
        mLockUserRequest.setRoleName(nickname);
        mLockUserRequest.setRole(3);
        // onAfter is left empty on purpose: the loading dialog must stay up through the BLE step
        // that follows a successful server call.
        ProtocolApi.LockApi.getLockUser(mLockUserRequest, new ResultCallback<LockUser>() {
            @Override
            public void onAfter(int requestId) {

            }

            @Override
            public void onSuccess(final LockUser user, int code, String message) {
                // With a phone, the user is written to the lock before finishing; without one, the
                // server record alone completes the add.
                if (StringUtil.isNotEmpty(phone)) {
                    BleConnectDialog.ensureBleEnabled(mActivity,
                            mDevice.getProductInfo().getProductType(),
                            new BleConnectDialog.BleConnectListener() {
                                @Override
                                public void doSomething() {
                                    // Writes the server-assigned uid to the lock. Success finishes
                                    // the add, while a protocol failure or Bluetooth being off
                                    // deletes the server user so the server and lock stay
                                    // consistent.
                                    bleLockDevice.addCard(user.getUserinfo().getUid(), 1, new OperationCallback() {
                                        @Override
                                        public void onSuccess(ParsedPacket parsedPacket) {
                                            finishOption(user);
                                        }

                                        @Override
                                        public void onFailed(int i, String s) {
                                            rollBack(user);
                                        }

                                        @Override
                                        public void bluetoothNoOpen() {
                                            rollBack(user);
                                        }
                                    });
                                }

                                @Override
                                public void doCancle() {
                                    rollBack(user);
                                }
                            });
                } else {
                    finishOption(user);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The loading dialog is dismissed first. The network is then rechecked to tell a
                // lost connection apart from a server-side error message.
                mProgressDialogUtil.dismissAll();
                if (!NetworkUtil.isConnected()) {
                    new MessageDialog(UserAdminAddActivity.this).setTitle(
                            getString(R.string.net_state_disconnect)).setSingleButton(true).show();
                } else {
                    ToastUtil.show(message);
                }
            }
        });
    }

    /**
     * 添加完成操作
     */
    void finishOption(LockUser user) {
        // Order matters: the user is saved and the refresh event posted before the detail screen
        // is opened, and finish() removes this screen from the back stack.
        mProgressDialogUtil.dismissAll();
        ToastUtil.show(R.string.public_device_add_success);
        //保存用户
        DeviceStorage.saveSettingDeviceUser(user);
        //刷新首页界面
        ValueHolder valueHolder = new ValueHolder();
        // The event carries MainHomeFragment as its value and the device id as its name, which
        // lets the receiver target the right home view.
        valueHolder.setValue(MainHomeFragment.class);
        valueHolder.setName(mDevice.getDeviceId());
        EventBus.getDefault().post(valueHolder);

        Intent mIntent = new Intent(this, UserAdminDetailActivity.class);
        mIntent.putExtra("KEY_IS_ADD", true);
        startActivity(mIntent);
        finish();
    }

    /**
     * 回滚服务器数，删除用户
     */
    void rollBack(LockUser user) {
        // Deletes the user just created. onAfter dismisses the loading dialog whatever the
        // outcome, and both outcomes show the same BLE-send-failed message, so the result of the
        // delete itself is not reported.
        ProtocolApi.LockApi.deleteUser(mDevice.getDeviceId(), user.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int requestId) {

            }

            @Override
            public void onAfter(int requestId) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int code, String message) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }

            @Override
            public void onFailure(int code, String message) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Fields are filled only with non-empty values, so a blank pick keeps what was typed. The
        // locals shadow the phone and nickname fields, which are read again from the text boxes in
        // addUser.
        if (requestCode == REQ_CODE && resultCode == 7146) {
            String phone = data.getStringExtra("phone");
            if (StringUtil.isNotEmpty(phone)) {
                mDataBinding.phoneEdittext.setText(phone);
            }

            String nickname = data.getStringExtra("nickname");
            if (StringUtil.isNotEmpty(nickname)) {
                mDataBinding.nicknameEdittext.setText(nickname);
            }
        }
    }
}
