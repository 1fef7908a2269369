package com.norvavan.hoursekeeper.type5.protocol.Response;

/**
 * Data of TYPE5.isAllowBluetooth (/device/lock/isAllowPhoneUnlock): whether the current user may
 * open this lock by phone.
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
