/*
 * Robolectric tests of a user's fingerprints and cards, driven from grids on the user detail
 * screen. Each test sets nanny through addUser before calling fingerprints() or cards(), which
 * list that user's keys from the server through ProtocolApi. Enrolment tests present a finger or
 * card to the `lock` object, press add and then name the key. The rename-and-delete tests seed a
 * key, then open it from the grid twice: once to rename it and once to delete it.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail;

import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.card.CardAddActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.FingerAddActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail.UserCardChangeActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail.UserFingerprintChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's fingerprints and cards, from the user's detail screen: enrol on the lock and name, rename, delete. */
@RunWith(RobolectricTestRunner.class)
public class KeysTest extends Type3Bench {

    /**
     * Set at the start of each test. The listing helpers read its user id, so calling them before
     * it is set throws a NullPointerException.
     */
    private LockUser nanny;

    /**
     * Lists the fingerprints the server holds for nanny on this device.
     */
    private List<Fingerprint> fingerprints() {
        Answer<List<Fingerprint>> list = new Answer<>();
        ProtocolApi.LockApi.FingerprintApi.listFingerprints(deviceId, nanny.getUserId(), list);
        return list.get();
    }

    /**
     * Lists the cards the server holds for nanny on this device.
     */
    private List<CardBean> cards() {
        Answer<List<CardBean>> list = new Answer<>();
        ProtocolApi.LockApi.CardApi.listCards(deviceId, nanny.getUserId(), list);
        return list.get();
    }

    @Test
    public void aFingerprintIsEnrolledOnTheLockAndNamed() {
        ownLock();
        nanny = addUser(null, "Nanny", 3);
        // With no fingerprint yet, cell (1, 0) opens enrolment. Once one is seeded, the other test
        // opens the existing fingerprint at cell (2, 0).
        tapCell(detailOf("Nanny").mDataBinding.userFingerprintGv, 1, 0);
        FingerAddActivity add = next(FingerAddActivity.class);
        // The finger is presented to the lock before add is pressed, so the lock has a finger to
        // read when enrolment starts.
        lock.holdFinger("nanny, right thumb");
        add.mDataBinding.addBtn.performClick();
        name("R thumb");
        await(add::isFinishing);
        assertEquals(1, lock.fingerprints().size());
        assertEquals("R thumb", fingerprints().get(0).getFingerName());
        // The server must store the page id the lock assigned, so the lock's only key equals the
        // server's page id.
        assertEquals(lock.fingerprints().keySet().iterator().next(), fingerprints().get(0).getPageId());
    }

    @Test
    public void aFingerprintIsRenamedThenDeletedFromTheLockAndTheServer() {
        ownLock();
        nanny = addUser(null, "Nanny", 3);
        enrolFinger(nanny.getUserId(), "nanny, right thumb", "Thumb");
        tapCell(detailOf("Nanny").mDataBinding.userFingerprintGv, 2, 0);
        UserFingerprintChangeActivity change = next(UserFingerprintChangeActivity.class);
        change.mDataBinding.changeFingerprintName.setText("Right thumb");
        tap(change, R.string.type3_save);
        await(change::isFinishing);
        assertEquals("Right thumb", fingerprints().get(0).getFingerName());

        // The detail screen is reopened after the rename, and deletion starts from the same grid
        // cell.
        tapCell(detailOf("Nanny").mDataBinding.userFingerprintGv, 2, 0);
        UserFingerprintChangeActivity delete = next(UserFingerprintChangeActivity.class);
        tap(delete, R.string.type3_delete_fingerprint);
        confirm();
        await(delete::isFinishing);
        assertTrue(lock.fingerprints().isEmpty());
        assertTrue(fingerprints().isEmpty());
    }

    @Test
    public void aCardIsReadByTheLockAndNamed() {
        ownLock();
        nanny = addUser(null, "Nanny", 3);
        tapCell(detailOf("Nanny").mDataBinding.cardList, 1, 0);
        CardAddActivity add = next(CardAddActivity.class);
        // The card is presented to the lock before add is pressed, just as the finger is in the
        // fingerprint test.
        lock.holdCard("5A6B7C8D");
        add.mDataBinding.addBtn.performClick();
        name("Badge");
        await(add::isFinishing);
        assertTrue(lock.cards().containsKey("5A6B7C8D"));
        assertEquals("Badge", cards().get(0).getCardName());
        // Both sides are lower-cased, so the server's card id only has to match the lock's id
        // regardless of case.
        assertEquals("5a6b7c8d", cards().get(0).getCardId().toLowerCase());
    }

    @Test
    public void aCardIsRenamedThenDeletedFromTheLockAndTheServer() {
        ownLock();
        nanny = addUser(null, "Nanny", 3);
        enrolCard(nanny.getUserId(), "5A6B7C8D", "Card");
        tapCell(detailOf("Nanny").mDataBinding.cardList, 2, 0);
        UserCardChangeActivity change = next(UserCardChangeActivity.class);
        change.mDataBinding.changeCardName.setText("Badge");
        tap(change, R.string.type3_save);
        await(change::isFinishing);
        // The rename is checked on the server only; the lock's card entry is checked when the card
        // is deleted.
        assertEquals("Badge", cards().get(0).getCardName());

        tapCell(detailOf("Nanny").mDataBinding.cardList, 2, 0);
        UserCardChangeActivity delete = next(UserCardChangeActivity.class);
        tap(delete, R.string.type3_delete_card);
        confirm();
        await(delete::isFinishing);
        assertTrue(lock.cards().isEmpty());
        assertTrue(cards().isEmpty());
    }
}
