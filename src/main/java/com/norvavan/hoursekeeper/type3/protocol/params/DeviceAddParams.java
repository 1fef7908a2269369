/*
 * Gathers the fields of the lock-add call as named parameters of a BaseRequest, with one or two
 * addParams calls per setter, and DeviceAddRequest takes it as its request. Several setters store
 * their value under a key that differs from the method's name, so the key in the addParams call is
 * the one that goes out.
 */
package com.norvavan.hoursekeeper.type3.protocol.params;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

public class DeviceAddParams extends BaseRequest {
    public void setDeviceId(String deviceId)
    {
        addParams("deviceId", deviceId);
    }

    public void setDeviceName(String deviceName)
    {
        addParams("deviceName", deviceName);
    }

    public void setAddress(String address)
    {
        addParams("address", address);
    }

    public void setChannelCode(String channelCode)
    {
        addParams("channelCode", channelCode);
    }

    /**
     * Finger, phone and card each have an Allowed and a Used setter, and each value goes out as an
     * int under its own key.
     */
    public void setFingerAllowed(int allowed)
    {
        addParams("fingerAllowed", allowed);
    }

    public void setFingerUsed(int fingerUsed)
    {
        addParams("fingerUsed", fingerUsed);
    }

    public void setPhoneAllowed(int allowed)
    {
        addParams("phoneAllowed", allowed);
    }

    public void setPhoneUsed(int phoneUsed)
    {
        addParams("phoneUsed", phoneUsed);
    }

    public void setCardAllowed(int allowed)
    {
        addParams("cardAllowed", allowed);
    }

    public void setCardUsed(int cardUsed)
    {
        addParams("cardUsed", cardUsed);
    }

    public void setProductName(String productName)
    {
        addParams("productName", productName);
    }

    public void setBrand(String brand)
    {
        addParams("brand", brand);
    }

    public void setModel(String model)
    {
        addParams("model", model);
    }

    public void setType(int type)
    {
        addParams("type", type);
    }

    public void setVersion(String version)
    {
        addParams("version", version);
    }

    public void setPower(String power)
    {
        addParams("power", power);
    }

    public void setTimeZone(int timeZone)
    {
        addParams("timeZone", timeZone);
    }

    /**
     * Stored under lockImei, not imei.
     */
    public void setIMEI(String imei)
    {
        addParams("lockImei", imei);
    }

    /**
     * Sends the flag as the text "true" or "false", while setIsAEP passes the boolean itself, so
     * the two flags reach the request with different value types.
     */
    public void setIsIOTDeivce(boolean isIOT)
    {
        if (isIOT) {
            addParams("isIOTDeivce", "true");
        } else {
            addParams("isIOTDeivce", "false");
        }
    }

    /**
     * Stored under env, not under the method's spelling.
     */
    public void setAppEvn(String evn)
    {
        addParams("env", evn);
    }

    public void setSIM(String sim)
    {
        addParams("sim", sim);
    }

    /**
     * The password goes out under unlockPassword.
     */
    public void setOpenPassword(String password)
    {
        addParams("unlockPassword", password);
    }

    /**
     * Each call writes the same text under both userAddress and lockAddress, so the two keys agree
     * after it. setAddress writes a separate key, address.
     */
    public void setLocationAddress(String address)
    {
        addParams("userAddress", address);
        addParams("lockAddress", address);
    }
    /**
     * The city code goes out under lockCityCode.
     */
    public void setLocationCode(String cityCode)
    {
        addParams("lockCityCode", cityCode);
    }


    /**
     * Stored under "isAEP", as a boolean (the telecom calls send the same key).
     */
    public void setIsAEP(boolean isAep)
    {
        addParams("isAEP", isAep);
    }
}
