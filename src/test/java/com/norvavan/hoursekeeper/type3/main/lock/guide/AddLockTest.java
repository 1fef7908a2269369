/*
 * Robolectric tests of binding a type-3 lock after a QR scan. scanned(type, model, IMEI) feeds in
 * the scan, and the result is read back from the inherited `lock` and `server` objects. A
 * successful bind leaves a channel code, the account's phone and passwords on the lock, and lands
 * on the fingerprint guide. When the server refuses, or the scanned IMEI differs, the lock is left
 * without a channel code.
 */
package com.norvavan.hoursekeeper.type3.main.lock.guide;

import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.FingerAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding a type-3 lock: the screen the scanned QR code opens binds the lock over BLE and adds it on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest extends Type3Bench {

    @Test
    public void aScannedLockIsBoundOverBluetoothAddedAndListed() {
        logIn();
        scanned("3", MODEL, IMEI);
        FingerAddActivity guide = next(FingerAddActivity.class);
        // The add flow continues into fingerprint enrolment with the guide flag set, not opened as
        // an ordinary user-detail step.
        assertTrue(guide.getIntent().getBooleanExtra(FingerAddActivity.KEY_IS_ADD_GUIDE, false));

        assertNotNull(lock.channelCode());
        assertEquals(Boolean.FALSE, lock.phones().get(PHONE));
        // Binding is expected to write these exact values as the lock's open password and its
        // config setting.
        assertEquals("739146", lock.openPassword());
        assertEquals("123456", lock.configSecond());
        com.norvavan.hoursekeeper.type3.main.MainHomeFragment home = home();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.public_device_lock_default_name),
                home.mDataBinding.tvTitle.getText().toString());
    }

    @Test
    public void aLockAlreadyAddedGetsTheServersAnswerAndIsResetAgain() {
        // The server already holds this lock for PHONE. So binding ends with the server's message,
        // and the lock is reset, clearing its channel code and open password.
        server.giveLock(PHONE, MODEL, 3, ADDRESS, null);
        logIn();
        scanned("3", MODEL, IMEI);
        await(() -> "This lock has already been added".equals(message()));
        await(() -> lock.channelCode() == null);
        assertNull(lock.openPassword());
    }

    @Test
    public void aLockWhoseNbModuleIsNotTheScannedOneIsNotBound() {
        logIn();
        // This IMEI differs from the one used in the other tests, so binding stops with the
        // ble_nb_diff message before any channel code is written.
        android.app.Activity add = scanned("3", MODEL, "861234050099999");
        await(() -> message() != null);
        assertEquals(add.getString(R.string.ble_nb_diff), message());
        assertNull(lock.channelCode());
    }
}
