package com.norvavan.hoursekeeper.type2.protocol.response;

/**
 * Answer of /device/lock/isAllowPhoneUnlock: whether the user may open this lock remotely.
 */
public class CanOpenFar {

    private boolean isAllowPhoneUnlock;

    public boolean isIsAllowPhoneUnlock() {
        return isAllowPhoneUnlock;
    }

    public void setIsAllowPhoneUnlock(boolean isAllowPhoneUnlock) {
        this.isAllowPhoneUnlock = isAllowPhoneUnlock;
    }
}
