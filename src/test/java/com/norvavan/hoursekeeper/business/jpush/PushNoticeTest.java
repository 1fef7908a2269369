/*
 * Drives push notices from a BackendServer through the JPush client API into the running app under
 * Robolectric. It checks which screen each notice opens, when a notice is only cleared from the
 * tray, and which alias and tags the app sets. Screens are built with ActivityControllers and kept
 * in the opened list, so closeApp can tear them all down to stand for an app with no screen while
 * static state such as the signed-in user survives. logIn and main wait until the home pager shows
 * the expected number of locks and the push alias equals the user id, so pushes sent after that
 * reach this phone.
 */
package com.norvavan.hoursekeeper.business.jpush;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavan.base.framework.util.DeviceUtils;
import com.norvavan.base.framework.util.HashUtil;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.business.mine.gestrue.SetGestruePasswordActivity;
import com.norvavan.hoursekeeper.business.mine.message.MessageCenterActivity;
import com.norvavan.hoursekeeper.business.mine.message.list.detail.MessageDetailActivity;
import com.norvavan.hoursekeeper.business.splash.SplashActivity;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;
import com.norvavan.hoursekeeper.type1.main.lock.detail.LockDetailActivity;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push notices from the backend stand-in through the push client to the app's receiver: where
 * each kind leads, and the alias and tags that address this phone.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeTest {

    private static final String PHONE = "13600136000";
    /**
     * A second account that owns locks and adds this phone's account to them.
     */
    private static final String OWNER = "13500135000";
    private BackendServer server;
    /** The screens this test opened, newest last. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signedUpWithPush() throws Exception {
        server = Backend.start();
        // Push is connected to the server right after it starts, before any account exists.
        Backend.connectPush(server);
        // The signed-in user is the app's own static state, kept from a test run before.
        AntsApplication.getInstance2().logout();
        // The alias is cleared on the main thread, before any push is sent; the tray is the push client's, kept from a test before.
        Phone.wait(Duration.ofMillis(1));
        // Clears every notification the push client still shows from an earlier test, so checks
        // such as size() == 1 see only this test's notices.
        for (int id : JPushInterface.getShownNotificationIds()) {
            JPushInterface.clearNotificationById(RuntimeEnvironment.getApplication(), id);
        }
        // This test's account is registered only after the alias and the tray are reset.
        Backend.register(server, PHONE, "secret1");
    }

    @After
    public void stopBackend() {
        closeApp();
        server.stop();
    }

    /**
     * Builds the screen through create, start and resume and records its controller so closeApp
     * can tear it down; a null intent builds the screen with a default intent.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The user leaves every screen: the app no longer runs, its process (and signed-in user) stays. */
    private void closeApp() {
        // Goes newest first: each screen is paused, stopped and destroyed. A screen the app
        // already finished throws, which is ignored, and the list is then cleared so the next
        // start begins empty.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished by the app itself
            }
        }
        opened.clear();
    }

    private static Intent startedIntent() {
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in and opens the main screen; returns its home page once the lock list is in and the phone is addressed by push. */
    private MainHomeFragment2 logIn(int locks) {
        LoginActivity login = open(LoginActivity.class, null);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        return main(startedIntent(), locks);
    }

    private MainHomeFragment2 main(Intent intent, int locks) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Opens the main screen with the intent the app started, then finds its home fragment
        // among the attached fragments.
        MainActivity main = open(MainActivity.class, intent);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainHomeFragment2) {
                MainHomeFragment2 home = (MainHomeFragment2) fragment;
                // Waiting on the alias as well means pushes sent after this returns reach this
                // account. The lock count guards against a list that is still loading; for
                // example, logIn(2) waits for two lock pages.
                Phone.waitFor(() -> locks(home).size() == locks
                        && AntsApplication.getUserInfo().getUserId().equals(JPushInterface.getAlias()));
                return home;
            }
        }
        // Thrown when no home fragment is attached to the main screen.
        throw new AssertionError("no home page");
    }

    /** The locks the home pager shows, one page each (the last page is the add page). */
    private static List<Device> locks(MainHomeFragment2 home) {
        // The adapter can be null before the pager is set up, which yields an empty list. With
        // three pages, indexes 0 and 1 are parsed and the add page at index 2 is skipped. Each
        // page carries its lock as JSON under the device argument.
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) home.mDataBinding.viewPager.getAdapter();
        List<Device> locks = new ArrayList<>();
        for (int i = 0; pages != null && i < pages.getCount() - 1; i++) {
            locks.add(new Gson().fromJson(pages.getItem(i).getArguments().getString("device"), Device.class));
        }
        return locks;
    }

    private static String extras(int type, int smallType, String data) {
        // The data is inserted unquoted, so it must already be JSON: extras(1, 2, "{}") gives
        // {"type":1,"smallType":2,"data":{}}.
        return "{\"type\":" + type + ",\"smallType\":" + smallType + ",\"data\":" + data + "}";
    }

    @Test
    public void aLoginElsewhereEndsThisSessionWithTheLogOutDialog() throws Exception {
        logIn(0);
        // A second login of the same account on the server leads to a notice that this app shows
        // as a dialog.
        Backend.loginElsewhere(server, PHONE, "secret1");
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your account has logged in on another phone. Please log in again.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Shown on screen, so the tray entry goes.
        assertTrue(JPushInterface.getShownNotificationIds().isEmpty());
        // Confirming the dialog must start the login screen.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), startedIntent().getComponent().getClassName());
    }

    @Test
    public void anOfflineNoticeForAnotherSessionOrALoggedOutPhoneIsOnlyCleared() {
        logIn(0);
        // Type 1 with smallType 2, carrying the MD5 of a token this phone does not hold. The
        // notice must raise no dialog, leave the tray empty and keep the user logged in. The fixed
        // 100 ms waits give the receiver time to act, because there is no event to wait for when
        // nothing should happen.
        String otherSession = extras(1, 2, "{\"mdToken\":\"" + HashUtil.md5("another token") + "\",\"content\":\"Bye\"}");
        JPushInterface.pushNotification(RuntimeEnvironment.getApplication(), "Bye", otherSession);
        Phone.wait(Duration.ofMillis(100));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(JPushInterface.getShownNotificationIds().isEmpty());
        assertTrue(AntsApplication.isLoggedIn());

        // The hash is taken before logout, while the user's token is still at hand; once logged
        // out, even a notice for this very session is only cleared.
        String thisSession = extras(1, 2, "{\"mdToken\":\"" + HashUtil.md5(AntsApplication.getUserInfo().getAccessToken()) + "\",\"content\":\"Bye\"}");
        AntsApplication.getInstance2().logout();
        JPushInterface.pushNotification(RuntimeEnvironment.getApplication(), "Bye", thisSession);
        Phone.wait(Duration.ofMillis(100));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(JPushInterface.getShownNotificationIds().isEmpty());
    }

    @Test
    public void aLockDeletedByItsOwnerOrThatTheUserWasRemovedFromLeavesTheList() throws Exception {
        Backend.register(server, OWNER, "secret2");
        // Two locks owned by OWNER, with this account added to both as a guest with role 3, so
        // logIn waits for two pages.
        String deleted = server.giveLock(OWNER, "S601", 1, null, null);
        String left = server.giveLock(OWNER, "S601", 1, null, null);
        Backend.callAs(server, OWNER, "secret2", "/device/lock/user/add", "deviceId=" + deleted + "&role=3&roleName=Guest&phone=" + PHONE);
        Backend.callAs(server, OWNER, "secret2", "/device/lock/user/add", "deviceId=" + left + "&role=3&roleName=Guest&phone=" + PHONE);
        MainHomeFragment2 home = logIn(2);

        // Destroying one lock must drop it from the home list, leaving the other one by its id;
        // removing this user from the other lock then empties the list.
        Backend.callAs(server, OWNER, "secret2", "/device/destroy", "deviceId=" + deleted);
        Phone.waitFor(() -> locks(home).size() == 1);
        assertEquals(left, locks(home).get(0).getDeviceId());

        String userId = AntsApplication.getUserInfo().getUserId();
        Backend.callAs(server, OWNER, "secret2", "/device/lock/user/del", "deviceId=" + left + "&userId=" + userId);
        Phone.waitFor(() -> locks(home).isEmpty());
    }

    @Test
    public void aLockHandedOverToThisAccountIsListedWithItsNewRole() throws Exception {
        Backend.register(server, OWNER, "secret2");
        String lock = server.giveLock(OWNER, "S601", 1, null, null);
        // Role 2 is added under the name Admin. After OWNER hands the lock over with newOwnerId,
        // the same single lock must come back with role 1.
        Backend.callAs(server, OWNER, "secret2", "/device/lock/user/add", "deviceId=" + lock + "&role=2&roleName=Admin&phone=" + PHONE);
        MainHomeFragment2 home = logIn(1);
        assertEquals(2, locks(home).get(0).getLockUser().getRole());

        Backend.callAs(server, OWNER, "secret2", "/device/lock/update",
                "deviceId=" + lock + "&newOwnerId=" + AntsApplication.getUserInfo().getUserId());
        Phone.waitFor(() -> locks(home).size() == 1 && locks(home).get(0).getLockUser().getRole() == 1);
    }

    @Test
    public void aFirmwareNoticeOpensTheListOfLocksBelowItsVersionWhoseRowOpensTheLockDetail() throws Exception {
        Backend.register(server, OWNER, "secret2");
        // One lock is this account's own and keeps the version it was given with. The other is
        // shared and updated to the version published below, so only the first is below that
        // version.
        server.giveLock(PHONE, "S601", 1, null, null);
        String current = server.giveLock(OWNER, "S601", 1, null, null);
        Backend.callAs(server, OWNER, "secret2", "/device/lock/user/add", "deviceId=" + current + "&role=3&roleName=Guest&phone=" + PHONE);
        Backend.callAs(server, OWNER, "secret2", "/device/lock/update", "deviceId=" + current + "&version=A0.1.064_20210101");
        logIn(2);

        // Publishing firmware for the model must put exactly one notice in the tray; opening it
        // starts the update list with the new version as an extra.
        server.publishFirmware("S601", "A0.1.064_20210101", "Faster unlocking", new byte[] {1, 2, 3});
        Phone.waitFor(() -> JPushInterface.getShownNotificationIds().size() == 1);
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), JPushInterface.getShownNotificationIds().iterator().next());
        Intent intent = startedIntent();
        assertEquals(DeviceUpdateListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A0.1.064_20210101", intent.getStringExtra(DeviceUpdateListActivity.LATEST_VERSION_EXTRA));

        DeviceUpdateListActivity list = open(DeviceUpdateListActivity.class, intent);
        ListView rows = list.mDataBinding.deviceUpdateList;
        // Only the outdated lock is listed, shown by its old version text, and tapping its row
        // opens the lock detail.
        assertEquals(1, rows.getAdapter().getCount());
        assertTrue(Phone.texts(list).contains("A0.1.000_20200101"));
        assertFalse(Phone.texts(list).contains("A0.1.064_20210101"));
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertEquals(LockDetailActivity.class.getName(), startedIntent().getComponent().getClassName());
    }

    @Test
    public void tappingAMessageNoticeOpensTheMessage() throws Exception {
        Backend.register(server, OWNER, "secret2");
        String lock = server.giveLock(OWNER, "S601", 1, null, null);
        logIn(0);
        // A lock message (system message 2/1) opens its detail.
        Backend.callAs(server, OWNER, "secret2", "/device/lock/user/add", "deviceId=" + lock + "&role=3&roleName=Guest&phone=" + PHONE);
        // Each later step again waits for exactly one shown notice, which holds only if each
        // opened notice has left the tray.
        Phone.waitFor(() -> JPushInterface.getShownNotificationIds().size() == 1);
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), JPushInterface.getShownNotificationIds().iterator().next());
        Intent detail = startedIntent();
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("You were added as a user of the lock \"S601\"",
                ((MessageCenter) detail.getSerializableExtra(MessageDetailActivity.EXTRA_MESSAGE)).getMessageContent());

        // An app message (1/1), here about a new release, opens the message center.
        server.publishAppVersion(2080, "2.0.80", "Bug fixes", new byte[] {1});
        Phone.waitFor(() -> JPushInterface.getShownNotificationIds().size() == 1);
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), JPushInterface.getShownNotificationIds().iterator().next());
        assertEquals(MessageCenterActivity.class.getName(), startedIntent().getComponent().getClassName());

        // A message published with a link opens its web page.
        String link = "http://127.0.0.1:" + server.port() + "/file/static/novice_guide.html";
        // A type 3 message with a link; opening it passes the link to the web screen as its URL
        // extra.
        server.publishMessage(PHONE, 3, "Novice guide", "How to use your lock", link);
        Phone.waitFor(() -> JPushInterface.getShownNotificationIds().size() == 1);
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), JPushInterface.getShownNotificationIds().iterator().next());
        Intent web = startedIntent();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra(WebViewActivity.EXTRA_URL));
    }

    /**
     * With the app closed (no screen open), the user taps the one notice in the tray: its splash
     * logs in with the stored token and opens the main screen. Returns what main opened over
     * itself, in order; the app is closed again.
     */
    private List<Intent> tapWithTheAppClosed() {
        Phone.waitFor(() -> JPushInterface.getShownNotificationIds().size() == 1);
        JPushInterface.openNotification(RuntimeEnvironment.getApplication(), JPushInterface.getShownNotificationIds().iterator().next());
        return start(startedIntent());
    }

    /**
     * Starts the app from a splash intent: the splash must reach main, and main's home page must
     * show one lock. Everything main then started is drained newest first, so if main started A
     * and then B the list is [B, A].
     */
    private List<Intent> start(Intent splash) {
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        open(SplashActivity.class, splash);
        main(startedIntent(), 1);
        List<Intent> over = new ArrayList<>();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            over.add(0, next); // the newest comes first
        }
        // The app is closed again so the next tap starts from no open screen.
        closeApp();
        return over;
    }

    @Test
    public void aNoticeTappedWithTheAppClosedOpensOnceAfterTheStartWhatTheRunningAppWouldOpen() throws Exception {
        server.giveLock(PHONE, "S601", 1, null, null);
        logIn(1);
        // The guide was shown on an earlier start.
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), "key_first_landing_record" + DeviceUtils.getAppVersion(RuntimeEnvironment.getApplication()), false);
        closeApp();
        // Drops intents left from the first login, so the first tap's list holds only screens
        // opened by that start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        server.publishAppVersion(2080, "2.0.80", "Bug fixes", new byte[] {1});
        // For the app release notice, the newest screen opened after the start is the message
        // center.
        assertEquals(MessageCenterActivity.class.getName(), tapWithTheAppClosed().get(0).getComponent().getClassName());

        // A message without a link opens its detail instead of a web page.
        server.publishMessage(PHONE, 3, "Open day", "Visit our showroom", null);
        Intent detail = tapWithTheAppClosed().get(0);
        assertEquals(MessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Visit our showroom", ((MessageCenter) detail.getSerializableExtra(MessageDetailActivity.EXTRA_MESSAGE)).getMessageContent());

        server.publishFirmware("S601", "A0.1.064_20210101", "Faster unlocking", new byte[] {1, 2, 3});
        Intent update = tapWithTheAppClosed().get(0);
        assertEquals(DeviceUpdateListActivity.class.getName(), update.getComponent().getClassName());
        assertEquals("A0.1.064_20210101", update.getStringExtra(DeviceUpdateListActivity.LATEST_VERSION_EXTRA));

        // A later start opens only what every start opens: the gesture password's first-run screen.
        List<Intent> later = start(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        assertEquals(1, later.size());
        assertEquals(SetGestruePasswordActivity.class.getName(), later.get(0).getComponent().getClassName());
    }

    @Test
    public void theAliasAndTagsFollowTheSignedInAccountAndItsLocks() {
        // The lock is given a MAC address. Its tag drops the colons and appends the role, so
        // C4:7F:51:00:44:01 with role 1 gives role_C47F51004401_1.
        String lock = server.giveLock(PHONE, "S601", 1, "C4:7F:51:00:44:01", null);
        logIn(1);
        // The tags also carry the phone, the MD5 of the current token, the lock model and the
        // device id; each assert uses the whole set as its message, so a failure shows all tags.
        Set<String> tags = JPushInterface.getTags();
        assertTrue(tags.toString(), tags.contains("phone_" + PHONE));
        assertTrue(tags.toString(), tags.contains("mdToken_" + HashUtil.md5(AntsApplication.getUserInfo().getAccessToken())));
        assertTrue(tags.toString(), tags.contains("model_S601"));
        assertTrue(tags.toString(), tags.contains("role_C47F51004401_1"));
        assertTrue(tags.toString(), tags.contains("device_" + lock));

        // Logging out must empty the alias and drop the lock's model tag.
        AntsApplication.getInstance2().logout();
        Phone.waitFor(() -> "".equals(JPushInterface.getAlias()));
        assertFalse(JPushInterface.getTags().toString(), JPushInterface.getTags().contains("model_S601"));
    }

    @Test
    public void everyPushBroadcastKeepsThePushServiceRunning() {
        // Clears earlier service starts so the next started service comes from this broadcast. A
        // message of type 9 and smallType 9 with empty content must still start PushService.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        JPushInterface.pushMessage(RuntimeEnvironment.getApplication(), "", extras(9, 9, "{}"));
        Phone.wait(Duration.ofMillis(10));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(PushService.class.getName(), service.getComponent().getClassName());
    }
}
