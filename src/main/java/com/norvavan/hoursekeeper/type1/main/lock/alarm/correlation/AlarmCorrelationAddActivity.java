/*
 * A form for adding an alarm contact to the device returned by DeviceStorage.getSettingDevice().
 * The next button runs addUser, which checks the phone and nickname and sends them to the server.
 * The contacts button opens ContactsUserActivity, and its result prefills the same two fields
 * through onActivityResult. After a successful add the screen goes back to
 * AlarmCorrelationActivity instead of only finishing itself.
 */
package com.norvavan.hoursekeeper.type1.main.lock.alarm.correlation;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAlarmAddActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.ContactsUserActivity;

import okhttp3.Request;

/**
 * 添加报警人员
 */

public class AlarmCorrelationAddActivity extends BaseAntsGPActivity<Type1UserAlarmAddActivityBinding> {

    /**
     * Read again from the text fields on each addUser call. onActivityResult writes to the views,
     * not to these fields.
     */
    private String phone;
    private String nickname;

    private MessageDialog mAntsAlertDialog;

    private Device mDeviceBean;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_alarm_add_activity;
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
            public void onClick(View v) {
                addUser();
            }
        });
        mDataBinding.contactsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked contact comes back through onActivityResult under REQ_CODE.
                startActivityForResult(ContactsUserActivity.class, REQ_CODE);
            }
        });
    }

    /**
     * The checks run in a fixed order: empty phone, then invalid phone, then empty nickname. Only
     * the first failure is shown in the dialog, and no request is sent. For example, an empty
     * phone together with an empty nickname reports only the missing phone.
     */
    final void addUser() {
        phone = mDataBinding.phoneEdittext.getText().toString();
        nickname = mDataBinding.nicknameEdittext.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.common_phone_null)).show();
            return;
        }
        if (!PhoneValidator.isValid(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_num_invalid)).show();
            return;
        }
        if (StringUtil.isEmpty(nickname)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_username_null)).show();
            return;
        }
        ProtocolApi.DeviceApi.AlarmApi.addAlarm(mDeviceBean.getDeviceId(), nickname, phone, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int i) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object o, int i, String s) {
                mProgressDialogUtil.dismissAll();
                ToastUtil.showToast(R.string.public_user_admin_add_user_admin_success);
                // With FLAG_ACTIVITY_CLEAR_TOP, an AlarmCorrelationActivity already in the task
                // comes to the front, and every activity above it, this one included, is closed.
                Intent intent = new Intent(AlarmCorrelationAddActivity.this, AlarmCorrelationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onFailure(int i, String s) {
                // The failure toast shows the server's message string as given, not a local
                // resource.
                ToastUtil.showToast(s);
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * Request code for the contacts picker. onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQ_CODE = 7145;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7146: result code returned by the contacts picker
        if (requestCode == REQ_CODE && resultCode == 7146) {
            String phone = data.getStringExtra("phone");
            // Only non-empty extras overwrite the fields, so a pick with no phone or no nickname
            // keeps what the user already typed.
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
