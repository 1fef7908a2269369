/*
 * Adds contact loading to SortListView. showContacts binds a ContactAdapter to this view's contact
 * list and starts a query; the query's callback refills that same list and refreshes the adapter.
 * Row clicks are reported through ItemClickCallback with the clicked contact.
 */
package com.dalmevan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalmevan.contact.ContactItem;
import com.dalmevan.contact.ContactQueryHandler;

import java.util.ArrayList;
import java.util.List;

public class SortContactListView extends SortListView {

	/**
	 * These fields are set in initViews, which runs from the superclass constructor, so giving
	 * them initializers would overwrite those values afterwards.
	 */
	private ContactQueryHandler contactLoader;
	List<SortContact> contacts;

	ItemClickCallback itemClickCallback;

	public SortContactListView(Context context) {
		super(context);
	}

	public SortContactListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SortContactListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void initViews() {
		super.initViews();
		contactLoader = new ContactQueryHandler(context.getContentResolver());
		contacts = new ArrayList<SortContact>();
		listView.setOnItemClickListener(new ContactItemClickListener(this));
	}

	public void showContacts() {
		// The adapter keeps this list object, so setContacts can refill it in place. showContacts
		// must run before contacts arrive, because setContacts uses the adapter.
		adapter = new ContactAdapter(context, contacts);
		listView.setAdapter(adapter);
		loadContacts();
	}

	private void loadContacts() {
		contactLoader.loadContacts(new ContactLoadListener(this));
	}

	void setContacts(List<ContactItem> contacts) {
		this.contacts.clear();
		for (int i = 0; i < contacts.size(); i++) {
			ContactItem contact = contacts.get(i);
			SortContact sortContact = new SortContact();
			sortContact.setName(contact.getName());
			sortContact.setPhoneNumber(contact.getPhone());
			this.contacts.add(sortContact);
		}
		adapter.notifyDataSetChanged();
	}

	public void setOnContactItemCallback(ItemClickCallback itemClickCallback) {
		this.itemClickCallback = itemClickCallback;
	}

	public static interface ItemClickCallback {
		public void onItemClick(SortContact contact, View view, int position, long id);
	}

	public void addHeader(View header) {
		listView.addHeaderView(header);
	}

	public void addFooter(View footer) {
		listView.addFooterView(footer);
	}
}
