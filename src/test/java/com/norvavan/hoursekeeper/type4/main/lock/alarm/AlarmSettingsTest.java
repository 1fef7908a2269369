package com.norvavan.hoursekeeper.type4.main.lock.alarm;

import android.content.Intent;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.PhoneBook;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.MainAlarmFragment;
import com.norvavan.hoursekeeper.type4.main.lock.alarm.correlation.AlarmCorrelationActivity;
import com.norvavan.hoursekeeper.type4.main.lock.alarm.correlation.AlarmCorrelationAddActivity;
import com.norvavan.hoursekeeper.type4.main.lock.alarm.fingerprint.AlarmFingerPrintActivity;
import com.norvavan.hoursekeeper.type4.main.lock.password.LockPassChangeActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.UserAdminActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.add.ContactsUserActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint.UserFingerprintListActivity;
import com.norvavan.hoursekeeper.type4.protocol.http.Type4ProtocolLockDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The alarm settings, opened from the alarm tab: the switches, the alarm password, alarm fingerprints and contacts. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest extends Type4Bench {

    private AlarmSettingActivity alarmSettings(MainActivity main) {
        // Waiting for the lock's page first makes sure the main screen has loaded the lock before
        // the alarm tab is chosen.
        lockPage(main);
        main.findViewById(com.norvavan.hoursekeeper.R.id.radiobutton_alarm).performClick();
        MainAlarmFragment alarms = shown(main, MainAlarmFragment.class);
        tap(alarms.getView(), alarms.getString(R.string.type4_alarm_settings_title));
        return opened(AlarmSettingActivity.class);
    }

    /** Signs in with the lock's alarm already on (as an earlier visit to these settings left it). */
    private MainActivity withAlarmOn() {
        ownLock();
        Intent main = signIn();
        // The flags are written after sign-in but before the main screen is shown, so the screens
        // read the alarm as already on. Only the first of the two flags is set to true.
        fetch(cb -> ProtocolApi.ManageApi.setFlags(deviceId, true, false, cb));
        return show(MainActivity.class, main);
    }

    private Device device() {
        return fetch(cb -> ProtocolApi.DeviceApi.getDevice(deviceId, cb));
    }

    @Test
    public void theSwitchesGoToTheLockThenTheServerAndTurningTheAlarmOffIsConfirmed() {
        ownLock();
        AlarmSettingActivity alarm = alarmSettings(logIn());
        alarm.mDataBinding.openAlarmSetting.performClick();
        // Each switch is followed until the lock and the backend agree. The lock's alarmSwitches
        // reads 1, then 3 after the fire alarm, then 2 once the alarm is off, and device() asks
        // the backend again on every poll.
        until(() -> lock.alarmSwitches() == 1 && device().isAlarmEnable());
        alarm.mDataBinding.openFireAlarmSetting.performClick();
        until(() -> lock.alarmSwitches() == 3 && device().isFireAlarm());

        alarm.mDataBinding.openAlarmSetting.performClick();
        // Turning the alarm off asks for confirmation first, while turning it on did not; nothing
        // changes until the dialog is confirmed.
        MessageDialog sure = dialog(MessageDialog.class);
        assertEquals(alarm.getString(R.string.public_lock_alarm_close_alarm_tip), sure.getMessage());
        confirm(sure);
        until(() -> lock.alarmSwitches() == 2 && !device().isAlarmEnable());
        assertTrue(device().isFireAlarm());
    }

    @Test
    public void theAlarmPasswordMayNotRepeatTheUnlockPasswordAndIsThenSetOnTheLock() {
        MainActivity main = withAlarmOn();
        // The unlock password is set on the backend first, so the change screen has a value to
        // compare the new alarm password against.
        fetch(cb -> Type4ProtocolLockDevice.TYPE4.updateOpenPassword(deviceId, "246810", cb));
        AlarmSettingActivity alarm = alarmSettings(main);
        tap(alarm, R.string.type4_change_alarm_password);
        LockPassChangeActivity change = opened(LockPassChangeActivity.class);
        // The first pass enters the unlock password twice and must be refused with a toast,
        // leaving the lock without an alarm password. The second pass uses a different password
        // and must go through.
        for (String password : new String[] {"246810", "135790"}) {
            change.mDataBinding.passwordText.performClick();
            keyIn(dialog(ImagePasswordDialog.class), password);
            change.mDataBinding.password2Text.performClick();
            keyIn(dialog(ImagePasswordDialog.class), password);
            tap(change, R.string.common_confirm);
            if (password.equals("246810")) {
                until(() -> ShadowToast.shownToastCount() > 0);
                assertEquals("The alarm password must differ from the unlock password", ShadowToast.getTextOfLatestToast());
                assertNull(lock.alarmPassword());
            }
        }
        until(change::isFinishing);
        assertEquals("135790", lock.alarmPassword());
    }

    @Test
    public void aFingerprintChosenThroughItsUserBecomesAnAlarmFingerprintAndIsRemovedBySwiping() {
        MainActivity main = withAlarmOn();
        // The finger is put on the lock and recorded on the backend before the settings open, so
        // it appears among the owner's fingerprints.
        enrolled(AntsApplication.getUserInfo().getUserId(), "owner, little finger", "Little");
        AlarmSettingActivity alarm = alarmSettings(main);
        tap(alarm, R.string.type4_alarm_fingerprints);
        AlarmFingerPrintActivity fingers = opened(AlarmFingerPrintActivity.class);
        fingers.mDataBinding.button.performClick();
        UserAdminActivity users = opened(UserAdminActivity.class);
        tap(users.mDataBinding.listview, PHONE);
        UserFingerprintListActivity ownerFingers = opened(UserFingerprintListActivity.class);
        tap(ownerFingers.mDataBinding.listview, "Little");
        // Choosing the finger from the owner's list is enough to record it as an alarm
        // fingerprint; the backend list is polled until it holds one.
        until(() -> alarmFingers().size() == 1);

        tap(alarm, R.string.type4_alarm_fingerprints);
        AlarmFingerPrintActivity again = opened(AlarmFingerPrintActivity.class);
        // tap finds the delete label in the list, then either clicks its nearest clickable
        // ancestor or performs an item click on the list for its row.
        tap(again.mDataBinding.alarmPrintListview, again.getString(R.string.common_delete));
        until(() -> alarmFingers().isEmpty());
    }

    private List<Fingerprint> alarmFingers() {
        return fetch(cb -> ProtocolApi.DeviceApi.AlarmApi.listAlarmFingerprints(deviceId, cb));
    }

    @Test
    public void anAlarmContactPickedFromThePhoneIsKeptAndRemovedBySwiping() {
        AlarmSettingActivity alarm = alarmSettings(withAlarmOn());
        // The contact is placed in the phone book before the picker opens, so the contacts screen
        // can list it.
        PhoneBook.holding("Neighbour", "13700137007");
        tap(alarm, R.string.type4_alarm_contacts);
        AlarmCorrelationActivity contacts = opened(AlarmCorrelationActivity.class);
        contacts.mDataBinding.button.performClick();
        AlarmCorrelationAddActivity add = opened(AlarmCorrelationAddActivity.class);
        add.mDataBinding.contactsBtn.performClick();
        ContactsUserActivity book = opened(ContactsUserActivity.class);
        tap(book.mDataBinding.sortContactListview, "Neighbour");
        // Hands the picker's result code and intent to the add screen, together with the intent
        // that opened the picker, as closing the picker would.
        returnResult(add, book);
        add.mDataBinding.toolbarNext.performClick();
        // Saving the contact starts a new contacts screen, and that screen must list one entry.
        AlarmCorrelationActivity listed = opened(AlarmCorrelationActivity.class);
        until(() -> listed.mDataBinding.alarmCorrelationListview.getAdapter().getCount() == 1);
        assertEquals("13700137007", alarmPersons().get(0).getPhone());

        tap(listed.mDataBinding.alarmCorrelationListview, listed.getString(R.string.common_delete));
        until(() -> alarmPersons().isEmpty());
    }

    private List<AlarmPerson> alarmPersons() {
        return fetch(cb -> ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(deviceId, cb));
    }
}
