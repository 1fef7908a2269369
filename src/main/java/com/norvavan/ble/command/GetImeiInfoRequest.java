/*
 * Sends the fixed IMEI read command (type 0x22) and parses the reply into a BleLockImeiBean. That
 * bean reads IMEI and SIM text only from a reply with checksum field 0 and at least 50 data bytes.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.bean.BleLockImeiBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.TextUtils2;

public class GetImeiInfoRequest extends BaseRequest {
    private static final String REQUEST_NAME = "GetImeiInfoRequest";

    /**
     * IMEI 读取 | 命令：22（0xAA 0x12 0x22 ...）
     * <p>
     * Data=（锁 → APP）IMEI+SIM卡号
     */
    public static String COMMAND = encodedValue + "220000";

    public GetImeiInfoRequest(String address, OperationCallback callback) {
        super(address, callback);
        setCommand(TextUtils2.appendChecksum(COMMAND));


    }

    @Override
    public byte getCommandType() {
        return 0x22;
    }

    @Override
    public ParsedPacket parseResponse(ParsedPacket response) {
        return buildImeiBean(response);
    }

    /**
     * 构造 BleLockImeiBean
     *
     * @return BleLockImeiBean 对象
     */
    public BleLockImeiBean buildImeiBean(ParsedPacket parsedPacket) {

        // Built from raw bytes only; unlike the card and fingerprint requests, the incoming
        // packet's validity flag is not copied.
        return new BleLockImeiBean(parsedPacket.getRawBytes());
    }
}
