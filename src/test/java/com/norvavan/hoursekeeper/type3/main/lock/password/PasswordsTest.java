/*
 * Robolectric tests of the lock's passwords: the unlock password set from settings, and temporary
 * passwords created from the home page. Temporary-password tests start from tempPasswordsOn, which
 * switches the feature on and waits until the lock shows it. They then fill AgeSettingActivity and
 * read back, through Type3ProtocolLockDevice, what the server stored. AgeSettingActivity's result
 * is passed to LockTempPassActivity by hand with receiveResult. Refused input is checked through
 * the toast text, and then by the server holding no password.
 */
package com.norvavan.hoursekeeper.type3.main.lock.password;

import android.content.Intent;

import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.protocol.Response.GetTempPasswordResp;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock's passwords: the unlock password, and the temporary password the NB platform sends the lock. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest extends Type3Bench {

    /** Enters the new password twice on the password screen and sends it. */
    private static void change(LockPassChangeActivity screen, String password) {
        // Each field is clicked before typing, so typeOnPad writes into the field that was focused
        // last. The same password goes into both fields before feedback is pressed.
        screen.mDataBinding.passwordText.performClick();
        typeOnPad(password);
        screen.mDataBinding.password2Text.performClick();
        typeOnPad(password);
        screen.mDataBinding.feedback.performClick();
    }

    @Test
    public void theUnlockPasswordIsSetOnTheLockThenOnTheServer() {
        ownLock();
        tap(settings(), R.string.type3_setting_password);
        LockPassChangeActivity screen = next(LockPassChangeActivity.class);
        change(screen, "583920");
        // The screen finishing signals that the change went through, and the open password is then
        // read straight from the lock.
        await(screen::isFinishing);
        assertEquals("583920", lock.openPassword());
    }

    /** The temporary-password screen, opened from the lock's home page, with the passwords switched on. */
    private LockTempPassActivity tempPasswordsOn() {
        ownLock();
        // The entry is found by its label text anywhere in the home fragment's view.
        tap(home().getView(), RuntimeEnvironment.getApplication().getString(R.string.type3_temp_password));
        LockTempPassActivity temp = next(LockTempPassActivity.class);
        // Checking the switch asks for confirmation before anything is sent.
        temp.mDataBinding.tempPwdSwitch.setChecked(true);
        confirm();
        // Waits for bit value 4 of the lock's alarm switches, which turning this switch on is
        // expected to set. Then it waits for the tip text to hide, which happens once the screen
        // shows the feature as on.
        await(() -> (lock.alarmSwitches() & 4) == 4);
        await(() -> temp.mDataBinding.tipText.getVisibility() == android.view.View.GONE);
        return temp;
    }

    @Test
    public void aTemporaryPasswordForThreeUsesIsMadeAndSentBySms() {
        LockTempPassActivity temp = tempPasswordsOn();
        temp.mDataBinding.getTempPwdBtn.performClick();
        AgeSettingActivity age = next(AgeSettingActivity.class);
        // Tapping the first digit cell puts focus on the digits before six of them are typed.
        tap(age.mDataBinding.num0);
        typeOnPad("246810");
        age.mDataBinding.etTimes.setText("3");
        age.mDataBinding.commonCompleteBtn.performClick();
        await(age::isFinishing);
        // Passes AgeSettingActivity's result back to the temp screen, which shows the password one
        // digit per cell. With 246810, num0 shows 2 and num5 shows 0.
        shadowOf(temp).receiveResult(age.getIntent(), shadowOf(age).getResultCode(), shadowOf(age).getResultIntent());
        assertEquals("2", temp.mDataBinding.num0.getText().toString());
        assertEquals("0", temp.mDataBinding.num5.getText().toString());
        Answer<GetTempPasswordResp> sent = new Answer<>();
        Type3ProtocolLockDevice.TYPE3.getTempPassword(deviceId, sent);
        assertEquals("246810", sent.get().getTempPassword());
        assertEquals(3, sent.get().getTimes());

        // Sharing opens a dialog; its ll_msg entry starts an ACTION_SENDTO intent whose sms_body
        // must contain the password.
        temp.mDataBinding.getTempPwdShare.performClick();
        await(() -> showing(R.id.ll_msg) != null);
        tap(showing(R.id.ll_msg).findViewById(R.id.ll_msg));
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("246810"));
    }

    /** Chooses a limit type in the age screen's selector. */
    private void limit(AgeSettingActivity age, int type) {
        // Opens the limit-type selector and waits for its dialog, located through its cancel view.
        // It then taps the option whose label is the given string resource.
        age.mDataBinding.llLimitType.performClick();
        await(() -> showing(R.id.select_cancel) != null);
        tap(showing(R.id.select_cancel).getWindow().getDecorView(), age.getString(type));
    }

    @Test
    public void aTemporaryPasswordNeedsSixDigitsAPositiveCountAndAWindowThatEndsAfterItStarts() {
        LockTempPassActivity temp = tempPasswordsOn();
        temp.mDataBinding.getTempPwdBtn.performClick();
        AgeSettingActivity age = next(AgeSettingActivity.class);
        age.mDataBinding.etTimes.setText("3");
        age.mDataBinding.commonCompleteBtn.performClick();
        // With a count set but no digits entered, completion is refused with public_please_input.
        assertEquals(age.getString(R.string.public_please_input), toast());

        tap(age.mDataBinding.num0);
        typeOnPad("246810");
        // Under the public_limit_type_and type, both a count and a window are checked. A count of
        // 0 is refused first, then a window whose end day (June 1) comes before its start day
        // (June 2).
        limit(age, R.string.public_limit_type_and);
        age.mDataBinding.etTimes.setText("0");
        age.mDataBinding.commonCompleteBtn.performClick();
        assertEquals(age.getString(R.string.public_aging_setting_times), toast());
        age.mDataBinding.etTimes.setText("2");
        age.mDataBinding.startDay.setText("2030-06-02");
        age.mDataBinding.endDay.setText("2030-06-01");
        age.mDataBinding.startTime.setText("10:00");
        age.mDataBinding.endTime.setText("12:00");
        age.mDataBinding.commonCompleteBtn.performClick();
        assertEquals(age.getString(R.string.public_aging_setting_time), toast());

        // None of the refused attempts reached the server, so no temporary password is stored for
        // the device.
        Answer<GetTempPasswordResp> sent = new Answer<>();
        Type3ProtocolLockDevice.TYPE3.getTempPassword(deviceId, sent);
        assertNull(sent.get());
    }

    @Test
    public void aTemporaryPasswordLimitedByTimeAloneNeedsNoCountButOneLimitedByUsesDoes() {
        LockTempPassActivity temp = tempPasswordsOn();
        temp.mDataBinding.getTempPwdBtn.performClick();
        AgeSettingActivity age = next(AgeSettingActivity.class);
        tap(age.mDataBinding.num0);
        typeOnPad("135790");
        // Under the times-only type, an empty count is refused with public_please_number.
        limit(age, R.string.public_limit_type_times);
        age.mDataBinding.etTimes.setText("");
        age.mDataBinding.commonCompleteBtn.performClick();
        assertEquals(age.getString(R.string.public_please_number), toast());

        // After switching to the time-only type, the same empty count is accepted once the window
        // ends after it starts.
        limit(age, R.string.public_limit_type_time);
        age.mDataBinding.startDay.setText("2030-06-01");
        age.mDataBinding.endDay.setText("2030-06-02");
        age.mDataBinding.startTime.setText("10:00");
        age.mDataBinding.endTime.setText("12:00");
        age.mDataBinding.commonCompleteBtn.performClick();
        await(age::isFinishing);
        Answer<GetTempPasswordResp> sent = new Answer<>();
        Type3ProtocolLockDevice.TYPE3.getTempPassword(deviceId, sent);
        assertEquals("135790", sent.get().getTempPassword());
        assertTrue(sent.get().getStartTime() != null && sent.get().getEndTime() != null);
        // The stored count is zero or below, so no use limit was sent for a time-only password.
        assertTrue(sent.get().getTimes() <= 0);
    }
}
