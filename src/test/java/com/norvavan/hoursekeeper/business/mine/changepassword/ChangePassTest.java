/*
 * Tests password change through the personal data screen against a local backend. The setup
 * registers a phone number and asserts that the first login works. The logIn helper clears toasts
 * and started activities, submits the login form, and reports whether a screen was started rather
 * than a toast shown. The tests change the password and check which password then logs in, and
 * check that mismatched new passwords or a wrong current one leave the old password in force.
 */
package com.norvavan.hoursekeeper.business.mine.changepassword;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.mine.personal.PersonalDataActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change password from personal data: the server checks the current one, login then takes only the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePassTest {

    private static final String PHONE = "13500135000";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
        // The tests rely on being signed in when they open personal data, so a failed login stops
        // them here.
        assertTrue(logIn("secret1"));
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Logs in through the login screen; true when it leads to the main screen. */
    private static boolean logIn(String password) {
        ShadowToast.reset();
        // Clearing both queues means the wait below can only see this attempt's start or toast.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText(password);
        login.mDataBinding.loginText.performClick();
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null || toast() != null);
        // A queued start means the login led on to the main screen; a toast alone means it was
        // refused.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    private static ChangePassActivity open() {
        PersonalDataActivity personal = Phone.launch(PersonalDataActivity.class);
        // The row is found by its label text, and the change screen is taken as the next started
        // activity.
        Phone.tap(personal, personal.getString(R.string.person_change_password));
        return (ChangePassActivity) Phone.next();
    }

    private static void enter(ChangePassActivity change, String current, String next, String again) {
        change.mDataBinding.currentPwdInput.setText(current);
        change.mDataBinding.newPwdInput.setText(next);
        change.mDataBinding.verifyPwdInput.setText(again);
        change.mDataBinding.makeSureButton.performClick();
    }

    @Test
    public void theNewPasswordReplacesTheOldForLogin() {
        ChangePassActivity change = open();
        enter(change, "secret1", "secret2", "secret2");
        Phone.waitFor(change::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.change_password_succeed), toast());

        // The message checked next is the server's refusal text, shown as a toast.
        assertFalse(logIn("secret1"));
        assertEquals("Wrong phone number or password", toast());
        assertTrue(logIn("secret2"));
    }

    @Test
    public void mismatchedNewPasswordsAndAWrongCurrentOneAreRefused() {
        ChangePassActivity change = open();
        enter(change, "secret1", "secret2", "secret3");
        // The mismatch is refused without a wait, so the check runs as soon as the button is
        // tapped, before any backend call.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.change_password_not_equals), toast());

        ShadowToast.reset();
        // The toast from the mismatch is cleared first, so the wait below only ends on the
        // server's answer.
        enter(change, "wrong99", "secret2", "secret2");
        Phone.waitFor(() -> toast() != null);
        assertEquals("The old password is wrong", toast());
        assertFalse(change.isFinishing());
        // The refused change leaves the original password working.
        assertTrue(logIn("secret1"));
    }
}
