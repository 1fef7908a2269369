/*
 * Builds the frame that opens the lock from the phone. The password, hex user ID and current time
 * are joined, combined with the app secret by TextUtils2.xorLongHex, placed after a fixed prefix
 * and closed with a checksum.
 */
package com.norvavan.ble.command;

import android.util.Log;

import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

import java.util.Date;

/**
 * 手机APP开门
 *
 */
public class OpenLockByPhoneRequest extends BaseRequest {

    private static final String requestName = "OpenLockByPhoneRequest";

    public static String commandPrefix = BaseRequest.encodedValue + "F1001C";


    public OpenLockByPhoneRequest(String mac, String password, String userId, String secretKey, OperationCallback callback) {
        super(mac, callback);

        String cmd = buildCommand(password, userId, secretKey);
        setCommand(cmd);
    }

    public String buildCommand(String password, String mUserId, String AppSecret) {
        String userId = mUserId;
        // Two zeros are prepended only when the ID is not 13 characters long, so an 11-character
        // ID becomes 13 and a 12-character one becomes 14.
        if (userId.length() != 13) {
            userId = "00" + userId;
        }

        String userIdHex = HexUtils.stringToHex(userId);
        String mCurrentTime = TextUtils2.formatTimestampUtc(new Date(), true);

        // The password and the time string are joined as given; only the user ID goes through
        // stringToHex.
        String cmd = password + userIdHex + mCurrentTime;
        String encryption = TextUtils2.xorLongHex(cmd, AppSecret);

        cmd = commandPrefix + encryption;
        // This log shows the command before the checksum is added.
        Log.i(requestName, "cmd 密文：" + cmd);
        cmd = TextUtils2.appendChecksum(cmd);
        return cmd;
    }


    /**
     * -15 is 0xF1 as a signed byte, matching commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return -15;
    }


}
