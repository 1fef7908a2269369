/*
 * Drives the type-3 pages of the main screen against the bench's backend and simulated lock. Each
 * test gives the owner a lock, either through the add screen with addLock or directly with
 * ownLock, and seeds lock reports or records on the server. It then opens the home page and
 * switches tabs with tab(). Record and alarm fragments keep their entries grouped in
 * MainRecordModel objects, so shown() sums the items across groups, and each test waits until that
 * sum reaches the expected count before asserting on the entries.
 */
package com.norvavan.hoursekeeper.type3.main;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.main.lock.record.MainRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The type-3 pages of the main screen: the lock's home page, its unlock records and its alarms. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Type3Bench {

    /**
     * Sums the item lists of every group, because one group can hold several entries; groups of 2
     * and 1 items give 3, and an empty list gives 0.
     */
    private static int shown(List<MainRecordModel> days) {
        int n = 0;
        for (MainRecordModel day : days) {
            n += day.getItemList().size();
        }
        return n;
    }

    /** The page of this type the main screen shows on one of its tabs, once it has its view. */
    private <T extends Fragment> T tab(int tab, Class<T> type) {
        main.findViewById(tab).performClick();
        // A one-element array lets the lambda store its match, since locals captured by a lambda
        // must be effectively final.
        Object[] found = new Object[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a fragment of the type that already has its view counts, so callers can
                // read its lists. If several match, the last one in the manager's list wins.
                found[0] = type.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    @Test
    public void theOwnerSeesTheLockAndOpensItOverBluetoothWhichTheLockReportsToTheRecordsTab() {
        // The lock comes from the QR add flow, so deviceId and channelCode are the values the app
        // stored for its setting device.
        addLock("3", MODEL);
        // The home page then shows this 60 as the battery text "60%".
        server.lockReport(deviceId, 1, 60, 15);
        MainHomeFragment home = home();
        await(() -> "60%".equals(home.mDataBinding.tvBattery.getText().toString()));
        await(() -> home.mDataBinding.ivDoor.getVisibility() == View.VISIBLE);

        // The open icon sends the open command over BLE. The simulated lock logs exactly one
        // record, naming the owner's phone.
        home.mDataBinding.ivOpen.performClick();
        await(() -> !lock.records().isEmpty());
        assertEquals(1, lock.records().size());
        assertTrue(lock.records().get(0), lock.records().get(0).startsWith("opened by " + PHONE));
        MainRecordFragment records = tab(R.id.radiobutton_record, MainRecordFragment.class);
        // The record tab must show the same single opening, attributed to the signed-in user and
        // labelled with the Bluetooth unlock method string.
        await(() -> shown(records.dataList) == 1);
        assertEquals(AntsApplication.getUserInfo().getUserId(), records.dataList.get(0).getItemList().get(0).getUserId());
        assertTrue(shows(main, PHONE + " " + main.getString(R.string.unlock_method_bluetooth)));
    }

    @Test
    public void theRecordsTabListsTheLocksUnlocksAndFiltersThemByUserAndDays() {
        // ownLock registers the lock over BLE and on the server without the add screen.
        ownLock();
        home();
        String me = AntsApplication.getUserInfo().getUserId();
        server.lockRecord(deviceId, me, 1, 0);
        server.lockRecord(deviceId, null, 3, 0);
        server.lockRecord(deviceId, null, 7, 3);
        // Three records are seeded, but only two of them appear on this tab.
        MainRecordFragment records = tab(R.id.radiobutton_record, MainRecordFragment.class);
        await(() -> shown(records.dataList) == 2 && records.userList != null);

        records.mDataBinding.ivFilter.performClick();
        records.popwView.findViewById(R.id.tv_byname).performClick();
        ListView choices = records.popwView.findViewById(R.id.lv_list);
        // The name filter offers two choices, and choosing the one at index 1 leaves only the
        // owner's record.
        await(() -> choices.getAdapter().getCount() == 2);
        choices.performItemClick(null, 1, 1);
        await(() -> shown(records.dataList) == 1);
        assertEquals(me, records.dataList.get(0).getItemList().get(0).getUserId());

        // Another record for the owner is added, so the type filter's choice at index 1 then shows
        // two entries.
        server.lockRecord(deviceId, me, 2, 0);
        records.mDataBinding.ivFilter.performClick();
        records.popwView.findViewById(R.id.tv_bytype).performClick();
        choices.performItemClick(null, 1, 1);
        await(() -> shown(records.dataList) == 2);
    }

    @Test
    public void theAlarmsTabListsOnlyAlarms() {
        ownLock();
        server.lockRecord(deviceId, null, 3, 0);
        server.lockRecord(deviceId, null, 7, 3);
        home();
        MainAlarmFragment alarms = tab(R.id.radiobutton_alarm, MainAlarmFragment.class);
        // Of the two seeded records only one reaches the alarms tab, and its alarm type is 3.
        await(() -> shown(alarms.dataList) == 1);
        assertEquals(Integer.valueOf(3), alarms.dataList.get(0).getItemList().get(0).getAlarmType());
    }
}
