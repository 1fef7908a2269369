/*
 * Builds the temporary password command (type 0xF2) by appending pwd, taken as ready-made hex
 * text, to the fixed prefix and adding the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.TextUtils2;

public class CreateTempPwdRequest extends BaseRequest {
    private static final String REQUEST_NAME = "CreateTempPwdRequest";

    /**
     * 生成临时密码 | 命令：F2（0xAA 0x12 0xF2 ...）
     */
    public static String COMMAND = encodedValue + "F20008";

    public CreateTempPwdRequest(String address, String pwd, OperationCallback callback) {
        super(address, callback);

        // pwd is appended unchanged; its length and format are not checked here.
        String command = COMMAND + pwd;
        setCommand(TextUtils2.appendChecksum(command));
    }

    @Override
    public byte getCommandType() {
        return (byte) 0xF2;
    }
}
