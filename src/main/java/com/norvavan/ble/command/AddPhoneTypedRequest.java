/*
 * Builds a typed password entry command (type 0xF5) whose number is padded to 14 characters with a
 * prefix chosen by type. The padded number is then converted to hex, XORed with ku and appended
 * before the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;

public class AddPhoneTypedRequest extends BaseRequest {
    private static final String REQUEST_NAME = "AddPhoneRequest";

    /**
     * 密码录入（StringToHex 异或密钥）| 命令：F5（0xAA 0x12 0xF5 ...）
     * <p>
     * type 为 0 时号码前补 "100"，否则补 "000"
     */
    public static String COMMAND = encodedValue + "F5000E";

    public AddPhoneTypedRequest(String address, String phoneNumber, int type, String ku, OperationCallback callback) {
        super(address, callback);

        // e.g. an 11-character number becomes "100" + number for type 0, or "000" + number
        // otherwise, 14 characters either way; a 14-character number is sent unpadded.
        if (type == 0) {
            if (phoneNumber.length() != 14) {

                phoneNumber = "100" + phoneNumber;
            }
        } else if (phoneNumber.length() != 14) {
            phoneNumber = "000" + phoneNumber;
        }

        String key = HexUtils.stringToHex(phoneNumber);
        String password = TextUtils2.xorLongHex(key, ku);
        String command = COMMAND + password;
        setCommand(TextUtils2.appendChecksum(command));
    }

    @Override
    public byte getCommandType() {
        return (byte) 0xF5;
    }

}
