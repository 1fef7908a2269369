/*
 * Builds the time sync command (type 0x15): a UTC timestamp from TextUtils2 for the current
 * moment, followed by one time zone byte, then the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;

import java.util.Date;

public class UpdateTimeRequest extends BaseRequest {
    private static final String REQUEST_NAME = "UpdateTimeRequest";

    /**
     * 时间同步请求 | 命令：15（0xAA 0x12 0x15 ...）
     * <p>
     * 时间 + 时区（1字节）
     */
    public static String COMMAND = encodedValue + "150008";

    public UpdateTimeRequest(String address, OperationCallback callback) {
        super(address, callback);

        String serverTime = TextUtils2.formatTimestampUtc(new Date(), true);
        // The offset from DateFormatUtil is cast to byte, so e.g. 8 is sent as 0x08, while values
        // outside -128..127 wrap.
        String time = HexUtils.byteToHex((byte) DateFormatUtil.getTimeZoneOffset());
        String command = COMMAND + serverTime + time;
        setCommand(TextUtils2.appendChecksum(command));

    }

    @Override
    public byte getCommandType() {
        return 0x15;
    }
}
