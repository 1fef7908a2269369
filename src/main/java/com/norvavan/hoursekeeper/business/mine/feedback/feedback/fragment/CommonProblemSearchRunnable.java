/*
 * Runs a search with whatever text the search box holds when it runs, not when it was scheduled,
 * and without the loading dialog.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

class CommonProblemSearchRunnable implements Runnable{
    final CommonProblemFragment fragment;

    CommonProblemSearchRunnable(CommonProblemFragment commonProblemFragment) {
        this.fragment = commonProblemFragment;
    }

    @Override
    public void run() {
        String keyword = fragment.mDataBinding.searchView.getText().toString();
        fragment.loadProblems(keyword, false);
    }
}
