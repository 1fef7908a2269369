/*
 * Shows a searchable contact list and closes once a contact is chosen or the back arrow is
 * pressed. initView fills the list, and initListener wires three handlers: the toolbar's
 * navigation closes with no result, each edit of the search box refilters, and a tapped contact
 * ends the screen with its data.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.add;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalmevan.SortContact;
import com.dalmevan.SortContactListView;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3ContactsUserActivityBinding;

/**
 * Contact picker: lists the phone's contacts and returns the picked one to the caller with result
 * code 7146 (request code 7145 + 1) and extras "phone" and "nickname".
 */
public class ContactsUserActivity extends BaseAntsGPActivity<Type3ContactsUserActivityBinding> {
    public static final int RESULT_CODE = 7146;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_contacts_user_activity;
    }

    @Override
    protected void initView() {
        mDataBinding.sortContactListview.showContacts();
    }

    @Override
    protected void initListener() {
        mDataBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the caller with Activity.RESULT_CANCELED and
                // no extras.
                finish();
            }
        });
        mDataBinding.editextKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, deletions included, so clearing the box passes an empty
                // string to filter.
                mDataBinding.sortContactListview.filter(s.toString());
            }
        });
        mDataBinding.sortContactListview.setOnContactItemCallback(new SortContactListView.ItemClickCallback() {
            @Override
            public void onItemClick(SortContact contact, View view, int position, long id) {
                // A null contact is ignored and the screen stays open.
                if (contact == null) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("phone", contact.getDigits());
                data.putExtra("nickname", contact.getName());
                // The result has to be set before finish to be delivered; callers must compare
                // against RESULT_CODE, since RESULT_OK is never sent.
                setResult(RESULT_CODE, data);
                finish();
            }
        });
    }
}
