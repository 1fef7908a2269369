/*
 * Builds the frame that updates an IC card. An inner block holds the card-number length, card
 * number, flag byte, begin and end times and a cycle bitmask. That block is wrapped with its own
 * two-byte length, the prefix and a checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

import java.util.Date;
import java.util.List;

/**
 * 更新IC卡
 *
 */
public class UpdateCardRequest extends BaseRequest {


    private static final String requestName = "UpdateCardRequest";

    public UpdateCardRequest(String mac, String cardNo, boolean isPermanent, boolean isUsed, Date beginDate, Date endDate, List<Integer> cycles, OperationCallback callback) {
        super(mac ,callback);

        byte[] lenBytes = new byte[2];
        // cardNo is read as hex, so its byte count is half its length: "A1B2C3D4" gives 4.
        ByteUtils.writeShort(lenBytes, (short) (cardNo.length()/2), 0);

        String temp = HexUtils.bytesToHex(lenBytes) + cardNo + encodeCardFlags(isPermanent, isUsed) +
                TextUtils2.formatTimestampUtc(beginDate, false) +
                TextUtils2.formatTimestampUtc(endDate, false) + TextUtils2.toBitmaskHex(cycles);

        lenBytes = new byte[2];
        // The outer length counts the whole inner block, including the two card-number length
        // bytes.
        ByteUtils.writeShort(lenBytes, (short) (temp.length()/2), 0);
        String command = commandPrefix + HexUtils.bytesToHex(lenBytes) + temp;
        command = TextUtils2.appendChecksum(command);
        setCommand(command);
    }

    // 1 => isUsed, 2 => IsPermanent
    public static String encodeCardFlags(boolean isPermanent, boolean isUsed) {
        // isPermanent alone gives 2, isUsed alone gives 1, and both give 3.
        byte val = 0;
        if (isPermanent) {
            val = 2;
        }

        if (isUsed) {
            val |= 1;
        }

        return HexUtils.byteToHex(val);
    }

    /**
     * It is declared below the constructor, but as a static field it is set when the class is
     * initialised, before any constructor runs.
     */
    public static String  commandPrefix = encodedValue + "1D";


    /**
     * 29 is 0x1D, the byte after encodedValue in commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return 29;
    }

}
