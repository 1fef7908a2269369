/*
 * Packs the infrared, vibration and high-frequency check switches into one flag byte. It sends
 * that byte between the prefix and a checksum, using the same prefix and type as
 * SwitchAlarmOptionRequest.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.util.HexUtils;
import com.norvavan.ble.util.TextUtils2;
import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;

/**
 * 开关防撬设置
 *
 */
public class SwitchAlarmRequest extends BaseRequest {

    private static final String requestName = "SwitchAlarmRequest";


    public static String  commandPrefix = encodedValue + "180001";

    /**
     * 设置防撬状态，
     * @param infraredIsOpen 是否开启红外
     * @param shockIsOpen    是否开启震动
     * @param heightIsOpen   是否开启高频效验
     */
    public SwitchAlarmRequest(String mac, boolean infraredIsOpen, boolean shockIsOpen, boolean heightIsOpen,
                              OperationCallback callback) {
        super(mac ,callback);

        String hexUtext = encodeAlarmFlags(infraredIsOpen, shockIsOpen, heightIsOpen);

        String command = commandPrefix + hexUtext;

        command = TextUtils2.appendChecksum(command);

        setCommand(command);
    }


    /**
     * 24 is 0x18, the byte after encodedValue in commandPrefix.
     */
    @Override
    public byte getCommandType() {
        return 24;
    }

    /**
     * Bits: infrared 1, shock 2, height 4. Infrared with height gives 5, all three give 7.
     */
    public static String encodeAlarmFlags(boolean infraredIsOpen, boolean shockIsOpen, boolean heightIsOpen) {
        byte val = 0;
        // Assignment is enough because val is still 0; the later flags are OR-ed in.
        if (shockIsOpen) {
            val = 2;
        }

        if (infraredIsOpen) {
            val |= 1;
        }

        if (heightIsOpen) {
            val |= 4;
        }

        return HexUtils.byteToHex(val);
    }

}
