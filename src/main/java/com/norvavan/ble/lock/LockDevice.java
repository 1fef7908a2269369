/*
 * Front end for one lock, identified by the address it inherits from CommandTarget. Each public
 * operation first makes sure Bluetooth is on; if it is off, the operation asks the user to enable
 * it and reports bluetoothNoOpen. Otherwise it sends one of two kinds of request. Some operations
 * send a single command request straight to the caller's callback. Others first call clearRecords
 * to fetch a secret key, then wrap the caller's callback in a helper that XORs the key response
 * with lock.command and sends the real command. The busy flag is written only by the open-by-phone
 * helpers.
 */
package com.norvavan.ble.lock;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

import com.norvavan.ble.base.CommandTarget;
import com.norvavan.ble.bean.BleCommonBean;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleFingerBean;
import com.norvavan.ble.bean.BleLockImeiBean;
import com.norvavan.ble.bean.BleLockStoreBean;
import com.norvavan.ble.command.AddCardRequest;
import com.norvavan.ble.command.AddFingerprintModeRequest;
import com.norvavan.ble.command.AddFingerprintRequest;
import com.norvavan.ble.command.CreateTempPwdRequest;
import com.norvavan.ble.command.DeleteCardRequest;
import com.norvavan.ble.command.DeleteFingerprintRequest;
import com.norvavan.ble.command.DeleteTempPwdRequest;
import com.norvavan.ble.command.DeviceRegisterRequest;
import com.norvavan.ble.command.GetImeiInfoRequest;
import com.norvavan.ble.command.GetSecretKeyRequest;
import com.norvavan.ble.command.GetStoreInfoRequest;
import com.norvavan.ble.command.OperationConfirmRequest;
import com.norvavan.ble.command.ResetFactoryRequest;
import com.norvavan.ble.command.SetAdminPasswordRequest;
import com.norvavan.ble.command.SwitchAlarmOptionRequest;
import com.norvavan.ble.command.SwitchAlarmRequest;
import com.norvavan.ble.command.UpdateCardRequest;
import com.norvavan.ble.command.UpdateFingerprintRequest;
import com.norvavan.ble.command.UpdateFirmwareRequest;
import com.norvavan.ble.command.UpdateTimeRequest;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.BluetoothUtils;

import java.util.Date;
import java.util.List;

public class LockDevice extends CommandTarget {

    /**
     * Used both to test whether Bluetooth is on and to launch the enable request. Call setActivity
     * before any operation, because the disabled path calls startActivityForResult on this field.
     */
    public Activity activity;

    /**
     * Set true by TimedFlagCallback after a successful open and set back to false ten seconds
     * later by FlagResetTask. It is package-private so that those classes can write it.
     */
    boolean busy = false;

