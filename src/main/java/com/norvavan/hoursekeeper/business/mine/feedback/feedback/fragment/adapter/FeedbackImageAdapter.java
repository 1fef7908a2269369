/*
 * Adapts BaseBindingAdapter to the feedback image grid: the base class inflates getItemViewId's
 * layout and calls bingdingView per item, which casts the pieces and hands them to bindItem, where
 * Glide loads each URL into gridePic.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.bumptech.glide.Glide;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FeedbackGrideItemBinding;

import java.util.List;

/**
 * Shows the image URLs of a sent feedback in feedback_gride_item cells, without the delete button.
 */
public class FeedbackImageAdapter extends BaseBindingAdapter {
    public FeedbackImageAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.feedback_gride_item;
    }

    @Override
    protected void bingdingView(int position, Object itemData, ViewDataBinding dataBinding) {
        // The data list must hold Strings and every cell must inflate feedback_gride_item; any
        // other item type or binding throws ClassCastException here.
        bindItem(position, (String) itemData, (FeedbackGrideItemBinding) dataBinding);
    }

    /**
     * Protected so a subclass can bind the same cell differently.
     */
    protected void bindItem(int position, String url, FeedbackGrideItemBinding itemView) {
        itemView.childDelete.setVisibility(View.GONE);
        Glide.with(mContext).load(url).into(itemView.gridePic);
    }
}
