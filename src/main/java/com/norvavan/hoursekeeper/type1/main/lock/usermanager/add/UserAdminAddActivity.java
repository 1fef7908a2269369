/*
 * Adds a lock member. The screen reads the existing members from the intent as JSON and lets the
 * user type a phone and nickname or pick them on ContactsUserActivity. addUser validates the input
 * and stores it in the phone and nickname fields; uploadUser then creates the member on the
 * server. When a phone was given, the new user's uid is also sent to the lock over Bluetooth, and
 * if that step is cancelled or fails, rollBack deletes the server record again. On success
 * finishOption saves the user, posts an EventBus event and opens the detail screen.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.add;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserAdminAddActivity extends BaseAntsGPActivity<Type1UserAdminAddActivityBinding> {
    /**
     * Intent extra key whose value is a JSON array of LockUser, used only for the duplicate-phone
     * check.
     */
    public static final String JUMPDATA = "jumpData";
    Device mDevice;
    /**
     * Request code for the contacts picker; onActivityResult reads the result only when this code
     * comes back with result code 7146.
     */
    public static final int REQ_CODE = 7145;
    MessageDialog mAntsAlertDialog;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Snapshot of the phone box taken in addUser; the upload and Bluetooth callbacks read this
     * field, not the live text.
     */
    String phone;
    private String nickname;
    /**
     * Stays null if the extra is missing or the JSON fails to parse, and then the duplicate check
     * is skipped.
     */
    private List<LockUser> userList;
    LockDevice bleLockDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_admin_add_activity;
    }

    @Override
    protected void initView() {
        // Any exception, such as missing extras or malformed JSON, is caught and printed, so the
        // screen still opens.
        try {
            Type listType = new TypeToken<List<LockUser>>() {
            }.getType();
            userList = new Gson().fromJson(getIntent().getExtras().getString(JUMPDATA), listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDevice = DeviceStorage.getSettingDevice();
        // Only a super admin sees rb1; everyone else is forced onto rb2, which uploadUser maps to
        // role 3.
        if (!DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.rb1.setChecked(false);
            mDataBinding.rb1.setVisibility(View.GONE);
            mDataBinding.rb2.setChecked(true);
        } else {
            mDataBinding.rb1.setChecked(true);
            mDataBinding.rb1.setVisibility(View.VISIBLE);
            mDataBinding.rb2.setChecked(false);
        }
        bleLockDevice = RequestRegistry.getRequest(this,mDevice.getAddress(),mDevice.getChannelCode());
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
            public void onClick(View view) {
                addUser();
            }
        });
    }

    /**
     * Checks run in this order: network, duplicate phone, phone format, then nickname. An empty
     * phone is allowed and skips the duplicate and format checks. For example, phone "" with
     * nickname "Tom" goes straight to upload.
     */
    final void addUser() {
        if (!NetworkUtil.isNetworkAvailable()) {
            new MessageDialog(this).setMessage(getString(R.string.net_state_disconnect)).setSingleButton(true).show();
        } else {
            phone = mDataBinding.phoneEdittext.getText().toString();
            nickname = mDataBinding.nicknameEdittext.getText().toString();
            if (userList != null && !userList.isEmpty()) {
                for (LockUser user : userList) {
                    // Uses exact string equality, so a phone already held by a listed member stops
                    // here, before format validation.
                    if (StringUtil.isNotEmpty(phone) && phone.equals(user.getPhone())) {
                        new MessageDialog(this).setMessage(getString(R.string.public_user_admin_phone_repeat)).setSingleButton(true).show();
                        return;
                    }
                }
            }
            if (StringUtil.isNotEmpty(phone) && !PhoneValidator.isValid(phone)) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_format_error)).show();
            } else if (StringUtil.isEmpty(nickname)) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_user_name_null)).show();
            } else {
                // The dialog cannot be cancelled and stays up until finishOption, rollBack's
                // onAfter or the upload failure dismisses it.
                mProgressDialogUtil.showLoadingNonCancelable();
                uploadUser();
            }
        }
    }

    private void uploadUser() {
        LockUserRequest request = new LockUserRequest();
        request.setDeviceId(mDevice.getDeviceId());
        request.setPhone(phone);
        request.setRoleName(nickname);
        // A checked rb1 sends role 2; anything else sends role 3.
        if (mDataBinding.rb1.isChecked()) {
            request.setRole(2);
        } else {
            request.setRole(3);
        }
        ProtocolApi.LockApi.getLockUser(request, new ResultCallback<LockUser>() {
            // Left empty on purpose, so the loading dialog stays visible through the Bluetooth
            // step that follows.
            @Override
            public void onAfter(int callbackId) {
            }

            @Override
            public void onSuccess(final LockUser user, int callbackId, String requestId) {
                // With a phone, the member is finished only after the lock command succeeds;
                // without one, the server result alone completes the add.
                if (StringUtil.isNotEmpty(phone)) {
                    BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectListener() {
                        @Override
                        public void doSomething() {
                            // Sends the uid from the server's response, so the lock receives the
                            // user the server just created.
                            bleLockDevice.readLockInfo(user.getUserinfo().getUid(), new OperationCallback() {
                                @Override
                                public void onSuccess(ParsedPacket parsedPacket) {
                                    finishOption(user);
                                }

                                @Override
                                public void onFailed(int code, String errorMsg) {
                                    // Any Bluetooth failure, a closed adapter or a cancelled
                                    // prompt deletes the just-created server record, so the server
                                    // does not keep a member the lock never received.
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
            public void onFailure(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                // Re-checks connectivity to choose between a disconnect dialog and the server's
                // own error text.
                if (!NetworkUtil.isNetworkAvailable()) {
                    new MessageDialog(UserAdminAddActivity.this).setTitle(getString(R.string.net_state_disconnect)).setSingleButton(true).show();
                } else {
                    ToastUtil.show(errorMsg);
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog, saves the user as the device's setting user and posts a
     * ValueHolder with MainHomeFragment as its value and the device id as its name. It then opens
     * the detail screen with KEY_IS_ADD set and finishes this activity.
     */
    final void finishOption(LockUser user) {
        mProgressDialogUtil.dismissAll();
        ToastUtil.show(R.string.public_device_add_success);
        DeviceStorage.saveSettingDeviceUser(user);
        ValueHolder valueHolder = new ValueHolder<>();
        valueHolder.setValue(MainHomeFragment.class);
        valueHolder.setName(mDevice.getDeviceId());
        EventBus.getDefault().post(valueHolder);
        Intent intent = new Intent(this, UserAdminDetailActivity.class);
        intent.putExtra("KEY_IS_ADD", true);
        startActivity(intent);
        finish();
    }

    /**
     * 通知蓝牙失败,回滚.删除自己的数据
     */
    final void rollBack(LockUser lockUser) {
        // Success and failure both show the same Bluetooth-failure message, and onAfter dismisses
        // the loading dialog in either case.
        ProtocolApi.LockApi.deleteUser(mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
            }

            @Override
            public void onSuccess(Object response, int id, String errorMsg) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_ble_send_fail)).show();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code paired with result 7146 is read; data is assumed non-null in that
        // case.
        if (requestCode == REQ_CODE && resultCode == 7146) {
            String phone = data.getStringExtra("phone");
            // Empty values from the picker leave any text the user already typed in place.
            if (StringUtil.isNotEmpty(phone)) {
                mDataBinding.phoneEdittext.setText(phone);
            }
            String nickName = data.getStringExtra("nickname");
            if (StringUtil.isNotEmpty(nickName)) {
                mDataBinding.nicknameEdittext.setText(nickName);
            }
        }
    }
}
