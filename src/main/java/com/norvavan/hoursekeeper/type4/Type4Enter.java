package com.norvavan.hoursekeeper.type4;

/**
 * Entry of the type4 lock module, named by the &lt;enter&gt; of type4-support-model.xml.
 * ModuleLoader creates it by reflection and calls these methods for the ARouter paths of the
 * module's @Route screens.
 */
public class Type4Enter {

    public Type4Enter() {
    }

    /** MainHomeFragment: lock state, open, users. */
    public String getMainFragment() {
        return "/type4/home/main";
    }

    /** MainRecordFragment: unlock records with filter. */
    public String getRecordFragment() {
        return "/type4/home/record";
    }

    /** MainAlarmFragment: alarm records. */
    public String getAlarmFragment() {
        return "/type4/home/alarm";
    }

    /** AddLockDeviceActivity. */
    public String getAddLockInterface() {
        return "/type4/home/addLock";
    }

    /** LockDetailActivity. */
    public String getLockDetailInterface() {
        return "/type4/home/lockDetail";
    }
}
