/*
 * Sends an administrator account and password as one text, "ACCOUNT,password", hex-encoded. The
 * text is preceded by a two-byte length giving its size in bytes, placed after the prefix and
 * before the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

/**
 * 管理员密码设置请求
 *
 */
public class SetAdminPasswordRequest extends BaseRequest {

    private static final String requestName = "SetPasswordRequest";

    public static String  commandPrefix = encodedValue + "1A";

    public SetAdminPasswordRequest(String mac, String account, String password, OperationCallback callback) {
        super(mac ,callback);

        // Only the account is upper-cased; the password is kept exactly as given.
        String temp = account.toUpperCase() + "," + password;


        String hexUtext = HexUtils.stringToHex(temp);

        byte[] lenBytes = new byte[2];
        // Half the hex length is the byte count, so 18 hex characters give a length of 9.
        ByteUtils.writeShort(lenBytes, (short) (hexUtext.length()/2), 0);
        String hexLen = HexUtils.bytesToHex(lenBytes);


        String command = TextUtils2.appendChecksum(commandPrefix + hexLen + hexUtext);

        setCommand(command);
    }


    /**
     * 26 is 0x1A, the byte after encodedValue in commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return 26;
    }

}
