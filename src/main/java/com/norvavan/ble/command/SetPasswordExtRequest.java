/*
 * Builds the derived-password frame. An enable flag byte, optionally followed by the old
 * password's byte length, the old password and the new password, is combined with the secret. The
 * result is then wrapped with its own two-byte length, the prefix and a checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

public class SetPasswordExtRequest extends BaseRequest {

    private static final String requestName = "SetPasswordRequest";

    public static String  commandPrefix = encodedValue + "F8";

    /**
     * 设置衍生密码
     */
    public SetPasswordExtRequest(String mac, Boolean enabled, String oldPassword, String newPassword, String secret, OperationCallback callback){
        super(mac ,callback);

        String temp = null;
        // With no old password the payload is just the flag byte, and newPassword is never read.
        // Only the old password carries a length; the new password fills the rest of the payload.
        if (oldPassword != null) {
            String oldHex = HexUtils.stringToHex(oldPassword);
            String newHex = HexUtils.stringToHex(newPassword);

            byte[] lenBytes = new byte[2];
            ByteUtils.writeShort(lenBytes, (short) (oldHex.length()/2), 0);

            String len1Str = HexUtils.bytesToHex(lenBytes);

            temp = len1Str + oldHex + newHex;
        }else {
            temp = "";
        }
        // A null enabled counts as false and gives "01"; only a true value gives "00".
        if (enabled != null && enabled) {
            temp = "00" + temp;

        }else {
            temp = "01" + temp;
        }

        String hexUtext = TextUtils2.xorLongHex(temp, secret);

        // The outer length is taken after xorLongHex, so it measures the hex actually sent rather
        // than the plain payload.
        byte[] lenBytes2 = new byte[2];
        ByteUtils.writeShort(lenBytes2, (short) (hexUtext.length()/2), 0);
        String len2Str = HexUtils.bytesToHex(lenBytes2);

        String command = commandPrefix + len2Str + hexUtext;

        command = TextUtils2.appendChecksum(command);

        setCommand(command);
    }


    /**
     * -8 is 0xF8 as a signed byte.
     */
    @Override
    public byte getCommandType() {
        return -8;
    }

}
