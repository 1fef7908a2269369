/*
 * Binds one common-problem row, showing the title in Chinese or English by the app's language and
 * the formatted creation time.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.norvavan.base.framework.global.GlobalApplication;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FeedbackCommonProblemFragmentItemBinding;
import com.norvavan.hoursekeeper.library.protocol.bean.CommonProblemList;

import java.util.List;

public class CommonProblemAdapter extends BaseBindingAdapter {
    public CommonProblemAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.feedback_common_problem_fragment_item;
    }

    @Override
    protected void bingdingView(int position, Object itemData, ViewDataBinding dataBinding) {
        // The base adapter calls this for each row; the casts require the data list to hold
        // CommonProblemList items and the row layout to yield this binding type.
        bindItem(position, (CommonProblemList) itemData, (FeedbackCommonProblemFragmentItemBinding) dataBinding);
    }

    protected void bindItem(int position, CommonProblemList bean, FeedbackCommonProblemFragmentItemBinding itemView) {
        String language = GlobalApplication.getInstance().getLanguage();
        // As in the click listener, only the exact code zh gets the Chinese title; every other
        // language shows the English title.
        if (language.equals("zh")){
            itemView.listItem.setText(bean.getTitle());
        } else {
            itemView.listItem.setText(bean.getEnTitle());
        }
        // The creation time goes through formatDate here, while the details screen uses
        // formatDateTime.
        itemView.createTime.setText(DateFormatUtil.formatDate(bean.getCreateTime()));
    }
}
