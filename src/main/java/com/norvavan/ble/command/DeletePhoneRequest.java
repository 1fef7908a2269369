/*
 * Builds the password delete command (type 0xF6) using the same padding, hex conversion and XOR
 * with ku as the entry command, then adds the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;

public class DeletePhoneRequest extends BaseRequest {
    private static final String REQUEST_NAME = "DeletePhoneRequest";

    /**
     * 密码删除（StringToHex 异或密钥）| 命令：F6（0xAA 0x12 0xF6 ...）
     */
    public static String COMMAND = encodedValue + "F6000D";

    public DeletePhoneRequest(String address, String phoneNumber, String ku, OperationCallback callback) {
        super(address, callback);

        // Numbers not exactly 13 characters get "00" prepended, so an 11-character number becomes
        // 13; phoneNumber must be non-null.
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
        return (byte) 0xF6;
    }
}
