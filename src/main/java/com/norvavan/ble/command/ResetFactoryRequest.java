/*
 * Builds the fixed factory-reset frame, which carries no payload: commandPrefix with a checksum
 * appended, set once in the constructor.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

public class ResetFactoryRequest extends BaseRequest {

    private static final String requestName = "ResetFactoryRequest";

    public static String  commandPrefix = encodedValue + "140000";

    public ResetFactoryRequest(String mac, OperationCallback callback){
        super(mac ,callback);

        String command = commandPrefix;
        command = TextUtils2.appendChecksum(command);
        setCommand(command);
    }


    /**
     * 20 is 0x14, the byte after encodedValue in commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return 20;
    }

}
