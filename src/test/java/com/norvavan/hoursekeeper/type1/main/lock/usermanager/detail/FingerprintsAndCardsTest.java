/*
 * Tests the credentials on one user's detail screen. Fingerprints and cards are enrolled by
 * holding them to the test's lock, then named in an input dialog, renamed and deleted. After each
 * step the tests check the lock's stored entries and the detail screen's lists. Each test adds the
 * lock and Ann, opens her detail from the home page, and taps cell 0. On an empty list that cell
 * opens the add screen; with one entry it opens that entry's change screen. A card also takes on
 * its user's time limit.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail;

import android.widget.AdapterView;
import android.widget.EditText;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.type1.Type1Bench;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.card.CardAddActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint.FingerAddActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail.UserCardChangeActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail.UserFingerprintChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A user's fingerprints and cards: enrolled at the lock and named, renamed, deleted. */
@RunWith(RobolectricTestRunner.class)
public class FingerprintsAndCardsTest extends Type1Bench {
    /**
     * Ann's phone number, a well-formed eleven-digit value distinct from the owner's PHONE.
     */
    private static final String ANN = "13700137031";

    /** Ann's detail screen, from her row on the home page. */
    private UserAdminDetailActivity ann(MainHomeFragment home) {
        until(() -> Phone.texts(home.getActivity()).contains("Ann"));
        Phone.tap(home.getActivity(), "Ann");
        UserAdminDetailActivity detail = next(UserAdminDetailActivity.class);
        until(() -> "Ann".equals(detail.mDataBinding.userName.getText().toString()));
        return detail;
    }

    private static void tapCell(AdapterView<?> grid, int position) {
        // Goes through the AdapterView's item-click path with no child view, passing the position
        // as the item id as well.
        grid.performItemClick(null, position, position);
    }

