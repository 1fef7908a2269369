/*
 * Builds the frame that sets a password: it is padded when needed, hex-encoded, combined with the
 * secret via TextUtils2.xorLongHex, then prefixed and checksummed.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

public class SetPasswordRequest extends BaseRequest {

    private static final String requestName = "SetPasswordRequest";

    public static String  commandPrefix = encodedValue + "F40008";

    public SetPasswordRequest(String mac, String passwd, String secret, OperationCallback callback){
        super(mac ,callback);

        // 补0
        if(passwd.length() != 8 ){
            // A 6-character password becomes 8; any other length other than 8 also gets the two
            // zeros.
            passwd = "00" + passwd;
        }

        String hexUtext = HexUtils.stringToHex(passwd);
        hexUtext = TextUtils2.xorLongHex(hexUtext, secret);

        String command = commandPrefix + hexUtext;
        command = TextUtils2.appendChecksum(command);

        setCommand(command);
    }


    /**
     * -12 is 0xF4 as a signed byte, matching commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return -12;
    }

}
