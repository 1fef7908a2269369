package com.norvavan.hoursekeeper.type2.main.lock.detail.name;

import android.view.View;

/**
 * Saves the entered name when the toolbar complete button is tapped.
 */
class LockNameChangeActivity$1 implements View.OnClickListener {
    final LockNameChangeActivity activity;

    LockNameChangeActivity$1(LockNameChangeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reqUpdateDevice();
    }
}
