/*
 * Builds the password entry command (type 0xF5): the number is padded, converted to hex text,
 * XORed with the key ku and appended to the fixed prefix before the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;

public class AddPhoneRequest extends BaseRequest {
    private static final String REQUEST_NAME = "AddPhoneRequest";

    /**
     * 密码录入（StringToHex 异或密钥）| 命令：F5（0xAA 0x12 0xF5 ...）
     */
    public static String COMMAND = encodedValue + "F5000D";

    /**
     * phoneNumber must be non-null, since its length is read first.
     */
    public AddPhoneRequest(String address, String phoneNumber, String ku, OperationCallback callback) {
        super(address, callback);


        // Any length other than 13 gets "00" prepended; e.g. an 11-character number becomes 13
        // characters, while a 13-character number is left as is.
        if (phoneNumber.length() != 13){

          phoneNumber = "00"+phoneNumber;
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
