package com.norvavan.hoursekeeper.type1.main;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.type1.Type1Bench;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The lock's home page, its records and its alarms on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Type1Bench {

    @Test
    public void openingFromHomeOpensTheLockAndTheRecordsTabListsIt() {
        lockAdded();
        lock.setBattery(73);
        long t0 = System.currentTimeMillis();
        MainActivity main = logIn();
        MainHomeFragment home = home(main);
        System.out.println("TIMING home " + (System.currentTimeMillis() - t0));
        home.mDataBinding.ivOpen.performClick();
        until(() -> lock.records().size() == 1);
        System.out.println("TIMING open " + (System.currentTimeMillis() - t0));
        assertTrue(lock.records().get(0), lock.records().get(0).contains(PHONE));
        System.out.println("TEXTS " + Phone.texts(main));
    }
}
