/*
 * Exercises the type-5 main screen's home, records and alarms pages against reports and records
 * the server holds for the lock. Each test polls page until the wanted fragment has a view. shown
 * counts a page's rows by summing the items of every day group it holds.
 */
package com.norvavan.hoursekeeper.type5.main;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type5.Type5Bench;
import com.norvavan.hoursekeeper.type5.main.lock.record.MainRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The type-5 pages of the main screen: the lock's home page, its unlock records and its alarms. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Type5Bench {

    @Test
    public void theOwnerSeesTheLocksNbReportAndOpensItOverBluetoothWhichTheLockReportsToTheRecordsTab() {
        addLock("5", MODEL);
        server.lockReport(deviceId, 1, 60, 15);
        MainHomeFragment home = home5();
        // The battery level 60 from the lock report posted above must appear on the home page with
        // a percent sign.
        await(() -> "60%".equals(home.mDataBinding.tvBattery.getText().toString()));

        home.mDataBinding.ivOpen.performClick();
        await(() -> !lock.records().isEmpty());
        // The lock's own log must show the open by the signed-in phone; the record is passed as
        // the assertion message, so a failure prints it.
        assertTrue(lock.records().get(0), lock.records().get(0).startsWith("opened by " + PHONE));
        main.findViewById(R.id.radiobutton_record).performClick();
        MainRecordFragment[] records = new MainRecordFragment[1];
        // Exactly one row is expected, the Bluetooth open the lock reported, counted across all
        // day groups.
        await(() -> (records[0] = (MainRecordFragment) page(MainRecordFragment.class)) != null && shown(records[0].dataList) == 1);
        assertEquals(AntsApplication.getUserInfo().getUserId(), records[0].dataList.get(0).getItemList().get(0).getUserId());
        assertTrue(shows(main, PHONE + " " + main.getString(R.string.unlock_method_bluetooth)));
    }

    /**
     * For two days holding one and two records this returns 3; for an empty list it returns 0.
     */
    private static int shown(List<MainRecordModel> days) {
        int n = 0;
        for (MainRecordModel day : days) {
            n += day.getItemList().size();
        }
        return n;
    }

    @Test
    public void theRecordsTabListsTheUnlocksAndFiltersThemByUserAndDays() {
        ownLock5();
        home5();
        String me = AntsApplication.getUserInfo().getUserId();
        server.lockRecord(deviceId, me, 1, 0);
        server.lockRecord(deviceId, null, 3, 0);
        server.lockRecord(deviceId, null, 7, 3);
        main.findViewById(R.id.radiobutton_record).performClick();
        MainRecordFragment[] records = new MainRecordFragment[1];
        // Only two of the three records are listed here; the alarms test below shows the record
        // made with a last argument of 3 as the one alarm on the alarms tab.
        await(() -> (records[0] = (MainRecordFragment) page(MainRecordFragment.class)) != null && shown(records[0].dataList) == 2);

        records[0].mDataBinding.ivFilter.performClick();
        records[0].popwView.findViewById(R.id.tv_byname).performClick();
        android.widget.ListView names = records[0].popwView.findViewById(R.id.lv_list);
        await(() -> names.getAdapter().getCount() == 2);
        // Picks the second of the two names; the assertion below confirms it is the signed-in
        // user.
        names.performItemClick(null, 1, 1);
        await(() -> shown(records[0].dataList) == 1);
        assertEquals(me, records[0].dataList.get(0).getItemList().get(0).getUserId());

        server.lockRecord(deviceId, me, 2, 0);
        records[0].mDataBinding.ivFilter.performClick();
        records[0].popwView.findViewById(R.id.tv_bytype).performClick();
        // The ListView captured earlier is clicked again after switching to the type filter, so
        // this relies on the popup reusing it. Its second entry must leave two rows.
        names.performItemClick(null, 1, 1);
        await(() -> shown(records[0].dataList) == 2);
    }

    @Test
    public void theAlarmsTabListsOnlyAlarms() {
        ownLock5();
        server.lockRecord(deviceId, null, 3, 0);
        server.lockRecord(deviceId, null, 7, 3);
        home5();
        main.findViewById(R.id.radiobutton_alarm).performClick();
        MainAlarmFragment[] alarms = new MainAlarmFragment[1];
        // Of the two records posted, only one counts as an alarm, and it carries alarm type 3.
        await(() -> (alarms[0] = (MainAlarmFragment) page(MainAlarmFragment.class)) != null && shown(alarms[0].dataList) == 1);
        assertEquals(Integer.valueOf(3), alarms[0].dataList.get(0).getItemList().get(0).getAlarmType());
    }
}
