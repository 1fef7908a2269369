/*
 * Builds the fingerprint delete command (type 0x12): the fingerprint ID hex text prefixed by its
 * byte length in two bytes, then the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;

public class DeleteFingerprintRequest extends BaseRequest {
    private static final String REQUEST_NAME = "DeleteFingerprintRequest";

    /**
     * 删除指纹 | 命令：12（0xAA 0x12 0x12 ...）
     * <p>
     * Data=ID 长度（2字节）+ Fingerprint ID
     */
    public static String COMMAND = encodedValue + "12";

    public DeleteFingerprintRequest(String address, String id, OperationCallback callback) {
        super(address, callback);

        byte[] bytes11 = new byte[2];
        // id.length()/2 turns hex characters into bytes; e.g. a 4-character ID gives length 2,
        // written by writeShort into both bytes of bytes11 from offset 0.
        ByteUtils.writeShort(bytes11, (short) (id.length() / 2), 0);
        String length = HexUtils.bytesToHex(bytes11);

        String command = COMMAND + length + id;
        setCommand(TextUtils2.appendChecksum(command));
    }

    @Override
    public byte getCommandType() {
        return 0x12;
    }
}
