/*
 * Adds an alarm contact to the selected device from a nickname and phone entered by hand or filled
 * in from the contacts picker. The contacts button opens ContactsUserActivity for a result.
 * onActivityResult copies any non-empty returned phone and nickname into the edit fields. The next
 * button runs addUser, which validates the input, sends addAlarm with the device id, and on
 * success goes back to the list screen.
 */
package com.norvavan.hoursekeeper.type5.main.lock.alarm.correlation;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAlarmAddActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.add.ContactsUserActivity;

import okhttp3.Request;

/**
 * 添加报警人
 */
public class AlarmCorrelationAddActivity extends BaseAntsGPActivity<Type5UserAlarmAddActivityBinding> {

    /**
     * Request code for the contacts picker; onActivityResult accepts a result only when this and
     * the contacts result code both match.
     */
    public static final int REQ_CODE = 7145;
    // 从通讯录选择联系人后返回的结果码
    private static final int CONTACTS_RESULT_CODE = 7146;
    LoadingDialogHelper mProgressDialogUtil;
    private MessageDialog mAntsAlertDialog;
    /**
     * Read once in initView; addUser needs it for the device id.
     */
    private Device mDeviceBean;
    /**
     * Hold the nickname and phone last read by addUser; onActivityResult uses its own locals and
     * leaves these alone.
     */
    private String nickname;
    private String phone;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_user_alarm_add_activity;
    }

    @Override
    protected void initView() {
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mAntsAlertDialog = new MessageDialog(this);
        mDeviceBean=DeviceStorage.getSettingDevice();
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
                startActivityForResult(ContactsUserActivity.class, REQ_CODE);

            }
        });
    }

    /**
     * 校验输入并添加报警人
     */
    final void addUser() {
        // Checks run in order: empty phone, then phone format, then empty nickname. The first
        // failure shows its message and returns, so no request is sent.
        phone = mDataBinding.phoneEdittext.getText().toString();
        nickname = mDataBinding.nicknameEdittext.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.common_phone_null)).show();
            return;
        }
        if (!PhoneValidator.isPhoneNumber(phone)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_phone_num_invalid)).show();
            return;
        }
        if (StringUtil.isEmpty(nickname)) {
            mAntsAlertDialog.setMessage(getResources().getString(R.string.public_user_admin_username_null)).show();
            return;
        }

        ProtocolApi.DeviceApi.AlarmApi.addAlarm(mDeviceBean.getDeviceId(), nickname, phone, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int requestId) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(Object response, int requestId, String message) {
                mProgressDialogUtil.dismissAll();
                ToastUtil.show(R.string.public_user_admin_add_user_admin_success);
                // With FLAG_ACTIVITY_CLEAR_TOP, if the list screen is already in the task, the
                // activities above it are cleared, including this one, instead of adding a second
                // list screen.
                Intent intent = new Intent(AlarmCorrelationAddActivity.this, AlarmCorrelationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // The server message is shown as given. The fields keep their text so the user can
                // retry.
                ToastUtil.show(msg);
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves the fields untouched.
        if (requestCode == REQ_CODE && resultCode == CONTACTS_RESULT_CODE) {
            String phone = data.getStringExtra("phone");
            // Each extra is applied only when non-empty, so a result with only a phone keeps any
            // nickname already typed.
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
