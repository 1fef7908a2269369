/*
 * Exercises the settings path of an owned type-2 lock with a known IMEI. detail() logs in, taps
 * the home page's settings button, opens the settings hub and then the lock detail, and keeps the
 * main screen in main. Tests seed keys with lockKey before that path so the detail and the key
 * list load them. They then check key counts, a rename reaching the home page, removal from
 * platform and account, and the key-name rules that keep the rename screen open. text() resolves
 * app string resources with format arguments.
 */
package com.norvavan.hoursekeeper.type2;

import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.MainHomeFragment2;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type2.main.coap.KeyListActivity;
import com.norvavan.hoursekeeper.type2.main.coap.LockDetailActivity;
import com.norvavan.hoursekeeper.type2.main.coap.LockKeyChangeActivity;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;
import com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity;
import com.norvavan.hoursekeeper.type2.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A type-2 lock's settings: the detail with the platform's key counts, rename, delete, and the key list. */
@RunWith(RobolectricTestRunner.class)
public class Type2LockDetailTest {

    /**
     * Passed to giveLock and checked with onPlatform after the delete, so both uses must match.
     */
    private static final String IMEI = "861234567890123";
    private BackendServer server;
    private String lock;
    /**
     * Set by detail(); the rename test reads the home pager from it after the rename screen
     * closes.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, Type2Home.PHONE, Type2Home.PASSWORD);
        // The home tests give the lock no IMEI; this one does, so the delete test can see the lock
        // leave the platform.
        lock = server.giveLock(Type2Home.PHONE, "S602_NB", 2, IMEI, null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Home page, its settings button (the owner gets the settings hub), then the lock's detail row. */
    private LockDetailActivity detail() {
        main = Type2Home.openMain();
        Type2Home.home(main).mDataBinding.llButton.performClick();
        SettingActivity settings = Type2Home.open(SettingActivity.class);
        settings.mDataBinding.lockInfoLayout.performClick();
        return Type2Home.open(LockDetailActivity.class);
    }

    /**
     * Format arguments fill placeholders in the resource; for example the finger total is the
     * string formatted with 100.
     */
    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void theDetailCountsTheKeysTheLockReportedToThePlatform() {
        // Seeds two keys of kind 1 and one of kind 2. The detail is expected to show 1 card and 2
        // fingers, so kind 2 counts as a card and kind 1 as a finger.
        server.lockKey(lock, 1, 1);
        server.lockKey(lock, 1, 2);
        server.lockKey(lock, 2, 5);
        LockDetailActivity detail = detail();
        // Waits on the card count because it fills in only when the key query answers; the finger
        // count is then read without waiting.
        Phone.waitFor(() -> "1".equals(detail.mDataBinding.cardUsedText.getText().toString()));
        assertEquals("2", detail.mDataBinding.fingerUsedText.getText().toString());
        Phone.waitFor(() -> text(R.string.public_lock_detail_finger_num_, 100).equals(detail.mDataBinding.fingerAllText.getText().toString()));
        // The owner sees the reset button; the users test checks that it is gone for an
        // administrator.
        assertEquals(View.VISIBLE, detail.mDataBinding.resetBtn.getVisibility());
    }

    @Test
    public void aRenamedLockShowsItsNewNameOnTheHomePage() {
        detail().mDataBinding.llDeviceName.performClick();
        LockNameChangeActivity rename = Type2Home.open(LockNameChangeActivity.class);
        rename.mDataBinding.changeText.setText("Back door");
        rename.mDataBinding.toolbarComplete.performClick();
        // The rename screen finishing marks the save as done before the home page is polled.
        Phone.waitFor(rename::isFinishing);
        MainHomeFragment2 pager = (MainHomeFragment2) main.getSupportFragmentManager().getFragments().get(0);
        // Item 0 is fetched again on every poll, and its binding is null until its view is
        // created, so both checks guard the title read.
        Phone.waitFor(() -> {
            Object page = ((FragmentStatePagerAdapter) pager.mDataBinding.viewPager.getAdapter()).getItem(0);
            return page instanceof MainHomeFragment && ((MainHomeFragment) page).mDataBinding != null
                    && "Back door".equals(((MainHomeFragment) page).mDataBinding.tvTitle.getText().toString());
        });
    }

