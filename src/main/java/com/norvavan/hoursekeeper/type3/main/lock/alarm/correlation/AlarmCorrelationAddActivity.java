/*
 * Collects a phone number and nickname for a new alarm contact, checks them and sends them to the
 * server with the selected device's id. The contacts button opens ContactsUserActivity under
 * REQ_CODE. onActivityResult copies any phone and nickname returned from there into the two fields
 * before the user presses next. On success the contact list screen is started again with
 * FLAG_ACTIVITY_CLEAR_TOP, so this screen leaves the back stack.
 */
package com.norvavan.hoursekeeper.type3.main.lock.alarm.correlation;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAlarmAddActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.add.ContactsUserActivity;

import okhttp3.Request;

public class AlarmCorrelationAddActivity extends BaseAntsGPActivity<Type3UserAlarmAddActivityBinding> {
    /**
     * This is the request code for the contact picker. onActivityResult reads extras only when it
     * comes back together with result code 7146.
     */
    public static final int REQ_CODE = 7145;
    LoadingDialogHelper mProgressDialogUtil;
    private MessageDialog mAntsAlertDialog;
    private Device mDeviceBean;
    private String phone;
    private String nickname;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_alarm_add_activity;
    }

    @Override
    protected void initView() {
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mAntsAlertDialog = new MessageDialog(this);
        mDeviceBean = DeviceStorage.getSettingDevice();
    }

    @Override
    protected void initListener() {

        mDataBinding.toolbarNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addUser();
            }
        });

        mDataBinding.contactsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(ContactsUserActivity.class, REQ_CODE);
            }
        });
    }

    /**
     * The checks run in order: empty phone, invalid phone, then empty nickname. The first one that
     * fails shows its message and returns. For example, if the phone is empty and the nickname is
     * blank, only the phone-null message appears.
     */
    final void addUser() {
        phone = mDataBinding.phoneEdittext.getText().toString();
        nickname = mDataBinding.nicknameEdittext.getText().toString();

        if (StringUtil.isEmpty(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.common_phone_null)).show();
            return;
        } else if (!PhoneValidator.isValidPhone(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_num_invalid)).show();
            return;
        } else if (StringUtil.isEmpty(nickname)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_username_null)).show();
            return;
        }

        // The intent is built before the request so the success callback can reuse it.
        final Intent activity = new Intent(AlarmCorrelationAddActivity.this, AlarmCorrelationActivity.class);

        // On failure the server's reason text is shown directly rather than a fixed string.
        ProtocolApi.DeviceApi.AlarmApi.addAlarm(mDeviceBean.getDeviceId(), nickname, phone, new ResultCallback<Object>() {
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object o, int id, String notice) {
                mProgressDialogUtil.dismissAll();
                ToastUtil.showRes(R.string.public_user_admin_add_user_admin_success);
                // With CLEAR_TOP, if AlarmCorrelationActivity is already in the task, this screen
                // is finished. Because SINGLE_TOP is not set, the existing list screen is also
                // recreated, so its list is built again and includes the new contact.
                activity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(activity);
            }

            @Override
            public void onFailure(int id, String reason) {
                ToastUtil.showText(reason);
                mProgressDialogUtil.dismissAll();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves both fields as the user typed
        // them.
        if (REQ_CODE == requestCode && 7146 == resultCode) {
            // This local variable shadows the phone field, which is only set in addUser.
            String phone = data.getStringExtra("phone");
            // Each extra is optional, so an empty or missing value does not overwrite text already
            // entered.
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
