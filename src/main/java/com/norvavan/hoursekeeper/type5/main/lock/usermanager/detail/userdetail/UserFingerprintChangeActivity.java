/*
 * Lets the user rename one fingerprint of the selected lock user, switch its alarm flag, or delete
 * it. initView takes the user and device from DeviceStorage and picks the fingerprint by the
 * "position" intent extra; onResume then fills the name field and alarm switch from that
 * Fingerprint. Saving sends the edited name, plus the alarm flag when the device allows alarms, to
 * the server, and only on success writes the new values back into the shared Fingerprint. Deleting
 * asks for confirmation and makes sure Bluetooth is on. When the fingerprint has a page id it
 * queries the lock over BLE first, then deletes on the server and removes the entry from the
 * user's list.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.userdetail;

import android.view.View;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserFingerprintChangeActivittyBinding;

import okhttp3.Request;

/**
 * Description : 更改指纹页面
 */
public class UserFingerprintChangeActivity extends BaseAntsGPActivity<Type5UserFingerprintChangeActivittyBinding> {

  public static final String KEY_FINGERPRINT = "KEY_FINGERPRINT";
  LoadingDialogHelper mProgressDialogUtil;
  LockUser mLockUser;
  Device mDevice;
  Fingerprint mFingerprint;
  /**
   * Index into mLockUser's fingerprint list, used both to pick mFingerprint and to remove it after
   * a delete, so it must keep matching that fingerprint while this screen is open.
   */
  int position;

  @Override
  protected int getContentLayout() {
    return R.layout.type5_user_fingerprint_change_activitty;
  }

  @Override
  protected void initView() {
    mLockUser = DeviceStorage.getSettingDeviceUser();
    mDevice = DeviceStorage.getSettingDevice();
    position = getIntent().getIntExtra("position", 0);
    mProgressDialogUtil = new LoadingDialogHelper(this);
    // A position outside the list, including the default 0 when the list is empty, makes this
    // lookup throw before the screen is usable.
    mFingerprint = mLockUser.getFingerprintList().get(position);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Set without firing the change listener, so restoring the saved flag does not run the
    // device-alarm check in initListener.
    mDataBinding.alarmFingerSettingBtn.setCheckedImmediatelyNoEvent(mFingerprint.isAlarmEnable());
    mDataBinding.changeFingerprintName.setText(mFingerprint.getFingerName());
    mDataBinding.alarmFingerSettingBtn.setVisibility(View.VISIBLE);
  }

  @Override
  protected void initListener() {
    mDataBinding.alarmFingerSettingBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // When the device has alarms turned off, any toggle is refused: a tip is shown and the
        // switch is forced back off without re-entering this listener.
        if (!mDevice.isAlarmEnable()) {
          MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_alarm_close_tip)).show();
          mDataBinding.alarmFingerSettingBtn.setCheckedImmediatelyNoEvent(false);
        }
      }
    });
  }

  /**
   * Dispatches by view id to save or delete; clicks from other ids do nothing.
   */
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.common_complete_btn) {
      updateFinger();
    } else if (id == R.id.fingerprint_delete) {
      deleteFinger(mFingerprint, mDevice);
    }
  }

  public void deleteFinger(Fingerprint finger, Device device) {
    // Confirmation text includes the fingerprint name; the Bluetooth check and deletion run only
    // from onConfirm.
    MessageDialog.create(this).setMessage(getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint, finger.getFingerName())).setDismissListener(new DialogListener() {
      @Override
      public boolean onConfirm(View v) {
        BleConnectDialog.ensureBleEnabled(UserFingerprintChangeActivity.this, device.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
          @Override
          public void doSomething() {
            mProgressDialogUtil.showLoading();
            LockDevice request = RequestRegistry.getRequest(mActivity, device.getAddress(), device.getChannelCode());
            // 没有锁上的指纹编号时直接从服务器删除
            if (StringUtil.isEmpty(finger.getPageId())) {
              reqDeleteFinger(finger);
            } else {
              // With a page id, the lock is queried first. Only a successful reply leads on to the
              // server delete; a failure shows the lock's message, and bluetoothNoOpen just hides
              // the loading indicator.
              request.queryStatus(finger.getPageId(), new OperationCallback() {
                @Override
                public void onSuccess(ParsedPacket parsedPacket) {
                  mProgressDialogUtil.dismissAll();
                  reqDeleteFinger(finger);
                }

                @Override
                public void onFailed(int status, String msg) {
                  mProgressDialogUtil.dismissAll();
                  new MessageDialog(UserFingerprintChangeActivity.this).setSingleButton(true).setMessage(msg).show();
                }

                @Override
                public void bluetoothNoOpen() {
                  mProgressDialogUtil.dismissAll();
                }
              });
            }
          }
        });
        return super.onConfirm(v);
      }
    }).show();
  }

  /**
   * 删除单个指纹
   */
  final void reqDeleteFinger(Fingerprint finger) {
    // The server record is removed by fingerId, not by the lock's page id.
    ProtocolApi.LockApi.FingerprintApi.deleteFingerprint(finger.getFingerId(), new ResultCallback<Object>() {
      @Override
      public void onStart(Request request, int id) {
        // Clears any indicator already shown by deleteFinger's doSomething before showing a fresh
        // one for the network call.
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showLoading();
      }

      @Override
      public void onAfter(int id) {
        mProgressDialogUtil.dismissAll();
      }

      @Override
      public void onSuccess(Object response, int id, String msg) {
        // Removes by index from the LockUser held in DeviceStorage, so the change shows without
        // reloading; this relies on position still pointing at this fingerprint.
        mLockUser.getFingerprintList().remove(position);
        ToastUtil.show(R.string.common_delete_success);
        finish();
      }

      @Override
      public void onFailure(int id, String msg) {
        ToastUtil.show(R.string.common_oper_failed);
      }
    });
  }

  private void updateFinger() {
    final String name = mDataBinding.changeFingerprintName.getText().toString();
    // Read from the switch, which initListener keeps off whenever the device has alarms disabled.
    final boolean alarmEnable = mDataBinding.alarmFingerSettingBtn.isChecked();
    if (StringUtil.isEmpty(name)) {
      MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_fingerprint_change_fingerprint_not_null)).show();
    } else {
      FingerprintRequest fingerprintRequest = new FingerprintRequest();
      // The alarm flag is sent only when the device allows alarms; otherwise the request carries
      // just the id and the new name.
      if (mDevice.isAlarmEnable()) {
        fingerprintRequest.setFingerprintAlarm(mFingerprint.getFingerId(), name, alarmEnable);
      } else {
        fingerprintRequest.setFingerprint(mFingerprint.getFingerId(), name);
      }
      // Sent with the existing fingerId, so the request describes the edited record of this same
      // fingerprint.
      ProtocolApi.LockApi.FingerprintApi.addFingerprint(fingerprintRequest, new ResultCallback<Object>() {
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
          // The local object changes only after the server accepts, and the alarm flag follows the
          // same device check used to build the request.
          mFingerprint.setFingerName(name);
          if (mDevice.isAlarmEnable()) {
            mFingerprint.setAlarmEnable(alarmEnable);
          }
          finish();
        }

        @Override
        public void onFailure(int id, String msg) {
          MessageDialog.create(UserFingerprintChangeActivity.this).setSingleButton(true).setMessage(msg).show();
        }
      });
    }
  }
}
