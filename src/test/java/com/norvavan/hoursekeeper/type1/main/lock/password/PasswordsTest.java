/*
 * Covers the unlock-password screen and the temporary-password screen, both reached by taps from
 * the home page of an added lock. A new password must be typed twice, and the lock receives it
 * only when both entries are non-empty and equal. Temporary passwords are switched on through a
 * confirmation. The lock then holds a 16-character secret and a batch of codes. Each tap hands out
 * one code from that batch and lowers the shown count by one.
 */
package com.norvavan.hoursekeeper.type1.main.lock.password;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.type1.Type1Bench;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type1.main.lock.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The lock's unlock password and its temporary passwords. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest extends Type1Bench {

    /**
     * Shared path for the change tests: settings from the home page, then the password row, found
     * by its label text.
     */
    private LockPassChangeActivity passwordScreen() {
        MainHomeFragment home = home(logIn());
        home.mDataBinding.llSetting.performClick();
        Phone.tap(next(SettingActivity.class), text(R.string.type1_setting_password));
        return next(LockPassChangeActivity.class);
    }

    @Test
    public void aNewUnlockPasswordEnteredTwiceIsSetOnTheLock() {
        lockAdded();
        LockPassChangeActivity change = passwordScreen();
        change.mDataBinding.passwordText.performClick();
        keyIn("724816");
        change.mDataBinding.password2Text.performClick();
        keyIn("724816");
        change.findViewById(R.id.feedback).performClick();
        until(change::isFinishing);
        assertEquals(text(R.string.common_oper_success), toast());
        assertEquals("724816", lock.openPassword());
    }

    @Test
    public void aConfirmationThatDiffersOrAnEmptyPasswordIsRefused() {
        lockAdded();
        LockPassChangeActivity change = passwordScreen();
        // With both fields still empty, confirming gives the not-null message before any
        // comparison.
        change.findViewById(R.id.feedback).performClick();
        assertEquals(text(R.string.public_change_password_new_not_null), message());
        change.mDataBinding.passwordText.performClick();
        keyIn("724816");
        change.mDataBinding.password2Text.performClick();
        keyIn("724817");
        // The mismatch is reported as soon as the second entry is complete, without pressing
        // confirm.
        assertEquals(text(R.string.public_change_password_not_equals), message());
        // The differing confirmation is cleared, so the later confirm has nothing to match and the
        // lock is left without a password.
        assertEquals("", change.mDataBinding.password2Text.getText().toString());
        change.findViewById(R.id.feedback).performClick();
        assertNull(lock.openPassword());
    }

    @Test
    public void temporaryPasswordsAreMadeOnTheLockAndHandedOutOneByOne() {
        lockAdded();
        MainHomeFragment home = home(logIn());
        Phone.tap(home.getActivity(), text(R.string.type1_temp_title));
        LockTempPassActivity temp = next(LockTempPassActivity.class);
        // The button's label switching to the create text marks the screen as loaded; the switch
        // is only flipped after that.
        until(() -> temp.mDataBinding.getTempPwdBtn.getText().toString().equals(text(R.string.public_temp_pwd_create)));

        temp.mDataBinding.tempPwdSwitch.setChecked(true);
        assertEquals(text(R.string.public_temp_pwd_is_open_tip), message());
        answer(true);
        until(() -> temp.mDataBinding.tempLayout.getVisibility() == android.view.View.VISIBLE);
        String secret = lock.tempSecret();
        assertEquals(16, secret.length());
        // Every non-digit is stripped from the count label, so only its number is kept and parsed.
        int made = Integer.parseInt(temp.mDataBinding.tempCount.getText().toString().replaceAll("\\D", ""));
        assertTrue(made > 0);

        temp.mDataBinding.getTempPwdBtn.performClick();
        // The last of the six digit cells gaining its character means the whole code is shown.
        until(() -> temp.mDataBinding.num5.getText().length() == 1);
        String shown = "" + temp.mDataBinding.num0.getText() + temp.mDataBinding.num1.getText() + temp.mDataBinding.num2.getText()
                + temp.mDataBinding.num3.getText() + temp.mDataBinding.num4.getText() + temp.mDataBinding.num5.getText();
        // The shown code must be one of the codes the lock generated, and it is given as the
        // failure message.
        assertTrue(shown, lock.tempPasswords().contains(shown));
        // Handing out one code drops the remaining count from made to made - 1, formatted by the
        // same string resource.
        assertEquals(text(R.string.public_temp_pwd_left_count, made - 1), temp.mDataBinding.tempCount.getText().toString());
    }
}
