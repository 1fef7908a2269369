package com.norvavan.ble.dfu;

import com.norvavan.ble.util.HexUtils;

/**
 * MAC 地址 增加工具类
 *
 */
public class MacAddressIncrementer {

    /**
     * Returns the MAC address with its last byte incremented by one,
     * or an empty string when macAddress is null.
     */
    public static String increment(String macAddress){
        String nextMacAddress = "";
        if (macAddress != null) {
            String [] macAddrArr = macAddress.split(":");
            byte lastMacAddressByte = HexUtils.hexToBytes(macAddrArr[macAddrArr.length-1])[0];
            byte nextMacAddressByte = (byte)(lastMacAddressByte + 1);
            String lastMacNew = HexUtils.byteToHex(nextMacAddressByte).toUpperCase();
            nextMacAddress = macAddress.substring(0, macAddress.length()-2) + lastMacNew;
        }

        return nextMacAddress;
    }

}
