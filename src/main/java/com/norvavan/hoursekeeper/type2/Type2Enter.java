package com.norvavan.hoursekeeper.type2;

/**
 * Enter class of lock type 2, named by type2-support-model.xml's &lt;enter&gt;; ModuleLoader calls
 * these methods for the ARouter paths of the type's screens. Home, add-lock and lock detail are
 * the NB/CoAP screens (main.coap): the rest of type2 (user screens' refresh events, SettingActivity,
 * the key list) works with those. Records and alarms exist once (main.MainRecordFragment,
 * main.MainAlarmFragment).
 */
public class Type2Enter {

    public String getMainFragment() {
        return "/type2/coap/main";
    }

    public String getRecordFragment() {
        return "/type2/home/record";
    }

    public String getAlarmFragment() {
        return "/type2/home/alarm";
    }

    public String getAddLockInterface() {
        return "/type2/coap/addLock";
    }

    public String getLockDetailInterface() {
        return "/type2/coap/lockDetail";
    }
}
