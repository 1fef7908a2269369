/*
 * Edits either the name or the notification phone of the selected lock user, chosen by the
 * KEY_TYPE extra: 1 for name, 2 for phone; any other value leaves the field unset, and a click
 * then only runs the empty-text check. initView copies the stored LockUser into a LockUserRequest,
 * each save changes that request before sending, and on a server failure it is copied back so the
 * pending edit is dropped. A name change goes straight to the server and posts an EventBus event.
 * A new phone is checked against the device's other users, which are fetched in the background
 * when the screen opens, then sent to the lock over BLE, and only after the lock replies is it
 * saved on the server. The LockUser itself changes only on server success, after which the screen
 * closes.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.userdetail;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserNameAndPhoneChangeActivityBinding;
import com.norvavan.hoursekeeper.type5.main.MainHomeFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Description : 用户名字和手机号更改
 */
public class UserNameAndPhoneChangeActivity extends BaseAntsGPActivity<Type5UserNameAndPhoneChangeActivityBinding> {
  public static final String KEY_TYPE = "key_change_type";
  /**
   * Filled by reqLockUserList, which runs only in phone mode; until that request succeeds the list
   * is empty, so addPhoneToDevice's duplicate check finds no match.
   */
  List<LockUser> lockUser = new ArrayList<>();

  LockUserRequest params;
  LockUser mLockUser;
  Device mDevice;
  private int change_type;
  LoadingDialogHelper mProgressDialogUtil;

  @Override
  protected int getContentLayout() {
    return R.layout.type5_user_name_and_phone_change_activity;
  }

  @Override
  protected void initView() {
    mDevice = DeviceStorage.getSettingDevice();
    mLockUser = DeviceStorage.getSettingDeviceUser();
    params = new LockUserRequest();
    // Starting from a full copy means fields this screen does not edit go back to the server as
    // they were stored.
    params.copyFromLockUser(mLockUser);
    mProgressDialogUtil = new LoadingDialogHelper(this);
    change_type = getIntent().getIntExtra(KEY_TYPE, 0);
    switch (change_type) {
      case 1:
        mDataBinding.toolbarTitle.setText(R.string.public_user_name_change);
        mDataBinding.changeLockUser.setText(mLockUser.getRoleName());
        // Name input is capped at 16 characters; phone mode below uses 11 characters and a phone
        // keypad instead.
        mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        mDataBinding.changeLockUser.setHint(R.string.public_user_name_change_hint);
        break;
      case 2:
        mDataBinding.toolbarTitle.setText(R.string.public_user_info_change_userphone);
        mDataBinding.changeLockUser.setText(mLockUser.getPhone());
        mDataBinding.changeLockUser.setInputType(InputType.TYPE_CLASS_PHONE);
        mDataBinding.changeLockUser.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        mDataBinding.changeLockUser.setHint(R.string.public_user_message_change_phone);
        //请求存在的用户列表
        reqLockUserList();
        break;
    }
  }

  public void onClick(View view) {
    String lockUserName = mDataBinding.changeLockUser.getText().toString();
    if (StringUtil.isEmpty(lockUserName)) {
      if (change_type == 1) {
        ToastUtil.show(R.string.public_user_admin_username_null);
      } else {
        ToastUtil.show(R.string.common_phone_null);
      }
    } else {
      switch (change_type) {
        case 1:
          params.setRoleName(lockUserName);
          reqUpdateLockUser(lockUserName);
          break;
        case 2:
          // A number must pass PhoneValidator before anything is sent to the lock or server; an
          // invalid one only shows a toast.
          if (PhoneValidator.isPhoneNumber(lockUserName)) {
            params.setPhone(lockUserName);
            addPhoneToDevice(lockUserName);
          } else {
            ToastUtil.show(R.string.error_phone_format);
          }
          break;
      }
    }
  }

  private void addPhoneToDevice(final String phone) {
    // Refuses a phone already held by any fetched user of this device, before Bluetooth is
    // touched.
    for (LockUser user : lockUser) {
      if (phone.equals(user.getPhone())) {
        ToastUtil.show(R.string.public_change_phone_error);
        return;
      }
    }
    BleConnectDialog.ensureBleEnabled(UserNameAndPhoneChangeActivity.this, mDevice.getProductInfo().getProductType(),
        new BleConnectDialog.BleConnectAction() {
          @Override
          public void doSomething() {
            params.setPhone(phone);
            mProgressDialogUtil.showLoading();
            // The phone goes to the lock first; only a successful reply leads to the server
            // update. On failure a fixed Bluetooth tip is shown instead of the returned message.
            RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode()).readLockInfo(phone, new OperationCallback() {
              @Override
              public void onSuccess(ParsedPacket parsedPacket) {
                mProgressDialogUtil.dismissAll();
                reqAddLockUserPhone(phone);
              }

              @Override
              public void onFailed(int status, String msg) {
                mProgressDialogUtil.dismissAll();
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

  /**
   * Clears the input only; nothing is sent until onClick.
   */
  public void onDeleteClick(View view) {
    mDataBinding.changeLockUser.setText("");
  }

  /**
   * 更新用户名
   */
  private void reqUpdateLockUser(final String lockUserName) {
    // resetLock sends the whole request, which by now holds the new role name.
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
      public void onSuccess(Object response, int id, String msg) {
        mLockUser.setRoleName(lockUserName);
        // Posts a ValueHolder tagged with MainHomeFragment's class and this device id on the
        // default EventBus before closing.
        ValueHolder valueHolder = new ValueHolder<>();
        valueHolder.setValue(MainHomeFragment.class);
        valueHolder.setName(mDevice.getDeviceId());
        EventBus.getDefault().post(valueHolder);
        finish();
      }

      @Override
      public void onFailure(int id, String msg) {
        // Restores params from the stored user so a later retry starts from saved values; no
        // message is shown here.
        params.copyFromLockUser(mLockUser);
      }
    });
  }

  final void reqAddLockUserPhone(final String lockPhoneNumber) {
    // setLockNotify sends the whole request, which holds the new phone.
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
      public void onSuccess(Object response, int id, String msg) {
        // Only the local phone is updated; lockUser is not refreshed because the screen closes
        // right away.
        mLockUser.setPhone(lockPhoneNumber);
        finish();
      }

      @Override
      public void onFailure(int id, String msg) {
        params.copyFromLockUser(mLockUser);
      }
    });
  }

  private void reqLockUserList() {
    // Loading callbacks are left empty, so this background fetch shows no indicator and does not
    // block input.
    ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
      @Override
      public void onStart(Request request, int id) {

      }

      @Override
      public void onAfter(int id) {

      }

      @Override
      public void onSuccess(List<LockUser> response, int id, String msg) {
        // Appends the server's users; this runs once per screen, from initView in phone mode.
        lockUser.addAll(response);
      }

      @Override
      public void onFailure(int id, String msg) {
        // Failure only shows the server message; the duplicate check then runs against an empty
        // list.
        ToastUtil.show(msg);
      }
    });
  }
}
