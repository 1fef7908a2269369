/*
 * Receives one page of messages for MessageCenterActivity.loadPage. The type field (0 first load,
 * 1 refresh, 2 load more) decides whether the page replaces or extends messages, and whether the
 * loading dialog shows. After each response, showMessages chooses between the list and the empty
 * view and decides whether load-more stays on. onAfter stops every refresh and load indicator.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.view.View;

import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;

import java.util.List;

import okhttp3.Request;

class MessageListCallback extends ResultCallback {
    final MessageCenterActivity activity;
    final int type;

    MessageListCallback(MessageCenterActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSuccess(Object result, int resultCode, String resultMessage) {
        // Raw cast; the items are assumed to be MessageCenter when MessageAdapter binds them.
        showMessages((List) result, resultCode, resultMessage);
    }

    @Override
    public void onStart(Request request, int resultCode) {
        // Only the first load shows the blocking dialog; pull gestures have their own indicators.
        if (type == 0) {
            activity.loadingDialog.showLoading();
        }
    }

    @Override
    public void onAfter(int resultCode) {
        // Both layouts are finished because either one may have started the request.
        activity.mDataBinding.refreshLayout.finishRefresh();
        activity.mDataBinding.refreshLayout.finishLoadMore();
        activity.mDataBinding.noMessageLayout.finishRefresh();
        activity.loadingDialog.dismissAll();
    }

    public void showMessages(List<MessageCenter> pages, int resultCode, String resultMessage) {
        // A non-empty page keeps load-more on. An empty page turns it off; for example, type 2
        // with an empty page keeps the current rows and stops further load-more.
        if (CollectionUtil.isNotEmpty(pages)) {
            activity.mDataBinding.refreshLayout.setEnableLoadMore(true);
            if (type != 2) {
                activity.messages.clear();
            }
            activity.messages.addAll(pages);
        } else {
            if (type != 2) {
                activity.messages.clear();
            }
            activity.mDataBinding.refreshLayout.setEnableLoadMore(false);
        }
        if (activity.messages.size() > 0) {
            activity.mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
            activity.mDataBinding.noMessageLayout.setVisibility(View.GONE);
        } else {
            activity.mDataBinding.noMessageLayout.setVisibility(View.VISIBLE);
            activity.mDataBinding.refreshLayout.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int resultCode, String resultMessage) {
        new MessageDialog(activity).setSingleButton(true).setMessage(resultMessage).show();
        // A failed refresh or first load turns off load-more; a failed load-more leaves it
        // unchanged.
        if (type != 2) {
            activity.mDataBinding.refreshLayout.setEnableLoadMore(false);
        }
    }
}
