/*
 * Sends a payload-free query frame and turns the lock's reply into a BleLockStoreBean.
 * parseResponse hands the packet to buildResult, which passes the reply's raw bytes to the bean's
 * constructor; the bean does all the splitting.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleLockStoreBean;

public class GetStoreInfoRequest extends BaseRequest {

    private static final String requestName = "GetStoreInfoRequest";

    public static String commandPrefix = encodedValue + "100000";

    /**
     * Returning a BleLockStoreBean here compiles only because that type is a ParsedPacket, so
     * callers get the bean through the base type.
     */
    @Override
    public ParsedPacket parseResponse(ParsedPacket response) {
        return buildResult(response);
    }

    public GetStoreInfoRequest(String macAddress, OperationCallback callback) {
        super(macAddress,callback);

        String command = TextUtils2.appendChecksum(commandPrefix);

        setCommand(command);
    }

    /**
     * 16 is 0x10, matching the byte after encodedValue in commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return 16;
    }

    public BleLockStoreBean buildResult(ParsedPacket pkt){
        /*获取回复值进行拆分*/
        byte[] bytes = pkt.getRawBytes();

        BleLockStoreBean bleLockStoreBean = new BleLockStoreBean(bytes);
        return bleLockStoreBean;
    }

}
