/*
 * Builds one command request for a device address, sends it through BleApi and turns the two kinds
 * of callback that come back into calls on an OperationCallback. execute checks the address and
 * command, points the shared client at the address, then sends the command with this object as the
 * DataCallback. onDataReceived handles the write acknowledgement and onPacketReceived handles the
 * device's reply. Each accepts only reports that match getCommandType. Once a result is final it
 * clears the callback, so later reports only log. Subclasses supply the command type and may
 * override parseResponse and acceptsType.
 */
package com.norvavan.ble.base;

import android.content.Context;
import android.support.annotation.StringRes;

import com.norvavan.base.framework.global.GlobalApplication;
import com.norvavan.ble.R;
import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.callback.DataCallback;
import com.norvavan.ble.model.CommandResponse;
import com.norvavan.ble.model.ErrorResult;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.BleLog;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.lock.OperationCallback;

public abstract class BaseRequest<T extends ParsedPacket> extends DataCallback {
    private static final String TAG = "BleBaseRequest";
    public static final String encodedValue = HexUtils.bytesToHex(new byte[]{(byte) 0xAA, (byte) 0x11});
    private String address;
    private String command;
    private OperationCallback callback;
    /**
     * Taken from the application singleton at construction, so getString resolves the library's
     * strings without an Activity.
     */
    private Context context = GlobalApplication.getInstance();

    /**
     * Leaves address, command and callback null, so execute fails with -7 until setAddress is
     * called, and does so silently while there is no callback.
     */
    public BaseRequest() {
        super();
    }

    /**
     * Command is not set here; without setCommand, execute reports -5 and sends nothing.
     */
    public BaseRequest(String address, OperationCallback callback) {
        this.callback = callback;
        this.address = address;
    }

    public String getString(@StringRes int messageId) {
        return this.context.getString(messageId);
    }

    /**
     * 蓝牙指令代码
     */
    public String getCommand() {
        return command;
    }

    /**
     * Setters return this so a request can be configured and executed in one chain.
     */
    public BaseRequest<T> setCommand(String command) {
        this.command = command;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public BaseRequest<T> setAddress(String address) {
        this.address = address;
        return this;
    }

    public OperationCallback getCallback() {
        return callback;
    }

    public BaseRequest<T> setCallback(OperationCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Compared with both ErrorResult.getCategory and CommandResponse.getType, so reports for other
     * commands on the shared client are ignored.
     */
    public abstract byte getCommandType();

    /**
     * Both stay -1 unless set and are passed unchanged to BleApi.sendCommandWithTimeout.
     */
    private long timeout = -1;
    private long retryInterval = -1;

    public BaseRequest<T> setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public BaseRequest<T> setRetryInterval(long retryInterval) {
        this.retryInterval = retryInterval;
        return this;
    }

    public void execute() {
        // Address is checked before command; whitespace-only counts as missing.
        if (address == null || "".equals(address.trim())) {
            if (callback != null) {
                callback.onFailed(-7, getString(R.string.device_address_null));
            }
            return;
        }
        if (command == null || "".equals(command.trim())) {
            if (callback != null) {
                callback.onFailed(-5, getString(R.string.device_cmd_null));
            }
            return;
        }
        // The client is shared, so its address is set right before every send.
        BleApi.getClient().setDeviceAddress(address);

        BleApi.sendCommandWithTimeout(command, this, timeout, retryInterval);
    }

    @Override
    public boolean shouldRetry() {
        // Without a callback no retry is asked for.
        return callback != null && callback.onNotFound();
    }

    @Override
    public void onDataReceived(ErrorResult data) {
        //验证指令回调（传过去的指令就是要得到的指令）
        if (data.getResponse() == null) {
            // The category check below still runs, but with callback now null those branches can
            // only log.
            if (callback != null) {
                callback.onFailed(data.getStatus(), data.getMessage());
                callback = null;
            }
            BleLog.error(TAG, "onFailed(onCmdWrite): 指令格式错误");
        }
        if (data.getCategory() == getCommandType()) {
            if (data.getStatus() == 0) {
                // Type 18 (logged as needing no device reply) succeeds at once with an empty
                // ParsedPacket, type 25 fails with -5, and type 17 keeps the callback for
                // onPacketReceived.
                if (data.getType() == 18) {
                    BleApi.connect();
                    if (callback != null) {
                        callback.onSuccess(new ParsedPacket());
                        callback = null;
                    }
                    BleLog.info(TAG, "onSuccess(onCmdWrite): 不需要蓝牙反馈");
                } else if (data.getType() == 25) {
                    BleApi.connect();
                    if (callback != null) {
                        callback.onFailed(-5, getString(R.string.ble_command_format_error));
                        callback = null;
                    }
                    BleLog.error(TAG, "onFailed(onCmdWrite): 指令格式错误 TYPE_NOTIFY");
                } else if (data.getType() == 17) {
                    // 等待蓝牙的二次反馈
                }
            } else {
                // 写数据失败
                BleApi.connect();
                BleLog.error(TAG, "onFailed(onCmdWrite):" + data.getMessage() + ":" + data.getStatus());
                if (callback != null) {
                    callback.onFailed(data.getStatus(), data.getMessage());
                    callback = null;
                }
            }
        }
    }

    @Override
    public void onPacketReceived(CommandResponse data) {
        //蓝牙返回数据回调
        if (data.getType() == getCommandType()) {//验证指令回调（返回到app的指令是不是我请求的）
            // Despite the name, a true flag leads to BleApi.connect and clears the callback after
            // a success; when false the callback is kept, so later packets of the same type are
            // delivered again.
            boolean disconnect = data.getPayload().isValid();
            if (disconnect) {
                BleApi.connect();
            }
            if (data.getStatus() != 0) {// 0为成功
                // A nonzero status always clears the callback, whatever the flag.
                BleLog.error(TAG, "onFailed(onReceiveResult):" + data.getMessage() + ":" + data.getStatus());
                if (callback != null) {
                    callback.onFailed(data.getStatus(), data.getMessage());
                    callback = null;
                }
            } else {
                BleLog.info(TAG, "onSuccess:" + data.getPayload().getHexString());
                if (callback != null) {
                    T packet = parseResponse(data.getPayload());// 解析成想要的数据
                    // The checksum picks the outcome: 1, or any value acceptsType accepts, gives
                    // onFailed with the checksum as code; 0 with the default acceptsType gives
                    // onSuccess.
                    if (packet.getChecksum() != 1 && !acceptsType(packet.getChecksum())) {// 判断是否成功
                        callback.onSuccess(packet);
                    } else {
                        callback.onFailed(packet.getChecksum(), getString(R.string.device_notify_failure));
                    }
                    if (disconnect) {
                        callback = null;
                    }
                }
            }
        }
    }

    // 返回true时按失败处理，子类可覆盖
    protected boolean acceptsType(byte type) {
        // Override to return true for further checksum values that should be reported as failures.
        return false;
    }


    public T parseResponse(ParsedPacket packet) {
        // Unchecked cast of the same object; a subclass whose T needs other fields must build it
        // here.
        return (T) packet;
    }

}
