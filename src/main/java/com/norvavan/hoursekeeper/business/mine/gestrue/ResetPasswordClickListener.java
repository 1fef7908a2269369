/*
 * On tap, writes a fixed six-character string as the saved gesture, turns the gesture lock off,
 * and closes the activity without any gesture being drawn.
 */
package com.norvavan.hoursekeeper.business.mine.gestrue;

import android.view.View;

import com.norvavan.hoursekeeper.library.common.GestureStorage;

class ResetPasswordClickListener implements View.OnClickListener {
    final SetGestruePasswordActivity activity;

    ResetPasswordClickListener(SetGestruePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GestureStorage.saveGesturePassword(activity.getApplicationContext(), "000000");
        GestureStorage.setGestureEnabled(activity.getApplicationContext(), false);
        activity.finish();
    }
}
