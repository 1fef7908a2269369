/*
 * Judges each completed drawing on the gesture screen and moves the activity between steps.
 * onPasswordCheck decides pass or fail, and onUnlockSuccess and onUnlockFailure carry out the step
 * change for each outcome. In MODE_VERIFY the first check compares against the stored gesture, and
 * later checks compare with activity.password. Success on that first check sets
 * oldPasswordVerified and switches the view to recording mode 22. Any other success saves the
 * gesture, enables it and finishes.
 */
package com.norvavan.hoursekeeper.business.mine.gestrue;

import android.view.View;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.common.GestureStorage;
import com.norvavan.hoursekeeper.view.UnlockView;

import java.util.ArrayList;

class UnlockListener implements UnlockView.OnUnlockListener {
    final SetGestruePasswordActivity activity;

    UnlockListener(SetGestruePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDotsSelected(ArrayList<Integer> dots) {
        activity.highlightDots(dots);
    }

    @Override
    public boolean onPasswordCheck(String pwd) {
        if (activity.mode == SetGestruePasswordActivity.MODE_VERIFY) {
            if (!activity.oldPasswordVerified) {
                // A null stored gesture never equals the drawing, so verification fails when
                // nothing is saved.
                String localSavedPassword = GestureStorage.getGesturePassword(activity.getApplicationContext());
                if (!pwd.equals(localSavedPassword)) {
                    ToastUtil.show(R.string.gestrue_check_error);
                    return false;
                }
            } else {
                // Confirmation step after the old gesture passed: the drawing must match the first
                // new drawing kept in activity.password.
                if (!activity.password.equals(pwd)) {
                    return false;
                }
            }
            return true;
        }
        // MODE_SET and the default mode both confirm against the first drawing.
        if (!activity.password.equals(pwd)) {
            return false;
        }
        return true;
    }

    @Override
    public void onUnlockSuccess() {
        // Only the first success in MODE_VERIFY lands here; it unlocks the record-new-gesture step
        // instead of saving anything.
        if (activity.mode == SetGestruePasswordActivity.MODE_VERIFY && !activity.oldPasswordVerified) {
            activity.oldPasswordVerified = true;
            activity.mDataBinding.introText.setText(R.string.gesture_draw_new);
            activity.mDataBinding.backLayout.setVisibility(View.INVISIBLE);
            activity.mDataBinding.gestureText.setVisibility(View.INVISIBLE);
            activity.mDataBinding.unlockView.setMode(22);
            activity.resetDots();
        } else {
            // 成功
            if (activity.mode == SetGestruePasswordActivity.MODE_SET) {
                ToastUtil.show(R.string.gesture_set_success);
            } else {
                ToastUtil.show(R.string.gesture_success);
            }
            // Saves the confirmed drawing and turns the lock on before closing.
            GestureStorage.saveGesturePassword(activity.getApplicationContext(), activity.password);
            GestureStorage.setGestureEnabled(activity.getApplicationContext(), true);
            activity.finish();
        }
    }

    @Override
    public void onUnlockFailure() {
        if (activity.mode == SetGestruePasswordActivity.MODE_VERIFY) {
            if (!activity.oldPasswordVerified) {
                ToastUtil.show(R.string.gestrue_check_error);
            } else {
                // A mismatched confirmation discards the first drawing and returns to recording
                // mode 22, so the user starts the new gesture over.
                activity.password = "";
                activity.mDataBinding.introText.setText(R.string.gesture_draw);
                activity.mDataBinding.unlockView.setMode(22);
                ToastUtil.show(R.string.gesture_again_failure);
            }
        } else {
            activity.password = "";
            activity.mDataBinding.introText.setText(R.string.gesture_draw);
            activity.mDataBinding.unlockView.setMode(22);
            ToastUtil.show(R.string.gesture_again_failure);
        }
        // Dots are cleared after every failure, whichever branch ran.
        activity.resetDots();
    }
}
