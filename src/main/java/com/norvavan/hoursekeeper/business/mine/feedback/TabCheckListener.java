package com.norvavan.hoursekeeper.business.mine.feedback;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;

import com.norvavan.hoursekeeper.R;

/**
 * Switches the visible fragment when a tab's radio button is checked.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FeedbackActivity activity;

    TabCheckListener(FeedbackActivity a) {
        activity = a;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.proble_comm:
                activity.switchFragment(activity.problemFragment);
                break;

            case R.id.mine_feedback:
                // Hides any open soft keyboard before switching to the own-feedback tab. The token
                // is the window's own: in touch mode (API 28+) no view may hold focus, and
                // getCurrentFocus() is then null.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService
                        (Context
                                .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(),
                        InputMethodManager
                                .HIDE_NOT_ALWAYS);
                activity.switchFragment(activity.mineFragment);
                break;

            default:
                break;
        }
    }
}
