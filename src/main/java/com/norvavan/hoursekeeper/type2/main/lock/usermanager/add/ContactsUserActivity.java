/*
 * Lists the phone's contacts in a SortContactListView and narrows the list as the user types.
 * Picking one ends the screen and returns that contact's number and name. initView and
 * initListener both work through mDataBinding, which must already hold the layout named by
 * getContentLayout.
 */
package com.norvavan.hoursekeeper.type2.main.lock.usermanager.add;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalmevan.SortContact;
import com.dalmevan.SortContactListView;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2ContactsUserActivityBinding;

/**
 * Picks a phone contact for UserAdminAddActivity: the list of the phone's contacts, filtered by
 * the search field; a tap returns result code 7146 with the "phone" and "nickname" extras.
 */
public class ContactsUserActivity extends BaseAntsGPActivity<Type2ContactsUserActivityBinding> {

    /** The result code UserAdminAddActivity reads the picked contact under. */
    public static final int RESULT_CODE = 7146;

    @Override
    protected int getContentLayout() {
        return R.layout.type2_contacts_user_activity;
    }

    @Override
    protected void initView() {
        // Loads and shows the contacts once, when the views are set up.
        mDataBinding.sortContactListview.showContacts();
    }

    @Override
    protected void initListener() {
        mDataBinding.sortContactListview.setOnContactItemCallback(new SortContactListView.ItemClickCallback() {
            @Override
            public void onItemClick(SortContact contact, View view, int position, long id) {
                // A null contact is ignored and the screen stays open.
                if (contact == null) {
                    return;
                }
                Intent data = new Intent();
                // The caller reads these extras back by key, so "phone" and "nickname" must match
                // on its side.
                data.putExtra("phone", contact.getDigits());
                data.putExtra("nickname", contact.getName());
                // Sends RESULT_CODE as the result code rather than RESULT_OK. finish then delivers
                // the Intent to the caller.
                setResult(RESULT_CODE, data);
                finish();
            }
        });
        mDataBinding.editextKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every change, so clearing the field passes an empty string to filter.
                mDataBinding.sortContactListview.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
