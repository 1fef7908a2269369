/*
 * Robolectric tests of managing the lock's users from the home page and from the settings user
 * list. Each test starts with ownLock and checks the outcome in two places: on the `lock` object,
 * and in the server user list read through user(name). Users are either added through the UI or
 * seeded with addUser(phone, name, role), and keys are seeded with enrolFinger and enrolCard. The
 * screen from detailOf(name) then drives the change. Validation tests assert the error message,
 * then check that nothing reached the lock or the server.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager;

import android.widget.CheckBox;
import android.widget.ListView;

import com.dalmevan.SortContactListView;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.host.PhoneBook;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.add.ContactsUserActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail.UserNameAndPhoneChangeActivity;
import com.norvavan.lock.DoorLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock's users: add (with the contact picker), list and role, name and phone, time limits, delete. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest extends Type3Bench {

    @Test
    public void aContactIsAddedAsAMemberOnTheServerAndTheLock() {
        ownLock();
        // The contact is stored with a +86 prefix, spaces and dashes. The add form is expected to
        // show 13600136003, so the picked number must lose the country code and separators.
        PhoneBook.holds("Carol Chen", "+86 136-0013-6003");
        home().mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = next(UserAdminAddActivity.class);
        add.mDataBinding.contactsBtn.performClick();
        ContactsUserActivity contacts = next(ContactsUserActivity.class);
        // The ListView holding the contacts is the first child of the SortContactListView. It
        // fills asynchronously, hence the wait for one row.
        ListView list = (ListView) ((SortContactListView) contacts.mDataBinding.sortContactListview).getChildAt(0);
        await(() -> list.getAdapter().getCount() == 1);
        // Clicking row 0 picks Carol. The picker's result is then passed back to the add screen by
        // hand.
        list.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(contacts.getIntent(), shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("13600136003", add.mDataBinding.phoneEdittext.getText().toString());
        assertEquals("Carol Chen", add.mDataBinding.nicknameEdittext.getText().toString());

        // Next adds the user and opens her detail screen. Her phone is then stored on the lock
        // with FALSE, and the server gives her role 2.
        add.mDataBinding.toolbarNext.performClick();
        next(UserAdminDetailActivity.class);
        assertEquals(Boolean.FALSE, lock.phones().get("13600136003"));
        assertEquals(2, user("Carol Chen").getRole());
    }

    @Test
    public void theAddFormRefusesARepeatedOrMalformedPhoneAndAMissingName() {
        ownLock();
        MainHomeFragment home = home();
        // Waits until the home page lists exactly one user, the owner, before opening the add
        // form.
        await(() -> home.mDataBinding.llUserItems.getChildCount() == 1);
        home.mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = next(UserAdminAddActivity.class);
        add.mDataBinding.nicknameEdittext.setText("Dave");
        add.mDataBinding.phoneEdittext.setText(PHONE);
        // The cases are checked in order. The owner's own phone is refused as a repeat, the
        // seven-digit 1360013 as malformed, and an empty name as missing. Each case stops the add.
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(add.getString(R.string.public_user_admin_phone_repeat), message());
        add.mDataBinding.phoneEdittext.setText("1360013");
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(add.getString(R.string.public_user_admin_phone_format_error), message());
        add.mDataBinding.phoneEdittext.setText("13600136004");
        add.mDataBinding.nicknameEdittext.setText("");
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(add.getString(R.string.public_user_admin_user_name_null), message());
        assertNull(user("Dave"));
        assertTrue(lock.phones().isEmpty());
    }

    @Test
    public void theListShowsTheUsersAndAVisitorIsMadeAMember() {
        ownLock();
        addUser(null, "Nanny", 3);
        tap(settings(), R.string.type3_setting_users);
        UserAdminActivity admin = next(UserAdminActivity.class);
        await(() -> shows(admin, "Nanny"));
        // Tapping the row opens a role selector. Choosing the person entry raises Nanny from role
        // 3 to 2.
        tap(admin, "Nanny");
        await(() -> showing(R.id.select_cancel) != null);
        tap(showing(R.id.select_cancel).getWindow().getDecorView(), admin.getString(R.string.public_user_admin_person));
        await(() -> user("Nanny").getRole() == 2);
    }

    @Test
    public void aUserWithoutAPhoneGetsOneOnTheLockAndANewName() {
        ownLock();
        addUser(null, "Nanny", 3);
        UserAdminDetailActivity detail = detailOf("Nanny");
        detail.mDataBinding.userPhone.performClick();
        UserNameAndPhoneChangeActivity phone = next(UserNameAndPhoneChangeActivity.class);
        // Nanny had no phone. Saving one is expected to register it on the lock with FALSE.
        phone.mDataBinding.changeLockUser.setText("13600136005");
        tap(phone, R.string.type3_save);
        await(phone::isFinishing);
        assertEquals(Boolean.FALSE, lock.phones().get("13600136005"));

        detail.mDataBinding.userName.performClick();
        UserNameAndPhoneChangeActivity name = next(UserNameAndPhoneChangeActivity.class);
        name.mDataBinding.changeLockUser.setText("Nanny Li");
        tap(name, R.string.type3_save);
        await(name::isFinishing);
        // After both edits the renamed user still carries the new phone, so the name change keeps
        // the phone set just before it.
        assertEquals("13600136005", user("Nanny Li").getPhone());
    }

    @Test
    public void aTimeLimitReachesTheUsersFingerprintAndCardOnTheLockAndTheServer() {
        ownLock();
        LockUser nanny = addUser(null, "Nanny", 3);
        Fingerprint finger = enrolFinger(nanny.getUserId(), "nanny, right thumb", "Thumb");
        CardBean card = enrolCard(nanny.getUserId(), "5A6B7C8D", "Badge");
        tap(detailOf("Nanny"), R.string.type3_time_limit);
        TimeManagerActivity time = next(TimeManagerActivity.class);
        time.mDataBinding.switchCheckbox.setChecked(true);
        // This screen takes dates with slashes, unlike the dash format of the temporary-password
        // screen.
        time.mDataBinding.startDay.setText("2030/01/01");
        time.mDataBinding.endDay.setText("2030/12/31");
        time.mDataBinding.startTime.setText("08:00");
        time.mDataBinding.endTime.setText("18:00");
        // Each child of weeksLayout is a day row whose first child is a CheckBox. Index 0 stays
        // off and indexes 1 to 5 are checked, which the lock records as [1, 2, 3, 4, 5] and the
        // server as "1,2,3,4,5".
        for (int day = 0; day < 7; day++) {
            ((CheckBox) ((android.view.ViewGroup) time.mDataBinding.weeksLayout.getChildAt(day)).getChildAt(0)).setChecked(day >= 1 && day <= 5);
        }
        tap(time, R.string.type3_save);
        await(time::isFinishing);

        // The limit has to reach every key of the user. On the lock, the fingerprint's validity
        // carries the weekdays and a 2030 start date, and the card, keyed by its upper-case id, is
        // enabled.
        DoorLock.Validity validity = lock.fingerprints().get(finger.getPageId()).validity;
        assertTrue(validity.enabled);
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), validity.weekdays);
        Calendar from = Calendar.getInstance();
        from.setTime(validity.from);
        assertEquals(2030, from.get(Calendar.YEAR));
        assertTrue(lock.cards().get(card.getCardId().toUpperCase()).enabled);
        LockUser limited = user("Nanny");
        // The server's copy of the user must show the limit switched on, with the same repeat
        // days.
        assertTrue(limited.getAgingEnable());
        assertEquals("1,2,3,4,5", limited.getWeekRepeat());
    }

    @Test
    public void aTimeLimitEndingBeforeItStartsOrWithoutWeekdaysIsRefused() {
        ownLock();
        addUser(null, "Nanny", 3);
        tap(detailOf("Nanny"), R.string.type3_time_limit);
        TimeManagerActivity time = next(TimeManagerActivity.class);
        time.mDataBinding.switchCheckbox.setChecked(true);
        // The end day comes before the start day, so saving is refused with the interval error
        // before the weekdays are even looked at.
        time.mDataBinding.startDay.setText("2030/12/31");
        time.mDataBinding.endDay.setText("2030/01/01");
        tap(time, R.string.type3_save);
        assertEquals(time.getString(R.string.public_time_manage_time_interval_error), message());
        // Clearing all seven day boxes makes the next save fail on the empty repeat instead.
        for (int day = 0; day < 7; day++) {
            ((CheckBox) ((android.view.ViewGroup) time.mDataBinding.weeksLayout.getChildAt(day)).getChildAt(0)).setChecked(false);
        }
        tap(time, R.string.type3_save);
        assertEquals(time.getString(R.string.public_time_manage_repeat_week_not_null), message());
        // Both refusals leave the server's time limit switched off.
        assertFalse(user("Nanny").getAgingEnable());
    }

    @Test
    public void aDeletedUserLeavesTheLockWithTheirFingerprintAndPhone() {
        ownLock();
        LockUser carol = addUser("13600136003", "Carol", 2);
        Fingerprint finger = enrolFinger(carol.getUserId(), "carol, left index", "Index");
        UserAdminDetailActivity detail = detailOf("Carol");
        tap(detail, R.string.type3_delete_user);
        // Deletion asks for confirmation. After the screen closes, the fingerprint and phone are
        // gone from the lock and the user is gone from the server.
        confirm();
        await(detail::isFinishing);
        assertFalse(lock.fingerprints().containsKey(finger.getPageId()));
        assertFalse(lock.phones().containsKey("13600136003"));
        assertNull(user("Carol"));
    }
}
