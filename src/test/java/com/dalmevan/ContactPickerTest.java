/*
 * Runs the contact picker end to end under Robolectric. A fake contacts provider supplies the
 * phone's numbers, and a local backend plus a real login give the app a signed-in user. The tests
 * then open the picker either directly or from the add-user screen. Setup order matters: the
 * provider rows are filled and registered before any picker starts, and the login runs only after
 * the stale user has been logged out. The rows cover a name that starts with a digit, a duplicated
 * entry, twenty-five C names and a Chinese name, which exercise the '#' section, the merging of
 * duplicates, scrolling and pinyin ordering.
 */
package com.dalmevan;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.ContactsUserActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contact picker: the phone's contacts by letter, the side bar, the search, and a pick filling the add-user screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {

    /**
     * The account that each test's setup registers and logs in.
     */
    private static final String PHONE = "13000130000";
    private BackendServer server;

    /** The phone's contacts app, as ContactsContract serves its phone numbers: name, number, lookup key. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance itself; each row is {name,
         * number, lookup key}.
         */
        static final List<String[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Every query returns all rows, whatever its URI, selection or sort order; the cursor
            // has exactly the requested columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < ROWS.size(); i++) {
                String[] contact = ROWS.get(i);
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        case ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME:
                        // The sort key is the display name itself, so placing 张伟 under Z by its
                        // pinyin is left to the picker.
                        case ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY:
                            row[c] = contact[0];
                            break;
                        case ContactsContract.CommonDataKinds.Phone.NUMBER:
                            row[c] = contact[1];
                            break;
                        case ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY:
                            row[c] = contact[2];
                            break;
                        default:
                            // Any other column, such as an id, gets the row's 1-based position, so
                            // even the two identical Anna Lee rows have different ids.
                            row[c] = i + 1;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        /**
         * Only query returns data; getType, insert, delete and update do nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void contactsAndLogin() throws Exception {
        // ROWS outlives a test, so rows from an earlier test are removed before the list is
        // refilled.
        PhoneContacts.ROWS.clear();
        PhoneContacts.ROWS.add(new String[] {"8848 Shop", "0755 1234 5678", "n1"});
        PhoneContacts.ROWS.add(new String[] {"Anna Lee", "138 0013 8001", "a1"});
        // An exact copy of the row above (same name, number and lookup key); the picker lists it
        // once, which turns 30 rows into 29.
        PhoneContacts.ROWS.add(new String[] {"Anna Lee", "138 0013 8001", "a1"});
        PhoneContacts.ROWS.add(new String[] {"Bob Stone", "+86 139 0013 9002", "b1"});
        // Carol 10 to Carol 34 are 25 contacts with numbers 136 0013 6010 to 6034, enough that the
        // list must scroll in the side bar test.
        for (int i = 10; i < 35; i++) {
            PhoneContacts.ROWS.add(new String[] {"Carol " + i, "136 0013 60" + i, "c" + i});
        }
        PhoneContacts.ROWS.add(new String[] {"张伟", "137 0013 7003", "z1"});
        // Registered under the real contacts authority, so the picker's ContactsContract queries
        // reach PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);

        // stopBackend stops this server after each test.
        server = Backend.start();
        // The signed-in user is the app's own static state, kept from a test run before.
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        // The login counts as done once the login screen has started another activity.
        Phone.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** The picker's list once the contacts are in. */
    private static ListView contacts(Activity picker) {
        SortContactListView view = picker.findViewById(R.id.sort_contact_listview);
        // The list fills asynchronously, so this waits for a non-empty adapter before reading it.
        Phone.waitFor(() -> view.getListView().getAdapter() != null && view.getListView().getAdapter().getCount() > 0);
        return view.getListView();
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((SortContact) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static void tap(ListView list, int position) {
        // Builds the row's view from the adapter and clicks it, as a finger on that row would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
    }

    /** A finger on the side bar's cell of this letter (0 = "#", 1 = A ... 26 = Z). */
    private static void touch(SideBar sideBar, int cell, int action) {
        long now = SystemClock.uptimeMillis();
        // The bar is split evenly into 27 cells, and the touch lands at x=5 in the vertical middle
        // of a cell: on a 540-px bar, cell 3 (C) is at y = 540*3.5/27 = 70.
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, sideBar.getHeight() * (cell + 0.5f) / 27, 0));
    }

    @Test
    public void theContactsAreListedByLetterAndAPickFillsTheAddUserScreen() {
        DeviceStorage.saveSettingDevice(new Gson().fromJson(
                "{\"deviceId\":\"7\",\"address\":\"C4:7F:51:00:66:01\",\"channelCode\":\"\",\"lockUser\":{\"role\":1}}", Device.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAdminAddActivity.class).putExtra(UserAdminAddActivity.JUMPDATA, "[]");
        UserAdminAddActivity add = Robolectric.buildActivity(UserAdminAddActivity.class, intent).setup().get();
        add.mDataBinding.contactsBtn.performClick();
        // This intent is kept: it builds the picker as it was launched, and later it routes the
        // picker's result back to the add screen.
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(ContactsUserActivity.class.getName(), request.intent.getComponent().getClassName());

        ContactsUserActivity picker = Robolectric.buildActivity(ContactsUserActivity.class, request.intent).setup().get();
        ListView list = contacts(picker);
        // One row a number of a contact; "#" first, then A to Z (张伟 under Z by its pinyin).
        assertEquals(29, list.getAdapter().getCount());
        // Positions: 0 is 8848 Shop under '#', 1 is Anna Lee, 2 is Bob Stone, 3 to 27 are the
        // Carols and 28 is 张伟.
        assertEquals(Arrays.asList("8848 Shop", "Anna Lee", "Bob Stone"), names(list).subList(0, 3));
        assertEquals("张伟", names(list).get(28));
        Phone.wait(Duration.ofMillis(100));
        // The section headers '#' and 'A' appear as text alongside the names.
        assertTrue(Phone.texts(picker).toString(), Phone.texts(picker).containsAll(Arrays.asList("#", "8848 Shop", "A", "Anna Lee")));

        // Position 2 is Bob Stone; picking him finishes the picker with its result code.
        tap(list, 2);
        assertTrue(picker.isFinishing());
        assertEquals(ContactsUserActivity.RESULT_CODE, shadowOf(picker).getResultCode());
        // The add screen receives the picker's result through its shadow, as it would on return
        // from the picker.
        shadowOf(add).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Bob Stone", add.mDataBinding.nicknameEdittext.getText().toString());
        // The number arrives with the +86 prefix and the spaces removed: '+86 139 0013 9002'
        // becomes 13900139002.
        assertEquals("13900139002", add.mDataBinding.phoneEdittext.getText().toString());
    }

    @Test
    public void theSideBarJumpsToALettersFirstContactAndTheSearchFindsByNamePinyinOrNumber() {
        ContactsUserActivity picker = Phone.launch(ContactsUserActivity.class);
        ListView list = contacts(picker);
        SideBar sideBar = ((SortContactListView) picker.findViewById(R.id.sort_contact_listview)).getSideBar();
        Phone.wait(Duration.ofMillis(100));
        // The bar must be laid out first, because touch() takes its positions from the bar's
        // height.
        assertTrue(sideBar.getHeight() > 0);
        // 27 cells: "#", then A to Z.
        touch(sideBar, 3, MotionEvent.ACTION_DOWN);
        touch(sideBar, 3, MotionEvent.ACTION_UP);
        Phone.wait(Duration.ofMillis(100));
        // Cell 3 is C, so the list scrolls until the first Carol, at position 3, is at the top.
        assertEquals(3, list.getFirstVisiblePosition());
        touch(sideBar, 26, MotionEvent.ACTION_DOWN);
        Phone.wait(Duration.ofMillis(100));
        // Cell 26 is Z, and 张伟 is the last row, so the list sits at its bottom with position 28 as
        // the last visible row.
        assertEquals(28, list.getLastVisiblePosition());
        // A letter no one's name starts with leaves the list where it is.
        touch(sideBar, 17, MotionEvent.ACTION_MOVE);
        Phone.wait(Duration.ofMillis(100));
        assertEquals(28, list.getLastVisiblePosition());

        // Each setText filters the adapter right away; this key matches a name.
        picker.mDataBinding.editextKey.setText("Lee");
        assertEquals(Arrays.asList("Anna Lee"), names(list));
        // A pinyin key finds the Chinese name.
        picker.mDataBinding.editextKey.setText("zhang");
        assertEquals(Arrays.asList("张伟"), names(list));
        // These digits find Bob Stone even though his stored number has spaces and a +86 prefix;
        // no other number contains them.
        picker.mDataBinding.editextKey.setText("1390013");
        assertEquals(Arrays.asList("Bob Stone"), names(list));
        // Clearing the key brings back all 29 rows.
        picker.mDataBinding.editextKey.setText("");
        assertEquals(29, list.getAdapter().getCount());
    }
}
