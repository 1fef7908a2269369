/*
 * Sends the fixed device registration command (type 0x16) and turns the reply into a
 * BleDeviceRegisterBean. That bean splits the data into the channel code secret and the secret key
 * and XORs them into the channel code.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.TextUtils2;

public class DeviceRegisterRequest extends BaseRequest {
    private static final String REQUEST_NAME = "DeviceRegisterRequest";

    /**
     * 设备注册 | 命令：16（0xAA 0x12 0x16 ...）
     */
    public static String COMMAND = encodedValue + "160000";

    public DeviceRegisterRequest(String address, OperationCallback callback) {
        super(address, callback);


        setCommand(TextUtils2.appendChecksum(COMMAND));


    }

    @Override
    public byte getCommandType() {
        return 0x16;
    }

    @Override
    public ParsedPacket parseResponse(ParsedPacket response) {
        return buildRegisterBean(response);
    }


    /**
     * 构造 BleDeviceRegisterBean
     *
     * @return BleDeviceRegisterBean 对象
     */
    public BleDeviceRegisterBean buildRegisterBean(ParsedPacket parsedPacket) {

        // Only the raw bytes are passed on; the bean rebuilds itself from them, and the incoming
        // packet's isValid is not copied here.
        return new BleDeviceRegisterBean(parsedPacket.getRawBytes());
    }
}