    /**
     * No method in this class checks this flag, so callers must read it themselves before starting
     * another dispatch.
     */
    public boolean isBusy() {
        return busy;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

	/**
	 * Opens the lock with the phone password key. clearRecords fetches the secret key,
	 * AuthCallback sends the open command, and TimedFlagCallback reports the outcome to callback.
	 */
	public void dispatch(String key, OperationCallback callback) {
	    // The same guard opens every operation below. If Bluetooth is off, it asks the system to
	    // enable it, tells the caller through bluetoothNoOpen and sends nothing; nothing here
	    // resends the request after Bluetooth comes on.
	    if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
		// AuthCallback wraps callback, so the caller hears only the final outcome of both steps.
		clearRecords(new AuthCallback(this, callback, key));
	}

	/**
	 * Two-step: fetches the secret key first, then DeviceCallback sends AddPhoneRequest with tag.
	 */
	public void readLockInfo(String tag, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        clearRecords(new DeviceCallback(this, tag, callback));
    }

    /**
     * Sends OperationConfirmRequest with the on flag directly, without the secret-key step.
     */
    public void setLockState(boolean on, OperationCallback<ParsedPacket> callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new OperationConfirmRequest(address, on, callback).execute();
    }

    /**
     * Sends AddFingerprintRequest with a retry interval of 15000 ms; the result arrives as a
     * BleFingerBean.
     */
    public void addFingerprint(OperationCallback<BleFingerBean> callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new AddFingerprintRequest(address, callback).setRetryInterval(15000L).execute();
    }

    /**
     * Sends DeleteFingerprintRequest for the given group in a single step.
     */
    public void queryStatus(String group, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new DeleteFingerprintRequest(address, group, callback).execute();
    }

    /**
     * Sends UpdateFingerprintRequest for group, passing the on/off flags, the validity window and
     * the weekday list through unchanged.
     */
    public void queryRecords(String group, boolean on, boolean off, Date validFrom,
                              Date validTo, List<Integer> daysOfWeek, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new UpdateFingerprintRequest(address, group, on, off, validFrom, validTo, daysOfWeek, callback).execute();
    }

    /**
     * Sends AddCardRequest with a retry interval of 15000 ms; the result arrives as a
     * BleCommonBean.
     */
    public void queryBattery(OperationCallback<BleCommonBean> callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new AddCardRequest(address, callback).setRetryInterval(15000L).execute();
    }

    /**
     * Sends UpdateCardRequest for deviceId, with the same flag, window and weekday arguments as
     * queryRecords.
     */
    public void queryLogs(String deviceId, boolean on, boolean off, Date validFrom,
                           Date validTo, List<Integer> daysOfWeek, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new UpdateCardRequest(address, deviceId, on, off, validFrom, validTo, daysOfWeek, callback).execute();
    }

    /**
     * Sends DeleteCardRequest for cardId in a single step.
     */
    public void changePassword(String cardId, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new DeleteCardRequest(address, cardId, callback).execute();
    }

    /**
     * Two-step: fetches the secret key first, then LockCallback sends DeletePhoneRequest with tag.
     */
    public void syncTime(String tag, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        clearRecords(new LockCallback(this, tag, callback));
    }

    /**
     * Two-step: fetches the secret key first, then ConnectCallback sends SetPasswordRequest with
     * deviceId as the key.
     */
    public void syncKey(String deviceId, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        clearRecords(new ConnectCallback(this, deviceId, callback));
    }

    /**
     * Two-step: fetches the secret key first, then StatusCallback sends SetAlarmPasswordRequest
     * with tag.
     */
    public void bindKey(String tag, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        clearRecords(new StatusCallback(this, tag, callback));
    }

    /**
     * Sends CreateTempPwdRequest with password in a single step.
     */
    public void deleteFingerprint(String password, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new CreateTempPwdRequest(address, password, callback).execute();
    }

    /**
     * Sends DeviceRegisterRequest; the result arrives as a BleDeviceRegisterBean.
     */
    public void readVersion(OperationCallback<BleDeviceRegisterBean> callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new DeviceRegisterRequest(address, callback).execute();
    }

    /**
     * Sends GetStoreInfoRequest; the result arrives as a BleLockStoreBean.
     */
    public void readSettings(OperationCallback<BleLockStoreBean> callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new GetStoreInfoRequest(address, callback).execute();
    }

    /**
     * Sends DeleteTempPwdRequest for this address in a single step.
     */
    public void getDeviceInfo(OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new DeleteTempPwdRequest(address, callback).execute();
    }

    /**
     * Two-step: fetches the secret key first, then SimpleCallback sends DeviceValidateRequest
     * carrying only the derived key.
     */
    public void pairDevice(OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        clearRecords(new SimpleCallback(this, callback));
    }

    /**
     * Sends SwitchAlarmRequest with the third flag fixed to false, so setAutoLock(on, off, cb)
     * sends the same request as setAlarm(on, off, false, cb).
     */
    public void setAutoLock(boolean on, boolean off, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new SwitchAlarmRequest(address, on, off, false, callback).execute();
    }

    /**
     * Passes the caller's skip flag through as the third SwitchAlarmRequest flag.
     */
    public void setAlarm(boolean on, boolean off, boolean skip, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new SwitchAlarmRequest(address, on, off, skip, callback).execute();
    }

    /**
     * Sends UpdateTimeRequest in a single step.
     */
    public void calibrate(OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new UpdateTimeRequest(address, callback).execute();
    }

    /**
     * First step of every two-step operation: sends GetSecretKeyRequest and hands the response to
     * callback. A caller who calls this directly gets the raw key response, without the
     * lock.command XOR.
     */
    public void clearRecords(OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new GetSecretKeyRequest(address, callback).execute();
    }

    /**
     * Sends ResetFactoryRequest in a single step.
     */
    public void reboot(OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new ResetFactoryRequest(address, callback).execute();
    }

    /**
     * Two-step: UpdateCallback sends SetPasswordExtRequest with enabled, oldTag and newTag after
     * the secret key arrives.
     */
    public void setNotify(boolean enabled, String oldTag, String newTag, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        clearRecords(new UpdateCallback(this, enabled, oldTag, newTag, callback));
    }

    /**
     * Sends SetAdminPasswordRequest with both password and confirm in a single step.
     */
    public void verifyPassword(String password, String confirm, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new SetAdminPasswordRequest(address, password, confirm, callback).execute();
    }

    /**
     * Starts the firmware update through UpdateFirmwareRequest, passing the given context,
     * firmware, relay flag and this address. Bluetooth-off is reported through the DfuCallback.
     */
    public void startDfu(Context context, String firmware, boolean relayEnabled, DfuCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new UpdateFirmwareRequest(context, firmware, relayEnabled, address, callback).execute();
    }

    /**
     * Sends SwitchAlarmOptionRequest with the three flags in the order on, mute, off.
     */
    public void setVoice(boolean on, boolean mute, boolean off, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new SwitchAlarmOptionRequest(address, on, mute, off, callback).execute();
    }

    /**
     * Sends GetImeiInfoRequest; the result arrives as a BleLockImeiBean.
     */
    public void readLockStatus(OperationCallback<BleLockImeiBean> callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new GetImeiInfoRequest(address, callback).execute();
    }

    /**
     * Two-step: IndexCallback sends AddPhoneTypedRequest with name as the key and type as the
     * index once the secret key arrives.
     */
    public void addCard(String name, int type, OperationCallback callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        clearRecords(new IndexCallback(this, name, type, callback));
    }

    /**
     * Sends AddFingerprintModeRequest for group with a retry interval of 15000 ms.
     */
    public void readCard(int group, OperationCallback<BleFingerBean> callback) {
        if (!BluetoothUtils.isBluetoothEnabled(activity)) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            activity.startActivityForResult(enableIntent, REQUEST_ENABLE_CODE);
            callback.bluetoothNoOpen();
            return;
        }
        new AddFingerprintModeRequest(address, group, callback).setRetryInterval(15000L).execute();
    }

    /**
     * Request code given to startActivityForResult, so that the activity's onActivityResult can
     * recognise the answer to the Bluetooth-enable request.
     */
    public static final int REQUEST_ENABLE_CODE = 0x1747;

    private static final String DEVICE_TAG = "BleLockDevice";

}
