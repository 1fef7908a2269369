/*
 * Extracts IMEI and SIM text from a reply whose checksum field is 0 and whose data area has at
 * least 50 bytes; otherwise both fields stay null.
 */
package com.norvavan.ble.bean;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.ByteUtils;

public class BleLockImeiBean extends ParsedPacket {

    /**
     * imei号
     */
    private String imei;
    /**
     * sim卡号
     */
    private String sim;

    public BleLockImeiBean(byte[] rawBytes) {
        super(rawBytes);
        // The 50-byte floor equals 15 + 35, the two counts passed to bytesToString below.
        if (checksum==0 && data != null && data.length >= 50){
            this.imei = ByteUtils.bytesToString(data, 0, 15);
            this.sim = ByteUtils.bytesToString(data, 15, 35);
        }
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    @Override
    public String toString() {
        return "BleLockImeiBean{" +
                "imei='" + imei + '\'' +
                ", sim='" + sim + '\'' +
                '}';
    }
}
