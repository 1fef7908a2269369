/*
 * Screen for adding a user to the current lock. It reads a nickname and an optional phone, checks
 * the phone against the existing users passed in as JSON, and creates the user on the server. When
 * a phone was given, it also sends the new user to the lock over BLE. If that BLE step fails, is
 * cancelled or finds Bluetooth off, the new server user is deleted again. On success it saves the
 * user, posts an EventBus event, opens the detail screen and closes itself, and a contact picker
 * can prefill both fields.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.add;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type3.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserAdminAddActivity extends BaseAntsGPActivity<Type3UserAdminAddActivityBinding> {


    /**
     * Request code for the contact picker; onActivityResult also requires that screen to return
     * result code 7146 before it reads the extras.
     */
    public static final int REQ_CODE = 7145;

    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Intent extra key holding the existing users as a JSON list, used only for the
     * duplicate-phone check.
     */
    public static final String JUMPDATA = "jumpData";


    MessageDialog mAntsAlertDialog;

    LockDevice bleLockDevice;
    /**
     * Null when the extra is missing or cannot be parsed, in which case the duplicate check is
     * skipped.
     */
    private List<LockUser> userList;
    private String nickname;
    String phone;

    Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_admin_add_activity;
    }


    @Override
    protected void initView() {
        try {
            Type type = new TypeToken<List<LockUser>>() {
            }.getType();
            // Any parse error, including missing extras, is caught and printed, leaving userList
            // null instead of closing the screen.
            userList = new Gson().fromJson(getIntent().getExtras().getString(JUMPDATA), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDevice = DeviceStorage.getSettingDevice();
        // The rb1 choice is shown only to a super admin of this device; everyone else is fixed to
        // rb2, and the checked button decides the role sent in uploadUser.
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.rb1.setChecked(true);
            mDataBinding.rb1.setVisibility(View.VISIBLE);
            mDataBinding.rb2.setChecked(false);
        } else {
            mDataBinding.rb1.setChecked(false);
            mDataBinding.rb1.setVisibility(View.GONE);
            mDataBinding.rb2.setChecked(true);
        }
        // BLE handle for this device; it is used only when a phone number is given.
        bleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        mAntsAlertDialog = new MessageDialog(this);
        mProgressDialogUtil = new LoadingDialogHelper(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.contactsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(ContactsUserActivity.class, REQ_CODE);
            }
        });
        mDataBinding.toolbarNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addUser();
            }
        });
    }


    /**
     * 添加用户
     */
    final void addUser() {
        // 判断网络情况
        if (!NetworkUtil.isConnected()) {
            // Checked first, so no validation dialogs appear when the request could not be sent
            // anyway.
            new MessageDialog(this).setMessage(getString(R.string.net_state_disconnect)).setSingleButton(true).show();
            return;
        }
        // 判断手机号是否重复
        phone = mDataBinding.phoneEdittext.getText().toString();
        nickname = mDataBinding.nicknameEdittext.getText().toString();

        if (userList != null && !userList.isEmpty()) {
            // An empty phone never counts as a duplicate, so several users without phone numbers
            // can be added: phone "" is skipped by the isNotEmpty test and matches nobody.
            boolean is_success = false;
            for (LockUser u : userList) {
                if (StringUtil.isNotEmpty(phone)) {
                    if (phone.equals(u.getPhone())) {
                        is_success = true;
                        break;
                    }
                }
            }
            if (is_success == true) {
                new MessageDialog(this).setMessage(getString(R.string.public_user_admin_phone_repeat)).setSingleButton(true).show();
                return;
            }
        }

        // 判断手机号码是否为空，若不为空则判断手机格式，再判断用户姓名是否为空
        if (StringUtil.isNotEmpty(phone) && !PhoneValidator.isValid(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_format_error)).show();
        } else if (StringUtil.isEmpty(nickname)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_user_name_null)).show();
        } else {
            // The loading dialog stays open across the server call and any BLE step; finishOption,
            // rollBack or onFailure close it.
            mProgressDialogUtil.showLoading();
            // 去远程服务器添加用户
            uploadUser();
        }
    }

    /**
     * 去远程服务器添加用户
     */
    private void uploadUser() {
        LockUserRequest mLockUserRequest = new LockUserRequest();
        mLockUserRequest.setDeviceId(mDevice.getDeviceId());
        mLockUserRequest.setPhone(phone);
        mLockUserRequest.setRoleName(nickname);

        // rb1 sends role 2, otherwise role 3.
        if (mDataBinding.rb1.isChecked()) {
            mLockUserRequest.setRole(2);
        } else {
            mLockUserRequest.setRole(3);
        }

        // The server creates the user first, and the lock step below uses the uid it returns.
        // onAfter does nothing here, so the loading dialog stays up through that BLE step.
        ProtocolApi.LockApi.getLockUser(mLockUserRequest, new ResultCallback<LockUser>() {
            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onSuccess(final LockUser user, int code, String message) {
                // Without a phone nothing is sent to the lock, and the add finishes at once.
                if (StringUtil.isNotEmpty(phone)) {
                    // 连接蓝牙，为了把这个手机号加上去
                    BleConnectDialog.ensureBleEnabled(UserAdminAddActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {
                        @Override
                        public void doSomething() {
                            // Sends the new user's uid to the lock; success finishes the add,
                            // while onFailed and bluetoothNoOpen both roll back the server user.
                            bleLockDevice.readLockInfo(user.getUserinfo().getUid(), new OperationCallback() {

                                @Override
                                public void onSuccess(ParsedPacket parsedPacket) {
                                    finishOption(user);
                                }

                                @Override
                                public void onFailed(int iErrCode, String sErrStr) {
                                    rollBack(user);
                                }

                                @Override
                                public void bluetoothNoOpen() {
                                    rollBack(user);
                                }
                            });
                        }

                        // Declining the Bluetooth dialog also rolls back, so the server is not
                        // left with a user the lock never received.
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
            public void onFailure(int code, String msg) {
                mProgressDialogUtil.dismissAll();
                // Re-checks connectivity to choose between a network dialog and a toast with the
                // server message.
                if (!NetworkUtil.isConnected()) {
                    new MessageDialog(UserAdminAddActivity.this).setTitle(getString(R.string.net_state_disconnect)).setSingleButton(true).show();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Closes loading, saves the user, posts the event, opens the detail screen, then finishes this
     * screen, in that order.
     */
    final void finishOption(LockUser user) {
        mProgressDialogUtil.dismissAll();
        ToastUtil.show(R.string.public_device_add_success);
        // Stores the new user through DeviceStorage before the detail screen is started.
        DeviceStorage.saveSettingDeviceUser(user);

        // The event carries MainHomeFragment.class as its value and the device id as its name, for
        // subscribers of ValueHolder on the default EventBus.
        ValueHolder mValueHolder = new ValueHolder();
        mValueHolder.setValue(MainHomeFragment.class);
        mValueHolder.setName(mDevice.getDeviceId());
        EventBus.getDefault().post(mValueHolder);


        Intent intent = new Intent(UserAdminAddActivity.this, UserAdminDetailActivity.class);
        intent.putExtra("KEY_IS_ADD", true);
        startActivity(intent);
        finish();
    }

    /**
     * Undoes the server-side create after the lock step did not succeed. Both outcomes show the
     * same BLE send-failure message and this screen stays open, so the user can try again; onAfter
     * closes the loading dialog.
     */
    final void rollBack(LockUser user) {
        ProtocolApi.LockApi.deleteUser(mDevice.getDeviceId(), user.getUserId(), new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object result, int code, String message) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and result code 7146 must match; any other result is ignored.
        if (requestCode == REQ_CODE && resultCode == 7146) {
            String phone = data.getStringExtra("phone");
            // Empty extras leave whatever the user already typed in place.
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
