/*
 * Checks that a fast fingerprint the server holds for the owned lock is listed from the lock's
 * settings, can be renamed and can then be deleted. After the server is given one key, the test
 * drives the list and change screens. It waits for the change screen to finish after each save or
 * delete before reading the server list through keys(), so every assertion sees the server's
 * answer.
 */
package com.norvavan.hoursekeeper.type4.main.lock.fingerprint;

import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.protocol.http.Type4ProtocolLockDevice;
import com.norvavan.hoursekeeper.type4.protocol.params.FastFingerprintParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Fast fingerprints (keys the lock enrolled by itself), from the lock's settings. */
@RunWith(RobolectricTestRunner.class)
public class FastFingerprintTest extends Type4Bench {

    /**
     * Reads the list from the protocol rather than from the screen; the request carries only the
     * device id.
     */
    private List<Fingerprint> keys() {
        FastFingerprintParams params = new FastFingerprintParams();
        params.setDeviceId(deviceId);
        return fetch(cb -> Type4ProtocolLockDevice.TYPE4.getFastFingerprintList(params, cb));
    }

    @Test
    public void aFastFingerprintIsListedRenamedAndDeleted() {
        ownLock();
        // Slot 0: the lock reported no position for it, so deleting it is the server's part only.
        server.lockKey(deviceId, 1, 0);
        tap(settings(), R.string.type4_fast_fingerprints);
        FastFingerprintActivity list = opened(FastFingerprintActivity.class);
        // A key without a name is listed as the fast-fingerprint label followed by "0".
        String unnamed = list.getString(R.string.public_fast_fingerpoint) + "0";
        tap(list.mDataBinding.fastFingerprintListview, unnamed);
        FastFingerprintChangeActivity change = opened(FastFingerprintChangeActivity.class);
        assertEquals(unnamed, change.mDataBinding.changeFingerprintName.getText().toString());
        change.mDataBinding.changeFingerprintName.setText("Kitchen");
        tap(change, R.string.type4_save);
        until(change::isFinishing);
        // get(0) relies on the single key given to the server being the only entry.
        assertEquals("Kitchen", keys().get(0).getKeyName());

        tap(list.mDataBinding.fastFingerprintListview, unnamed);
        FastFingerprintChangeActivity delete = opened(FastFingerprintChangeActivity.class);
        tap(delete, R.string.common_delete);
        confirm(dialog(MessageDialog.class));
        until(delete::isFinishing);
        // An empty list shows that the delete removed the only key.
        assertTrue(keys().isEmpty());
    }
}
