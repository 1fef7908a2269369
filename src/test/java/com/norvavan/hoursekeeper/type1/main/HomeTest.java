/*
 * Drives the main screen, run under Robolectric against the bench's simulated lock and server.
 * Each test seeds data through lockAdded and server.lockRecord, logs in, then acts through the
 * home page and the records and alarms tabs. Views are reached through each fragment's
 * mDataBinding and clicked directly, and each asynchronous outcome is checked by handing a
 * condition to until. filter is shared by the records and alarms tests because both pages open the
 * same kind of popup from their ivFilter button.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.view.View;
import android.widget.ListView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type1.Type1Bench;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The lock's home page, its records and its alarms on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Type1Bench {

    /** Opens a record page's filter and picks an entry: tab by type (1) or by name (2), then the row. */
    private static void filter(View button, View popup, int byTab, int row) {
        button.performClick();
        // Any byTab other than 1 selects the by-name tab. The chosen row is then passed as both
        // position and id, with no row view.
        popup.findViewById(byTab == 1 ? R.id.tv_bytype : R.id.tv_byname).performClick();
        ListView rows = popup.findViewById(R.id.lv_list);
        rows.performItemClick(null, row, row);
    }

    @Test
    public void openingFromHomeOpensTheLockAndTheRecordsTabListsIt() {
        lockAdded();
        lock.setBattery(73);
        MainActivity main = logIn();
        MainHomeFragment home = home(main);
        // The home page starts from the server's level, not the 73 just set on the lock. That
        // value reaches the server only with the open below.
        assertEquals("100%", home.mDataBinding.tvBattery.getText().toString());
        home.mDataBinding.ivOpen.performClick();
        until(() -> lock.records().size() == 1);
        // The record's text doubles as the assertion message, and it must contain the logged-in
        // phone number.
        assertTrue(lock.records().get(0), lock.records().get(0).contains(PHONE));

        // The battery the lock reported with the open went to the server: a pull to refresh shows it.
        Phone.drag((View) pager(main).getParent(), 600);
        until(() -> "73%".equals(home(main).mDataBinding.tvBattery.getText().toString()));

        MainRecordFragment records = tab(main, R.id.radiobutton_record, MainRecordFragment.class);
        until(() -> records.dataList.size() == 1);
        List<String> shown = Phone.texts(main);
        // A record row joins the phone number and the phone-unlock label with one space, so the
        // whole joined string is looked for.
        assertTrue(shown.toString(), shown.contains(PHONE + " " + text(R.string.unlock_method_phone)));
    }

    @Test
    public void aLockOutOfReachAsksToWakeItAndOpensOnceAwake() {
        lockAdded();
        lock.powerOff();
        MainHomeFragment home = home(logIn());
        home.mDataBinding.ivOpen.performClick();
        // With the lock powered off, the open tap ends at the prompt asking to touch the panel.
        until(() -> "请先触摸面板唤醒锁具".equals(message()));
        lock.powerOn();
        // There is no second tap: once the lock is powered on the pending open goes through, and
        // after that no prompt is left.
        until(() -> lock.records().size() == 1);
        assertNull(message());
    }

    @Test
    public void recordsAreFilteredByDaysAndByUser() {
        lockAdded();
        MainActivity main = logIn();
        server.lockRecord(deviceId, null, 1, 0);
        server.lockRecord(deviceId, AntsApplication.getUserInfo().getUserId(), 2, 0);
        home(main);
        MainRecordFragment records = tab(main, R.id.radiobutton_record, MainRecordFragment.class);
        // userList must be loaded too, because the filter's by-name tab lists those users.
        until(() -> records.dataList.size() == 1 && records.dataList.get(0).getItemList().size() == 2 && records.userList != null);

        // This record is seeded after the first load, so it shows only if picking a filter fetches
        // the list again. That is what the count of 3 checks.
        server.lockRecord(deviceId, null, 3, 0);
        filter(records.mDataBinding.ivFilter, records.popwView, 1, 1);
        until(() -> records.mUnlockRecords.size() == 3);
        filter(records.mDataBinding.ivFilter, records.popwView, 2, 1);
        until(() -> records.mUnlockRecords.size() == 1);
        // Of the two seeded records, only the one tied to the logged-in user's id is expected to
        // remain, and it is named by the phone.
        assertEquals(PHONE, records.mUnlockRecords.get(0).getRoleName());
    }

    @Test
    public void theAlarmsTabListsAlarmsOnlyAndFiltersThemByType() {
        lockAdded();
        server.lockRecord(deviceId, null, 1, 0);
        server.lockRecord(deviceId, null, 0, 3);
        server.lockRecord(deviceId, null, 0, 9);
        MainActivity main = logIn();
        home(main);
        MainAlarmFragment alarms = tab(main, R.id.radiobutton_alarm, MainAlarmFragment.class);
        // Of the three seeded records, only the two seeded with a non-zero last argument are
        // expected in the alarms tab.
        until(() -> alarms.mUnlockRecords.size() == 2);
        List<String> shown = Phone.texts(main);
        assertTrue(shown.toString(), shown.contains(text(R.string.unlock_alarm_intrusion)));

        filter(alarms.mDataBinding.ivFilter, alarms.popwView, 2, 6);
        until(() -> alarms.mUnlockRecords.size() == 1);
        // Row 6 of the second filter tab must leave only the record seeded with 9, and the
        // settings button stays visible.
        assertEquals(Integer.valueOf(9), alarms.mUnlockRecords.get(0).getAlarmType());
        assertEquals(View.VISIBLE, alarms.mDataBinding.llBtnSetting.getVisibility());
    }
}
