package com.norvavan.hoursekeeper.type3;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type3.main.MainHomeFragment;
import com.norvavan.lock.DoorLock;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A phone with Bluetooth on, signed in to the backend stand-in, and a type-3 lock (S603_NB, NB-IoT
 * with BLE) in reach. The BLE library is initialized as the add-lock screens do it, since nothing
 * else in the app does (see the report of issue 12).
 */
public abstract class Type3Bench {
    protected static final String PHONE = "13700137003";
    protected static final String PASSWORD = "secret3";
    protected static final String MODEL = "S603_NB";
    protected static final String ADDRESS = "C4:7F:51:00:03:3A";
    protected static final String IMEI = "861234050030003";

    protected BackendServer server;
    protected DoorLock lock;
    protected MainActivity main;
    protected String deviceId;

    @Before
    public void phoneBackendAndLock() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleApi.initialize(RuntimeEnvironment.getApplication());
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, PASSWORD);
        lock = new DoorLock(ADDRESS, "NV-S603", "S603-V1.0.0", IMEI, "89860318740230003333");
        lock.powerOn();
    }

    @After
    public void leave() {
        BleApi.getClient().disconnectAll();
        BleApi.stopScan();
        lock.powerOff();
        Phone.wait(Duration.ofMillis(500));
        server.stop();
    }

    /** Logs in on the login screen and opens the main screen it starts. */
    protected MainActivity logIn() {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText(PASSWORD);
        login.mDataBinding.loginText.performClick();
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return main;
    }

    /**
     * The lock as its owner has it after adding it: registered with the phone over BLE (channel
     * code) and on the server as the account's type-3 lock. Then logs in.
     */
    protected String ownLock() {
        final String[] code = new String[1];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RequestRegistry.getRequest(activity, ADDRESS, "").readVersion(new OperationCallback<BleDeviceRegisterBean>() {
            @Override
            public void onSuccess(BleDeviceRegisterBean bean) {
                code[0] = bean.getChannelCode();
            }

            @Override
            public void bluetoothNoOpen() {
            }
        });
        await(() -> code[0] != null);
        deviceId = server.giveLock(PHONE, MODEL, 3, ADDRESS, code[0]);
        logIn();
        return deviceId;
    }

    /** The lock's home page on the main screen, swiped to as the user does. */
    protected MainHomeFragment home() {
        Phone.waitFor(() -> homePage() != null);
        MainHomeFragment home = homePage();
        android.support.v4.view.ViewPager viewPager = main.findViewById(R.id.view_pager);
        viewPager.setCurrentItem(0);
        Phone.waitFor(() -> home.isAdded() && home.getView() != null);
        return home;
    }

    private MainHomeFragment homePage() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainHomeFragment) {
                return (MainHomeFragment) f;
            }
        }
        return null;
    }

    /**
     * Lets time pass until the condition holds: simulated time on the main thread (BLE exchanges,
     * the app's delays) and a little real time (answers from the backend arrive on other threads).
     * Fails after a minute of simulated time.
     */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Phone.wait(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there in time");
        }
    }

    /** The dialog shown last, if it is showing. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the confirm button of the dialog shown last. */
    protected static void confirm() {
        await(() -> dialog() != null && dialog().findViewById(R.id.btn_confirm) != null);
        dialog().findViewById(R.id.btn_confirm).performClick();
    }

    /** Types digits on the password pad of the dialog shown last. */
    protected static void typeOnPad(String digits) {
        await(() -> dialog() != null && dialog().findViewById(R.id.num_0) != null);
        Dialog pad = dialog();
        int[] keys = {R.id.num_0, R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6, R.id.num_7, R.id.num_8, R.id.num_9};
        for (char c : digits.toCharArray()) {
            pad.findViewById(keys[c - '0']).performClick();
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast() == null ? null : ShadowToast.getTextOfLatestToast().toString();
    }

    /** Opens the screen the app started last (waiting for it), else fails. */
    protected static <T extends Activity> T next(Class<T> type) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity next = Phone.next();
        if (!type.isInstance(next)) {
            throw new AssertionError("started " + (next == null ? "nothing" : next.getClass().getName()));
        }
        return type.cast(next);
    }

    protected static void click(View view) {
        view.performClick();
    }
}
