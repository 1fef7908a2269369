package com.norvavan.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;

import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.lock.DoorLock;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * A phone with Bluetooth on and the BLE library initialized as the add-lock screens do, and a
 * stand-in lock in reach. Time on the main thread is simulated: awaiting a result lets it pass.
 */
public abstract class LockBench {
    protected static final String ADDRESS = "C4:7F:51:00:12:3A";
    protected static final String PHONE = "13800138000";

    protected DoorLock lock;
    protected Activity activity;

    @Before
    public void phoneAndLock() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleApi.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        lock = new DoorLock(ADDRESS, "NV-S601", "S601-V2.1.0", "861234050012345", "89860318740212345678");
        lock.powerOn();
    }

    @After
    public void leave() {
        BleApi.getClient().disconnectAll();
        BleApi.stopScan();
        lock.powerOff();
        Phone.wait(Duration.ofMillis(500));
    }

    /** The lock as the app gets it: one per address, keyed with the channel code ("" before registration). */
    protected LockDevice lockKeyed(String channelCode) {
        return RequestRegistry.getRequest(activity, ADDRESS, channelCode);
    }

    /** Registers the phone with the lock (0x16) and returns the channel code it hands out. */
    protected String register() {
        Outcome<BleDeviceRegisterBean> registered = new Outcome<>();
        lockKeyed("").readVersion(registered);
        return done(registered).getChannelCode();
    }

    /** Lets up to a minute pass until the operation succeeds; returns its last answer. */
    protected static <T extends ParsedPacket> T done(Outcome<T> outcome) {
        await(outcome);
        if (outcome.failure != null) {
            throw new AssertionError("the operation failed with " + outcome.failure);
        }
        return outcome.last();
    }

    /** Lets up to a minute pass until the operation fails; returns its code. */
    protected static int refused(Outcome<?> outcome) {
        await(outcome);
        if (outcome.failure == null) {
            throw new AssertionError("the operation succeeded");
        }
        return outcome.failure;
    }

    private static void await(Outcome<?> outcome) {
        for (int i = 0; i < 1200 && !outcome.done(); i++) {
            Phone.wait(Duration.ofMillis(50));
        }
        if (!outcome.done()) {
            throw new AssertionError("the operation did not end");
        }
    }

    /** What an operation reported: each answer, or its failure. */
    public static class Outcome<T extends ParsedPacket> extends OperationCallback<T> {
        public final List<T> answers = new ArrayList<>();
        public Integer failure;
        public boolean searchAgain = true;
        public boolean bluetoothOff;

        @Override
        public void onSuccess(T answer) {
            answers.add(answer);
        }

        @Override
        public void onFailed(int code, String message) {
            failure = code;
        }

        @Override
        public boolean onNotFound() {
            return searchAgain;
        }

        @Override
        public void bluetoothNoOpen() {
            bluetoothOff = true;
        }

        public T last() {
            return answers.isEmpty() ? null : answers.get(answers.size() - 1);
        }

        /** A failure, or an answer that ends the exchange (enrolment steps come as answers that are not valid). */
        public boolean done() {
            return failure != null || bluetoothOff || (last() != null && last().isValid());
        }
    }
}
