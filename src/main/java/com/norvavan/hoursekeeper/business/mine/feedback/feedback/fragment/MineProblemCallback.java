/*
 * Handles one page request for the user's own feedback list, with loadMode telling a load-more (2)
 * from a fresh load (any other value).
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.protocol.bean.MineProblemList;

import java.util.List;

class MineProblemCallback extends ResultCallback {
    final MineProblemFragment fragment;
    final int loadMode;

    MineProblemCallback(MineProblemFragment mineProblemFragment, int loadMode) {
        this.fragment = mineProblemFragment;
        this.loadMode = loadMode;
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        showResults((List<MineProblemList>)response, code, msg);
    }

    @Override
    public void onAfter(int id) {
        // Both finish calls run after every request, whichever gesture started it, so neither
        // indicator is left running.
        fragment.mDataBinding.refreshLayout.finishRefresh();
        fragment.mDataBinding.refreshLayout.finishLoadMore();
    }

    public void showResults(List<MineProblemList> problemLists, int code, String msg) {
        // Load-more stays enabled after any non-empty page, even a short one; only an empty page
        // turns it off.
        if (!problemLists.isEmpty()){
            fragment.mDataBinding.refreshLayout.setEnableLoadMore(true);
        } else {
            fragment.mDataBinding.refreshLayout.setEnableLoadMore(false);
        }
        // A fresh load replaces the list; a load-more appends to it.
        if (loadMode != 2) {
            fragment.problems.clear();
        }
        fragment.problems.addAll(problemLists);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Rolls the counter back so a retry asks for the same page: if load-more moved page from 3
        // to 4 and failed, page returns to 3, while a failed fresh load resets it to 0.
        if(loadMode == 2) {
            fragment.page = fragment.page - 1;
        } else {
            fragment.page = 0;
        }
        ToastUtil.show(R.string.feedback_problems_results_failure);
    }
}
