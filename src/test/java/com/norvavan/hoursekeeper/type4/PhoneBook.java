/*
 * A ContentProvider registered under the Contacts authority that answers every query with the name
 * and number pairs last passed to holding. The static list is shared by every instance; each call
 * to holding clears it, refills it and registers the provider again. For that reason holding must
 * run before a contact screen queries. Inserts, updates and deletes change nothing.
 */
package com.norvavan.hoursekeeper.type4;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the phone's contacts (the Contacts provider a device has): the people the user keeps on the phone. */
public class PhoneBook extends ContentProvider {
    /**
     * Static, so the people set in holding are visible to the instance that Robolectric creates.
     * Each entry is a two-element array: {name, number}.
     */
    private static final List<String[]> PEOPLE = new ArrayList<>();

    /** Puts the provider on this phone with these people (name, number pairs). */
    public static void holding(String... nameAndNumber) {
        PEOPLE.clear();
        // Arguments are read two at a time. An odd count makes the last i + 1 run past the array
        // and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < nameAndNumber.length; i += 2) {
            PEOPLE.add(new String[] {nameAndNumber[i], nameAndNumber[i + 1]});
        }
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Builds one row per person, holding only the requested columns in the caller's order. The
        // uri, selection, arguments and sort order are ignored, so every query returns the whole
        // list.
        MatrixCursor rows = new MatrixCursor(projection);
        for (int i = 0; i < PEOPLE.size(); i++) {
            Object[] row = new Object[projection.length];
            for (int c = 0; c < projection.length; c++) {
                switch (projection[c]) {
                    case ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME:
                    // The sort key reuses the display name, so contacts sort by name.
                    case ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY:
                        row[c] = PEOPLE.get(i)[0];
                        break;
                    case ContactsContract.CommonDataKinds.Phone.NUMBER:
                        row[c] = PEOPLE.get(i)[1];
                        break;
                    case ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY:
                        // Gives each person a distinct lookup key built from the position, for
                        // example "lookup0" for the first person.
                        row[c] = "lookup" + i;
                        break;
                    case ContactsContract.CommonDataKinds.Phone.PHOTO_ID:
                        // A photo id of 0L means no photo.
                        row[c] = 0L;
                        break;
                    default:
                        // Any other column, such as an id, gets the 1-based position as a long:
                        // the first person gets 1L and the second 2L.
                        row[c] = (long) i + 1;
                }
            }
            rows.addRow(row);
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported, and insert, delete and update write nothing, returning null or
        // 0.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
