package com.norvavan.hoursekeeper.type1;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.lock.DoorLock;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * An account signed in on the phone, Bluetooth on, the backend stand-in and a type-1 lock (S601)
 * in reach. {@link #lockAdded} makes the lock the account's own, as its add flow leaves it.
 */
public abstract class Type1Bench {
    protected static final String PHONE = "13700137000";
    protected static final String PASSWORD = "secret1";
    protected static final String ADDRESS = "C4:7F:51:00:31:0A";

    protected BackendServer server;
    protected DoorLock lock;
    protected String deviceId;

    @Before
    public void accountAndLock() throws Exception {
        server = Backend.start();
        // The signed-in user is the app's own static state, kept from a test run before.
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, PASSWORD);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Only the add-lock screens set up the app's BLE client; a phone that added a lock has it.
        BleApi.initialize(RuntimeEnvironment.getApplication());
        lock = new DoorLock(ADDRESS, "NV-S601", "S601-V2.1.0", "861234050012345", "89860318740212345678");
        lock.powerOn();
    }

    @After
    public void leave() {
        BleApi.getClient().disconnectAll();
        BleApi.stopScan();
        lock.powerOff();
        // Past the lock's 10 s busy time after an open and the screens' own timers.
        Phone.wait(Duration.ofSeconds(15));
        server.stop();
    }

    /** The lock registered with the phone (0x16) and given to the account, as adding it leaves it; returns the deviceId. */
    protected String lockAdded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] code = new String[1];
        RequestRegistry.getRequest(activity, ADDRESS, "").readVersion(new OperationCallback<BleDeviceRegisterBean>() {
            @Override
            public void onSuccess(BleDeviceRegisterBean bean) {
                code[0] = bean.getChannelCode();
            }

            @Override
            public void bluetoothNoOpen() {
            }
        });
        until(() -> code[0] != null);
        deviceId = server.giveLock(PHONE, "S601", 1, ADDRESS, code[0]);
        return deviceId;
    }

    /** Logs in on the login screen and opens the main screen it starts. */
    protected static MainActivity logIn() {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText(PASSWORD);
        login.mDataBinding.loginText.performClick();
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The type-1 home page of the main screen once the lock list is in. */
    protected static MainHomeFragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainHomeFragment2) {
                FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((MainHomeFragment2) fragment).mDataBinding.viewPager.getAdapter();
                until(() -> pages.getCount() > 1 && pages.getItem(0) instanceof MainHomeFragment && pages.getItem(0).isResumed());
                return (MainHomeFragment) pages.getItem(0);
            }
        }
        throw new AssertionError("no home page");
    }

    /** Opens the screen the app started last (the current screen's started activity). */
    protected static <T extends Activity> T next(Class<T> expected) {
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = Phone.next();
        if (!expected.isInstance(next)) {
            throw new AssertionError("started " + (next == null ? null : next.getClass().getName()) + ", not " + expected.getName());
        }
        return expected.cast(next);
    }

    /**
     * Lets the phone run until the condition holds: the main looper's clock moves on (the lock
     * answers after its own delays) while real time passes for the network; fails after 20 s.
     */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in time");
            }
            Phone.wait(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }
}
