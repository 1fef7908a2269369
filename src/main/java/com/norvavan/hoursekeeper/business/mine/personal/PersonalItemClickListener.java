/*
 * Selection handler for the personal data screen that starts WeChat authorization when the first
 * item is chosen.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.SelectListener;

class PersonalItemClickListener extends SelectListener {
    final PersonalDataActivity activity;

    PersonalItemClickListener(PersonalDataActivity fVar) {
        this.activity = fVar;
    }

    @Override
    public void onSelect(View v, String item, int position) {
        // Any position other than 0 does nothing.
        if (position == 0) {
            this.activity.authorizeWeChat();
        }
    }
}
