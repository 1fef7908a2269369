package com.norvavan.hoursekeeper.type4.main;

import android.support.v4.app.Fragment;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.type4.Type4Bench;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lock's home page, its unlock records and its alarms, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Type4Bench {

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        Object[] found = new Object[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void openingFromHomeUnlocksTheLockAndTheUnlockIsListedInRecords() {
        ownLock();
        MainActivity main = logIn();
        MainHomeFragment page = lockPage(main);
        assertTrue(Phone.texts(main).toString(), Phone.texts(main).contains("100%"));
        page.mDataBinding.ivOpen.performClick();
        until(() -> lock.records().size() == 1);
        assertTrue(lock.records().get(0).startsWith("opened by " + PHONE));

        main.mDataBinding.radioGroupTab.check(R.id.radiobutton_record);
        MainRecordFragment records = shown(main, MainRecordFragment.class);
        until(() -> records.dataList.size() == 1);
        assertEquals(1, records.dataList.get(0).getItemList().size());
        assertEquals(Integer.valueOf(4), records.dataList.get(0).getItemList().get(0).getUnlockMethod());
    }
}
