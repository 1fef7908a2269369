/*
 * Loads phone entries from the contacts provider off the calling thread and hands them to a
 * callback. loadContacts stores the callback and starts a query sorted by the primary sort key.
 * onQueryComplete turns the cursor rows into ContactItem objects, skipping repeats of the same
 * lookup key and number. It then closes the cursor and passes the list on. The callback field is
 * shared across calls, so a second loadContacts before the first completes sends both results to
 * the newer callback.
 */
package com.dalmevan.contact;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 AsyncQueryHandler 的联系人异步读取类.
 */
public class ContactQueryHandler extends AsyncQueryHandler {
	private Uri uri;
	private String[] projection;
	private ContactsCallback callback;
	private List<ContactItem> contacts;
	private List<String> keys;

	public ContactQueryHandler(ContentResolver cr) {
		super(cr);

		uri = Phone.CONTENT_URI;
		// onQueryComplete reads columns by index 1 to 6, so this order must match those reads.
		projection = new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.SORT_KEY_PRIMARY, Phone.CONTACT_ID, Phone.PHOTO_ID,
				Phone.LOOKUP_KEY };
	}

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// Both lists are rebuilt on every completion. The callback gets an empty list when the
		// cursor is null or has no rows.
		contacts = new ArrayList<ContactItem>();
		keys = new ArrayList<String>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				String name = cursor.getString(1);
				String phone = cursor.getString(2);
				String sortKey = cursor.getString(3);
				int contactId = cursor.getInt(4);
				Long photoId = cursor.getLong(5);
				String lookupKey = cursor.getString(6);
				// 同一联系人的同一号码只保留一条
				if(keys.contains(lookupKey + "_" + phone)){
					continue;
				}
				keys.add(lookupKey + "_" + phone);
				ContactItem contactItem = new ContactItem();
				contactItem.setName(name);
				contactItem.setPhone(phone);
				contactItem.setSortKey(sortKey);
				contactItem.setPhotoId(photoId);
				contactItem.setLookupKey(lookupKey);
				contacts.add(contactItem);
			}

		}
		// The cursor is closed before the callback runs, so the callback only sees the copied
		// ContactItem list.
		if (cursor != null) {
			cursor.close();
		}
		if (callback != null) {
			callback.onContactsLoaded(contacts);
		}
		super.onQueryComplete(token, cookie, cursor);
	}

	/**
	 * 读取联系人
	 * 
	 * @param callback
	 */
	public void loadContacts(ContactsCallback callback) {
		this.callback = callback;
		// Token 0 and a null cookie are passed through to onQueryComplete. COLLATE LOCALIZED sorts
		// the keys by the device locale.
		startQuery(0, null, uri, projection, null, null, " " + CommonDataKinds.Phone.SORT_KEY_PRIMARY + " COLLATE LOCALIZED asc");
	}

    /**
     * 异步读取完成回调接口
     */
	public static abstract  class ContactsCallback {

		/**
		 * 读取完成后的回掉函数
		 * 
		 * @param contacts
		 */
		public abstract void onContactsLoaded(List<ContactItem> contacts);
	}
}
