package com.norvavan.hoursekeeper.type2.protocol.response;

/**
 * Answer of /signalDelivery/device/queryUEInfo (TYPE2.getWifiAndPower): the lock's NB signal and
 * battery as the platform last saw them. An unset int reads as 0 (no signal).
 */
public class SignalAndPowerResp {

    private String deviceId;
    private int signalPower;
    private String cellID;
    /** Text; the home screen parses it as an int. */
    private String batteryLevel;
    private int pci;
    private int snr;
    private int rssi;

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
