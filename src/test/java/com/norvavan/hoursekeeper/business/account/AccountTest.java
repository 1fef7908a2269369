/*
 * Drives the account screens under Robolectric against a BackendServer started before each test
 * and stopped after it, and checks where each flow ends. Tests fill a screen's data-binding fields
 * and click its buttons, then use Phone.waitFor to wait for a started activity, a toast, an SMS
 * code on the server or a dialog. startedIntent takes started activities off the queue one at a
 * time in order, so a test that expects two screens must take the first before it asserts the
 * second. AntsApplication's signed-in user is static, so each test starts logged out and uses only
 * the accounts it registers itself.
 */
package com.norvavan.hoursekeeper.business.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.findback.FindbackPwdActivity;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.account.register.RegisterActivity;
import com.norvavan.hoursekeeper.business.common.ProtocolSettingActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.mine.changepassword.ChangePassActivity;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs against the backend stand-in: log in, register, reset password, server setting, token expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String PHONE = "13800138000";
    private BackendServer server;

    @Before
    public void startBackend() {
        server = Backend.start();
        // The signed-in user is the app's own static state, kept from a test run before.
        AntsApplication.getInstance2().logout();
    }

    @After
    public void stopBackend() {
        // JUnit runs @After even when a test fails, so the server is always stopped.
        server.stop();
    }

    /**
     * Waits until some activity has been started, then removes it from the queue: peek leaves the
     * intent queued and get takes it off, so successive calls return started screens in order. A
     * caller that does not check a screen still calls this to clear it from the queue.
     */
    private static Intent startedIntent() {
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the text of the latest toast, or null when none has been shown, so waits can poll it
     * without a null check. A toast stays the latest until another replaces it, so callers match
     * on its content to skip an older one.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /**
     * Launches a fresh login screen, fills both fields and taps login without waiting; each caller
     * decides what result to wait for.
     */
    private static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(phone);
        login.mDataBinding.passwordInput.setText(password);
        login.mDataBinding.loginText.performClick();
        return login;
    }

    @Test
    public void logInWithPhoneAndPasswordReachesTheMainScreenAndKeepsTheToken() throws Exception {
        // The account must exist on this server before login. The test then expects the main
        // screen and a persisted access_token that equals the token of the user in memory.
        Backend.register(server, PHONE, "secret1");
        logIn(PHONE, "secret1");
        assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());
        assertTrue(AntsApplication.isLoggedIn());
        // The default empty string makes a missing preference fail the non-empty check below.
        String token = PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "access_token", "");
        assertEquals(AntsApplication.getUserInfo().getAccessToken(), token);
        assertFalse(token.isEmpty());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        Backend.register(server, PHONE, "secret1");
        logIn(PHONE, "wrong99");
        // The toast only comes after the server replies, so the test waits for it. The text it
        // asserts is the server's message, not an app string resource.
        Phone.waitFor(() -> toast() != null);
        assertEquals("Wrong phone number or password", toast());
        assertFalse(AntsApplication.isLoggedIn());
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefusedBeforeSending() {
        // Both refusals are checked right after the click with no wait, because validation runs on
        // the device before any request. An empty field and a too-short number give different
        // string resources.
        logIn("", "secret1");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_phone_null), toast());
        logIn("12345", "secret1");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_phone_error), toast());
        // The server has recorded no SMS code for the malformed number.
        assertNull(server.lastSmsCode("12345"));
    }

    @Test
    public void registerWithTheSmsCode() {
        RegisterActivity register = Phone.launch(RegisterActivity.class);
        register.mDataBinding.phoneInput.setText(PHONE);
        // Requesting a code makes the server record it; the wait polls lastSmsCode until it is
        // there.
        register.mDataBinding.getSmsText.performClick();
        Phone.waitFor(() -> server.lastSmsCode(PHONE) != null);
        register.mDataBinding.passwordInput.setText("secret1");
        register.mDataBinding.serviceCheckbox.setChecked(true);

        // The agreement page shows with no one logged in; back returns to the filled form.
        register.mDataBinding.serviceText.performClick();
        // Phone.next returns the screen this tap opened. Its web view must have loaded the
        // registration clause page, it must stay open, and no further screen may have been
        // started.
        WebViewActivity agreement = (WebViewActivity) Phone.next();
        assertTrue(shadowOf(agreement.mDataBinding.webView).getLastLoadedUrl().endsWith("/registration_clause.html"));
        assertFalse(agreement.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Back finishes only the agreement page; the phone text is checked to show that the
        // register form kept its input.
        agreement.onBackPressed();
        assertTrue(agreement.isFinishing());
        assertEquals(PHONE, register.mDataBinding.phoneInput.getText().toString());

        // Picks a code that is sure to differ from the one sent: if the server sent 000000 the
        // test types 111111, otherwise it types 000000. Registration must then fail with a toast
        // that mentions code, and no one may be logged in.
        register.mDataBinding.phoneCodeInput.setText("000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000");
        register.mDataBinding.registerText.performClick();
        Phone.waitFor(() -> toast() != null && toast().contains("code"));
        assertFalse(AntsApplication.isLoggedIn());

        // With the real code, registration logs in, and the signed-in user's phone is the one
        // typed.
        register.mDataBinding.phoneCodeInput.setText(server.lastSmsCode(PHONE));
        register.mDataBinding.registerText.performClick();
        assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());
        assertEquals(PHONE, AntsApplication.getUserInfo().getPhone());
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithTheNewOne() throws Exception {
        Backend.register(server, PHONE, "secret1");
        FindbackPwdActivity reset = Phone.launch(FindbackPwdActivity.class);
        reset.mDataBinding.phoneInput.setText(PHONE);
        // Backend.register already had the server record a code for this phone. That code is saved
        // before the tap, so the wait ends only once the reset request has replaced it with a new
        // one.
        String registerCode = server.lastSmsCode(PHONE);
        reset.mDataBinding.getCodeText.performClick();
        Phone.waitFor(() -> !registerCode.equals(server.lastSmsCode(PHONE)));
        reset.mDataBinding.phoneCodeInput.setText(server.lastSmsCode(PHONE));
        reset.mDataBinding.passwordInput.setText("newpass2");
        reset.mDataBinding.registerText.performClick();
        // The reset screen finishing marks the reset as done.
        Phone.waitFor(reset::isFinishing);

        // The old password must now be refused. The reset screen's success toast may still be the
        // latest one, so the wait looks for any other toast.
        logIn(PHONE, "secret1");
        Phone.waitFor(() -> toast() != null && !toast().equals(RuntimeEnvironment.getApplication().getString(R.string.find_back_pwd_reset_success)));
        assertFalse(AntsApplication.isLoggedIn());
        logIn(PHONE, "newpass2");
        assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());
    }

    @Test
    public void theServerSettingIsStoredAndTheNextRequestGoesThere() throws Exception {
        // A second server on its own port. The finally block stops it even if an assertion fails,
        // while the per-test server is stopped in @After.
        BackendServer other = BackendServer.start();
        try {
            Backend.register(other, PHONE, "secret1");
            ProtocolSettingActivity setting = Phone.launch(ProtocolSettingActivity.class);
            setting.mDataBinding.ipPortInput.setText("127.0.0.1:" + other.port());
            setting.mDataBinding.httpsCheck.setChecked(false);
            setting.mDataBinding.confirmButton.performClick();
            assertEquals("127.0.0.1:" + other.port(), PreferenceUtils.getString(setting, "KEY_PROTOCOL_URL", null));
            assertEquals("http://127.0.0.1:" + other.port(), ServerConfig.getBaseUrl());

            // The account exists only on the second server, so reaching the main screen shows that
            // the login request went there.
            logIn(PHONE, "secret1");
            assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());
        } finally {
            other.stop();
        }
    }

    @Test
    public void anEndedTokenShowsTheLogOutDialogWhichLeadsToLogin() throws Exception {
        Backend.register(server, PHONE, "secret1");
        logIn(PHONE, "secret1");
        // Takes the main-screen intent from the login off the queue, so the final check sees the
        // screen opened from the dialog.
        startedIntent();
        // Logging the same account in again through the backend ends the token this app holds. The
        // password change that follows is the next request to use that token.
        Backend.loginElsewhere(server, PHONE, "secret1");

        ChangePassActivity change = Phone.launch(ChangePassActivity.class);
        change.mDataBinding.currentPwdInput.setText("secret1");
        change.mDataBinding.newPwdInput.setText("secret2");
        change.mDataBinding.verifyPwdInput.setText("secret2");
        change.mDataBinding.makeSureButton.performClick();
        // The dialog only appears after the server's answer arrives, so the test polls for a
        // showing AlertDialog before it clicks the positive button.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), startedIntent().getComponent().getClassName());
    }

    @Test
    public void weChatLoginNeedsAWeChatUserOnThePhoneAndABoundOneReachesTheMainScreen() throws Exception {
        Backend.register(server, PHONE, "secret1");
        server.bindWeChat(PHONE, "wx-openid-1");
        LoginActivity login = Phone.launch(LoginActivity.class);
        String weChat = RuntimeEnvironment.getApplication().getString(R.string.login_wechat);
        // No WeChat user is set yet, so this tap must end in the not-installed toast.
        Phone.tap(login, weChat);
        Phone.waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.login_wechat_no_install).equals(toast()));

        // Sets the WeChat identity the login will receive. Its openid was bound to the account
        // above, so the second tap logs straight in.
        com.umeng.socialize.UMShareAPI.setWeChatUser("wx-openid-1", "wx-token-1");
        Phone.tap(login, weChat);
        assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());
        assertEquals(PHONE, AntsApplication.getUserInfo().getPhone());
    }

    @Test
    public void weChatLoginOfAnUnknownUserRegistersBoundToItThenLogsInByWeChat() {
        // This openid is bound to no account, so the tap opens registration instead of the main
        // screen.
        com.umeng.socialize.UMShareAPI.setWeChatUser("wx-openid-2", "wx-token-2");
        String weChat = RuntimeEnvironment.getApplication().getString(R.string.login_wechat);
        Phone.tap(Phone.launch(LoginActivity.class), weChat);
        Intent toRegister = startedIntent();
        // The default 0 makes a missing register-type extra fail; the test expects 3 on this path.
        assertEquals(3, toRegister.getIntExtra(RegisterActivity.EXTRA_REGISTER_TYPE, 0));
        // Built from the received intent rather than with Phone.launch, so the register screen
        // gets that intent's extras.
        RegisterActivity register = org.robolectric.Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        register.mDataBinding.phoneInput.setText(PHONE);
        register.mDataBinding.getSmsText.performClick();
        Phone.waitFor(() -> server.lastSmsCode(PHONE) != null);
        register.mDataBinding.passwordInput.setText("secret1");
        register.mDataBinding.serviceCheckbox.setChecked(true);
        register.mDataBinding.phoneCodeInput.setText(server.lastSmsCode(PHONE));
        register.mDataBinding.registerText.performClick();
        assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());

        // After logout, the same WeChat identity must log in directly, which shows that
        // registration bound it to the new account.
        AntsApplication.getInstance2().logout();
        Phone.tap(Phone.launch(LoginActivity.class), weChat);
        assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());
        assertEquals(PHONE, AntsApplication.getUserInfo().getPhone());
    }
}
