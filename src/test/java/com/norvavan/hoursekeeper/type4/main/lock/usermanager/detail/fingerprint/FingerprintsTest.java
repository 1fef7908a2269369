/*
 * Exercises the owner's fingerprints from the owner's detail screen, which is reached by tapping
 * the first user on the lock's home page. Enrolment, a timeout, the refusal of a known finger,
 * renaming and deletion are all driven through the grid of fingerprint cells. Results are checked
 * both in lock.fingerprints(), keyed by page id, and in the owner's list fetched from the server
 * by ownerFingers(). Tests that need a finger already present call enrolled first; after that
 * call, the lock and the server each hold one fingerprint.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint;

import android.widget.GridView;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.userdetail.UserFingerprintChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The owner's fingerprints: enrolled at the lock from the detail screen, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintsTest extends Type4Bench {

    /** The owner's detail screen, opened from the first user on the home page, once loaded. */
    private UserAdminDetailActivity ownerDetail(MainActivity main) {
        MainHomeFragment page = lockPage(main);
        // The first user row is taken to be the owner; the phone check below confirms it.
        page.mDataBinding.llUserItems.getChildAt(0).performClick();
        UserAdminDetailActivity detail = opened(UserAdminDetailActivity.class);
        // The detail is ready once its phone field shows the owner's PHONE.
        until(() -> PHONE.equals(detail.mDataBinding.userPhone.getText().toString()));
        return detail;
    }

    private static void tapCell(GridView grid, int position) {
        // Builds the cell from the adapter instead of looking up a drawn child, and passes the
        // position as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private List<Fingerprint> ownerFingers() {
        // Finds the owner on the server by device, the logged-in user id and PHONE.
        LockUser owner = fetch(cb -> ProtocolApi.LockApi.findLockUser(deviceId,
                AntsApplication.getUserInfo().getUserId(), PHONE, cb));
        return owner.getFingerprintList();
    }

    @Test
    public void aFingerHeldToTheLockIsEnrolledAsTheOwnersAndNamed() {
        ownLock();
        UserAdminDetailActivity detail = ownerDetail(logIn());
        // With no fingerprints enrolled, cell 0 opens the add screen.
        tapCell(detail.mDataBinding.userFingerprintGv, 0);
        FingerAddActivity add = opened(FingerAddActivity.class);
        // The finger is held before the add button is pressed, so the lock has a finger to read.
        lock.holdFinger("owner, right thumb");
        add.mDataBinding.addBtn.performClick();
        // The name typed into the input dialog becomes the fingerprint's name on the server.
        answer(dialog(InputDialog.class), "Thumb");
        until(add::isFinishing);

        assertEquals(1, lock.fingerprints().size());
        String page = lock.fingerprints().keySet().iterator().next();
        // The lock marks the finger as an admin's because it was enrolled for the owner.
        assertTrue(lock.fingerprints().get(page).admin);
        List<Fingerprint> fingers = ownerFingers();
        assertEquals(1, fingers.size());
        assertEquals("Thumb", fingers.get(0).getFingerName());
        // The page id shared by the lock and the server ties the two records together.
        assertEquals(page, fingers.get(0).getPageId());
    }

    @Test
    public void anEnrolmentWithoutAFingerTimesOutAndAKnownFingerIsRefused() {
        ownLock();
        UserAdminDetailActivity detail = ownerDetail(logIn());
        tapCell(detail.mDataBinding.userFingerprintGv, 0);
        FingerAddActivity add = opened(FingerAddActivity.class);
        // No finger is held, so the enrolment ends with the timeout message.
        add.mDataBinding.addBtn.performClick();
        MessageDialog timeout = dialog(MessageDialog.class);
        assertEquals(add.getString(R.string.public_fingerprint_input_time_out), timeout.getMessage());
        timeout.dismiss();

        // Enrolls the left thumb for the owner first, so holding it again is an attempt to add a
        // known finger.
        enrolled(AntsApplication.getUserInfo().getUserId(), "owner, left thumb", "Left");
        lock.holdFinger("owner, left thumb");
        add.mDataBinding.addBtn.performClick();
        MessageDialog known = dialog(MessageDialog.class);
        assertEquals(add.getString(R.string.public_fingerprint_input_fail), known.getMessage());
        // The refused attempt adds nothing: the lock and the server each still hold one
        // fingerprint.
        assertEquals(1, lock.fingerprints().size());
        assertEquals(1, ownerFingers().size());
    }

    @Test
    public void aFingerprintIsRenamedAndThenDeletedFromTheLockAndTheServer() {
        ownLock();
        MainActivity main = logIn();
        enrolled(AntsApplication.getUserInfo().getUserId(), "owner, index", "Index");
        UserAdminDetailActivity detail = ownerDetail(main);
        // With one fingerprint the grid shows two cells, and cell 0 is that fingerprint.
        until(() -> detail.mDataBinding.userFingerprintGv.getAdapter().getCount() == 2);
        tapCell(detail.mDataBinding.userFingerprintGv, 0);
        UserFingerprintChangeActivity change = opened(UserFingerprintChangeActivity.class);
        change.mDataBinding.changeFingerprintName.setText("Pointer");
        change.mDataBinding.commonCompleteBtn.performClick();
        until(change::isFinishing);
        assertEquals("Pointer", ownerFingers().get(0).getFingerName());

        // After the rename, cell 0 is still the same fingerprint, now opened to delete it.
        tapCell(detail.mDataBinding.userFingerprintGv, 0);
        UserFingerprintChangeActivity delete = opened(UserFingerprintChangeActivity.class);
        delete.mDataBinding.fingerprintDelete.performClick();
        confirm(dialog(MessageDialog.class));
        until(delete::isFinishing);
        assertTrue(lock.fingerprints().isEmpty());
        // The delete removes the fingerprint from both the lock and the server.
        assertTrue(ownerFingers().isEmpty());
    }
}