    @Test
    public void deletingTheLockTakesItOffThePlatformAndTheAccount() {
        LockDetailActivity detail = detail();
        detail.mDataBinding.resetBtn.performClick();
        // Confirming the dialog sends the delete; the toast that follows marks it as done.
        Type2Home.dialog().findViewById(com.norvavan.hoursekeeper.R.id.btn_confirm).performClick();
        Type2Home.waitForToast(text(R.string.public_lock_advanced_device_logout_success));
        // Checked after the toast, so the server has already handled the removal.
        assertFalse(server.onPlatform(IMEI));
        // A fresh main screen opens after the delete; a single page left, the add page, means the
        // account no longer has the lock.
        MainHomeFragment2 pager = (MainHomeFragment2) Type2Home.open(MainActivity.class).getSupportFragmentManager().getFragments().get(0);
        Phone.waitFor(() -> pager.mDataBinding.viewPager.getAdapter().getCount() > 0);
        assertEquals(1, pager.mDataBinding.viewPager.getAdapter().getCount());
    }

    @Test
    public void theCardListShowsTheLocksCardsAndRenamesOne() {
        server.lockKey(lock, 1, 1);
        server.lockKey(lock, 2, 5);
        LockDetailActivity detail = detail();
        detail.mDataBinding.llCard.performClick();
        KeyListActivity cards = Type2Home.open(KeyListActivity.class);
        // An unnamed card shows the card list label followed by its id, here 5.
        String card5 = text(R.string.public_user_card_list) + "5";
        // Only the kind-2 key is a card, so the list holds one row although two keys were seeded.
        Phone.waitFor(() -> cards.mDataBinding.lvList.getCount() == 1);
        assertTrue(Phone.texts(cards).toString(), Phone.texts(cards).contains(card5));

        cards.mDataBinding.lvList.performItemClick(null, 0, 0);
        LockKeyChangeActivity change = Type2Home.open(LockKeyChangeActivity.class);
        // The change screen opens with the name the list showed.
        assertEquals(card5, change.mDataBinding.changeText.getText().toString());
        change.mDataBinding.changeText.setText("Blue card");
        change.mDataBinding.toolbarComplete.performClick();
        Phone.waitFor(change::isFinishing);

        // Reopening the list from the same detail screen loads it again, and it must now show the
        // new name.
        detail.mDataBinding.llCard.performClick();
        KeyListActivity again = Type2Home.open(KeyListActivity.class);
        Phone.waitFor(() -> again.mDataBinding.lvList.getCount() == 1);
        assertTrue(Phone.texts(again).toString(), Phone.texts(again).contains("Blue card"));
    }

    @Test
    public void aKeyNameMustBeGivenAndDifferFromTheOtherKeysShownNames() {
        // Two cards, so the default names are the label plus 5 and the label plus 6.
        server.lockKey(lock, 2, 5);
        server.lockKey(lock, 2, 6);
        LockDetailActivity detail = detail();
        detail.mDataBinding.llCard.performClick();
        KeyListActivity cards = Type2Home.open(KeyListActivity.class);
        Phone.waitFor(() -> cards.mDataBinding.lvList.getCount() == 2);
        cards.mDataBinding.lvList.performItemClick(null, 0, 0);
        LockKeyChangeActivity change = Type2Home.open(LockKeyChangeActivity.class);

        // Row 0 is given the name the other card shows by default, which must be refused as a
        // repeat.
        change.mDataBinding.changeText.setText(text(R.string.public_user_card_list) + "6");
        change.mDataBinding.toolbarComplete.performClick();
        assertDialog(text(R.string.public_keylist_repeat));

        // Calls onDeleteClick directly to clear the field, so the next save tries an empty name.
        change.onDeleteClick(null);
        change.mDataBinding.toolbarComplete.performClick();
        assertDialog(text(R.string.public_setting_card_empty));
        // Neither refusal may close the change screen.
        assertFalse(change.isFinishing());
    }

    /**
     * Reads the latest dialog straight away, so validation must show it within the click;
     * dismissing it means a stale dialog cannot pass the next isShowing check.
     */
    private static void assertDialog(String message) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Type2Home.texts(dialog).toString(), Type2Home.texts(dialog).contains(message));
        dialog.dismiss();
    }
}
