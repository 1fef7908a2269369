/*
 * Message list screen. It loads pages of the current user's messages into messages and shows them
 * through MessageAdapter. Tapping a message opens it and marks it read; a confirmed long-press
 * deletes it. The listener and callback classes hold this activity and use its package-private
 * fields adapter, messages, loadingDialog and dialog directly. These fields are created in
 * initView and are null until it runs. loadPage is the single entry for fetching, and its pageType
 * travels into MessageListCallback to decide whether results replace or extend the list.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.MessageCenterActivityBinding;
import com.norvavan.hoursekeeper.business.main.menu.DeleteMenuCreator;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseAntsGPActivity<MessageCenterActivityBinding> {

    MessageAdapter adapter;

    /**
     * The adapter was given this same list object, so callbacks edit it in place and then call
     * notifyDataSetChanged. Replacing the reference would leave the adapter showing the old list.
     */
    List<MessageCenter> messages;

    LoadingDialogHelper loadingDialog;

    /**
     * One dialog instance is reused for every delete confirmation.
     */
    MessageDialog dialog;

    // 0-based page requested last, and rows per page
    int pageNum = 0;
    static final int pageSize = 50;

    @Override
    protected int getContentLayout() {
        return R.layout.message_center_activity;
    }

    @Override
    protected void initView() {
        loadingDialog = new LoadingDialogHelper(this);
        messages = new ArrayList<>();
        adapter = new MessageAdapter(this, messages);
        new DeleteMenuCreator(this).setTitle(getString(R.string.common_delete));
        mDataBinding.listView.setDividerHeight(0);
        mDataBinding.listView.setAdapter(adapter);
        // The empty-state layout only supports pull-to-refresh, which reloads page 0.
        mDataBinding.noMessageLayout.setEnableLoadMore(false);
        mDataBinding.noMessageLayout.setOnRefreshListener(new MessageRefreshListener(this));
        dialog = MessageDialog.create(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.listView.setOnItemClickListener(new MessageItemClickListener(this));
        mDataBinding.listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
        mDataBinding.refreshLayout.setOnRefreshListener(new MessageReloadListener(this));
        mDataBinding.refreshLayout.setOnLoadMoreListener(new MessageLoadMoreListener(this));
    }

    @Override
    protected void initData() {
        // The first load uses pageType 0, the only type that shows the loading dialog.
        loadPage(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void markAsRead(String mid) {
        // MessageApi's two names are swapped: deleteMessage sends /device/lock/modifyMessageStatus.
        RequestFactory.MessageApi.deleteMessage(mid, new MarkReadCallback(this, mid));
    }

    void deleteMessage(int index) {
        // markMessageRead sends /device/lock/deleteMessage (names swapped, see markAsRead).
        RequestFactory.MessageApi.markMessageRead(messages.get(index).getMid(), new DeleteMessageCallback(this, index));
    }

    /**
     * pageType: 0 first load, 1 pull to refresh, 2 load more
     */
    final void loadPage(int pageType) {
        // Load more advances the page: after pages 0 and 1 have loaded, the next load-more
        // requests page 2. A refresh or first load resets to 0, so its results replace the list.
        if (pageType == 2) {
            pageNum++;
        } else {
            pageNum = 0;
        }
        AntsApplication.getInstance();
        RequestFactory.MessageApi.fetchMessageCenter(AntsApplication.getUserInfo().getUserId(), pageNum, pageSize,
                new MessageListCallback(this, pageType));
    }

}
