/*
 * Mutable holder for four device properties, an Integer version and String model, brand and
 * serial, each with a plain getter and setter.
 */
package com.norvavan.base.framework.global;

/**
 * 设备信息
 */
public class DeviceInfo {

    /**
     * Boxed Integer, so an unset version reads as null rather than 0.
     */
    private Integer version;
    private String model;
    private String brand;
    private String serial;

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

}
