/*
 * Drives the type-5 alarm settings screen and checks each change on both the lock and the server's
 * device record. alarmSettings opens the screen from the alarms tab, and alarmOn then switches the
 * alarm on. Most tests need the alarm on, since with it off the sub-pages only offer to switch it
 * on. device reads the server's copy, so its flags can be compared with the lock's switches. The
 * tests also check that an alarm password equal to the unlock password and an incomplete contact
 * form are refused before anything is stored.
 */
package com.norvavan.hoursekeeper.type5.main.lock.alarm;

import android.widget.ListView;

import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.Type5Bench;
import com.norvavan.hoursekeeper.type5.main.MainAlarmFragment;
import com.norvavan.hoursekeeper.type5.main.lock.alarm.correlation.AlarmCorrelationActivity;
import com.norvavan.hoursekeeper.type5.main.lock.alarm.correlation.AlarmCorrelationAddActivity;
import com.norvavan.hoursekeeper.type5.main.lock.alarm.fingerprint.AlarmFingerPrintActivity;
import com.norvavan.hoursekeeper.type5.main.lock.password.LockPassChangeActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.UserAdminActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint.UserFingerprintListActivity;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The type-5 alarm settings, reached from the alarms tab: the alarm switch and password, alarm fingerprints, the persons told. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest extends Type5Bench {

    /** The alarm settings of the lock, opened from its alarms tab. */
    private AlarmSettingActivity alarmSettings() {
        // Makes sure the main screen exists and shows the home page before the tab is chosen.
        home5();
        // The tab id lives in the app module's R, which is why it is fully qualified next to the
        // imported type-5 R.
        main.findViewById(com.norvavan.hoursekeeper.R.id.radiobutton_alarm).performClick();
        MainAlarmFragment[] alarms = new MainAlarmFragment[1];
        // The alarms fragment may not exist yet, so the click on its settings waits until page
        // finds it with a view.
        await(() -> (alarms[0] = (MainAlarmFragment) page(MainAlarmFragment.class)) != null);
        alarms[0].mDataBinding.llSetting.performClick();
        return next(AlarmSettingActivity.class);
    }

    /** The alarm settings with the alarm switched on. */
    private AlarmSettingActivity alarmOn() {
        AlarmSettingActivity alarm = alarmSettings();
        // Setting the switch fires its listener, which writes the change out; the toast marks that
        // the change went through.
        alarm.mDataBinding.openAlarmSetting.setChecked(true);
        await(() -> alarm.getString(R.string.public_alarm_opened).equals(toast()));
        return alarm;
    }

    private Device device() {
        Answer<Device> device = new Answer<>();
        // Fetches a fresh server copy on each call, so every assert sees the current flags.
        ProtocolApi.DeviceApi.getDevice(deviceId, device);
        return device.get();
    }

    @Test
    public void theAlarmIsSwitchedOnItsPasswordSetAndSwitchingItOffIsConfirmedAndClearsThePassword() {
        ownLock5();
        AlarmSettingActivity alarm = alarmOn();
        // Any non-zero switch value counts as on here; the exact value is checked only in the
        // fire-alarm test.
        assertTrue(lock.alarmSwitches() != 0);
        assertTrue(device().isAlarmEnable());

        tap(alarm, R.string.type5_alarm_password);
        LockPassChangeActivity screen = next(LockPassChangeActivity.class);
        change(screen, "802468");
        // The password screen closes once the change is done, so the lock's password is read only
        // after that.
        await(screen::isFinishing);
        assertEquals("802468", lock.alarmPassword());

        alarm.mDataBinding.openAlarmSetting.setChecked(false);
        // Switching off asks first; nothing changes until the confirmation.
        confirm();
        await(() -> alarm.getString(R.string.public_alarm_closed).equals(toast()));
        assertEquals(0, lock.alarmSwitches());
        // Switching off clears the password on the lock as well as the switches.
        assertNull(lock.alarmPassword());
        assertFalse(device().isAlarmEnable());
    }

    @Test
    public void theFireAlarmIsSwitchedOnOnTheLockAndTheServer() {
        ownLock5();
        AlarmSettingActivity alarm = alarmOn();
        alarm.mDataBinding.openFireAlarmSetting.setChecked(true);
        // Both sides are polled together, since either may update later than the other.
        await(() -> lock.alarmSwitches() == 3 && device().isFireAlarm());
        assertTrue(device().isAlarmEnable());
    }

    @Test
    public void anAlarmPasswordLikeTheUnlockPasswordIsRefusedBeforeItReachesTheLock() {
        ownLock5();
        AlarmSettingActivity alarm = alarmOn();
        Answer<Object> unlock = new Answer<>();
        Type5ProtocolLockDevice.TYPE5.updateOpenPassword(deviceId, "583920", unlock);
        // Waiting for the answer makes sure the unlock password is set before the alarm password
        // is compared with it.
        unlock.get();
        tap(alarm, R.string.type5_alarm_password);
        LockPassChangeActivity screen = next(LockPassChangeActivity.class);
        change(screen, "583920");
        await(() -> "The alarm password must differ from the unlock password".equals(toast()));
        // The refused password never reached the lock.
        assertNull(lock.alarmPassword());
    }

    @Test
    public void withTheAlarmOffItsPagesStayShutAndTheOfferToSwitchItOnDoesSo() {
        ownLock5();
        AlarmSettingActivity alarm = alarmSettings();
        tap(alarm, R.string.type5_alarm_contacts);
        // With the alarm off, the contacts entry shows the switch-on dialog instead of opening its
        // page.
        assertEquals(alarm.getString(R.string.public_lock_alarm_dialog_title), message());
        confirm();
        await(() -> lock.alarmSwitches() != 0 && device().isAlarmEnable());
        // Confirming switches the alarm on but still starts no page.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void aFingerprintOfAUserIsMarkedAsAnAlarmFingerprint() {
        ownLock5();
        // Enrolled with a null first argument; it must then appear under the owner's row, which
        // the test finds by phone below.
        Fingerprint finger = enrolFinger(null, "owner, little finger", "Little");
        tap(alarmOn(), R.string.type5_alarm_fingerprints);
        AlarmFingerPrintActivity alarmFingers = next(AlarmFingerPrintActivity.class);
        tap(alarmFingers.findViewById(R.id.button));
        UserAdminActivity users = next(UserAdminActivity.class);
        await(() -> shows(users, PHONE));
        tap(users, PHONE);
        UserFingerprintListActivity fingers = next(UserFingerprintListActivity.class);
        // The list fills asynchronously and must hold exactly the one finger enrolled above.
        await(() -> fingers.mDataBinding.listview.getAdapter().getCount() == 1);
        fingers.mDataBinding.listview.performItemClick(null, 0, 0);
        List<Fingerprint>[] alarmed = new List[1];
        // Polls the server's alarm-fingerprint list, with a fresh Answer each time, until the
        // marked finger shows up. The one-element array carries the last list out of the lambda.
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
        ownLock5();
        tap(alarmOn(), R.string.type5_alarm_contacts);
        AlarmCorrelationActivity persons = next(AlarmCorrelationActivity.class);
        // The add button of the contacts page opens the form.
        tap(persons.findViewById(R.id.button));
        AlarmCorrelationAddActivity add = next(AlarmCorrelationAddActivity.class);
        add.mDataBinding.nicknameEdittext.setText("Grandpa");
        add.mDataBinding.phoneEdittext.setText("13500135003");
        // Submitting reopens the contacts list, and the server then holds the new phone.
        add.mDataBinding.toolbarNext.performClick();
        AlarmCorrelationActivity list = next(AlarmCorrelationActivity.class);
        Answer<List<AlarmPerson>> told = new Answer<>();
        ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(deviceId, told);
        assertEquals("13500135003", told.get().get(0).getPhone());

        // Captured before the delete, so the same list can be polled until it is empty.
        ListView rows = list.mDataBinding.alarmCorrelationListview;
        await(() -> shows(list, "Grandpa"));
        // Both the server's list and the on-screen list must end up empty; the server is polled
        // first.
        tap(list, list.getString(R.string.common_delete));
        await(() -> {
            Answer<List<AlarmPerson>> left = new Answer<>();
            ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(deviceId, left);
            return left.get().isEmpty();
        });
        await(() -> rows.getAdapter().getCount() == 0);
    }

    @Test
    public void theAddFormRefusesAMissingOrMalformedPhoneAndAMissingName() {
        ownLock5();
        tap(alarmOn(), R.string.type5_alarm_contacts);
        tap(next(AlarmCorrelationActivity.class).findViewById(R.id.button));
        AlarmCorrelationAddActivity add = next(AlarmCorrelationAddActivity.class);
        add.mDataBinding.nicknameEdittext.setText("Grandpa");
        // Checks run in this order: missing phone, then phone format, then name. A name with no
        // phone gets the missing-phone message.
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(add.getString(R.string.common_phone_null), message());
        // Seven digits are refused as malformed.
        add.mDataBinding.phoneEdittext.setText("1350013");
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(add.getString(R.string.public_user_admin_phone_num_invalid), message());
        add.mDataBinding.phoneEdittext.setText("13500135003");
        add.mDataBinding.nicknameEdittext.setText("");
        add.mDataBinding.toolbarNext.performClick();
        // With a valid phone in place, the empty name is what gets refused.
        assertEquals(add.getString(R.string.public_user_admin_username_null), message());
        Answer<List<AlarmPerson>> told = new Answer<>();
        ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(deviceId, told);
        // None of the refused submissions stored a person.
        assertTrue(told.get().isEmpty());
    }
}
