package com.norvavan.hoursekeeper.type3;

/**
 * Enter class of lock type 3, named in type3-support-model.xml's &lt;enter&gt;. ModuleLoader creates it
 * by reflection and calls these methods for the ARouter paths of the type's screens.
 */
public class Type3Enter {

    public String getMainFragment() {
        return "/type3/home/main";
    }

    public String getRecordFragment() {
        return "/type3/home/record";
    }

    public String getAlarmFragment() {
        return "/type3/home/alarm";
    }

    public String getAddLockInterface() {
        return "/type3/home/addLock";
    }

    public String getLockDetailInterface() {
        return "/type3/home/lockDetail";
    }
}
