/*
 * Covers the lock's users as the owner manages them: adding one picked from the contacts, refusals
 * by the add form, giving a name and then a phone to a user who had only a name, and deleting.
 * users() reads the server's list and lock.phones() the phones held by the lock, so each test
 * checks both sides after driving the screens. The owner is already one user, which is why a
 * refused add leaves a count of 1 and one add gives 2. Users who exist before a test starts are
 * created with userOnServer, and detailOf opens their detail screen from the main-screen intent
 * that signIn returns.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager;

import android.content.Intent;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.PhoneBook;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.add.ContactsUserActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.userdetail.UserNameAndPhoneChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The users of the lock: added from the home page, shown, changed and deleted on their detail screen. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest extends Type4Bench {
    /**
     * Phone of the user added in several tests; it differs from the owner's PHONE.
     */
    private static final String GRANDMA = "13700137006";

    private List<LockUser> users() {
        return fetch(cb -> ProtocolApi.LockApi.listLockUsers(deviceId, cb));
    }

    /** A user the owner gave the lock to earlier (phone null: a name only). */
    private void userOnServer(String name, String phone) {
        LockUserRequest user = new LockUserRequest();
        user.setDeviceId(deviceId);
        user.setRoleName(name);
        user.setPhone(phone);
        user.setRole(3);
        // The returned user's name is checked so that a failed create stops the test here rather
        // than later on a screen.
        LockUser added = fetch(cb -> ProtocolApi.LockApi.getLockUser(user, cb));
        assertEquals(name, added.getRoleName());
    }

    /** Opens the main screen and the detail of a user from the row of users on the lock's home page. */
    private UserAdminDetailActivity detailOf(Intent main, String name) {
        // The main screen is started from the signed-in intent only after the user was created, so
        // the home page's row of users includes that user.
        MainHomeFragment page = lockPage(show(MainActivity.class, main));
        tap(page.getView(), name);
        UserAdminDetailActivity detail = opened(UserAdminDetailActivity.class);
        // The detail screen is ready once its name field shows the tapped user's name.
        until(() -> name.equals(detail.mDataBinding.userName.getText().toString()));
        return detail;
    }

    @Test
    public void aUserPickedFromTheContactsIsPutOnTheLockAsAnOrdinaryUser() {
        ownLock();
        // Puts one contact in the phone book so the picker has "Grandma" to list.
        PhoneBook.holding("Grandma", GRANDMA);
        MainHomeFragment page = lockPage(logIn());
        page.mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = opened(UserAdminAddActivity.class);
        add.mDataBinding.contactsBtn.performClick();
        ContactsUserActivity contacts = opened(ContactsUserActivity.class);
        tap(contacts.mDataBinding.sortContactListview, "Grandma");
        // Hands the picker's result back to the add screen, which fills in the nickname from it.
        returnResult(add, contacts);
        assertEquals("Grandma", add.mDataBinding.nicknameEdittext.getText().toString());
        add.mDataBinding.toolbarNext.performClick();

        UserAdminDetailActivity detail = opened(UserAdminDetailActivity.class);
        // Waiting on the phone field means the new user's detail has loaded before the name is
        // checked.
        until(() -> GRANDMA.equals(detail.mDataBinding.userPhone.getText().toString()));
        assertEquals("Grandma", detail.mDataBinding.userName.getText().toString());
        // The lock holds the new phone with FALSE, the value for an ordinary user.
        assertEquals(Boolean.FALSE, lock.phones().get(GRANDMA));
        assertEquals(2, users().size());
        // The home page row grows to two entries, the owner and the new user.
        until(() -> page.mDataBinding.llUserItems.getChildCount() == 2);
    }

    @Test
    public void theAddFormRefusesATakenPhoneAMalformedPhoneAndAMissingName() {
        ownLock();
        MainHomeFragment page = lockPage(logIn());
        page.mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = opened(UserAdminAddActivity.class);
        // Each case is a name, a phone and the refusal expected: PHONE is already the owner's,
        // "12345" is not a valid phone, and an empty name is missing.
        String[][] cases = {
                {"Me again", PHONE, add.getString(R.string.public_user_admin_phone_repeat)},
                {"Someone", "12345", add.getString(R.string.public_user_admin_phone_format_error)},
                {"", GRANDMA, add.getString(R.string.public_user_admin_user_name_null)}};
        for (String[] c : cases) {
            add.mDataBinding.nicknameEdittext.setText(c[0]);
            add.mDataBinding.phoneEdittext.setText(c[1]);
            add.mDataBinding.toolbarNext.performClick();
            MessageDialog refusal = dialog(MessageDialog.class);
            assertEquals(c[2], refusal.getMessage());
            // Dismissing the dialog before the next case lets dialog(MessageDialog.class) find the
            // new refusal.
            refusal.dismiss();
        }
        // None of the three attempts reached the server or the lock: only the owner is listed and
        // the lock has no phones.
        assertEquals(1, users().size());
        assertTrue(lock.phones().isEmpty());
    }

    @Test
    public void theNameAndThenAPhoneAreGivenToAUserWhoHadOnlyAName() {
        ownLock();
        Intent main = signIn();
        // A null phone gives a user with a name only.
        userOnServer("Nanny", null);
        UserAdminDetailActivity detail = detailOf(main, "Nanny");
        detail.mDataBinding.userName.performClick();
        UserNameAndPhoneChangeActivity name = opened(UserNameAndPhoneChangeActivity.class);
        name.mDataBinding.changeLockUser.setText("Nana");
        tap(name, R.string.type4_save);
        until(name::isFinishing);

        // The phone is changed through the same change screen, opened this time from the phone
        // field.
        detail.mDataBinding.userPhone.performClick();
        UserNameAndPhoneChangeActivity phone = opened(UserNameAndPhoneChangeActivity.class);
        phone.mDataBinding.changeLockUser.setText(GRANDMA);
        tap(phone, R.string.type4_save);
        until(phone::isFinishing);
        // Giving the user a phone also puts that phone on the lock as an ordinary user.
        assertEquals(Boolean.FALSE, lock.phones().get(GRANDMA));
        LockUser nana = null;
        // Finds the user by the new name, which also shows the rename reached the server.
        for (LockUser user : users()) {
            nana = "Nana".equals(user.getRoleName()) ? user : nana;
        }
        assertEquals(GRANDMA, nana.getPhone());
    }

    @Test
    public void deletingAUserTakesTheirPhoneOffTheLockAndTheServer() {
        ownLock();
        Intent main = signIn();
        userOnServer("Grandma", GRANDMA);
        // Puts the user's phone on the lock directly, so the delete has something to take off it.
        onLock(cb -> lockDevice().addCard(GRANDMA, 1, cb));

        UserAdminDetailActivity detail = detailOf(main, "Grandma");
        tap(detail, R.string.type4_delete_user);
        confirm(dialog(MessageDialog.class));
        until(detail::isFinishing);
        assertFalse(lock.phones().containsKey(GRANDMA));
        // Only the owner remains on the server.
        assertEquals(1, users().size());
    }
}
