/*
 * Builds the anti-pry password frame. The password is padded, hex-encoded, combined with appSecret
 * through TextUtils2.xorLongHex, and placed after the prefix, ahead of the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

/**
 * 防撬密码设置
 *
 */
public class SetAlarmPasswordRequest extends BaseRequest {

    private static final String requestName = "SetAlarmPasswordRequest";

    public static String  commandPrefix = encodedValue + "F30008";

    public SetAlarmPasswordRequest(String macAddr, String passwd, String appSecret, OperationCallback callback){
        super(macAddr , callback);

        // Any length other than 8 gets two zeros prepended, so a 6-digit password becomes 8
        // characters.
        if(passwd.length() != 8 ){
            passwd = "00" + passwd;
        }

        String hexUtext = HexUtils.stringToHex(passwd);
        hexUtext = TextUtils2.xorLongHex(hexUtext, appSecret);

        String command = commandPrefix + hexUtext;
        command = TextUtils2.appendChecksum(command);

        setCommand(command);
    }


    /**
     * -13 is 0xF3 as a signed byte, matching commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return -13;
    }

}
