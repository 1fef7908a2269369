/*
 * Builds the fixed frame that asks the lock to sync its secret key. The frame has no payload: it
 * is commandPrefix plus a checksum from TextUtils2.appendChecksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

/**
 * 同步密钥
 */
public class GetSecretKeyRequest extends BaseRequest {

    private static final String requestName = "GetSecretKeyRequest";

    public static String  commandPrefix = encodedValue + "F00000";


    public GetSecretKeyRequest(String mac, OperationCallback callback){
        super(mac ,callback);

        String command = TextUtils2.appendChecksum(commandPrefix);

        setCommand(command);
    }


    /**
     * -16 is 0xF0 as a signed byte, the same byte that follows encodedValue in commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return -16;
    }
}
