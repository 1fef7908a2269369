/*
 * Drives the unlock-password change screen from the lock's settings and the temporary-password
 * screen from the lock's home page, then checks the results on the lock object and on the server.
 * Both unlock entries are typed into the image-password dialog. When they match, the password
 * reaches the lock and the server then refuses that same value as an alarm password. When they
 * differ, a message dialog appears, the second field is cleared and the lock keeps no password.
 * Temporary passwords are switched on, one is fetched and shown across six digit fields, and the
 * server's remaining count drops by one.
 */
package com.norvavan.hoursekeeper.type4.main.lock.password;

import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsdSize;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.protocol.http.Type4ProtocolLockDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The lock's unlock password (from its settings) and its temporary passwords (from its home page). */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest extends Type4Bench {

    @Test
    public void aNewUnlockPasswordIsSetOnTheLockThenKeptByTheServer() {
        ownLock();
        tap(settings(), R.string.type4_change_unlock_password);
        LockPassChangeActivity change = opened(LockPassChangeActivity.class);
        change.mDataBinding.passwordText.performClick();
        keyIn(dialog(ImagePasswordDialog.class), "246810");
        change.mDataBinding.password2Text.performClick();
        keyIn(dialog(ImagePasswordDialog.class), "246810");
        tap(change, R.string.common_confirm);
        // Waits for the screen to finish so the lock has received the password before it is read.
        until(change::isFinishing);
        assertEquals("246810", lock.openPassword());
        // The server holds it now: an alarm password may not repeat it.
        assertEquals("The alarm password must differ from the unlock password",
                refusal(cb -> Type4ProtocolLockDevice.TYPE4.checkAlarmPassword(deviceId, "246810", cb)));
    }

    @Test
    public void aSecondEntryThatDiffersIsRefusedAndNothingIsSent() {
        ownLock();
        tap(settings(), R.string.type4_change_unlock_password);
        LockPassChangeActivity change = opened(LockPassChangeActivity.class);
        change.mDataBinding.passwordText.performClick();
        keyIn(dialog(ImagePasswordDialog.class), "246810");
        change.mDataBinding.password2Text.performClick();
        keyIn(dialog(ImagePasswordDialog.class), "246811");
        // The mismatch is reported in a message dialog, and the second entry is emptied so it has
        // to be typed again.
        assertEquals(change.getString(R.string.public_change_password_not_equals), dialog(MessageDialog.class).getMessage());
        assertEquals("", change.mDataBinding.password2Text.getText().toString());
        tap(change, R.string.common_confirm);
        // Confirming with the second field empty leaves the lock's password null and the screen
        // open.
        assertTrue(lock.openPassword() == null && !change.isFinishing());
    }

    @Test
    public void temporaryPasswordsAreMadeOnTheLockAndHandedOutOneByOne() {
        ownLock();
        MainHomeFragment page = lockPage(logIn());
        tap(page.getView(), page.getString(R.string.type4_temp_password));
        LockTempPassActivity temp = opened(LockTempPassActivity.class);
        temp.mDataBinding.tempPwdSwitch.performClick();
        // Turning temporary passwords on asks for confirmation first; tempLayout is shown only
        // once they are enabled.
        confirm(dialog(MessageDialog.class));
        until(() -> temp.mDataBinding.tempLayout.isShown());
        assertNotNull(lock.tempSecret());
        // Records the server's remaining count after the lock made its passwords; it must be above
        // zero so that handing one out can lower it.
        TempPsdSize made = fetch(cb -> ProtocolApi.ManageApi.getTempPsdSize(deviceId, cb));
        assertTrue(made.getRemainNumber() > 0);

        tap(temp, R.string.public_temp_pwd_get_temp_pwd);
        // num5 is the last of the six digit views, so one character there means the whole password
        // is shown.
        until(() -> temp.mDataBinding.num5.getText().length() == 1);
        String shown = temp.mDataBinding.num0.getText().toString() + temp.mDataBinding.num1.getText()
                + temp.mDataBinding.num2.getText() + temp.mDataBinding.num3.getText()
                + temp.mDataBinding.num4.getText() + temp.mDataBinding.num5.getText();
        // The shown digits are passed as the assertion message so that a failure prints them.
        assertTrue(shown, lock.tempPasswords().contains(shown));
        TempPsdSize left = fetch(cb -> ProtocolApi.ManageApi.getTempPsdSize(deviceId, cb));
        // Handing out one password lowers the remaining count by exactly one, e.g. 10 becomes 9.
        assertEquals(made.getRemainNumber() - 1, left.getRemainNumber());
    }
}
