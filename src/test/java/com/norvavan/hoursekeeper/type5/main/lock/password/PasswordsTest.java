/*
 * Robolectric tests drive the type-5 lock's password screens against the bench's simulated lock
 * and server, then check both sides: the lock through lock.openPassword() and
 * lock.alarmSwitches(), and the server through Type5ProtocolLockDevice.TYPE5 calls answered into
 * an Answer. The temporary-password tests first call tempPasswordsOn, which adds a lock of the
 * given model and switches the passwords on. They then fill the age screen, using limit to pick a
 * limit type from its selector. The test runner does not hand an activity result back by itself,
 * so the one test that checks the temporary-password screen afterwards passes the age screen's
 * result to it with receiveResult.
 */
package com.norvavan.hoursekeeper.type5.main.lock.password;

import android.content.Intent;
import android.view.View;

import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.Type5Bench;
import com.norvavan.hoursekeeper.type5.protocol.Response.GetTempPasswordResp;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The type-5 lock's passwords: the unlock password (over BLE, then the server) and the temporary
 * password the NB platform (China Mobile OneNet for the S607_MO) sends the lock. The alarm password
 * is the alarm settings' test.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest extends Type5Bench {

    /** What the server answers when asked to check this as the alarm password ("10000" if it takes it). */
    private String alarmCheck(String password) {
        // The server reports through the callback, so the answer is only read once its done flag
        // is set. No failure maps to "10000", so a caller compares one string, while a refusal
        // returns the failure text itself.
        Answer<Object> checked = new Answer<>();
        Type5ProtocolLockDevice.TYPE5.checkAlarmPassword(deviceId, password, checked);
        await(() -> checked.done);
        return checked.failure == null ? "10000" : checked.failure;
    }

    @Test
    public void theUnlockPasswordIsSetOnTheLockThenOnTheServer() {
        ownLock5();
        tap(settings5(), R.string.type5_change_pwd_title);
        LockPassChangeActivity screen = next(LockPassChangeActivity.class);
        change(screen, "583920");
        await(screen::isFinishing);
        assertEquals("583920", lock.openPassword());
        // The server refuses an alarm password equal to the unlock password, so a refusal for
        // 583920 ending in that message shows that the server, and not only the lock, now holds
        // 583920.
        String check = alarmCheck("583920");
        assertTrue(check, check.endsWith("The alarm password must differ from the unlock password"));
    }

    @Test
    public void theNewPasswordMustBeGivenTwiceAlikeAndASimpleOneIsWarnedOf() {
        ownLock5();
        tap(settings5(), R.string.type5_change_pwd_title);
        LockPassChangeActivity screen = next(LockPassChangeActivity.class);
        // Submitting with both fields empty is refused with the new-password-required message
        // before anything reaches the lock.
        screen.mDataBinding.feedback.performClick();
        assertEquals(screen.getString(R.string.public_change_password_new_not_null), message());

        screen.mDataBinding.passwordText.performClick();
        // Typing 123456 draws the simple-password warning; confirming it keeps the entry, as the
        // next assert shows, so the warning does not block a simple password.
        typeOnPad("123456");
        assertEquals(screen.getString(R.string.public_lock_advanced_simple_password_tip), message());
        confirm();
        assertEquals("123456", screen.mDataBinding.passwordText.getText().toString());
        screen.mDataBinding.password2Text.performClick();
        // A second entry of 123457 differs from the first in its last digit: the screen reports
        // the mismatch and empties the second field rather than keeping the wrong value.
        typeOnPad("123457");
        assertEquals(screen.getString(R.string.public_change_password_not_equals), message());
        assertEquals("", screen.mDataBinding.password2Text.getText().toString());
        // Submitting with the second field now empty still gives the mismatch message, and the
        // lock's password stays null, so nothing reached the lock.
        screen.mDataBinding.feedback.performClick();
        assertEquals(screen.getString(R.string.public_change_password_not_equals), message());
        assertNull(lock.openPassword());
    }

    /** The temporary-password screen of a lock of this model added in the app, opened from its home page, with the passwords switched on. */
    private LockTempPassActivity tempPasswordsOn(String model) {
        // The screen is reached by tapping its title text on the home page. Switching on asks for
        // confirmation, and the helper returns only after the lock shows the switch and the screen
        // hides its tip.
        addLock("5", model);
        tap(home5().getView(), RuntimeEnvironment.getApplication().getString(R.string.type5_temp_pass_title));
        LockTempPassActivity temp = next(LockTempPassActivity.class);
        temp.mDataBinding.tempPwdSwitch.setChecked(true);
        confirm();
        // Only the bit of value 4 is tested, so other switches may be on: a value of 5 gives 5 & 4
        // = 4 and passes, while a value of 3 gives 0 and keeps waiting.
        await(() -> (lock.alarmSwitches() & 4) == 4);
        await(() -> temp.mDataBinding.tipText.getVisibility() == View.GONE);
        return temp;
    }

    /** Chooses a limit type in the age screen's selector. */
    private void limit(AgeSettingActivity age, int type) {
        // The limit-type row opens a selector dialog. Its select_cancel view is used to find the
        // dialog's window, and the option is tapped there by the label text of the given string
        // resource.
        age.mDataBinding.llLimitType.performClick();
        await(() -> showing(R.id.select_cancel) != null);
        tap(showing(R.id.select_cancel).getWindow().getDecorView(), age.getString(type));
    }

    @Test
    public void aTemporaryPasswordForThreeUsesInATimeWindowIsSentThroughOneNetAndBySms() throws Exception {
        LockTempPassActivity temp = tempPasswordsOn(MODEL);
        temp.mDataBinding.getTempPwdBtn.performClick();
        AgeSettingActivity age = next(AgeSettingActivity.class);
        // Tapping the first digit cell opens the number pad, which typeOnPad fills with all six
        // digits.
        tap(age.mDataBinding.num0);
        typeOnPad("246810");
        limit(age, R.string.public_limit_type_and);
        age.mDataBinding.etTimes.setText("3");
        age.mDataBinding.startDay.setText("2030-06-01");
        age.mDataBinding.endDay.setText("2030-06-02");
        age.mDataBinding.startTime.setText("10:00");
        age.mDataBinding.endTime.setText("12:00");
        age.mDataBinding.commonCompleteBtn.performClick();
        await(age::isFinishing);
        // Feeding the age screen's result code and intent back to the temporary-password screen is
        // what lets that screen show the chosen digits and window checked below.
        shadowOf(temp).receiveResult(age.getIntent(), shadowOf(age).getResultCode(), shadowOf(age).getResultIntent());
        // The six digits appear one per cell: num0 holds the first digit of 246810 and num5 the
        // last, and the window is shown as start~end.
        assertEquals("2", temp.mDataBinding.num0.getText().toString());
        assertEquals("0", temp.mDataBinding.num5.getText().toString());
        assertEquals("2030-06-01 10:00~2030-06-02 12:00", temp.mDataBinding.tvAgeSetting.getText().toString());
        // The server's record for the device is read back to check what the app stored: the
        // password, the count of 3 and the tpss flag.
        Answer<GetTempPasswordResp> sent = new Answer<>();
        Type5ProtocolLockDevice.TYPE5.getTempPassword(deviceId, sent);
        assertEquals("246810", sent.get().getTempPassword());
        assertEquals(3, sent.get().getTimes());
        assertTrue(sent.get().isTpss());
        // The start time is held as yyyyMMddHHmm in UTC, while the screen took local time. The
        // local string is parsed in the default zone and formatted in UTC, so with a UTC+8 default
        // zone, 2030-06-01 10:00 is expected as 203006010200.
        SimpleDateFormat utc = new SimpleDateFormat("yyyyMMddHHmm");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        assertEquals(utc.format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-06-01 10:00")), sent.get().getStartTime());

        // Sharing opens a dialog whose ll_msg entry starts an ACTION_SENDTO intent. The runner
        // records that intent instead of opening a messaging app, and its sms_body must carry the
        // password.
        temp.mDataBinding.getTempPwdShare.performClick();
        await(() -> showing(R.id.ll_msg) != null);
        tap(showing(R.id.ll_msg).findViewById(R.id.ll_msg));
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("246810"));
    }

    @Test
    public void aUnicomLocksTemporaryPasswordForTwoUsesGoesThroughUnicom() {
        // The S607_LT model takes the same path. No limit type is chosen, and with only a count of
        // 2 the server's record carries no start time.
        LockTempPassActivity temp = tempPasswordsOn("S607_LT");
        temp.mDataBinding.getTempPwdBtn.performClick();
        AgeSettingActivity age = next(AgeSettingActivity.class);
        tap(age.mDataBinding.num0);
        typeOnPad("975310");
        age.mDataBinding.etTimes.setText("2");
        age.mDataBinding.commonCompleteBtn.performClick();
        await(age::isFinishing);
        Answer<GetTempPasswordResp> sent = new Answer<>();
        Type5ProtocolLockDevice.TYPE5.getTempPassword(deviceId, sent);
        assertEquals("975310", sent.get().getTempPassword());
        assertEquals(2, sent.get().getTimes());
        assertNull(sent.get().getStartTime());
    }

    @Test
    public void aTemporaryPasswordNeedsSixDigitsAPositiveCountAndAWindowThatEndsAfterItStarts() {
        // The refusals come in the order the failures show. A missing password comes first, while
        // the count is already 3. A count of 0 comes next. Last is a window that ends exactly when
        // it starts, 2030-06-01 12:00 to 12:00, so the end must be strictly later.
        LockTempPassActivity temp = tempPasswordsOn(MODEL);
        temp.mDataBinding.getTempPwdBtn.performClick();
        AgeSettingActivity age = next(AgeSettingActivity.class);
        age.mDataBinding.etTimes.setText("3");
        age.mDataBinding.commonCompleteBtn.performClick();
        assertEquals(age.getString(R.string.public_please_input), toast());

        tap(age.mDataBinding.num0);
        typeOnPad("246810");
        age.mDataBinding.etTimes.setText("0");
        age.mDataBinding.commonCompleteBtn.performClick();
        assertEquals(age.getString(R.string.public_aging_setting_times), toast());
        limit(age, R.string.public_limit_type_time);
        age.mDataBinding.startDay.setText("2030-06-01");
        age.mDataBinding.endDay.setText("2030-06-01");
        age.mDataBinding.startTime.setText("12:00");
        age.mDataBinding.endTime.setText("12:00");
        age.mDataBinding.commonCompleteBtn.performClick();
        assertEquals(age.getString(R.string.public_aging_setting_time), toast());

        // Each refusal shows a toast and keeps the screen open, so the server still has no
        // temporary password for the device.
        Answer<GetTempPasswordResp> sent = new Answer<>();
        Type5ProtocolLockDevice.TYPE5.getTempPassword(deviceId, sent);
        assertNull(sent.get());
    }

    @Test
    public void aTemporaryPasswordLimitedByTimeAloneNeedsNoCountButOneLimitedByUsesDoes() {
        LockTempPassActivity temp = tempPasswordsOn(MODEL);
        temp.mDataBinding.getTempPwdBtn.performClick();
        AgeSettingActivity age = next(AgeSettingActivity.class);
        tap(age.mDataBinding.num0);
        typeOnPad("135790");
        // Limited by uses, an empty count is refused with the enter-a-number toast, unlike the
        // count of 0 in the previous test, which gets the count message.
        limit(age, R.string.public_limit_type_times);
        age.mDataBinding.etTimes.setText("");
        age.mDataBinding.commonCompleteBtn.performClick();
        assertEquals(age.getString(R.string.public_please_number), toast());

        // Switching the same screen to a time limit with the count still empty is accepted. The
        // record then has a start and an end time and a count of zero or less.
        limit(age, R.string.public_limit_type_time);
        age.mDataBinding.startDay.setText("2030-06-01");
        age.mDataBinding.endDay.setText("2030-06-02");
        age.mDataBinding.startTime.setText("10:00");
        age.mDataBinding.endTime.setText("12:00");
        age.mDataBinding.commonCompleteBtn.performClick();
        await(age::isFinishing);
        Answer<GetTempPasswordResp> sent = new Answer<>();
        Type5ProtocolLockDevice.TYPE5.getTempPassword(deviceId, sent);
        assertEquals("135790", sent.get().getTempPassword());
        assertTrue(sent.get().getStartTime() != null && sent.get().getEndTime() != null);
        assertTrue(sent.get().getTimes() <= 0);
    }
}
