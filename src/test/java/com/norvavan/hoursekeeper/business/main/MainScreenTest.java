/*
 * Drives the main screen end to end against a local backend started per test: each test registers
 * a phone number, logs in through the login screen, and builds MainActivity from the start intent
 * that the login queues. The home page (MainHomeFragment2) is found among the activity's
 * fragments, and its device list and view pager are polled until the backend's answer lands.
 * Shared state is the app's static login, which is cleared before each test, and Robolectric's
 * queue of started activities, which the helpers read in order. The tests cover one home page per
 * lock type, the Bluetooth prompt, the add page for empty or unserved lists, a late list, logout,
 * and a splash start with a stored login.
 */
package com.norvavan.hoursekeeper.business.main;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;

import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.mine.personal.PersonalDataActivity;
import com.norvavan.hoursekeeper.business.splash.SplashActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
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

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: the account's locks, each with its own type's home page; log out; a start with a live login. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static final String PHONE = "13900139000";
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        // The login is static app state that survives from earlier tests, so each test starts
        // signed out before registering its own account.
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /**
     * Waits on peek so that nothing is consumed until a start is queued, then takes that start off
     * the queue, so the next call sees the start after it.
     */
    private static Intent startedIntent() {
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent logIn() {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        // The tap's effect is read from the started activities, and the intent returned is the one
        // MainActivity is built from.
        login.mDataBinding.loginText.performClick();
        return startedIntent();
    }

    private static MainHomeFragment2 home(MainActivity main) {
        // Returns the first home page found and fails the test outright when the activity holds
        // none.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainHomeFragment2) {
                return (MainHomeFragment2) fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void theLocksOfTwoTypesAreListedEachWithItsTypesHome() {
        // The second argument matches the lock type whose home page is expected below: one lock of
        // type 1 and one of type 4.
        server.giveLock(PHONE, "S601", 1, null, null);
        server.giveLock(PHONE, "S604", 4, null, null);
        Intent intent = logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        MainHomeFragment2 home = home(main);
        Phone.waitFor(() -> home.devices.size() == 2);
        PagerAdapter pages = home.mDataBinding.viewPager.getAdapter();
        // Two locks give three pages: one page per lock at positions 0 and 1, plus the indicator
        // page at 2, as the last assertion checks.
        assertEquals(3, pages.getCount());
        StringBuilder types = new StringBuilder();
        // The two lock pages are gathered into one string so that both types are found whichever
        // order the pages come in, and a failure message shows the class names actually present.
        for (int i = 0; i < 2; i++) {
            types.append(((android.support.v4.app.FragmentStatePagerAdapter) pages).getItem(i).getClass().getName()).append(' ');
        }
        assertTrue(types.toString(), types.toString().contains("hoursekeeper.type1.main.MainHomeFragment"));
        assertTrue(types.toString(), types.toString().contains("hoursekeeper.type4.main.MainHomeFragment"));
        assertTrue(((android.support.v4.app.FragmentStatePagerAdapter) pages).getItem(2) instanceof HomeIndicatorFragment);
    }

    @Test
    public void bluetoothIsAskedForOnceAndNotAgainAfterTheUserDeclines() {
        server.giveLock(PHONE, "S601", 1, null, null);
        // With the adapter off, the main screen has a reason to ask the user to turn Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        Phone.waitFor(() -> home(main.get()).devices.size() == 1);
        int asked = 0;
        // The queue is first drained inside the loop, so the count also covers starts from
        // setup(). No result is ever delivered for the request, which stands for a decline, so
        // exactly one enable request across setup and both resumes is expected.
        for (int resume = 0; resume < 2; resume++) {
            main.pause().resume();
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(started.getAction())) {
                    asked++;
                }
            }
        }
        assertEquals(1, asked);
    }

    @Test
    public void anEmptyListShowsTheAddPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        MainHomeFragment2 home = home(main);
        // With no locks given, only the indicator page is left, so the pager holds one page and it
        // is the indicator.
        Phone.waitFor(() -> home.mDataBinding.viewPager.getAdapter().getCount() == 1);
        assertTrue(((android.support.v4.app.FragmentStatePagerAdapter) home.mDataBinding.viewPager.getAdapter()).getItem(0) instanceof HomeIndicatorFragment);
    }

    @Test
    public void aRememberedLockThatNoModuleServesOpensTheAddPage() {
        server.giveLock(PHONE, "S601", 1, null, null);
        // The remembered id is stored before the screen starts, so the home page meets it when its
        // first list arrives.
        String unknown = server.giveLock(PHONE, "X999", 1, null, null);
        PreferenceUtils.put(RuntimeEnvironment.getApplication(), MainHomeFragment2.LAST_DEVICE_ID_KEY, unknown);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, logIn()).setup().get();
        MainHomeFragment2 home = home(main);
        Phone.waitFor(() -> home.devices.size() == 2);
        // Both locks are in the list, but only the known model gets a page: one lock page plus the
        // indicator gives 2. Current item 1 is the add page, and no setting device is kept.
        assertEquals(2, home.mDataBinding.viewPager.getAdapter().getCount());
        assertEquals(1, home.mDataBinding.viewPager.getCurrentItem());
        assertNull(DeviceStorage.getSettingDevice());
    }

    @Test
    public void aListThatArrivesAfterTheUserHasLeftIsDroppedWithoutACrash() throws Exception {
        // A remote-open lock and no remote-open password: a list that arrives asks for one.
        Backend.callAs(server, PHONE, "secret1", "/device/lock/modifyRemotePasswordStatus", "status=1");
        // This lock is in place before the screen opens, so the first list already holds the
        // remote-open lock.
        server.giveLock(PHONE, "S603_NB", 3, null, null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn()).setup();
        MainHomeFragment2 home = home(main.get());
        Phone.waitFor(() -> home.devices.size() == 1);
        // A second lock is added so that the refreshed list differs: it is recognised by its size
        // of 2.
        server.giveLock(PHONE, "S601", 1, null, null);
        // The user pulls to refresh and leaves the screen before the backend answers.
        synchronized (server) {
            // The refresh is asked for and the activity destroyed while the server object's
            // monitor is held.
            home.requestDevices(true);
            main.pause().stop().destroy();
        }
        // Passing needs only the late list to reach the fragment's field without an exception
        // escaping.
        Phone.waitFor(() -> home.devices.size() == 2);
    }

    @Test
    public void logOutReturnsToLogin() {
        // The main-screen start queued by logging in is consumed here, so startedIntent below
        // reads the start caused by logout.
        logIn();
        PersonalDataActivity personal = Phone.launch(PersonalDataActivity.class);
        personal.onLogoutBtn(personal.mDataBinding.getRoot());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), startedIntent().getComponent().getClassName());
    }

    @Test
    public void aStartWithALiveLoginGoesStraightToMain() {
        logIn();
        // The first start shows the guide once; the next one goes to main with the stored token.
        Phone.launch(SplashActivity.class);
        // Gives the splash screen a second to move on before its start is looked for.
        Phone.wait(Duration.ofSeconds(1));
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Dropping the guide's start leaves the queue empty, so the assertion below reads only the
        // second splash's choice.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AntsApplication.getInstance2().login(null);
        Phone.launch(SplashActivity.class);
        Phone.wait(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), startedIntent().getComponent().getClassName());
        // The stored token is enough for the app to count as logged in after this start.
        assertTrue(AntsApplication.isLoggedIn());
    }
}
