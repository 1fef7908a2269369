/*
 * Builds the one-byte confirmation frame for a fingerprint operation: "00" after the prefix when
 * confirming, "01" otherwise, then a checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleFingerBean;

/**
 * 操作指纹确认
 */
public class OperationConfirmRequest extends BaseRequest<BleFingerBean> {

    private static final String requestName = "OperationConfirmRequest";

    // 0x1F, 0x00, 0x01, 0x00 允许， 0x1F, 0x00, 0x01, 0x01 中止
    public static String  commandPrefix = encodedValue + "1F0001";

    public OperationConfirmRequest(String mac, Boolean confirm, OperationCallback<ParsedPacket> callback){
        super(mac ,callback);

        // A null confirm is treated as true, so it sends "00".
        if (confirm == null) {
            confirm = true;
        }
        String confirmStr = confirm ? "00" : "01";
        String command = commandPrefix + confirmStr;
        command = TextUtils2.appendChecksum(command);
        setCommand(command);
    }


    /**
     * 31 is 0x1F, the byte after encodedValue in commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return 31;
    }

}
