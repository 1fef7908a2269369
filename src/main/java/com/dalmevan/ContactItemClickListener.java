/*
 * Forwards list row clicks to the view's ItemClickCallback, if one is set, along with the contact
 * at that row.
 */
package com.dalmevan;

import android.view.View;
import android.widget.AdapterView;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
    final SortContactListView contactListView;

    ContactItemClickListener(SortContactListView contactListView) {
        this.contactListView = contactListView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (contactListView.itemClickCallback != null) {
            // The id is used as the row index; ids outside the contact list, such as the -1 a
            // ListView gives header or footer rows, are reported with a null contact.
            if (id >= 0 && id < contactListView.contacts.size()) {
                contactListView.itemClickCallback.onItemClick((SortContact) contactListView.adapter.getItem((int) id), view, position, id);
            } else {
                contactListView.itemClickCallback.onItemClick(null, view, position, id);
            }
        }
    }
}
