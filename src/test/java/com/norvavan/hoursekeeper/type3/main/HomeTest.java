package com.norvavan.hoursekeeper.type3.main;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type3.Type3Bench;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The type-3 pages of the main screen: the lock's home page, its unlock records and its alarms. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Type3Bench {

    @Test
    public void theOwnerSeesTheLockAndOpensItOverBluetooth() {
        ownLock();
        server.lockReport(deviceId, 1, 60, 15);
        MainHomeFragment home = home();
        await(() -> "60%".equals(home.mDataBinding.tvBattery.getText().toString()));
        assertEquals(MODEL, home.mDataBinding.tvTitle.getText().toString());

        home.mDataBinding.ivOpen.performClick();
        await(() -> !lock.records().isEmpty());
        assertEquals(1, lock.records().size());
        assertTrue(lock.records().get(0), lock.records().get(0).startsWith("opened by " + PHONE));
    }

    private static int shown(java.util.List<com.norvavan.hoursekeeper.type3.main.lock.record.MainRecordModel> days) {
        int n = 0;
        for (com.norvavan.hoursekeeper.type3.main.lock.record.MainRecordModel day : days) {
            n += day.getItemList().size();
        }
        return n;
    }

    @Test
    public void theRecordsTabListsTheLocksUnlocksAndFiltersThemByUser() {
        ownLock();
        home();
        String me = AntsApplication.getUserInfo().getUserId();
        server.lockRecord(deviceId, me, 1, 0);
        server.lockRecord(deviceId, null, 3, 0);
        server.lockRecord(deviceId, null, 7, 3);
        main.findViewById(R.id.radiobutton_record).performClick();
        MainRecordFragment records = (MainRecordFragment) await(MainRecordFragment.class);
        await(() -> shown(records.dataList) == 2);

        records.mDataBinding.ivFilter.performClick();
        records.popwView.findViewById(R.id.tv_byname).performClick();
        android.widget.ListView names = records.popwView.findViewById(R.id.lv_list);
        await(() -> names.getAdapter().getCount() == 2);
        names.performItemClick(null, 1, 1);
        await(() -> shown(records.dataList) == 1);
        assertEquals(me, records.dataList.get(0).getItemList().get(0).getUserId());
    }

    @Test
    public void theAlarmsTabListsOnlyAlarms() {
        ownLock();
        server.lockRecord(deviceId, null, 3, 0);
        server.lockRecord(deviceId, null, 7, 3);
        home();
        main.findViewById(R.id.radiobutton_alarm).performClick();
        MainAlarmFragment alarms = (MainAlarmFragment) await(MainAlarmFragment.class);
        await(() -> shown(alarms.dataList) == 1);
        assertEquals(Integer.valueOf(3), alarms.dataList.get(0).getItemList().get(0).getAlarmType());
    }

    /** The fragment of this class the main screen shows, once it is there with its view. */
    private android.support.v4.app.Fragment await(Class<?> type) {
        android.support.v4.app.Fragment[] found = new android.support.v4.app.Fragment[1];
        await(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
