/*
 * Binds one row of the user's feedback list, reusing the common-problem row layout and binding
 * class.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FeedbackCommonProblemFragmentItemBinding;
import com.norvavan.hoursekeeper.library.protocol.bean.MineProblemList;

import java.util.List;

public class MineProblemAdapter extends BaseBindingAdapter {
    public MineProblemAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    protected int getItemViewId() {
        // Same row layout as the common list, which is why the binding below is cast to the
        // common-problem item binding.
        return R.layout.feedback_common_problem_fragment_item;
    }

    @Override
    protected void bingdingView(int position, Object itemData, ViewDataBinding dataBinding) {
        bindItem(position, (MineProblemList) itemData, (FeedbackCommonProblemFragmentItemBinding) dataBinding);
    }

    protected void bindItem(int position, MineProblemList bean, FeedbackCommonProblemFragmentItemBinding itemView) {
        // Shows the feedback text itself rather than a title, with no language switch, plus the
        // formatted creation time.
        itemView.listItem.setText(bean.getContent());
        itemView.createTime.setText(DateFormatUtil.formatDate(bean.getCreateTime()));
    }
}
