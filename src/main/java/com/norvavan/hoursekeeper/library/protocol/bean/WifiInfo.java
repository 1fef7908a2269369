/*
 * A plain mutable bean for one network entry of a device. It holds ids, a name, a networkPa string
 * and two flags, with a getter and setter for each field and no validation.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

public class WifiInfo {
    private String networkId;
    private String networkName;
    private String networkPa;
    private boolean isEnable;
    private boolean isDelete;
    private String deviceId;

    public String getNetworkId() {
        return networkId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getNetworkPa() {
        return networkPa;
    }

    public void setNetworkPa(String networkPa) {
        this.networkPa = networkPa;
    }

    /**
     * The boolean getters add an is prefix to field names that already start with is, which gives
     * isIsEnable and isIsDelete.
     */
    public boolean isIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

    public void setIsDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