    /** Types a name in the naming dialog that is showing and confirms it. */
    private static void name(String name) {
        // The naming dialog is awaited before lookup, since it may appear only after the lock has
        // answered.
        until(() -> Phone.dialog(InputDialog.class) != null);
        InputDialog dialog = Phone.dialog(InputDialog.class);
        ((EditText) dialog.findViewById(R.id.dialog_input)).setText(name);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void aFingerprintHeldToTheLockIsEnrolledSavedAndNamed() {
        lockAdded();
        userAdded(ANN, "Ann", 3);
        UserAdminDetailActivity detail = ann(home(logIn()));
        tapCell(detail.mDataBinding.userFingerprintGv, 0);
        FingerAddActivity add = next(FingerAddActivity.class);
        // The finger is placed before add is pressed, so enrolment finds it at once.
        lock.holdFinger("ann, left index");
        add.mDataBinding.addBtn.performClick();
        name("Left index");
        until(add::isFinishing);
        assertEquals(text(R.string.public_fingerprint_add_success), toast());
        assertEquals(1, lock.fingerprints().size());
        // The lock keeps the label given to holdFinger; the typed name appears only in the detail
        // screen's list.
        assertEquals("ann, left index", lock.fingerprints().values().iterator().next().finger);

        returnTo(detail);
        until(() -> detail.mFingerprints.size() == 1 && "Left index".equals(detail.mFingerprints.get(0).getFingerName()));
        // The detail's page id for the print equals the lock's key for it, which links the two
        // records.
        assertEquals(lock.fingerprints().keySet().iterator().next(), detail.mFingerprints.get(0).getPageId());
    }

    @Test
    public void withoutAFingerOnTheSensorTheEnrolmentTimesOut() {
        lockAdded();
        userAdded(ANN, "Ann", 3);
        UserAdminDetailActivity detail = ann(home(logIn()));
        tapCell(detail.mDataBinding.userFingerprintGv, 0);
        FingerAddActivity add = next(FingerAddActivity.class);
        // With no finger held, the lock has nothing to read and enrolment ends in the timeout
        // message.
        add.mDataBinding.addBtn.performClick();
        until(() -> text(R.string.public_fingerprint_input_time_out).equals(message()));
        assertTrue(lock.fingerprints().isEmpty());
        returnTo(detail);
        // A count of 1 is the add cell alone, with no fingerprint saved.
        until(() -> detail.mDataBinding.userFingerprintGv.getAdapter().getCount() == 1);
    }

    @Test
    public void aFingerprintIsRenamedThenDeletedFromTheLockAndTheServer() {
        lockAdded();
        String ann = userAdded(ANN, "Ann", 3);
        String page = fingerprintAdded(ann, "ann, right thumb", "Right thumb");
        UserAdminDetailActivity detail = ann(home(logIn()));
        // Cell 0 is tapped only once the print is listed, so it opens the change screen rather
        // than the add screen.
        until(() -> detail.mFingerprints.size() == 1);
        tapCell(detail.mDataBinding.userFingerprintGv, 0);
        UserFingerprintChangeActivity change = next(UserFingerprintChangeActivity.class);
        // The change screen starts with the name given by fingerprintAdded.
        assertEquals("Right thumb", change.mDataBinding.changeFingerprintName.getText().toString());
        change.mDataBinding.changeFingerprintName.setText("Thumb");
        change.findViewById(R.id.common_complete_btn).performClick();
        until(change::isFinishing);
        returnTo(detail);
        until(() -> "Thumb".equals(detail.mFingerprints.get(0).getFingerName()));

        tapCell(detail.mDataBinding.userFingerprintGv, 0);
        UserFingerprintChangeActivity delete = next(UserFingerprintChangeActivity.class);
        delete.findViewById(R.id.fingerprint_delete).performClick();
        answer(true);
        until(delete::isFinishing);
        // Deletion removes the page from the lock before the screen closes.
        assertFalse(lock.fingerprints().containsKey(page));
        returnTo(detail);
        until(() -> detail.mFingerprints.isEmpty());
    }

    @Test
    public void aCardHeldToTheLockIsSavedNamedLimitedWithItsUserRenamedAndDeleted() throws Exception {
        lockAdded();
        userAdded(ANN, "Ann", 3);
        UserAdminDetailActivity detail = ann(home(logIn()));
        tapCell(detail.mDataBinding.cardList, 0);
        CardAddActivity add = next(CardAddActivity.class);
        // This id is the key under which the lock stores the card in cards().
        lock.holdCard("04A1B2C3");
        add.mDataBinding.addBtn.performClick();
        name("Blue card");
        until(add::isFinishing);
        assertTrue(lock.cards().containsKey("04A1B2C3"));
        returnTo(detail);
        until(() -> detail.mCardBeanLists.size() == 1 && "Blue card".equals(detail.mCardBeanLists.get(0).getCardName()));

        // Ann's time limit reaches her card on the lock too.
        Phone.tap(detail, text(R.string.type1_time_title));
        TimeManagerActivity time = next(TimeManagerActivity.class);
        time.mDataBinding.switchCheckbox.setChecked(true);
        pick(time.mDataBinding.startDay, 2030, 1, 1, 0, 0);
        pick(time.mDataBinding.endDay, 2030, 12, 31, 0, 0);
        time.findViewById(R.id.common_complete_btn).performClick();
        until(time::isFinishing);
        // Only the days were picked, with no end time, so the card's end on the lock is 2030/12/31
        // at 00:00.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).parse("2030/12/31 00:00"), lock.cards().get("04A1B2C3").to);
        returnTo(detail);

        tapCell(detail.mDataBinding.cardList, 0);
        UserCardChangeActivity change = next(UserCardChangeActivity.class);
        // Renaming changes only the app's name for the card; its id on the lock stays the same.
        change.mDataBinding.changeCardName.setText("Office card");
        change.findViewById(R.id.common_complete_btn).performClick();
        until(change::isFinishing);
        returnTo(detail);
        until(() -> "Office card".equals(detail.mCardBeanLists.get(0).getCardName()));

        tapCell(detail.mDataBinding.cardList, 0);
        UserCardChangeActivity delete = next(UserCardChangeActivity.class);
        delete.findViewById(R.id.card_delete).performClick();
        answer(true);
        until(delete::isFinishing);
        // After confirmation the card is gone from the lock, and the detail list then empties.
        assertFalse(lock.cards().containsKey("04A1B2C3"));
        returnTo(detail);
        until(() -> detail.mCardBeanLists.isEmpty());
    }
}
