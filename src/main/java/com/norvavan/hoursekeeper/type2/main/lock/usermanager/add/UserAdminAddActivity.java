/*
 * Collects a nickname and phone number for a new lock user, optionally prefilled from a contacts
 * picker, and checks them against the device's existing users, which arrive as JSON in the
 * launching intent. initView parses that list and reads the current device from DeviceStorage.
 * addUser validates the input, and uploadUser sends a LockUserRequest through
 * ProtocolApi.LockApi.getLockUser. On success, finishOption caches the returned user, posts a
 * ValueHolder event and opens UserAdminDetailActivity in add mode.
 */
package com.norvavan.hoursekeeper.type2.main.lock.usermanager.add;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminAddActivityBinding;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户管理添加
 */
public class UserAdminAddActivity extends BaseAntsGPActivity<Type2UserAdminAddActivityBinding> {
    /**
     * Request code for the contacts picker, so onActivityResult can tell that picker's result
     * apart from others.
     */
    public static final int REQ_CODE = 7145;
    /**
     * Intent extra key for the JSON list of existing users, used only for the duplicate-phone
     * check.
     */
    public static final String JUMPDATA = "jumpData";
    private MessageDialog mAntsAlertDialog;

    LoadingDialogHelper mProgressDialogUtil;


    /**
     * Stays null if the extra is missing or fails to parse; addUser then skips the duplicate
     * check.
     */
    private List<LockUser> userList;
    String phone;
    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type2_user_admin_add_activity;
    }

    @Override
    protected void initView() {
        // Any exception here, whether from missing extras or malformed JSON, is only logged, so
        // the screen still opens with no user list.
        try {
            Type type = new TypeToken<List<LockUser>>() {
            }.getType();
            userList = new Gson().fromJson(getIntent().getExtras().getString(JUMPDATA), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both uploadUser and finishOption read the device id from this object.
        mDevice = DeviceStorage.getSettingDevice();

        // Only rb1 is shown and checked, and uploadUser sends role 2 whenever rb1 is checked.
        mDataBinding.rb1.setChecked(true);
        mDataBinding.rb1.setVisibility(View.VISIBLE);
        mDataBinding.rb2.setChecked(false);
        mDataBinding.rb2.setVisibility(View.GONE);

        mAntsAlertDialog = new MessageDialog(this);
        mProgressDialogUtil = new LoadingDialogHelper(this);
    }

    private String nickname;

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
     * Checks run in a fixed order: network, duplicate phone, empty nickname, empty phone, then
     * phone format, and the first failure shows its message and stops. For example, typing a phone
     * already held by a listed user shows the repeat message even when the nickname is empty.
     */
    final void addUser() {
        if (!NetworkUtil.isConnected()) {
            new MessageDialog(this).setMessage(getString(R.string.net_state_disconnect)).setSingleButton(true).show();
        } else {
            this.phone = this.mDataBinding.phoneEdittext.getText().toString();
            nickname = mDataBinding.nicknameEdittext.getText().toString();


            // An empty phone never counts as a duplicate, because the match also requires a
            // non-empty phone; the loop ends at the first match or at the end of the list.
            if (this.userList != null && !this.userList.isEmpty()) {
                Iterator iterator = this.userList.iterator();

                do {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    LockUser user = (LockUser) iterator.next();
                    if (StringUtil.isNotEmpty(this.phone) && this.phone.equals(user.getPhone())) {
                        new MessageDialog(this).setMessage(getString(R.string.public_user_admin_phone_repeat)).setSingleButton(true).show();
                        return;
                    }
                } while (true);
            }

            if (StringUtil.isEmpty(nickname)) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_user_name_null)).show();
            } else if (!StringUtil.isNotEmpty(this.phone)) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.common_phone_null)).show();
            } else if (!PhoneValidator.isPhoneNumber(this.phone)) {
                mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_format_error)).show();
            } else {
                // The loading dialog shown here is closed only by finishOption or onFailure,
                // because onAfter does nothing.
                this.mProgressDialogUtil.showLoading();
                this.uploadUser();
            }
        }
    }

    private void uploadUser() {
        LockUserRequest h1 = new LockUserRequest();
        h1.setDeviceId(mDevice.getDeviceId());
        h1.setPhone(phone);
        h1.setRoleName(nickname);
        // rb1 checked maps to role 2, and any other state maps to role 3.
        if (this.mDataBinding.rb1.isChecked()) {
            h1.setRole(2);
        } else {
            h1.setRole(3);
        }

        ProtocolApi.LockApi.getLockUser(h1, new ResultCallback<LockUser>() {

            @Override
            public void onAfter(int requestCode) {

            }

            @Override
            public void onSuccess(LockUser data, int requestCode, String requestMsg) {
                if (StringUtil.isNotEmpty(phone)) {
                    finishOption(data);
                } else {
                    finishOption(data);
                }
            }

            @Override
            public void onFailure(int requestCode, String errMsg) {
                mProgressDialogUtil.dismissAll();
                // Connectivity is checked again, so a dropped connection shows a dialog, while any
                // other failure shows the server's message as a toast.
                if (!NetworkUtil.isConnected()) {
                    new MessageDialog(UserAdminAddActivity.this).setTitle(getString(R.string.net_state_disconnect)).setSingleButton(true).show();
                } else {
                    ToastUtil.show(errMsg);
                }
            }
        });
    }

    final void finishOption(LockUser user) {
        this.mProgressDialogUtil.dismissAll();
        ToastUtil.show(R.string.public_device_add_success);
        // UserAdminDetailActivity reads this user back through DeviceStorage.getSettingDeviceUser,
        // so the cache must be written before it starts.
        DeviceStorage.saveSettingDeviceUser(user);
        // The event carries MainHomeFragment's class as its value and the device id as its name,
        // and goes to subscribers on the default EventBus.
        ValueHolder holder = new ValueHolder();
        holder.setValue(MainHomeFragment.class);
        holder.setName(mDevice.getDeviceId());
        EventBus.getDefault().post(holder);

        Intent addUser = new Intent(this, UserAdminDetailActivity.class);
        // This flag puts the detail screen in add mode, where it shows a complete button and its
        // back action returns to the main route.
        addUser.putExtra("KEY_IS_ADD", true);
        this.startActivity(addUser);
        // Finishing here means that backing out of the detail screen does not return to this
        // filled-in form.
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE) {
            // Only result 7146 is handled, and each extra is copied only when non-empty. A picked
            // contact without a nickname therefore keeps whatever nickname was already typed.
            if (resultCode == 7146) {
                String phone = data.getStringExtra("phone");
                if (StringUtil.isNotEmpty(phone)) {
                    mDataBinding.phoneEdittext.setText(phone);
                }
                String name = data.getStringExtra("nickname");
                if (StringUtil.isNotEmpty(name)) {
                    mDataBinding.nicknameEdittext.setText(name);
                }
            }
        }
    }

}
