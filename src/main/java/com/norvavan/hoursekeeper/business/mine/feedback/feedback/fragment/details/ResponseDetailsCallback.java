/*
 * Fills the details screen from the server's feedback item: the times, the reply or a placeholder,
 * the description and the image grid. It also replaces the activity's imageUrls and imageAdapter,
 * which the image tap listener then reads. A failure only shows the server's message.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details;

import android.view.View;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.adapter.FeedbackImageAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.UserFeedbackItem;

class ResponseDetailsCallback extends ResultCallback {
    final FeedbackResponseDetailsActivity activity;

    ResponseDetailsCallback(FeedbackResponseDetailsActivity feedbackResponseDetailsActivity) {
        this.activity = feedbackResponseDetailsActivity;
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        showFeedback((UserFeedbackItem)response, code, msg);
    }

    public void showFeedback(UserFeedbackItem item, int code, String msg) {
        String createTime = DateFormatUtil.formatDateTime(item.getCreateTime());
        // Both times are formatted up front, even though the reply time is shown only when a reply
        // exists.
        String replyTime = DateFormatUtil.formatDateTime(item.getReplyTime());

        activity.mDataBinding.mineFeedbackCreatetime.setText(createTime);
        // With no reply, as judged by StringUtil.isEmpty, the reply area shows a placeholder
        // string and the time field falls back to the creation time; otherwise it shows the reply
        // and the reply time.
        if (StringUtil.isEmpty(item.getReply())) {
            activity.mDataBinding.feedbackReply.setText(R.string.feedback_problems_replay_null);
            activity.mDataBinding.mineFeedbackFeedbacktime.setText(createTime);
        } else {
            activity.mDataBinding.feedbackReply.setText(item.getReply());
            activity.mDataBinding.mineFeedbackFeedbacktime.setText(replyTime);
        }
        activity.mDataBinding.feedbackProDescribe.setText(item.getContent());
        // Replaces the activity's list rather than filling it; the tap listener reads the field at
        // tap time, so it gets these URLs.
        activity.imageUrls = item.getImageUrlList();
        activity.imageAdapter = new FeedbackImageAdapter(activity.getApplicationContext(), activity.imageUrls);
        // An empty image list hides the grid entirely, and GONE also frees its space; any images
        // make it visible again.
        if (activity.imageUrls.size() == 0) {
            activity.mDataBinding.feedbackPicGrid.setVisibility(View.GONE);
        } else {
            activity.mDataBinding.feedbackPicGrid.setVisibility(View.VISIBLE);
        }
        activity.mDataBinding.feedbackPicGrid.setAdapter(activity.imageAdapter);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.show(msg);
    }
}
