package com.norvavan.hoursekeeper.type4;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.lock.DoorLock;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A signed-in owner of an S604 (type 4) lock: the backend stand-in, an account, and the stand-in
 * lock in Bluetooth reach, registered to the phone the way the add flow leaves it.
 */
public abstract class Type4Bench {
    protected static final String PHONE = "13700137004";
    protected static final String ADDRESS = "C4:7F:51:00:44:04";

    protected BackendServer server;
    protected DoorLock lock;
    protected String deviceId;

    @Before
    public void ownerAndLock() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret4");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleApi.initialize(RuntimeEnvironment.getApplication());
        lock = new DoorLock(ADDRESS, "NV-S604", "S604-V1.0.3", "861234050044004", "89860318740244004004");
        lock.powerOn();
    }

    @After
    public void leave() {
        BleApi.getClient().disconnectAll();
        BleApi.stopScan();
        lock.powerOff();
        Phone.wait(Duration.ofSeconds(11));
        server.stop();
    }

    /** The lock registered over Bluetooth (its channel code) and given to the account: returns the deviceId. */
    protected String ownLock() {
        final String[] code = new String[1];
        RequestRegistry.getRequest(Robolectric.buildActivity(Activity.class).setup().get(), ADDRESS, "")
                .readVersion(new OperationCallback<BleDeviceRegisterBean>() {
                    @Override
                    public void onSuccess(BleDeviceRegisterBean bean) {
                        code[0] = bean.getChannelCode();
                    }

                    @Override
                    public void bluetoothNoOpen() {
                    }
                });
        until(() -> code[0] != null);
        deviceId = server.giveLock(PHONE, "S604", 4, ADDRESS, code[0]);
        return deviceId;
    }

    /** Logs in on the login screen and opens the main screen it starts. */
    protected static MainActivity logIn() {
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret4");
        login.mDataBinding.loginText.performClick();
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The lock's page on the main screen once its users are loaded. */
    protected static MainHomeFragment lockPage(MainActivity main) {
        MainHomeFragment[] page = new MainHomeFragment[1];
        until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainHomeFragment && f.getView() != null
                        && ((MainHomeFragment) f).mDataBinding.llUserItems.getChildCount() > 0) {
                    page[0] = (MainHomeFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Lets simulated time (the lock, the app's timers) and real time (the backend's answers) pass until the condition holds. */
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
}
