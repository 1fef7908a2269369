/*
 * Covers user management of a type-2 lock owned by PHONE, with a second registered account,
 * FRIEND, that the tests add to the lock. addScreen logs in as the owner, waits for the single
 * owner row and opens the add-user screen, keeping main and home in fields. addFriend fills in the
 * friend and returns the user detail the add opens. Tests then rename, delete, turn off phone
 * opening, log in as the friend to see what a non-owner gets, and hand ownership over from the
 * user list. One test adds users past the four-row home list to reach the more dialog.
 */
package com.norvavan.hoursekeeper.type2;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.host.PhoneBook;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.type2.main.coap.LockDetailActivity;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;
import com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.UserAdminActivity;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.add.ContactsUserActivity;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.model.UserNameAndPhoneChangeActivity;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The users of a type-2 lock: add, detail, rename, phone-open permission, delete, hand-over. */
@RunWith(RobolectricTestRunner.class)
public class Type2UsersTest {

    /**
     * Registered in signIn so it has an account; the phone-open and administrator tests log in
     * with it.
     */
    private static final String FRIEND = "13700137001";
    private BackendServer server;
    /**
     * Set by addScreen, or directly by the five-user test, so tests can keep checking the owner's
     * home page while other screens are open.
     */
    private MainActivity main;
    private MainHomeFragment home;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, Type2Home.PHONE, Type2Home.PASSWORD);
        // Both accounts share one password, which is what lets openMain(FRIEND) log in with
        // PASSWORD.
        Backend.register(server, FRIEND, Type2Home.PASSWORD);
        // No id is kept, because these tests reach the lock only through the home page.
        server.giveLock(Type2Home.PHONE, "S602_NB", 2, null, null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /** The owner's home page, its add-user button. */
    private UserAdminAddActivity addScreen() {
        main = Type2Home.openMain();
        home = Type2Home.home(main);
        // One row, the owner, shows that the user list has loaded before add is tapped.
        Phone.waitFor(() -> home.mDataBinding.llUserItems.getChildCount() == 1);
        home.mDataBinding.llAdd.performClick();
        return Type2Home.open(UserAdminAddActivity.class);
    }

    /** Adds the friend as the owner does; returns the user detail the add leads to. */
    private UserAdminDetailActivity addFriend() {
        UserAdminAddActivity add = addScreen();
        add.mDataBinding.nicknameEdittext.setText("Anna");
        add.mDataBinding.phoneEdittext.setText(FRIEND);
        add.mDataBinding.toolbarNext.performClick();
        UserAdminDetailActivity detail = Type2Home.open(UserAdminDetailActivity.class);
        // The name appears only once the detail has loaded the user, so callers get a filled
        // screen.
        Phone.waitFor(() -> "Anna".equals(detail.mDataBinding.userName.getText().toString()));
        return detail;
    }

    @Test
    public void aContactAddedFromTheHomePageGetsTheDetailAndJoinsTheHomeList() {
        // The contact's number has a country code, spaces and dashes, yet the add screen must end
        // up holding the bare FRIEND number.
        PhoneBook.holds("Anna", "+86 137-0013-7001");
        UserAdminAddActivity add = addScreen();
        add.mDataBinding.contactsBtn.performClick();
        ContactsUserActivity contacts = Type2Home.open(ContactsUserActivity.class);
        // The contact ListView is the first child of the sort container.
        ListView list = (ListView) ((ViewGroup) contacts.mDataBinding.sortContactListview).getChildAt(0);
        Phone.waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // Robolectric does not pass activity results back on its own, so the contact screen's
        // result is handed to the add screen here.
        shadowOf(add).receiveResult(contacts.getIntent(), shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals(FRIEND, add.mDataBinding.phoneEdittext.getText().toString());
        add.mDataBinding.toolbarNext.performClick();

        UserAdminDetailActivity detail = Type2Home.open(UserAdminDetailActivity.class);
        Phone.waitFor(() -> "Anna".equals(detail.mDataBinding.userName.getText().toString()));
        assertEquals(FRIEND, detail.mDataBinding.userPhone.getText().toString());
        // A newly added user gets the plain user role, and the detail shows its complete button.
        assertEquals(text(R.string.public_user_admin_person), detail.mDataBinding.userRoleText.getText().toString());
        assertEquals(View.VISIBLE, detail.mDataBinding.toolbarComplete.getVisibility());
        // Two rows: the owner and the new contact.
        Phone.waitFor(() -> home.mDataBinding.llUserItems.getChildCount() == 2);
        assertTrue(Phone.texts(main).contains("Anna"));
    }

    @Test
    public void aNewUserNeedsANameAndAValidPhoneNotAlreadyOnTheLock() {
        UserAdminAddActivity add = addScreen();
        add.mDataBinding.nicknameEdittext.setText("Anna");
        // The owner's own phone is already on the lock, so it must be refused as a repeat.
        add.mDataBinding.phoneEdittext.setText(Type2Home.PHONE);
        add.mDataBinding.toolbarNext.performClick();
        assertDialog(text(R.string.public_user_admin_phone_repeat));

        // A five-digit number must fail the format check.
        add.mDataBinding.phoneEdittext.setText("12345");
        add.mDataBinding.toolbarNext.performClick();
        assertDialog(text(R.string.public_user_admin_phone_format_error));

        // A valid new phone with an empty name must fail on the name, and the add screen stays
        // open through all three refusals.
        add.mDataBinding.nicknameEdittext.setText("");
        add.mDataBinding.phoneEdittext.setText(FRIEND);
        add.mDataBinding.toolbarNext.performClick();
        assertDialog(text(R.string.public_user_admin_user_name_null));
        assertFalse(add.isFinishing());
    }

    @Test
    public void aRenamedUserShowsTheNewNameOnTheHomePage() {
        UserAdminDetailActivity detail = addFriend();
        detail.mDataBinding.userName.performClick();
        UserNameAndPhoneChangeActivity change = Type2Home.open(UserNameAndPhoneChangeActivity.class);
        assertEquals("Anna", change.mDataBinding.changeLockUser.getText().toString());
        change.mDataBinding.changeLockUser.setText("Bea");
        // onClick is called directly to save the new name.
        change.onClick(null);
        Phone.waitFor(change::isFinishing);
        // The owner's home page, still held in main, must show the new name.
        Phone.waitFor(() -> Phone.texts(main).contains("Bea"));
    }

    @Test
    public void aDeletedUserLeavesTheHomeList() {
        UserAdminDetailActivity detail = addFriend();
        // Both rows must be in place before the delete, so the drop back to one is a real change.
        Phone.waitFor(() -> home.mDataBinding.llUserItems.getChildCount() == 2);
        detail.mDataBinding.roleUserMessageDeleteRole.performClick();
        Type2Home.dialog().findViewById(com.norvavan.hoursekeeper.R.id.btn_confirm).performClick();
        Phone.waitFor(detail::isFinishing);
        Phone.waitFor(() -> home.mDataBinding.llUserItems.getChildCount() == 1);
    }

    @Test
    public void aUserTheOwnerForbidsToOpenByPhoneCannotOpenRemotely() {
        UserAdminDetailActivity detail = addFriend();
        // A newly added user starts with phone opening allowed; the switch is awaited in that
        // state before it is turned off.
        Phone.waitFor(detail.mDataBinding.openByPhone::isChecked);
        detail.mDataBinding.openByPhone.setChecked(false);
        Type2Home.waitForToast(text(R.string.public_setting_user_open_method_far_prohibit));

        // Logging out lets openMain(FRIEND) go through the login screen as the friend.
        AntsApplication.getInstance2().logout();
        MainHomeFragment friendsHome = Type2Home.home(Type2Home.openMain(FRIEND));
        friendsHome.mDataBinding.ivOpen.performClick();
        Type2Home.waitForToast(text(R.string.public_main_open_far));
    }

    @Test
    public void anAdministratorGetsTheLockDetailWithoutSettingsOrReset() {
        addFriend();
        AntsApplication.getInstance2().logout();
        // For the friend the settings button leads straight to the lock detail, not to the
        // settings hub that open() would otherwise reject.
        Type2Home.home(Type2Home.openMain(FRIEND)).mDataBinding.llButton.performClick();
        LockDetailActivity detail = Type2Home.open(LockDetailActivity.class);
        assertEquals(View.GONE, detail.mDataBinding.resetBtn.getVisibility());
    }

    @Test
    public void theUserListHandsTheLockOverToAUserWithAnAccount() {
        addFriend();
        home.mDataBinding.llButton.performClick();
        SettingActivity settings = Type2Home.open(SettingActivity.class);
        ((ViewGroup) settings.mDataBinding.userAdminLayout).getChildAt(0).performClick();
        UserAdminActivity users = Type2Home.open(UserAdminActivity.class);
        ListView list = users.mDataBinding.listview;
        // getCount covers the adapter and getChildCount the laid-out rows; both must reach 2
        // before a row is picked by index.
        Phone.waitFor(() -> list.getCount() == 2);
        Phone.waitFor(() -> list.getChildCount() == 2);
        // The owner is listed before the friend, so row 1 is the friend.
        assertTrue(Phone.texts(users).indexOf(Type2Home.PHONE) < Phone.texts(users).indexOf(FRIEND));
        list.getChildAt(1).findViewById(R.id.list_item).performClick();

        // Tapping the friend's row shows a role dialog; its first option starts the hand-over,
        // which the confirm dialog then completes.
        Dialog roles = ShadowDialog.getLatestDialog();
        ((ViewGroup) roles.findViewById(com.norvavan.hoursekeeper.R.id.dialog_user_message)).getChildAt(0).performClick();
        Type2Home.dialog().findViewById(com.norvavan.hoursekeeper.R.id.btn_confirm).performClick();
        Type2Home.waitForToast(text(R.string.public_lock_advanced_root_transfer_success));
        // Back on the main screen the former owner's settings button leads to the plain detail.
        MainHomeFragment after = Type2Home.home(Type2Home.open(MainActivity.class));
        after.mDataBinding.llButton.performClick();
        // open() checks the class, so reaching the plain detail here shows that ownership moved.
        Type2Home.open(LockDetailActivity.class);
    }

    @Test
    public void withMoreThanFourUsersTheHomeListsThemAllInTheMoreDialog() {
        main = Type2Home.openMain();
        home = Type2Home.home(main);
        // Adds four users on top of the owner, so the loop ends with five.
        for (int i = 1; i <= 4; i++) {
            // The add button is awaited on each pass because the home page reloads after every
            // add.
            Phone.waitFor(() -> home.mDataBinding.llAdd.getVisibility() == View.VISIBLE);
            home.mDataBinding.llAdd.performClick();
            UserAdminAddActivity add = Type2Home.open(UserAdminAddActivity.class);
            add.mDataBinding.nicknameEdittext.setText("User " + i);
            // For example, i = 2 gives 13700137012; none of the four numbers match the owner or
            // FRIEND.
            add.mDataBinding.phoneEdittext.setText("1370013701" + i);
            add.mDataBinding.toolbarNext.performClick();
            Type2Home.open(UserAdminDetailActivity.class);
            // Copied into an effectively final local for the lambda. Up to four users the row
            // count matches them; at five the more button shows instead.
            int users = i + 1;
            Phone.waitFor(() -> users <= 4 ? home.mDataBinding.llUserItems.getChildCount() == users
                    : home.mDataBinding.llMore.getVisibility() == View.VISIBLE);
        }
        // With five users the add button is hidden and the home list stays capped at four rows.
        assertEquals(View.GONE, home.mDataBinding.llAdd.getVisibility());
        assertEquals(4, home.mDataBinding.llUserItems.getChildCount());

        home.mDataBinding.llMore.performClick();
        Phone.wait(Duration.ofMillis(10));
        // Looked up by its tag after a short wait that lets the fragment transaction run.
        Fragment more = main.getSupportFragmentManager().findFragmentByTag("BottomDialog");
        GridView grid = more.getView().findViewById(R.id.ngv_gv);
        assertEquals(6, grid.getAdapter().getCount()); // five users and the owner's add cell
        // Cell 4 is expected to be User 4: the owner comes first, then users 1 to 4 in the order
        // they were added.
        grid.performItemClick(null, 4, 0);
        UserAdminDetailActivity detail = Type2Home.open(UserAdminDetailActivity.class);
        Phone.waitFor(() -> "User 4".equals(detail.mDataBinding.userName.getText().toString()));
    }

    /**
     * Reads the latest dialog straight away and dismisses it, so a stale dialog cannot pass the
     * next check.
     */
    private static void assertDialog(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Type2Home.texts(dialog).toString(), Type2Home.texts(dialog).contains(message));
        dialog.dismiss();
    }
}
