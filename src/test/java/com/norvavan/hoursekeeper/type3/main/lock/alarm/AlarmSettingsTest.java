/*
 * Exercises the alarm settings screen, reached from the alarms tab of the main screen. alarmOn()
 * navigates there and switches the alarm on, waiting for the confirming toast, so every test
 * starts with the alarm enabled. change() fills both password fields on the pad dialog and submits
 * them. The tests then check the simulated lock (alarm switches and alarm password) and the server
 * through the protocol APIs. Server lists are polled with a fresh Answer on each try, because an
 * Answer records only one reply.
 */
package com.norvavan.hoursekeeper.type3.main.lock.alarm;

import android.widget.ListView;

import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.main.MainAlarmFragment;
import com.norvavan.hoursekeeper.type3.main.lock.alarm.correlation.AlarmCorrelationActivity;
import com.norvavan.hoursekeeper.type3.main.lock.alarm.correlation.AlarmCorrelationAddActivity;
import com.norvavan.hoursekeeper.type3.main.lock.alarm.fingerprint.AlarmFingerPrintActivity;
import com.norvavan.hoursekeeper.type3.main.lock.password.LockPassChangeActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.UserAdminActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.UserFingerprintListActivity;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The alarm settings, reached from the alarms tab: the alarm switch and password, alarm fingerprints, the persons told. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest extends Type3Bench {

    /** The alarm settings of the lock, opened from its alarms tab, with the alarm switched on. */
    private AlarmSettingActivity alarmOn() {
        // home() also signs the owner in when no main screen is open.
        home();
        // The R imported here belongs to the type-3 module, so the main screen's tab id is named
        // through the app's R in full.
        main.findViewById(com.norvavan.hoursekeeper.R.id.radiobutton_alarm).performClick();
        // The array holds the match found inside the lambda, since a lambda cannot assign to a
        // local.
        MainAlarmFragment[] alarms = new MainAlarmFragment[1];
        await(() -> {
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only an alarm fragment with a view counts; the last one found is kept.
                alarms[0] = f instanceof MainAlarmFragment && f.getView() != null ? (MainAlarmFragment) f : alarms[0];
            }
            return alarms[0] != null;
        });
        alarms[0].mDataBinding.llSetting.performClick();
        AlarmSettingActivity alarm = next(AlarmSettingActivity.class);
        // Checking the switch turns the alarm on; the test waits for the opened toast before
        // returning the screen.
        alarm.mDataBinding.openAlarmSetting.setChecked(true);
        await(() -> alarm.getString(R.string.public_alarm_opened).equals(toast()));
        return alarm;
    }

    /**
     * Each field opens the password pad, so the same digits are typed twice, once for the password
     * and once for the confirmation, before feedback submits.
     */
    private static void change(LockPassChangeActivity screen, String password) {
        screen.mDataBinding.passwordText.performClick();
        typeOnPad(password);
        screen.mDataBinding.password2Text.performClick();
        typeOnPad(password);
        screen.mDataBinding.feedback.performClick();
    }

    @Test
    public void theAlarmIsSwitchedOnOnTheLockAndTheServerThenItsPasswordSet() {
        ownLock();
        AlarmSettingActivity alarm = alarmOn();
        // Switching on must leave a nonzero switch value on the lock and set the alarm flag on the
        // server's device.
        assertTrue(lock.alarmSwitches() != 0);
        Answer<Device> device = new Answer<>();
        ProtocolApi.DeviceApi.getDevice(deviceId, device);
        assertTrue(device.get().isAlarmEnable());

        tap(alarm, R.string.type3_change_alarm_password);
        LockPassChangeActivity screen = next(LockPassChangeActivity.class);
        change(screen, "802468");
        // The lock is read only after the change screen finishes, by which time it holds the new
        // alarm password.
        await(screen::isFinishing);
        assertEquals("802468", lock.alarmPassword());
    }

    @Test
    public void anAlarmPasswordLikeTheUnlockPasswordIsRefusedBeforeItReachesTheLock() {
        ownLock();
        AlarmSettingActivity alarm = alarmOn();
        Answer<Object> unlock = new Answer<>();
        // Sets the unlock password directly through the type-3 API, so that the same digits can be
        // tried as the alarm password.
        Type3ProtocolLockDevice.TYPE3.updateOpenPassword(deviceId, "583920", unlock);
        unlock.get();
        tap(alarm, R.string.type3_change_alarm_password);
        LockPassChangeActivity screen = next(LockPassChangeActivity.class);
        change(screen, "583920");
        await(() -> "The alarm password must differ from the unlock password".equals(toast()));
        // The refusal leaves the lock with no alarm password at all.
        assertNull(lock.alarmPassword());
    }

    @Test
    public void aFingerprintOfAUserIsMarkedAsAnAlarmFingerprint() {
        ownLock();
        // With a null user id the fingerprint ends up under the owner's row, which is listed by
        // the owner's phone number.
        Fingerprint finger = enrolFinger(null, "owner, little finger", "Little");
        tap(alarmOn(), R.string.type3_alarm_fingerprints);
        AlarmFingerPrintActivity alarmFingers = next(AlarmFingerPrintActivity.class);
        // The button view itself may not take clicks, so tap() climbs to the nearest ancestor that
        // does.
        tap(alarmFingers.findViewById(R.id.button));
        UserAdminActivity users = next(UserAdminActivity.class);
        await(() -> shows(users, PHONE));
        tap(users, PHONE);
        UserFingerprintListActivity fingers = next(UserFingerprintListActivity.class);
        await(() -> fingers.mDataBinding.listview.getAdapter().getCount() == 1);
        fingers.mDataBinding.listview.performItemClick(null, 0, 0);
        // Java cannot create a generic array, so a raw List array carries the polled result out of
        // the lambda.
        List<Fingerprint>[] alarmed = new List[1];
        // Each poll issues a new request, because an Answer holds only one reply. The loop ends
        // once the server lists an alarm fingerprint.
        await(() -> {
            Answer<List<Fingerprint>> list = new Answer<>();
            ProtocolApi.DeviceApi.AlarmApi.listAlarmFingerprints(deviceId, list);
            alarmed[0] = list.get();
            return !alarmed[0].isEmpty();
        });
        assertEquals(finger.getFingerId(), alarmed[0].get(0).getFingerId());
    }

    @Test
    public void aPersonToldOfAlarmsIsAddedThenDeleted() {
        ownLock();
        tap(alarmOn(), R.string.type3_alarm_contacts);
        AlarmCorrelationActivity persons = next(AlarmCorrelationActivity.class);
        tap(persons.findViewById(R.id.button));
        AlarmCorrelationAddActivity add = next(AlarmCorrelationAddActivity.class);
        add.mDataBinding.nicknameEdittext.setText("Grandpa");
        add.mDataBinding.phoneEdittext.setText("13500135003");
        // Submitting starts a new person-list screen, which is the one the rest of the test uses.
        add.mDataBinding.toolbarNext.performClick();
        AlarmCorrelationActivity list = next(AlarmCorrelationActivity.class);
        Answer<List<AlarmPerson>> told = new Answer<>();
        ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(deviceId, told);
        assertEquals("13500135003", told.get().get(0).getPhone());

        // The rows are taken from the new list screen, whose adapter must empty after the delete.
        ListView rows = list.mDataBinding.alarmCorrelationListview;
        await(() -> shows(list, "Grandpa"));
        // tap() uses the first view in depth-first order that shows the delete text; with one row,
        // that row belongs to Grandpa.
        tap(list, list.getString(R.string.common_delete));
        // Polls the server with a fresh Answer until no person is left, then waits for the
        // screen's list to empty as well.
        await(() -> {
            Answer<List<AlarmPerson>> left = new Answer<>();
            ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(deviceId, left);
            return left.get().isEmpty();
        });
        await(() -> rows.getAdapter().getCount() == 0);
    }
}
