/*
 * Parses a device registration reply into three hex strings. When the packet's checksum field is 0
 * and its data hex has at least 16 characters, the first 16 characters become channelCodeSecret
 * and the rest become secretKey. channelCode is then derived as their XOR through TextUtils2.
 * Otherwise all three stay null until set.
 */
package com.norvavan.ble.bean;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.TextUtils2;

public class BleDeviceRegisterBean extends ParsedPacket {

    /**
     * 渠道码密钥
     */
    private String channelCodeSecret;

    /**
     * 渠道码
     */
    private String channelCode;

    /**
     * 独立密钥
     */
    private String secretKey;

    public BleDeviceRegisterBean(byte[] rawBytes) {
        super(rawBytes);
        String dataHex = getDataHex();
        // 16 hex characters are 8 bytes; e.g. 32 characters of data give an 8-byte
        // channelCodeSecret and an 8-byte secretKey.
        if (checksum==0 && dataHex != null && dataHex.length() >= 16){
            this.channelCodeSecret = dataHex.substring(0, 16);
            this.secretKey = dataHex.substring(16);
            // Uppercasing makes channelCode always use A–F, whatever case xorLongHex returns.
            this.channelCode = TextUtils2.xorLongHex(channelCodeSecret,secretKey).toUpperCase();
        }
    }


    public String getChannelCodeSecret() {
        return channelCodeSecret;
    }

    public void setChannelCodeSecret(String channelCodeSecret) {
        this.channelCodeSecret = channelCodeSecret;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    @Override
    public String toString() {
        return "BleDeviceRegisterBean{" +
                "channelCodeSecret='" + channelCodeSecret + '\'' +
                ", channelCode='" + channelCode + '\'' +
                ", secretKey='" + secretKey + '\'' +
                '}';
    }
}
