/*
 * Shows one feedback entry and its reply. initView loads the user's avatar, reads the entry id
 * from the fId extra, starts the detail request and wires image taps. ResponseDetailsCallback
 * later fills in the texts and replaces imageUrls and imageAdapter with the server's data.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.details;

import com.bumptech.glide.Glide;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FeedbackDetailsResponseActivityBinding;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.adapter.FeedbackImageAdapter;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class FeedbackResponseDetailsActivity extends BaseAntsGPActivity<FeedbackDetailsResponseActivityBinding> {
    /**
     * Starts empty and is replaced by the callback; the image tap listener reads this field at tap
     * time, so it sees the latest list.
     */
    List<String> imageUrls;
    FeedbackImageAdapter imageAdapter;
    private String feedbackId;

    @Override
    protected int getContentLayout() {
        return R.layout.feedback_details_response_activity;
    }

    @Override
    protected void initView() {
        Glide.with(getApplicationContext())
                .load(AntsApplication.getInstance().getUserInfo().getUserIcon())
                .into(mDataBinding.civHeader);

        imageUrls = new ArrayList<>();
        mDataBinding.feedbackPicGrid.getHorizontalSpacing();
        feedbackId = getIntent().getStringExtra("fId");
        Logger.e("getFid", feedbackId);

        RequestFactory.fetchFeedbackDetail(feedbackId, new ResponseDetailsCallback(this));

        mDataBinding.feedbackPicGrid.setOnItemClickListener(new ImageItemClickListener(this));
    }
}
