/*
 * Receives the result of a contact query and hands the loaded items to the list view, which
 * converts and shows them.
 */
package com.dalmevan;

import com.dalmevan.contact.ContactItem;
import com.dalmevan.contact.ContactQueryHandler;

import java.util.List;

class ContactLoadListener extends ContactQueryHandler.ContactsCallback {
    final SortContactListView contactListView;

    ContactLoadListener(SortContactListView contactListView) {
        this.contactListView = contactListView;
    }

    @Override
    public void onContactsLoaded(List<ContactItem> contacts) {
        contactListView.setContacts(contacts);
    }
}
