/*
 * Carries the reply to getWifiAndPower in Type5ProtocolLockDevice: a device id with radio readings
 * and a battery level, each behind a plain getter and setter that does no checking.
 */
package com.norvavan.hoursekeeper.type5.protocol.Response;

public class SignalAndPowerResp {
    private String deviceId;
    private int signalPower;
    private String cellID;
    /**
     * batteryLevel is a String while every radio reading is an int, so numeric use of it needs
     * parsing by the caller. Unset int readings read as 0.
     */
    private String batteryLevel;
    private int pci;
    private int rssi;
    private int snr;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getSignalPower() {
        return signalPower;
    }

    public void setSignalPower(int signalPower) {
        this.signalPower = signalPower;
    }

    public String getCellID() {
        return cellID;
    }

    public void setCellID(String cellID) {
        this.cellID = cellID;
    }

    public String getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getPci() {
        return pci;
    }

    public void setPci(int pci) {
        this.pci = pci;
    }

    public int getSnr() {
        return snr;
    }

    public void setSnr(int snr) {
        this.snr = snr;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
}
