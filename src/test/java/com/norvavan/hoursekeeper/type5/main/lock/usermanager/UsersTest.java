package com.norvavan.hoursekeeper.type5.main.lock.usermanager;

import android.widget.ListView;

import com.dalmevan.SortContactListView;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.host.PhoneBook;
import com.norvavan.hoursekeeper.type5.Type5Bench;
import com.norvavan.hoursekeeper.type5.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.add.ContactsUserActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.UserAdminDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The type-5 lock's users: add (with the contact picker) and the add form's checks. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest extends Type5Bench {

    private LockUser user(String name) {
        Answer<List<LockUser>> users = new Answer<>();
        ProtocolApi.LockApi.listLockUsers(deviceId, users);
        for (LockUser user : users.get()) {
            if (name.equals(user.getRoleName())) {
                return user;
            }
        }
        return null;
    }

    @Test
    public void aContactIsAddedAsAMemberOnTheServerAndTheLock() {
        ownLock5();
        PhoneBook.holds("Carol Chen", "+86 136-0013-6005");
        home5().mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = next(UserAdminAddActivity.class);
        add.mDataBinding.contactsBtn.performClick();
        ContactsUserActivity contacts = next(ContactsUserActivity.class);
        ListView list = (ListView) ((SortContactListView) contacts.mDataBinding.sortContactListview).getChildAt(0);
        await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        shadowOf(add).receiveResult(contacts.getIntent(), shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals("13600136005", add.mDataBinding.phoneEdittext.getText().toString());

        add.mDataBinding.toolbarNext.performClick();
        next(UserAdminDetailActivity.class);
        assertEquals(Boolean.FALSE, lock.phones().get("13600136005"));
        assertEquals(2, user("Carol Chen").getRole());
    }

    @Test
    public void theAddFormRefusesARepeatedOrMalformedPhoneAndAMissingName() {
        ownLock5();
        MainHomeFragment home = home5();
        await(() -> home.mDataBinding.llUserItems.getChildCount() == 1);
        home.mDataBinding.llAdd.performClick();
        UserAdminAddActivity add = next(UserAdminAddActivity.class);
        add.mDataBinding.nicknameEdittext.setText("Dave");
        add.mDataBinding.phoneEdittext.setText(PHONE);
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
}
