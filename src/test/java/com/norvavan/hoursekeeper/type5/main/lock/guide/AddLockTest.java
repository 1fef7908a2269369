package com.norvavan.hoursekeeper.type5.main.lock.guide;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.type5.Type5Bench;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint.FingerAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Adding a type-5 lock: the screen the scanned QR code opens binds the lock over BLE and adds it on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest extends Type5Bench {

    /** Logs in and opens the add screen as the QR scan does, with the password set. */
    private android.app.Activity scannedAndConfirmed(String imei) {
        logIn();
        return scanned("5", MODEL, imei);
    }

    @Test
    public void aScannedLockIsBoundOverBluetoothAddedAndListed() {
        scannedAndConfirmed(IMEI);
        next(FingerAddActivity.class);
        assertNotNull(lock.channelCode());
        assertEquals(Boolean.FALSE, lock.phones().get(PHONE));
        assertEquals("739146", lock.openPassword());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.public_device_lock_default_name),
                home5().mDataBinding.tvTitle.getText().toString());
    }

    @Test
    public void aLockAlreadyAddedGetsTheServersAnswerAndIsResetAgain() {
        server.giveLock(PHONE, MODEL, 5, ADDRESS, null);
        scannedAndConfirmed(IMEI);
        await(() -> "This lock has already been added".equals(message()));
        await(() -> lock.channelCode() == null);
        assertNull(lock.openPassword());
    }

    @Test
    public void aLockWhoseNbModuleIsNotTheScannedOneIsNotBound() {
        android.app.Activity add = scannedAndConfirmed("861234050099999");
        await(() -> message() != null);
        assertEquals(add.getString(R.string.ble_nb_diff), message());
        assertNull(lock.channelCode());
    }
}
