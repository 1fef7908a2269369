/*
 * Collects a phone number and nickname, either typed in or picked from ContactsUserActivity, and
 * registers them as an alarm contact for the current setting device. The toolbar button runs
 * addUser, which checks the inputs in order and shows the first problem in a MessageDialog before
 * sending addAlarm. The contacts button starts the picker with REQ_CODE, and onActivityResult
 * copies the picker's phone and nickname extras into the two fields. On success the screen returns
 * to AlarmCorrelationActivity.
 */
package com.norvavan.hoursekeeper.type4.main.lock.alarm.correlation;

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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAlarmAddActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.add.ContactsUserActivity;

import okhttp3.Request;

/**
 * 功能: user alarm add activity
 */

public class AlarmCorrelationAddActivity extends BaseAntsGPActivity<Type4UserAlarmAddActivityBinding> {

    /**
     * Request code for the contacts picker. The picker's accepted result is expected as REQ_CODE +
     * 1, which is 7146.
     */
    public static final int REQ_CODE = 7145;
    private MessageDialog mAntsAlertDialog;
    private Device mDeviceBean;
    /**
     * Both fields are overwritten from the edit texts on each addUser call.
     */
    private String phone, nickname;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_alarm_add_activity;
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
            public void onClick(View view) {
                startActivityForResult(ContactsUserActivity.class, REQ_CODE);
            }
        });
    }

    /**
     * The checks run in a fixed order: empty phone, then phone format via PhoneValidator, then
     * empty nickname. Only the first failing check is reported, so an empty phone together with an
     * empty nickname shows only the phone message.
     */
    final void addUser() {
        phone = mDataBinding.phoneEdittext.getText().toString();
        nickname = mDataBinding.nicknameEdittext.getText().toString();
        // 如果电话为空，提示用户输入
        if (StringUtil.isEmpty(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.common_phone_null)).show();
        }
        // 提示用户重新输入电话号码
        else if (!PhoneValidator.isPhoneNumber(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_num_invalid)).show();
        }
        // 提示输入昵称
        else if (StringUtil.isEmpty(nickname)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_username_null)).show();
        }
        // 添加用户
        else {
            // Sent only when all three checks pass. The device id comes from mDeviceBean, so
            // initView must have run first.
            ProtocolApi.DeviceApi.AlarmApi.addAlarm(mDeviceBean.getDeviceId(), nickname, phone,
                    new ResultCallback<Object>() {
                        @Override
                        public void onStart(Request request, int requestId) {
                            mProgressDialogUtil.showLoading();
                        }

                        @Override
                        public void onSuccess(Object object, int requestId, String msg) {
                            // onAfter isn't overridden here, so the loading dialog is dismissed in
                            // both onSuccess and onFailure.
                            mProgressDialogUtil.dismissAll();
                            ToastUtil.showToast(R.string.public_user_admin_add_user_admin_success);
                            Intent intent = new Intent(AlarmCorrelationAddActivity.this, AlarmCorrelationActivity.class);
                            // If an AlarmCorrelationActivity is already in the back stack,
                            // CLEAR_TOP clears the activities above it, this screen included.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);


                        }

                        @Override
                        public void onFailure(int retCode, String errMessage) {
                            // Shows the server's own message text rather than a fixed string
                            // resource.
                            ToastUtil.showToastText(errMessage);
                            mProgressDialogUtil.dismissAll();
                        }

                    });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE:
                // Only a result code of 7146 (REQ_CODE + 1) counts as a pick. Any other code, such
                // as a cancelled picker, leaves the fields alone and data is never read.
                if (resultCode == REQ_CODE + 1) {
                    // This local variable shadows the phone field, which is only set in addUser.
                    String phone = data.getStringExtra("phone");

                    // Each extra is copied only when it is non-empty, so a pick that carries just
                    // a phone keeps any nickname already typed.
                    if (StringUtil.isNotEmpty(phone)) {
                        mDataBinding.phoneEdittext.setText(phone);
                    }
                    String userName = data.getStringExtra("nickname");

                    if (StringUtil.isNotEmpty(userName)) {
                        mDataBinding.nicknameEdittext.setText(userName);
                    }
                }
                break;
        }
    }


}
