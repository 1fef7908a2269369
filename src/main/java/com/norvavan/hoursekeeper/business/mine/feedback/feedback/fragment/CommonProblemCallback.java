/*
 * Handles the common-problem list request. While the request runs it may show the fragment's
 * loading dialog. On success it swaps the contents of the fragment's shared problem list for the
 * server's list and refreshes the adapter, while a failure only shows the server's message.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.CommonProblemList;

import java.util.List;

import okhttp3.Request;

class CommonProblemCallback extends ResultCallback {
    final CommonProblemFragment fragment;
    final boolean showLoading;

    CommonProblemCallback(CommonProblemFragment commonProblemFragment, boolean isShowLoading) {
        this.fragment = commonProblemFragment;
        this.showLoading = isShowLoading;
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        // Unchecked cast: the response must be a List whose elements are CommonProblemList, or
        // reading them later fails.
        showProblems((List<CommonProblemList>)response, code, msg);
    }

    @Override
    public void onStart(Request request, int id) {
        // Showing and dismissing use the same flag, so a search started without the dialog never
        // dismisses one opened by another request.
        if(showLoading) {
            fragment.loadingDialog.showLoading();
        }
    }

    @Override
    public void onAfter(int id) {
        if(showLoading) {
            fragment.loadingDialog.dismissAll();
        }
    }

    public void showProblems(List<CommonProblemList> problemLists, int code, String msg) {
        // Clears and refills in place rather than reassigning, because the adapter holds this same
        // list instance; it needs fragment.adapter to be set already.
        fragment.problems.clear();
        fragment.problems.addAll(problemLists);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.show(msg);
    }
}
