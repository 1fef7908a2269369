/*
 * Checks a type-2 lock's home page and the main screen's record and alarm tabs against a local
 * BackendServer. signIn starts the server, logs out, registers the account and gives it one
 * S602_NB lock, whose id is kept in lock. Each test seeds reports or records on the server before
 * logging in, so the screens load them on their first fetch. Tests then wait on UI state rather
 * than on fixed delays. shown() finds the visible tab fragment after a radio button switch.
 */
package com.norvavan.hoursekeeper.type2;

import android.support.v4.app.Fragment;
import android.view.View;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type2.main.MainAlarmFragment;
import com.norvavan.hoursekeeper.type2.main.MainRecordFragment;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A type-2 (NB) lock's home page, remote open through the platform, and the records and alarms tabs. */
@RunWith(RobolectricTestRunner.class)
public class Type2HomeTest {

    private BackendServer server;
    /**
     * Id returned by giveLock; lockReport and lockRecord use it to attach data to this lock.
     */
    private String lock;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, Type2Home.PHONE, Type2Home.PASSWORD);
        // The lock is given straight on the server, so no scan or add flow runs here.
        lock = server.giveLock(Type2Home.PHONE, "S602_NB", 2, null, null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void homeShowsThePlatformsBatteryAndSignalAndTheUsers() {
        // Seeded before login so the home page's first load already has it; the battery value 80
        // must show as 80%.
        server.lockReport(lock, null, 80, 25);
        MainHomeFragment home = Type2Home.home(Type2Home.openMain());
        // The signal row turning visible marks the report as applied, so the battery text can be
        // read right after.
        Phone.waitFor(() -> home.mDataBinding.llSignalPower.getVisibility() == View.VISIBLE);
        assertEquals("80%", home.mDataBinding.tvBattery.getText().toString());
        // Only the owner is a user of the lock, so there is one row and it shows the account's
        // phone.
        Phone.waitFor(() -> home.mDataBinding.llUserItems.getChildCount() == 1);
        assertTrue(Phone.texts(home.getActivity()).contains(Type2Home.PHONE));
    }

    @Test
    public void aLockThatReportedNoBatteryShowsItAsNotSynced() {
        // A report with zero battery is expected to show the not-synced string, not a percentage.
        server.lockReport(lock, null, 0, 0);
        MainHomeFragment home = Type2Home.home(Type2Home.openMain());
        String notSynced = RuntimeEnvironment.getApplication().getString(R.string.public_power_not_syn);
        Phone.waitFor(() -> notSynced.equals(home.mDataBinding.tvBattery.getText().toString()));
    }

    @Test
    public void remoteOpenGoesThroughThePlatformAndThePollingSeesTheLocksRecord() {
        MainHomeFragment home = Type2Home.home(Type2Home.openMain());
        home.mDataBinding.ivOpen.performClick();
        // Passes once a toast with this exact text has been shown, even if a later toast replaced
        // it.
        Type2Home.waitForToast("远程开门成功");
    }

    @Test
    public void theRecordsTabShowsTheLocksUnlocksAndTheAlarmsTabItsAlarms() {
        // One unlock record with method 1 and one alarm with type 3, so each tab can be checked to
        // list only its own kind.
        server.lockRecord(lock, null, 1, 0);
        server.lockRecord(lock, null, 0, 3);
        MainActivity main = Type2Home.openMain();
        // Waiting for the home page first lets the main screen finish loading the lock before the
        // tabs are switched.
        Type2Home.home(main);
        main.mDataBinding.radioGroupTab.check(com.norvavan.hoursekeeper.R.id.radiobutton_record);
        MainRecordFragment records = shown(main, MainRecordFragment.class);
        Phone.waitFor(() -> records.mDataBinding.listView.getCount() == 1);
        List<String> texts = Phone.texts(main);
        // The screen's text list doubles as the failure message, so a failing run prints
        // everything shown.
        assertTrue(texts.toString(), texts.contains(UnlockRecord.getUnlockMethod(1)));
        assertFalse(texts.toString(), texts.contains(UnlockRecord.getAlarmType(3)));

        main.mDataBinding.radioGroupTab.check(com.norvavan.hoursekeeper.R.id.radiobutton_alarm);
        MainAlarmFragment alarms = shown(main, MainAlarmFragment.class);
        Phone.waitFor(() -> alarms.mDataBinding.listView.getCount() == 1);
        texts = Phone.texts(main);
        assertTrue(texts.toString(), texts.contains(UnlockRecord.getAlarmType(3)));
        assertFalse(texts.toString(), texts.contains(UnlockRecord.getUnlockMethod(1)));
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // A short pause lets the fragment transaction from the tab switch run before visibility is
        // checked.
        Phone.wait(Duration.ofMillis(10));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Hidden tab fragments can stay in the manager, so only a visible instance of the type
            // counts; if none is visible the test fails.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }
}
