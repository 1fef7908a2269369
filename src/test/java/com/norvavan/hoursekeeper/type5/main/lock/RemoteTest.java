/*
 * Covers what a type-5 lock does over its NB channel: remote opening and quick fingerprints
 * enrolled at the lock itself. ann registers a second account and has the owner add it as a role-2
 * member. annsHome signs that account in and brings up its home page, and quickFingerprints reads
 * the server's quick-fingerprint list. Remote opening depends on the owner's switch on the
 * member's detail screen, and the second test shows that without it nothing opens.
 */
package com.norvavan.hoursekeeper.type5.main.lock;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.Type5Bench;
import com.norvavan.hoursekeeper.type5.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type5.main.lock.far.FarOpenActivity;
import com.norvavan.hoursekeeper.type5.main.lock.fingerprint.FastFingerprintActivity;
import com.norvavan.hoursekeeper.type5.main.lock.fingerprint.FastFingerprintChangeActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.hoursekeeper.type5.protocol.params.FastFingerprintParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What goes through the NB platform (OneNet for the S607_MO): remote open by a member the owner allows, and quick fingerprints enrolled at the lock. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest extends Type5Bench {
    /**
     * The member's phone number, used both to register the account and to sign it in.
     */
    private static final String ANN = "13900139058";

    /** The owner adds Ann, who has an account, as a member. */
    private LockUser ann() throws Exception {
        // The account must exist before the owner adds the number, so that the added member is
        // tied to it.
        Backend.register(server, ANN, "secret8");
        return addUser(ANN, "Ann", 2);
    }

    /**
     * Looks strings up through the application, so it works whichever activity is in front.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Ann signs in; her home page of the lock. */
    private MainHomeFragment annsHome() {
        signIn(ANN, "secret8");
        // home5 logs in only when main is null, so the member's login is forced here in case the
        // owner's main screen is still up.
        logIn();
        MainHomeFragment home = home5();
        await(() -> shows(main, "Ann"));
        return home;
    }

    private List<Fingerprint> quickFingerprints() {
        FastFingerprintParams params = new FastFingerprintParams();
        params.setDeviceId(deviceId);
        Answer<List<Fingerprint>> keys = new Answer<>();
        // Queries the type-5 protocol directly rather than the screen, so the asserts see what the
        // server stored.
        Type5ProtocolLockDevice.TYPE5.getFastFingerprintList(params, keys);
        return keys.get();
    }

    @Test
    public void aMemberTheOwnerAllowsOpensTheLockRemotely() throws Exception {
        addLock("5", MODEL);
        LockUser ann = ann();
        UserAdminDetailActivity detail = detail5("Ann");
        detail.mDataBinding.openByRemote.setChecked(true);
        // The toggle sends its request as soon as it changes; the success toast shows the server
        // accepted it.
        await(() -> text(R.string.public_remote_success).equals(toast()));

        tap(annsHome().getView(), text(R.string.type5_remote_unlock));
        FarOpenActivity far = next(FarOpenActivity.class);
        far.mDataBinding.ivOpen.performClick();
        await(() -> text(R.string.public_remote_send_success).equals(toast()));
        // A second tap must not send again: it only shows the count tip, and the server below
        // holds just one record.
        far.mDataBinding.ivOpen.performClick();
        assertEquals(text(R.string.public_remote_count_tip), message());
        Answer<List<UnlockRecord>> records = new Answer<>();
        ProtocolApi.DeviceApi.listUnlockRecords(deviceId, 0, 10, null, null, null, 0, 0, records);
        assertEquals(1, records.get().size());
        assertEquals(ann.getUserId(), records.get().get(0).getUserId());
        // The single record is the member's, with unlock method 21 as the server stores it.
        assertEquals(Integer.valueOf(21), records.get().get(0).getUnlockMethod());
    }

    @Test
    public void aMemberTheOwnerHasNotAllowedCannotOpenRemotely() throws Exception {
        ownLock5();
        ann();
        tap(annsHome().getView(), text(R.string.type5_remote_unlock));
        await(() -> text(R.string.public_main_open_far).equals(toast()));
        // No activity was started, so the remote-open page never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aQuickFingerprintEnrolledAtTheLockIsListedRenamedAndDeleted() {
        ownLock5();
        // The lock enrols the finger itself, and the resulting key is then registered on the
        // server for this device.
        server.lockKey(deviceId, 1, lock.enrolHere("right thumb"));
        tap(settings5(), R.string.type5_lock_fingerprints);
        FastFingerprintActivity fast = next(FastFingerprintActivity.class);
        await(() -> fast.mDataBinding.fastFingerprintListview.getAdapter().getCount() == 1);
        fast.mDataBinding.fastFingerprintListview.performItemClick(null, 0, 0);
        FastFingerprintChangeActivity change = next(FastFingerprintChangeActivity.class);
        change.mDataBinding.changeFingerprintName.setText("Dad thumb");
        tap(change, R.string.type5_save);
        // Finishing means the rename was saved; the server is then queried for the new name.
        await(change::isFinishing);
        assertEquals("Dad thumb", quickFingerprints().get(0).getKeyName());

        fast.mDataBinding.fastFingerprintListview.performItemClick(null, 0, 0);
        FastFingerprintChangeActivity delete = next(FastFingerprintChangeActivity.class);
        tap(delete, R.string.type5_delete_fingerprint);
        confirm();
        await(delete::isFinishing);
        // Deleting clears the fingerprint both from the server's quick list and from the lock.
        assertTrue(quickFingerprints().isEmpty());
        assertTrue(lock.fingerprints().isEmpty());
    }
}
