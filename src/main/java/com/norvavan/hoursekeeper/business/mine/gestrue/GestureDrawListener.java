/*
 * Receives the first drawing of a new gesture and keeps it in the activity's password field. It
 * then switches the unlock view to mode 33, so the next drawing is checked against that first one,
 * and clears the dots.
 */
package com.norvavan.hoursekeeper.business.mine.gestrue;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.view.UnlockView;

class GestureDrawListener implements UnlockView.OnGestureDrawListener {
    final SetGestruePasswordActivity activity;

    GestureDrawListener(SetGestruePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureDraw(String password) {
        activity.password = password;
        activity.mDataBinding.introText.setText(R.string.gesture_draw_2);
        activity.mDataBinding.unlockView.setMode(33);
        activity.resetDots();
    }
}
