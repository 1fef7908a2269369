package com.norvavan.hoursekeeper.type3.protocol.Response;

/**
 * Bean handed to the callback of TYPE3.isAllowBluetooth (/device/lock/isAllowPhoneUnlock): whether
 * the current user may open this lock by phone.
 */
public class AllowBluetoothResponse {

    private boolean isAllowPhoneUnlock;

    public boolean isIsAllowPhoneUnlock() {
        return isAllowPhoneUnlock;
    }

    public void setIsAllowPhoneUnlock(boolean isAllowPhoneUnlock) {
        this.isAllowPhoneUnlock = isAllowPhoneUnlock;
    }
}
