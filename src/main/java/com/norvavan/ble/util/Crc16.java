package com.norvavan.ble.util;

/**
 * CRC16 of the lock frames (type..data). CRC-16/CCITT-FALSE: polynomial 0x1021, initial value
 * 0xFFFF, no reflection, the same as the nRF5 SDK's crc16_compute that the lock's Nordic chip
 * firmware uses.
 */
public class Crc16 {

    public static int calculate(byte[] data) {
        int crc = 0xFFFF;
        if (data == null) {
            return crc;
        }
        for (byte b : data) {
            crc ^= (b & 0xFF) << 8;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
            crc &= 0xFFFF;
        }
        return crc;
    }
}
