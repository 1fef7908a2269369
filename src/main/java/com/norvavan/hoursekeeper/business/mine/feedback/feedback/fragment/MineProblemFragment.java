/*
 * Shows the user's own feedback entries, paged from the server. initView creates the list and an
 * adapter that shares that list instance, initData wires the pull-to-refresh and load-more
 * listeners, and onResume reloads the first page each time the screen resumes. loadPage moves the
 * page counter; MineProblemCallback then replaces or appends entries and rolls the counter back on
 * failure.
 */
package com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment;

import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.FeedbackMineFragmentBinding;
import com.norvavan.hoursekeeper.business.mine.feedback.feedback.fragment.adapter.MineProblemAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.MineProblemList;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class MineProblemFragment extends BaseBindingFragment<FeedbackMineFragmentBinding> {
    List<MineProblemList> problems;
    MineProblemAdapter adapter;

    // 当前请求第几页数据
    int page = 0;
    // 分页显示条约数量
    private final static int PAGE_SIZE = 50;

    @Override
    protected int getContentLayout() {
        return R.layout.feedback_mine_fragment;
    }

    @Override
    protected void initView() {
        problems = new ArrayList<>();
        adapter = new MineProblemAdapter(getContext(), problems);
        mDataBinding.feedbackCommonMineList.setAdapter(adapter);

        mDataBinding.feedbackCommonMineList.setOnItemClickListener(new MineProblemItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets to page 0 and replaces the list, dropping entries added by
        // load-more.
        loadPage(1);
    }

    @Override
    protected void initData() {
        mDataBinding.refreshLayout.setOnLoadMoreListener(new MineLoadMoreListener(this));
        mDataBinding.refreshLayout.setOnRefreshListener(new MineRefreshListener(this));
    }

    /**
     * 加载帮助信息列表
     * @param pullToRefreshState   状态（2 为加载更多，其他为从第一页加载）
     */
    public void loadPage(int pullToRefreshState) {
        // The first request sends page 0 and each load-more sends one more, so the third screenful
        // sends page 2, each asking for PAGE_SIZE (50) entries.
        if (pullToRefreshState == 2) {
            page = page + 1;
        } else {
            page = 0;
        }
        RequestFactory.fetchMineProblems(page, PAGE_SIZE, new MineProblemCallback(this, pullToRefreshState));
    }
}
