package com.norvavan.hoursekeeper.type1;

/**
 * Enter class of lock type 1, named in type1-support-model.xml's &lt;enter&gt;. ModuleLoader creates it
 * by reflection and calls these methods for the ARouter paths of the type's screens.
 */
public class Type1Enter {

    public String getMainFragment() {
        return "/type1/home/main";
    }

    public String getRecordFragment() {
        return "/type1/home/record";
    }

    public String getAlarmFragment() {
        return "/type1/home/alarm";
    }

    public String getAddLockInterface() {
        return "/type1/home/addLock";
    }

    public String getLockDetailInterface() {
        return "/type1/home/lockDetail";
    }
}
