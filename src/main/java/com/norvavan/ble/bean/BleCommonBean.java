/*
 * Wraps a generic reply packet and exposes its data area as hex text through getStatus; the
 * constants give the byte values labelled success, waiting, failed and timeout.
 */
package com.norvavan.ble.bean;

import com.norvavan.ble.core.ParsedPacket;

public class BleCommonBean extends ParsedPacket {

    public static final byte STATUS_SUCCESS = 0x00;
    public static final byte STATUS_WAITING = 0x02;
    public static final byte STATUS_FAILED = 0x04;
    public static final byte STATUS_TIMEOUT = 0x05;

    public BleCommonBean(byte[] rawBytes) {
        super(rawBytes);
    }

    public BleCommonBean(String commandHex) {
        super(commandHex);
    }

    public BleCommonBean() {
    }

    /**
     * 数据区的十六进制字符串
     */
    public String getStatus() {
        // Returns the whole data area as hex text, not a single status byte, so callers compare
        // strings.
        return getDataHex();
    }
}
