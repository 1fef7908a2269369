/*
 * Builds the frame that updates a fingerprint. An inner block holds the fingerprint-number length,
 * the number, a flag byte, begin and end times and a cycle bitmask. That block is wrapped with its
 * own two-byte length, the prefix and a checksum, the same layout the card update uses.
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
 * 更新指纹
 *
 */
public class UpdateFingerprintRequest extends BaseRequest {


    private static final String requestName = "UpdateFingerprintRequest";

    public UpdateFingerprintRequest(String mac, String fingerNo, boolean isPermanent, boolean isUsed, Date beginDate, Date endDate, List<Integer> cycles, OperationCallback callback) {
        super(mac ,callback);

        byte[] lenBytes = new byte[2];
        // fingerNo is read as hex, so its byte count is half its length: "0A0B" gives 2.
        ByteUtils.writeShort(lenBytes, (short) (fingerNo.length()/2), 0);

        String temp = HexUtils.bytesToHex(lenBytes) + fingerNo + encodeFingerprintFlags(isPermanent, isUsed) +
                TextUtils2.formatTimestampUtc(beginDate, false) +
                TextUtils2.formatTimestampUtc(endDate, false) + TextUtils2.toBitmaskHex(cycles);

        lenBytes = new byte[2];
        // The outer length counts the whole inner block, including the two fingerprint-number
        // length bytes.
        ByteUtils.writeShort(lenBytes, (short) (temp.length()/2), 0);
        String command = commandPrefix + HexUtils.bytesToHex(lenBytes) + temp;
        command = TextUtils2.appendChecksum(command);
        setCommand(command);
    }

    // 1 => isUsed, 2 => IsPermanent
    public static String encodeFingerprintFlags(boolean isPermanent, boolean isUsed) {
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
     * Static, so it is set at class initialisation even though it is declared after the
     * constructor that reads it.
     */
    public static String  commandPrefix = encodedValue + "13";


    /**
     * 19 is 0x13, the byte after encodedValue in commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return 19;
    }

}
