/*
 * Exercises the lock's user management through the app's screens. Each change is checked on the
 * test's lock and in the app's lists. The fixtures lockAdded, userAdded and fingerprintAdded set
 * up the state, and each test then logs in and walks from the home page. The detail helper is the
 * common entry to a user. Add, role, name, phone, phone-unlock, time-limit and delete changes each
 * must reach the lock. Refusals must show their message and leave the lock unchanged.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager;

import android.view.View;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type1.Type1Bench;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type1.main.lock.SettingActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail.UserNameAndPhoneChangeActivity;
import com.norvavan.lock.DoorLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The lock's users: add, list and roles, name and phone, time limits, delete. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest extends Type1Bench {
    /**
     * An eleven-digit number that passes the add form's format check, unlike the seven-digit value
     * used to provoke the format error.
     */
    private static final String ANN = "13700137021";

    /** The user's detail screen as the home page's row of users opens it. */
    private UserAdminDetailActivity detail(MainHomeFragment home, String name) {
        // The row is awaited before the tap and the loaded name after it, so callers get a detail
        // screen already filled with that user.
        until(() -> Phone.texts(home.getActivity()).contains(name));
        Phone.tap(home.getActivity(), name);
        UserAdminDetailActivity detail = next(UserAdminDetailActivity.class);
        until(() -> name.equals(detail.mDataBinding.userName.getText().toString()));
        return detail;
    }

    @Test
    public void anAddedUsersPhoneIsRegisteredOnTheLockAndTheirDetailOpens() {
        lockAdded();
        MainHomeFragment home = home(logIn());
        home.mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = next(UserAdminAddActivity.class);
        // The first role option starts checked, and the role text asserted below shows it is the
        // one labelled person.
        assertTrue(add.mDataBinding.rb1.isChecked());
        add.mDataBinding.nicknameEdittext.setText("Ann");
        add.mDataBinding.phoneEdittext.setText(ANN);
        add.mDataBinding.toolbarNext.performClick();
        UserAdminDetailActivity detail = next(UserAdminDetailActivity.class);
        // The phone is on the lock by the time the detail screen opens.
        assertTrue(lock.phones().containsKey(ANN));
        until(() -> "Ann".equals(detail.mDataBinding.userName.getText().toString()));
        assertEquals(ANN, detail.mDataBinding.userPhone.getText().toString());
        assertEquals(text(R.string.public_user_admin_person), detail.mDataBinding.userRoleText.getText().toString());
        // Two home rows means the owner plus Ann.
        until(() -> home.mDataBinding.llUserItems.getChildCount() == 2);
    }

    @Test
    public void theOwnersOwnDetailOffersNeitherDeleteNorThePhoneUnlockSwitch() {
        lockAdded();
        // Role 3 is the role listed under the visitor heading, as the list test below shows.
        userAdded(ANN, "Ann", 3);
        MainHomeFragment home = home(logIn());
        UserAdminDetailActivity ann = detail(home, "Ann");
        // Ann's detail offers delete; the owner's, opened next by its phone number label, must
        // not.
        assertEquals(View.VISIBLE, ann.mDataBinding.llDelete.getVisibility());
        ann.finish();
        UserAdminDetailActivity owner = detail(home, PHONE);
        assertEquals(View.GONE, owner.mDataBinding.llDelete.getVisibility());
        assertEquals(View.GONE, owner.mDataBinding.isAllowPhoneLayout.getVisibility());
    }

    @Test
    public void theAddFormRefusesARepeatedOrMalformedPhoneAndAnEmptyName() {
        lockAdded();
        MainHomeFragment home = home(logIn());
        // Waiting for a single row fixes the starting set as the owner alone before the form
        // opens.
        until(() -> home.mDataBinding.llUserItems.getChildCount() == 1);
        home.mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = next(UserAdminAddActivity.class);
        add.mDataBinding.nicknameEdittext.setText("Me again");
        // The owner's own PHONE is already a user of this lock, so the repeat message comes first.
        add.mDataBinding.phoneEdittext.setText(PHONE);
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(text(R.string.public_user_admin_phone_repeat), message());
        // Seven digits trip the format check.
        add.mDataBinding.phoneEdittext.setText("1370013");
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(text(R.string.public_user_admin_phone_format_error), message());
        add.mDataBinding.phoneEdittext.setText(ANN);
        // With a valid new phone, the empty name is what is left to be refused.
        add.mDataBinding.nicknameEdittext.setText("");
        add.mDataBinding.toolbarNext.performClick();
        assertEquals(text(R.string.public_user_admin_user_name_null), message());
        // None of the three refusals put Ann's phone on the lock.
        assertFalse(lock.phones().containsKey(ANN));
    }

    @Test
    public void aPhoneTheLockRefusesTakesTheNewUserOffTheServerAgain() {
        lockAdded();
        MainHomeFragment home = home(logIn());
        until(() -> home.mDataBinding.llUserItems.getChildCount() == 1);
        // After resetAtTheLock, the Bluetooth send of the new phone fails and the send-failure
        // message appears.
        resetAtTheLock();
        home.mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = next(UserAdminAddActivity.class);
        add.mDataBinding.nicknameEdittext.setText("Ann");
        add.mDataBinding.phoneEdittext.setText(ANN);
        add.mDataBinding.toolbarNext.performClick();
        until(() -> text(R.string.public_user_admin_ble_send_fail).equals(message()));
        assertFalse(lock.phones().containsKey(ANN));

        home.mDataBinding.llSetting.performClick();
        Phone.tap(next(SettingActivity.class), text(R.string.type1_setting_users));
        UserAdminActivity users = next(UserAdminActivity.class);
        // The users list settles at one entry, the owner, so the user the server had taken is
        // removed again.
        until(() -> users.adapter.getCount() == 1);
    }

    @Test
    public void theUserListShowsEachRoleUnderItsHeadingAndARoleChangeIsSaved() {
        lockAdded();
        userAdded(ANN, "Ann", 3);
        MainHomeFragment home = home(logIn());
        home.mDataBinding.llSetting.performClick();
        SettingActivity settings = next(SettingActivity.class);
        Phone.tap(settings, text(R.string.type1_setting_users));
        UserAdminActivity users = next(UserAdminActivity.class);
        // A count of 2 is the owner and Ann, with the owner heading over PHONE and the visitor
        // heading over Ann's name and number.
        until(() -> users.adapter.getCount() == 2);
        assertTrue(Phone.texts(users).containsAll(Arrays.asList(text(R.string.public_user_admin_owner), PHONE,
                text(R.string.public_user_admin_visitor), "Ann", ANN)));

        Phone.tap(users, "Ann");
        // Choosing person in the role dialog sets Ann's role code to 2, read from position 1, just
        // after the owner at 0.
        choose(Phone.dialog(UserMessageDialog.class), text(R.string.public_user_admin_person));
        until(() -> ((LockUser) users.adapter.getItem(1)).getRole() == 2);
        assertTrue(Phone.texts(users).contains(text(R.string.public_user_admin_person)));
    }

    @Test
    public void aUsersNameIsChangedAndAUserWithoutAPhoneIsGivenOne() {
        lockAdded();
        // Nanny is created with a null phone, so the second half of the test gives her one.
        server.giveLockUser(deviceId, null, 3, "Nanny");
        MainHomeFragment home = home(logIn());
        UserAdminDetailActivity detail = detail(home, "Nanny");
        detail.mDataBinding.userName.performClick();
        UserNameAndPhoneChangeActivity name = next(UserNameAndPhoneChangeActivity.class);
        name.mDataBinding.changeLockUser.setText("Nana");
        Phone.tap(name, text(R.string.type1_save));
        until(name::isFinishing);
        // The detail screen is resumed before its fields are checked, and each check waits for the
        // new value.
        returnTo(detail);
        until(() -> "Nana".equals(detail.mDataBinding.userName.getText().toString()));

        detail.mDataBinding.userPhone.performClick();
        UserNameAndPhoneChangeActivity phone = next(UserNameAndPhoneChangeActivity.class);
        phone.mDataBinding.changeLockUser.setText(ANN);
        Phone.tap(phone, text(R.string.type1_save));
        until(phone::isFinishing);
        // The phone is on the lock once the change screen has closed.
        assertTrue(lock.phones().containsKey(ANN));
        returnTo(detail);
        until(() -> ANN.equals(detail.mDataBinding.userPhone.getText().toString()));
    }

    @Test
    public void aUserWhosePhoneUnlockTheOwnerSwitchedOffIsRefusedAtTheOpenButton() throws Exception {
        lockAdded();
        Backend.register(server, ANN, "ann1234");
        userAdded(ANN, "Ann", 3);
        UserAdminDetailActivity detail = detail(home(logIn()), "Ann");
        // Phone unlock starts allowed for this user; switching it off is confirmed by a toast.
        assertTrue(detail.mDataBinding.openByPhone.isChecked());
        detail.mDataBinding.openByPhone.setChecked(false);
        until(() -> text(R.string.public_setting_user_open_method_phone_prohibit).equals(toast()));

        // Ann logs into her own account, registered above, so the open button runs under her
        // switched-off permission.
        MainHomeFragment annsHome = home(logIn(ANN, "ann1234"));
        annsHome.mDataBinding.ivOpen.performClick();
        assertEquals(text(R.string.authority_not_allow_open_by_phone), message());
        // The refusal must send nothing: after two seconds the lock still has no unlock record.
        Phone.wait(Duration.ofSeconds(2));
        assertTrue(lock.records().isEmpty());
    }

    @Test
    public void aTimeLimitIsWrittenToTheUsersFingerprintsOnTheLockThenSaved() throws Exception {
        lockAdded();
        String ann = userAdded(ANN, "Ann", 3);
        // page is the key of Ann's fingerprint in lock.fingerprints, used below to read the
        // validity written to it.
        String page = fingerprintAdded(ann, "ann, right thumb", "Right thumb");
        MainHomeFragment home = home(logIn());
        UserAdminDetailActivity detail = detail(home, "Ann");
        Phone.tap(detail, text(R.string.type1_time_title));
        TimeManagerActivity time = next(TimeManagerActivity.class);
        time.mDataBinding.switchCheckbox.setChecked(true);
        // pick takes year, month, day, hour and minute. Days come from the day pickers and times
        // from the time pickers, combined into 2030/01/01 08:00 to 2030/12/31 18:30 on the lock.
        pick(time.mDataBinding.startDay, 2030, 1, 1, 0, 0);
        pick(time.mDataBinding.endDay, 2030, 12, 31, 0, 0);
        pick(time.mDataBinding.startTime, 0, 0, 0, 8, 0);
        pick(time.mDataBinding.endTime, 0, 0, 0, 18, 30);
        time.findViewById(R.id.common_complete_btn).performClick();
        until(time::isFinishing);

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);
        DoorLock.Validity validity = lock.fingerprints().get(page).validity;
        assertEquals(format.parse("2030/01/01 08:00"), validity.from);
        assertEquals(format.parse("2030/12/31 18:30"), validity.to);
        // No weekday was touched, so all seven are written.
        assertEquals(7, validity.weekdays.size());
        returnTo(detail);
        // The detail screen shows the limit as on, with the daily window from start to end time.
        until(() -> text(R.string.public_user_admin_time_opened).equals(detail.mDataBinding.isOpenTimeControl.getText().toString()));
        assertEquals("08:00—18:30", detail.mDataBinding.timeOfDay.getText().toString());
    }

    @Test
    public void theTimeFormRefusesAnEndBeforeTheStartAndNoWeekday() {
        lockAdded();
        userAdded(ANN, "Ann", 3);
        MainHomeFragment home = home(logIn());
        UserAdminDetailActivity detail = detail(home, "Ann");
        Phone.tap(detail, text(R.string.type1_time_title));
        TimeManagerActivity time = next(TimeManagerActivity.class);
        time.mDataBinding.switchCheckbox.setChecked(true);
        pick(time.mDataBinding.startDay, 2030, 6, 1, 0, 0);
        // The end day 2030/05/01 lies before the start 2030/06/01, which gives the interval error.
        pick(time.mDataBinding.endDay, 2030, 5, 1, 0, 0);
        time.findViewById(R.id.common_complete_btn).performClick();
        assertEquals(text(R.string.public_time_manage_time_interval_error), message());
        // Clicking the first child of each weekday cell once turns every day off, which leads to
        // the empty-week message.
        for (int i = 0; i < time.mDataBinding.weeksLayout.getChildCount(); i++) {
            ((android.view.ViewGroup) time.mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0).performClick();
        }
        time.findViewById(R.id.common_complete_btn).performClick();
        assertEquals(text(R.string.public_time_manage_repeat_week_not_null), message());
        // Both refusals keep the time screen open.
        assertFalse(time.isFinishing());
    }

    @Test
    public void deletingAUserTakesTheirFingerprintsAndPhoneOffTheLockThenOffTheServer() {
        lockAdded();
        String ann = userAdded(ANN, "Ann", 3);
        String page = fingerprintAdded(ann, "ann, right thumb", "Right thumb");
        MainHomeFragment home = home(logIn());
        UserAdminDetailActivity detail = detail(home, "Ann");
        // Delete asks for confirmation first; accepting it starts the removal.
        detail.findViewById(R.id.role_user_message_delete_role).performClick();
        answer(true);
        until(detail::isFinishing);
        // The lock loses both Ann's phone and her fingerprint page, and the home rows drop back to
        // the owner alone.
        assertFalse(lock.phones().containsKey(ANN));
        assertFalse(lock.fingerprints().containsKey(page));
        until(() -> home.mDataBinding.llUserItems.getChildCount() == 1);
    }
}
