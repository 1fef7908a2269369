/*
 * Decodes a lock storage reply into six usage counters, an alarm flag, a firmware version string
 * and a battery value. Parsing happens only when the checksum field is 0 and data is non-null with
 * at least 32 bytes. Otherwise every field keeps its Java default (0, false, null). The setters
 * let callers build or adjust the bean without a packet.
 */
package com.norvavan.ble.bean;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.ByteUtils;
import com.norvavan.ble.util.HexUtils;

public class BleLockStoreBean extends ParsedPacket {

    /**
     * 已用指纹数（2字节）
     */
    private short fingerUsed;

    /**
     * 已用手机密码数（2字节）
     */
    private short phoneUsed;

    /**
     * 已用卡数（2字节）
     */
    private short cardUsed;

    /**
     * 尾号指纹数（2字节）
     */
    private short fingerLast;

    /**
     * 尾号手机密码数（2字节）
     */
    private short phoneLast;

    /**
     * 尾号卡数（2字节）
     */
    private short cardLast;

    /**
     * 设备报警开关
     */
    private boolean alarmOpen;

    /**
     * 固件版本号
     */
    private String version;

    /**
     * 电量
     */
    private String electricity;

    public BleLockStoreBean(byte[] rawBytes) {
        super(rawBytes);
        // Layout read below: six 2-byte counters at offsets 0–11, the alarm byte at 12, version
        // text from offset 13 with count 17, and the two battery bytes at 30 and 31. 32 is
        // therefore the smallest length that covers offset 31.
        if (checksum == 0 && data != null && data.length >= 32) {
            // Each counter comes from ByteUtils.readShort, so byte order is whatever that helper
            // uses; as a Java short, any value above 32767 reads as negative.
            this.fingerUsed = ByteUtils.readShort(data, 0);
            this.phoneUsed = ByteUtils.readShort(data, 2);
            this.cardUsed = ByteUtils.readShort(data, 4);
            this.fingerLast = ByteUtils.readShort(data, 6);
            this.phoneLast = ByteUtils.readShort(data, 8);
            this.cardLast = ByteUtils.readShort(data, 10);
            // Java bytes are signed, so only 0x01–0x7F count as on; 0x80–0xFF are negative and
            // give false.
            this.alarmOpen = data[12]>0;
            this.version = ByteUtils.bytesToString(data, 13, 17);
            // The two bytes are concatenated as hex text in the order 30 then 31, not converted to
            // a number.
            this.electricity = HexUtils.byteToHex(data[30]) + HexUtils.byteToHex(data[31]);
        }
    }

    public short getFingerUsed() {
        return fingerUsed;
    }

    public void setFingerUsed(short fingerUsed) {
        this.fingerUsed = fingerUsed;
    }

    public short getPhoneUsed() {
        return phoneUsed;
    }

    public void setPhoneUsed(short phoneUsed) {
        this.phoneUsed = phoneUsed;
    }

    public short getFingerLast() {
        return fingerLast;
    }

    public void setFingerLast(short fingerLast) {
        this.fingerLast = fingerLast;
    }

    public short getCardUsed() {
        return cardUsed;
    }

    public void setCardUsed(short cardUsed) {
        this.cardUsed = cardUsed;
    }

    public short getCardLast() {
        return cardLast;
    }

    public void setCardLast(short cardLast) {
        this.cardLast = cardLast;
    }

    public short getPhoneLast() {
        return phoneLast;
    }

    public void setPhoneLast(short phoneLast) {
        this.phoneLast = phoneLast;
    }

    public boolean isAlarmOpen() {
        return alarmOpen;
    }

    public void setAlarmOpen(boolean alarmOpen) {
        this.alarmOpen = alarmOpen;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getElectricity() {
        return electricity;
    }

    public void setElectricity(String electricity) {
        this.electricity = electricity;
    }

    @Override
    public String toString() {
        return "BleLockStoreBean{" +
                "\n  fingerUsed=" + fingerUsed +
                ", \n  phoneUsed=" + phoneUsed +
                ", \n  cardUsed=" + cardUsed +
                ", \n  fingerLast=" + fingerLast +
                ", \n  phoneLast=" + phoneLast +
                ", \n  cardLast=" + cardLast +
                ", \n  isAlarmOpen=" + alarmOpen +
                ", \n  version='" + version + '\'' +
                ", \n  electricity=" + electricity +
                "\n}";
    }
}
