/*
 * A fake contacts provider. holds() stores one name and number in a static field and registers
 * this provider under the contacts authority. After that, every query answers one row, whatever
 * the uri, selection, args or order. Phone in this file is ContactsContract's Phone data kind, not
 * the host class.
 */
package com.norvavan.hoursekeeper.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/** The phone's address book: a contacts provider holding the name and number a test puts in it. */
public class PhoneBook extends ContentProvider {
    /**
     * Shared by every instance; the last holds() call wins, and query needs holds() called first.
     */
    private static String[] contact;

    /** Puts one contact in the phone's address book. */
    public static void holds(String name, String number) {
        contact = new String[] {name, number};
        // Registers under ContactsContract.AUTHORITY, so the app's contacts queries reach this
        // provider.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // Columns are exactly the ones asked for, in the caller's order.
        MatrixCursor cursor = new MatrixCursor(projection);
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            String column = projection[i];
            // Example: projection {DISPLAY_NAME, NUMBER, _ID} gives {name, number, 1}; PHOTO_ID
            // gives 0, and any other column gives 1.
            row[i] = Phone.DISPLAY_NAME.equals(column) || Phone.SORT_KEY_PRIMARY.equals(column) ? contact[0]
                    : Phone.NUMBER.equals(column) ? contact[1]
                    : Phone.LOOKUP_KEY.equals(column) ? "contact-1"
                    : Phone.PHOTO_ID.equals(column) ? 0 : 1;
        }
        cursor.addRow(row);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes change nothing: insert returns null, delete and update return 0.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
