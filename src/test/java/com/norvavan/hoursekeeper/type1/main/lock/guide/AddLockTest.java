/*
 * Drives the add-lock screen after a scan and checks each outcome twice: in what the app shows,
 * and in what the test's lock and server end up holding. In the main path the lock is named and
 * the unlock password typed. The test then expects a success toast, the gateway guide screen, the
 * stored device's fields, and the phone and password on the lock. One test has another account
 * already own a lock at ADDRESS and expects the lock to be cleared again. Another checks the
 * form's refusals.
 */
package com.norvavan.hoursekeeper.type1.main.lock.guide;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type1.Type1Bench;
import com.norvavan.hoursekeeper.type1.main.lock.networking.GatewaySetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Adding an S601 after its QR code was read: the lock is registered over Bluetooth, then on the server. */
@RunWith(RobolectricTestRunner.class)
public class AddLockTest extends Type1Bench {

    @Test
    public void theLockIsRegisteredWithThePhoneAndPasswordThenAddedOnTheServer() {
        MainActivity main = logIn();
        AddLockDeviceActivity add = scanned();
        add.mDataBinding.deviceName.setText("Front door");
        add.mDataBinding.confirmBtn.performClick();
        // These six digits are what lock.openPassword must later return, so the keyed value
        // becomes the lock's unlock password.
        keyIn("583920");
        until(() -> add.isFinishing());

        assertEquals(text(R.string.public_device_add_success), toast());
        GatewaySetActivity gateway = next(GatewaySetActivity.class);
        assertTrue(gateway.isAddGuide);
        Device added = DeviceStorage.getSettingDevice();
        assertEquals("Front door", added.getDeviceName());
        // The stored channel code is upper-cased before comparing, so only letter case may differ
        // from the lock's.
        assertEquals(lock.channelCode(), added.getChannelCode().toUpperCase());
        assertEquals(ADDRESS, added.getAddress());
        assertTrue(lock.phones().containsKey(PHONE));
        assertEquals("583920", lock.openPassword());
        // The main screen behind lists it with its type's home page.
        until(() -> "Front door".equals(home(main).mDataBinding.tvTitle.getText().toString()));
    }

    @Test
    public void aLockAnotherAccountAddedGetsTheServersAnswerAndIsRolledBack() throws Exception {
        // The server already records a lock at the same ADDRESS under another account, so it
        // refuses the add after the Bluetooth step has run.
        Backend.register(server, "13700137999", "other99");
        server.giveLock("13700137999", "S601", 1, ADDRESS, null);
        logIn();
        AddLockDeviceActivity add = scanned();
        add.mDataBinding.confirmBtn.performClick();
        keyIn("583920");
        until(() -> message() != null);
        assertEquals("This lock has already been added", message());
        // After the refusal the lock's channel code and phone list must return to empty, and the
        // check waits for that.
        until(() -> lock.channelCode() == null);
        assertTrue(lock.phones().isEmpty());
    }

    @Test
    public void anEmptyNameIsRefusedAndASimplePasswordIsConfirmedFirst() {
        logIn();
        AddLockDeviceActivity add = scanned();
        add.mDataBinding.deviceName.setText("");
        add.mDataBinding.confirmBtn.performClick();
        assertEquals(text(R.string.public_device_add_name_not_null_tip), toast());

        add.mDataBinding.deviceName.setText("Back door");
        add.mDataBinding.confirmBtn.performClick();
        // Six equal digits count as a simple password, so a confirmation prompt appears before
        // anything is sent.
        keyIn("111111");
        assertEquals(text(R.string.public_lock_advanced_simple_password_tip), message());
        answer(false);
        // Declining must leave the lock untouched, and the fixed pause gives any stray write time
        // to land before the null check.
        Phone.wait(Duration.ofSeconds(2));
        assertNull(lock.channelCode());
    }
}
