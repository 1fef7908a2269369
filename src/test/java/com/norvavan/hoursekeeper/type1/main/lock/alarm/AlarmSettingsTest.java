/*
 * Checks the alarm settings reached from the main screen's alarms tab: switching the alarm on and
 * setting its password, marking a user's fingerprint as an alarm fingerprint, and adding or
 * removing a person to tell. Each test seeds a lock and opens the settings through alarmSettings.
 * Except where the test covers that path itself, each test switches the alarm on first, since with
 * it off the sub-screens only offer to switch it on. swipeAndDelete replays a leftward swipe as
 * raw touch events to uncover a row's delete button, and both list tests use it.
 */
package com.norvavan.hoursekeeper.type1.main.lock.alarm;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.type1.Type1Bench;
import com.norvavan.hoursekeeper.type1.main.MainAlarmFragment;
import com.norvavan.hoursekeeper.type1.main.lock.alarm.correlation.AlarmCorrelationActivity;
import com.norvavan.hoursekeeper.type1.main.lock.alarm.correlation.AlarmCorrelationAddActivity;
import com.norvavan.hoursekeeper.type1.main.lock.alarm.fingerprint.AlarmFingerPrintActivity;
import com.norvavan.hoursekeeper.type1.main.lock.password.LockPassChangeActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.UserAdminActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint.UserFingerprintListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lock's alarm settings: the alarm switch and password, the alarm (duress) fingerprints, and the persons told. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsTest extends Type1Bench {

    /** The alarms tab of the main screen, then its settings button, as the owner opens them. */
    private AlarmSettingActivity alarmSettings() {
        MainActivity main = logIn();
        home(main);
        MainAlarmFragment alarms = tab(main, R.id.radiobutton_alarm, MainAlarmFragment.class);
        alarms.mDataBinding.llSetting.performClick();
        return next(AlarmSettingActivity.class);
    }

    /** A finger swipes the list's row to the left, uncovering its delete button, and taps it. */
    private static void swipeAndDelete(ListView list, int position) {
        // This first wait lets the list lay out its rows before one is looked up.
        Phone.wait(java.time.Duration.ofMillis(100));
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() * 0.9f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // There are ten moves, 10 ms apart, each 8% of the width further left. On a 1000-pixel
        // list the finger goes from 900 through 820 down to 100.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - list.getWidth() * 0.08f * i, y, 0));
        }
        // The lift comes 110 ms after the press, at the same 10% mark the last move reached.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - list.getWidth() * 0.8f, y, 0));
        Phone.wait(java.time.Duration.ofMillis(100));
        // The second wait lets the row settle open before choose is handed the row and the delete
        // label.
        choose(row, text(R.string.common_delete));
    }

    @Test
    public void theAlarmIsSwitchedOnTheLockAndItsPasswordSet() {
        lockAdded();
        AlarmSettingActivity settings = alarmSettings();
        settings.mDataBinding.openAlarmSetting.setChecked(true);
        // The switch counts as on only once the lock reports a non-zero alarm state and the app
        // has shown its toast.
        until(() -> lock.alarmSwitches() != 0 && text(R.string.public_alarm_opened).equals(toast()));
        assertTrue(settings.mDataBinding.openAlarmSetting.isChecked());

        Phone.tap(settings, text(R.string.type1_alarm_setting_password));
        LockPassChangeActivity change = next(LockPassChangeActivity.class);
        // The shared password screen carries the alarm title here.
        assertEquals(text(R.string.public_lock_alarm_change_pwd_title), change.mDataBinding.toolbarTitle.getText().toString());
        change.mDataBinding.passwordText.performClick();
        keyIn("906142");
        change.mDataBinding.password2Text.performClick();
        keyIn("906142");
        // The same six digits go into both fields before the feedback view submits them. The
        // screen then closes, and the lock must hold that password.
        change.findViewById(R.id.feedback).performClick();
        until(change::isFinishing);
        assertEquals("906142", lock.alarmPassword());
    }

    @Test
    public void withTheAlarmOffItsSubScreensOfferToSwitchItOnFirst() {
        lockAdded();
        AlarmSettingActivity settings = alarmSettings();
        Phone.tap(settings, text(R.string.type1_alarm_setting_people));
        // With the alarm off, the tap shows a dialog instead of opening the list, and accepting it
        // switches the alarm on.
        assertEquals(text(R.string.public_lock_alarm_dialog_title), message());
        answer(true);
        until(() -> lock.alarmSwitches() != 0 && text(R.string.public_alarm_opened).equals(toast()));
        assertTrue(settings.mDataBinding.openAlarmSetting.isChecked());
        Phone.tap(settings, text(R.string.type1_alarm_setting_people));
        // Now that the alarm is on, the same tap opens the persons list.
        next(AlarmCorrelationActivity.class);
    }

    @Test
    public void aUsersFingerprintIsMarkedAsAnAlarmFingerprintAndUnmarked() {
        lockAdded();
        String ann = userAdded("13700137041", "Ann", 3);
        // The fingerprint is added with two labels, and the alarm list is later expected to show
        // the second one.
        fingerprintAdded(ann, "ann, little finger", "Little finger");
        AlarmSettingActivity settings = alarmSettings();
        settings.mDataBinding.openAlarmSetting.setChecked(true);
        until(() -> lock.alarmSwitches() != 0 && text(R.string.public_alarm_opened).equals(toast()));
        Phone.tap(settings, text(R.string.type1_alarm_setting_fingerprints));
        AlarmFingerPrintActivity alarmFingers = next(AlarmFingerPrintActivity.class);
        // The add button leads to the user list, where two rows are expected before Ann is picked.
        alarmFingers.findViewById(R.id.button).performClick();
        UserAdminActivity users = next(UserAdminActivity.class);
        until(() -> users.mDataBinding.listview.getAdapter().getCount() == 2);
        Phone.tap(users, "Ann");
        UserFingerprintListActivity fingers = next(UserFingerprintListActivity.class);
        until(() -> fingers.mFingerprintList.size() == 1);
        // Tapping her only fingerprint marks it as an alarm fingerprint.
        fingers.mDataBinding.listview.performItemClick(null, 0, 0);
        until(() -> fingers.mFingerprintList.get(0).isAlarmEnable());

        // Back on the alarm fingerprint screen the marked finger is listed, and deleting it by
        // swipe empties the list.
        returnTo(alarmFingers);
        until(() -> alarmFingers.mDataBinding.alarmPrintListview.getAdapter().getCount() == 1);
        assertTrue(Phone.texts(alarmFingers).toString(), Phone.texts(alarmFingers).contains("Little finger"));
        swipeAndDelete(alarmFingers.mDataBinding.alarmPrintListview, 0);
        until(() -> alarmFingers.mDataBinding.alarmPrintListview.getAdapter().getCount() == 0);
    }

    @Test
    public void aPersonToTellIsAddedListedAndRemoved() {
        lockAdded();
        AlarmSettingActivity settings = alarmSettings();
        settings.mDataBinding.openAlarmSetting.setChecked(true);
        until(() -> lock.alarmSwitches() != 0 && text(R.string.public_alarm_opened).equals(toast()));
        Phone.tap(settings, text(R.string.type1_alarm_setting_people));
        AlarmCorrelationActivity persons = next(AlarmCorrelationActivity.class);
        persons.findViewById(R.id.button).performClick();
        AlarmCorrelationAddActivity add = next(AlarmCorrelationAddActivity.class);
        // The add form checks its input in order: an empty phone, then a seven-digit one, then a
        // missing nickname, each with its own message.
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(text(R.string.common_phone_null), message());
        add.mDataBinding.phoneEdittext.setText("1390000");
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(text(R.string.public_user_admin_phone_num_invalid), message());
        add.mDataBinding.phoneEdittext.setText("13900139041");
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(text(R.string.public_user_admin_username_null), message());
        add.mDataBinding.nicknameEdittext.setText("Neighbour");
        // Once every check passes, the app returns to the persons list, which now shows the new
        // name and number.
        add.mDataBinding.toolbarNext.performClick();

        AlarmCorrelationActivity listed = next(AlarmCorrelationActivity.class);
        until(() -> listed.mDataBinding.alarmCorrelationListview.getAdapter().getCount() == 1);
        assertTrue(Phone.texts(listed).containsAll(java.util.Arrays.asList("Neighbour", "13900139041")));
        // Removing the person uses the same swipe as the fingerprint list, and the list must end
        // up empty.
        swipeAndDelete(listed.mDataBinding.alarmCorrelationListview, 0);
        until(() -> listed.mDataBinding.alarmCorrelationListview.getAdapter().getCount() == 0);
    }
}
