/*
 * Builds the card delete command (type 0x1C): a two-byte length field written by
 * ByteUtils.writeShort, then the card ID hex, then the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;

public class DeleteCardRequest extends BaseRequest {
    private static final String REQUEST_NAME = "DeleteCardRequest";

    /**
     * 删除卡 | 命令：1C（0xAA 0x12 0x1C ...）
     * <p>
     * Data=ID 长度（2字节）+ Card ID
     */

    public static String COMMAND = encodedValue + "1C";

    public DeleteCardRequest(String address, String id, OperationCallback callback) {
        super(address, callback);

        byte[] bytes11 = new byte[2];
        // The length counts bytes, i.e. hex characters divided by 2; e.g. "A1B2C3D4" gives 4, and
        // an odd count such as 7 characters rounds down to 3.
        ByteUtils.writeShort(bytes11, (short) (id.length() / 2), 0);
        String length = HexUtils.bytesToHex(bytes11);

        String command = COMMAND + length + id;
        setCommand(TextUtils2.appendChecksum(command));
    }

    @Override
    public byte getCommandType() {
        return 0x1C;
    }
}
