/*
 * Packs three boolean choices into one flag byte and sends it between the prefix and the checksum.
 * encodeAlarmOptions is public static, so the same byte can be computed without building a
 * request.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

/**
 * 防撬设置选项
 */
public class SwitchAlarmOptionRequest extends BaseRequest {


    private static final String requestName = "SwitchAlarmRequest";


    public static String  commandPrefix = encodedValue + "180001";

    /**
     * 红外探测开关状态
     *
     * @param usePalmprint   是否使用掌纹
     * @param useDongle      是否使用加密狗
     * @param useFingerprint 是否使用指纹
     */
    public SwitchAlarmOptionRequest(String mac, boolean usePalmprint, boolean useDongle, boolean useFingerprint , OperationCallback callback) {
        super(mac ,callback);

        String hexUtext = encodeAlarmOptions(usePalmprint, useDongle, useFingerprint);

        String command = commandPrefix + hexUtext;

        command = TextUtils2.appendChecksum(command);

        setCommand(command);
    }


    /**
     * 24 is 0x18; SwitchAlarmRequest uses the same type and the same prefix.
     */
    @Override
    public byte getCommandType() {
        return 24;
    }

    /**
     * Bits: palmprint 4, dongle 2, fingerprint 1. Palmprint with fingerprint gives 5, all three
     * give 7, and none gives 0.
     */
    public static String encodeAlarmOptions(boolean usePalmprint, boolean useDongle, boolean useFingerprint) {
        byte val = 0;
        // Plain assignment works here because val is still 0 before this first flag.
        if (usePalmprint) {
            val = 4;
        }

        if (useDongle) {
            val |= 2;
        }

        if (useFingerprint) {
            val |= 1;
        }

        return HexUtils.byteToHex(val);
    }

}
