/*
 * Edits either the name or the phone number of the lock user being managed, chosen by the KEY_TYPE
 * extra: 1 for name, 2 for phone. Both paths stage the change in params, a request copied from the
 * stored user, and write it into mLockUser only after the server accepts it. On server failure
 * params is copied again, so a rejected edit does not linger into the next try. A name change goes
 * straight to the server and then posts an EventBus event. A phone change is checked against the
 * device's other users, written to the lock over Bluetooth, and only then sent to the server.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.userdetail;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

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
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserNameAndPhoneChangeActivityBinding;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class UserNameAndPhoneChangeActivity extends BaseAntsGPActivity<Type4UserNameAndPhoneChangeActivityBinding> {

    public static final String KEY_TYPE = "key_change_type";
    LoadingDialogHelper mProgressDialogUtil;
    LockUser mLockUser;
    Device mDevice;
    /**
     * 1 edits the name and 2 the phone. The default 0 matches neither case, so the field is left
     * unset and onClick sends no request.
     */
    private int change_type;
    LockUserRequest params;
    /**
     * Users of the device, filled asynchronously by reqLockUserList and only on the phone path.
     * Until that reply arrives, or for good if it fails, the list is empty and the duplicate check
     * lets every number through.
     */
    List<LockUser> lockUser = new ArrayList<LockUser>();
    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_name_and_phone_change_activity;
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
                // Names are capped at 16 characters and phones at 11 by input filters. The phone's
                // format is checked separately in onClick.
                mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                mDataBinding.changeLockUser.setHint(R.string.public_user_name_change_hint);
                break;
            case 2:
                mDataBinding.toolbarTitle.setText(R.string.public_user_info_change_userphone);
                mDataBinding.changeLockUser.setText(mLockUser.getPhone());
                mDataBinding.changeLockUser.setInputType(InputType.TYPE_CLASS_PHONE);
                mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mDataBinding.changeLockUser.setHint(R.string.public_user_message_change_phone);
                // Started as soon as the screen opens, so the duplicate check usually has data by
                // the time the user saves.
                reqLockUserList();
            break;
        }
    }

    public void onClick(View v) {
        final String str = mDataBinding.changeLockUser.getText().toString();
        // An empty field is rejected before any request, with a message matching the edit type.
        if (StringUtil.isEmpty(str)) {
            if (change_type == 1) {
                ToastUtil.show(R.string.public_user_admin_username_null);
            } else {
                ToastUtil.show(R.string.common_phone_null);
            }
            return;
        }

        switch (change_type) {
            case 1: {//修改用户名
                params.setRoleName(str);
                reqUpdateLockUser(str);
                break;
            }
            case 2: {
                // Numbers failing PhoneValidator get a format toast and go no further.
                if (PhoneValidator.isPhoneNumber(str)) {
                    params.setPhone(str);

                    addPhoneToDevice(str);
                } else {
                    ToastUtil.show(R.string.error_phone_format);
                }
                break;
            }
        }
    }

    private void addPhoneToDevice(final String phone) {
        // A phone already held by a listed user of this device is rejected before any Bluetooth
        // work starts.
        for (LockUser item : lockUser) {
            if (phone.equals(item.getPhone())) {
                ToastUtil.show(R.string.public_change_phone_error);
                return;
            }
        }

        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                params.setPhone(phone);

                mProgressDialogUtil.showLoading();
                LockDevice ld = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
                // The lock is written first; the server is updated only after the lock reports
                // success.
                ld.addCard(phone, 1, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket result) {
                        mProgressDialogUtil.dismissAll();
                        reqAddLockUserPhone(phone);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        mProgressDialogUtil.dismissAll();
                        // Every lock failure shows the same Bluetooth hint rather than
                        // errorMessage, and the server is not contacted.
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

    public void onDeleteClick(View v) {
        mDataBinding.changeLockUser.setText("");
    }

    private void reqUpdateLockUser(final String newName) {
        // Sends the whole params, a copy of the user with only the role name replaced.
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
            public void onSuccess(Object result, int id, String resultMsg) {
                mLockUser.setRoleName(newName);
                // The event goes out on the default EventBus with the home fragment class as value
                // and the device id as name, for whichever subscriber handles that pair.
                ValueHolder valueHolder = new ValueHolder<>();
                valueHolder.setValue(MainHomeFragment.class);
                valueHolder.setName(mDevice.getDeviceId());
                EventBus.getDefault().post(valueHolder);
                finish();
            }

            @Override
            public void onFailure(int id, String exception) {
                // Resets params to the stored user so the rejected name is not carried into the
                // next save. The screen stays open with no message.
                params.copyFromLockUser(mLockUser);
            }
        });
    }

    final void reqAddLockUserPhone(final String phoneNum) {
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
            public void onSuccess(Object result, int id, String resultMsg) {
                // Only now does the in-memory user take the new phone, after both the lock and the
                // server accepted it.
                mLockUser.setPhone(phoneNum);
                finish();
            }

            @Override
            public void onFailure(int id, String exception) {
                // Nothing is sent to the lock here, so the card written by addCard remains; only
                // params is reset.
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
            public void onSuccess(List<LockUser> result, int id, String resultMsg) {
                // Appends to the list that addPhoneToDevice scans for duplicates.
                lockUser.addAll(result);
            }

            @Override
            public void onFailure(int id, String exception) {
                // On failure the list stays empty, so later duplicate checks pass every number.
                ToastUtil.show(exception);
            }
        });
    }
}
