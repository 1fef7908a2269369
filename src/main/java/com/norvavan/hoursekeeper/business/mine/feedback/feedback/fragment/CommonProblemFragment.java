/*
 * Shows a searchable list of common problems. initView creates the loading dialog that the request
 * callback uses, and initListener wires item clicks and search-text changes. initData creates the
 * shared problem list, starts a load with an empty keyword and the dialog shown, and hands the
 * same list to the adapter. Every load goes through loadProblems, whose callback refills that list
 * in place.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import android.os.Handler;

import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FeedbackCommonProblemFragmentBinding;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.adapter.CommonProblemAdapter;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.CommonProblemList;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class CommonProblemFragment extends BaseBindingFragment<FeedbackCommonProblemFragmentBinding> {
    List<CommonProblemList> problems;
    CommonProblemAdapter adapter;
    /**
     * Package-visible, so other classes in this package can reach the handler, delay and search
     * task; nothing in this class posts searchRunnable itself.
     */
    Handler handler = new Handler();
    static final long DELAY_MILLIS = 700;
    Runnable searchRunnable =  new CommonProblemSearchRunnable(this);
    LoadingDialogHelper loadingDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.feedback_common_problem_fragment;
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialogHelper(getActivity());
    }

    @Override
    protected void initListener() {
        mDataBinding.problemList.setOnItemClickListener(new CommonProblemItemClickListener(this));
        mDataBinding.searchView.addTextChangedListener(new CommonProblemTextWatcher(this));
    }

    @Override
    protected void initData() {
        // This list instance is shared by the adapter and every callback; assigning a new list
        // here later would leave the adapter showing the old one.
        problems = new ArrayList<>();
        loadProblems("", true);
        adapter = new CommonProblemAdapter(getContext(), problems);
        mDataBinding.problemList.setAdapter(adapter);
    }


    /**
     * 加载帮助信息列表
     * @param keyword   关键字
     * @param isShowLoading 是否显示等待对话框
     */
    public void loadProblems(String keyword, boolean isShowLoading) {
        // Each call builds a fresh callback carrying its own dialog flag, so overlapping requests
        // do not share that setting.
        RequestFactory.fetchCommonProblems(keyword, new CommonProblemCallback(this, isShowLoading));
    }
}
