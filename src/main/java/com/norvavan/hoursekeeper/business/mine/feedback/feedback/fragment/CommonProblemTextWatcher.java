/*
 * Uses the fragment's handler and searchRunnable as a debouncer: only afterTextChanged acts, and
 * the fragment must have both fields set before the first edit arrives.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each edit of the search box restarts the delay, so the search runs once typing pauses.
 */
class CommonProblemTextWatcher implements TextWatcher {
    final CommonProblemFragment fragment;

    CommonProblemTextWatcher(CommonProblemFragment commonProblemFragment) {
        this.fragment = commonProblemFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // removeCallbacks drops the run queued by the previous edit, so only this edit's post
        // stays pending and a burst of keystrokes leads to one search.
        fragment.handler.removeCallbacks(fragment.searchRunnable);
        fragment.handler.postDelayed(fragment.searchRunnable, CommonProblemFragment.DELAY_MILLIS);
    }
}
