/*
 * Decodes a fingerprint enrolment reply, choosing which fields to read by the packet's checksum
 * field. Values 0 and 3 yield index, each, total and a trailing page ID. Values 2 and 4 yield only
 * the first three, and any other value leaves every field at its default. A byte field stays 0
 * when the data area is shorter than its offset.
 */
package com.norvavan.ble.bean;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.HexUtils;

public class BleFingerBean extends ParsedPacket {

    private String pageIdStr;
    /**
     * 指纹录入状态码
     */
    public static final byte STATE_2 = 0x02;
    public static final byte STATE_3 = 0x03;
    public static final byte STATE_4 = 0x04;
    public static final byte STATE_5 = 0x05;

    private byte index;
    private byte each;

    public byte getTotal() {
        return total;
    }

    public void setTotal(byte total) {
        this.total = total;
    }

    public byte getEach() {
        return each;
    }

    public void setEach(byte each) {
        this.each = each;
    }

    private byte total;

    private byte[] pageIdBytes;

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }

    public String getPageIdStr() {
        return pageIdStr;
    }

    public void setPageIdStr(String pageIdStr) {
        this.pageIdStr = pageIdStr;
    }

    public byte[] getPageIdBytes() {
        return pageIdBytes;
    }

    public void setPageIdBytes(byte[] pageIdBytes) {
        this.pageIdBytes = pageIdBytes;
    }

    public BleFingerBean(byte[] rawBytes) {
        super(rawBytes);
        // e.g. checksum 3 with data 01 02 05 00 1A gives index 1, each 2, total 5 and pageIdBytes
        // {0x00, 0x1A}.
        switch (checksum){
            case 0:
            case 3:
                if (data.length>0) {
                    index = data[0];
                }
                if (data.length>1) {
                    each = data[1];
                }
                if (data.length>2) {
                    total = data[2];
                }
                // 前 3 字节之后为指纹页 ID
                if (data.length>=3) {
                    pageIdBytes = new byte[data.length-3];
                    System.arraycopy(data,3,pageIdBytes,0,data.length-3);
                    pageIdStr = HexUtils.bytesToHex(pageIdBytes);
                }
                break;
            case 2:
            // Reads the same three header bytes as above but no page ID, so pageIdBytes and
            // pageIdStr stay null.
            case 4:
                if (data.length>0) {
                    index = data[0];
                }
                if (data.length>1) {
                    each = data[1];
                }
                if (data.length>2) {
                    total = data[2];
                }
                break;
        }
    }

    @Override
    public String toString() {
        return "BleFingerBean{" +
                "pageIdStr='" + pageIdStr + '\'' +
                ", index=" + index +
                ", each=" + each +
                ", total=" + total +
                '}';
    }
}
