/*
 * Picks a phone contact for the caller: initView fills the contact list, and initListener wires
 * the back arrow, the search field and item taps. A result is set only when a non-null contact is
 * tapped; leaving any other way gives the caller no data.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.add;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalmevan.SortContact;
import com.dalmevan.SortContactListView;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5ContactsUserActivityBinding;

/**
 * Contact picker of UserAdminAddActivity and AlarmCorrelationAddActivity: lists the phone's
 * contacts (filtered by the search field) and returns the tapped one with result code 7146 and
 * extras "phone" and "nickname".
 */
public class ContactsUserActivity extends BaseAntsGPActivity<Type5ContactsUserActivityBinding> {
    /**
     * Callers must compare resultCode with this value rather than RESULT_OK, which the activity
     * never sets.
     */
    public static final int RESULT_CODE = 7146;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_contacts_user_activity;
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
                // Runs on every edit, so clearing the field passes an empty string to filter.
                mDataBinding.sortContactListview.filter(s.toString());
            }
        });
        mDataBinding.sortContactListview.setOnContactItemCallback(new SortContactListView.ItemClickCallback() {
            @Override
            public void onItemClick(SortContact contact, View view, int position, long id) {
                // Without a contact the tap is ignored and the screen stays open.
                if (contact == null) {
                    return;
                }
                Intent data = new Intent();
                // The contact's digits go under "phone" and its name under "nickname", keys the
                // caller must read with the same spelling.
                data.putExtra("phone", contact.getDigits());
                data.putExtra("nickname", contact.getName());
                setResult(RESULT_CODE, data);
                finish();
            }
        });
    }
}
