/*
 * Covers what reaches the lock through the NB platform rather than Bluetooth. A member's rights
 * are switched on the owner's user-detail screen. The test then signs in as that member, tries to
 * open the lock, and checks the outcome in the server's unlock records, the simulated lock's
 * records and the toasts or dialogs shown. The quick-fingerprint test seeds one key on the server,
 * renames it in the app, and reads the name back through the type-3 protocol API.
 */
package com.norvavan.hoursekeeper.type3.main.lock;

import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type3.main.lock.far.FarOpenActivity;
import com.norvavan.hoursekeeper.type3.main.lock.fingerprint.FastFingerprintActivity;
import com.norvavan.hoursekeeper.type3.main.lock.fingerprint.FastFingerprintChangeActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.hoursekeeper.type3.protocol.params.FastFingerprintParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What goes through the NB platform: remote open by a member the owner allows, and quick fingerprints enrolled at the lock. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest extends Type3Bench {
    /**
     * Ann's phone number, which ann() registers as an account so that she can sign in later.
     */
    private static final String ANN = "13900139008";

    /** The owner adds Ann, who has an account, as a member. */
    private LockUser ann() throws Exception {
        // Registration comes before addUser, so the added member already has an account. Because a
        // phone is given, addUser also reads lock info over BLE for her uid.
        Backend.register(server, ANN, "secret8");
        return addUser(ANN, "Ann", 2);
    }

    /**
     * Resolves strings from the application, so it also works before any screen exists.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void aMemberTheOwnerAllowsOpensTheLockRemotely() throws Exception {
        ownLock();
        // With no phone, addUser only creates Nanny on the server and skips the BLE read.
        addUser(null, "Nanny", 2);
        LockUser ann = ann();
        UserAdminDetailActivity detail = detailOf("Ann");
        // Checking the switch sends the remote permission, and the success toast confirms it was
        // accepted.
        detail.mDataBinding.openByRemote.setChecked(true);
        await(() -> text(R.string.public_remote_success).equals(toast()));

        // Signing in as Ann replaces the stored intent, and logIn() always builds a fresh main
        // screen from it, so the next steps run as Ann.
        signIn(ANN, "secret8");
        logIn();
        MainHomeFragment home = home();
        await(() -> shows(main, "Ann"));
        // The far-open text is found under the home page, and tap() climbs to the nearest view
        // that takes clicks.
        tap(home.getView(), text(R.string.type3_far_open_title));
        FarOpenActivity far = next(FarOpenActivity.class);
        far.mDataBinding.ivOpen.performClick();
        await(() -> text(R.string.public_remote_send_success).equals(toast()));
        Answer<List<UnlockRecord>> records = new Answer<>();
        // The server's unlock records must hold exactly one entry: Ann's, with unlock method 21.
        ProtocolApi.DeviceApi.listUnlockRecords(deviceId, 0, 10, null, null, null, 0, 0, records);
        assertEquals(1, records.get().size());
        assertEquals(ann.getUserId(), records.get().get(0).getUserId());
        assertEquals(Integer.valueOf(21), records.get().get(0).getUnlockMethod());
    }

    @Test
    public void aMemberTheOwnerForbidsPhoneUnlockOpensNeitherByPhoneNorRemotely() throws Exception {
        ownLock();
        ann();
        // Unchecking the phone switch forbids Ann both Bluetooth and remote opening.
        detailOf("Ann").mDataBinding.openByPhone.setChecked(false);
        await(() -> text(R.string.public_setting_user_open_method_phone_prohibit).equals(toast()));

        signIn(ANN, "secret8");
        logIn();
        MainHomeFragment home = home();
        await(() -> shows(main, "Ann"));
        // The open icon shows the refusal in a message dialog, while the far-open entry only
        // toasts and starts no screen.
        home.mDataBinding.ivOpen.performClick();
        await(() -> text(R.string.authority_not_allow_open_by_phone).equals(message()));
        tap(home.getView(), text(R.string.type3_far_open_title));
        await(() -> text(R.string.public_main_open_far).equals(toast()));
        assertTrue(lock.records().isEmpty());
        // next() consumed the screens started earlier, so any activity started by the far-open tap
        // would appear here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aQuickFingerprintEnrolledAtTheLockIsListedAndRenamed() {
        ownLock();
        // Seeds a single quick-fingerprint key on the server, so the list must show one row.
        server.lockKey(deviceId, 1, 3);
        tap(settings(), R.string.type3_fast_fingerprint_title);
        FastFingerprintActivity fast = next(FastFingerprintActivity.class);
        await(() -> fast.mDataBinding.fastFingerprintListview.getAdapter() != null
                && fast.mDataBinding.fastFingerprintListview.getAdapter().getCount() == 1);
        fast.mDataBinding.fastFingerprintListview.performItemClick(null, 0, 0);
        FastFingerprintChangeActivity change = next(FastFingerprintChangeActivity.class);
        change.mDataBinding.changeFingerprintName.setText("Dad thumb");
        tap(change, R.string.type3_save);
        // The save is read back from the server only after the change screen finishes.
        await(change::isFinishing);
        FastFingerprintParams params = new FastFingerprintParams();
        params.setDeviceId(deviceId);
        Answer<List<Fingerprint>> keys = new Answer<>();
        Type3ProtocolLockDevice.TYPE3.getFastFingerprintList(params, keys);
        assertEquals("Dad thumb", keys.get().get(0).getKeyName());
    }
}
