package com.norvavan.hoursekeeper.type5;

/**
 * Enter class of lock type 5, named in type5-support-model.xml's &lt;enter&gt;. ModuleLoader creates it
 * by reflection and calls these methods for the ARouter paths of the type's screens.
 */
public class Type5Enter {

    public String getMainFragment() {
        return "/type5/home/main";
    }

    public String getRecordFragment() {
        return "/type5/home/record";
    }

    public String getAlarmFragment() {
        return "/type5/home/alarm";
    }

    public String getAddLockInterface() {
        return "/type5/home/addLock";
    }

    public String getLockDetailInterface() {
        return "/type5/home/lockDetail";
    }
}
