/*
 * Shows one message handed over by the screen that opens it, then reports that message's id to the
 * server. The message arrives as a serialized MessageCenter extra. Its title, content and
 * formatted creation time are copied into the views, and the reply to the request goes to
 * MessageDetailCallback.
 */
package com.norvavan.hoursekeeper.business.mine.message.list.detail;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.MessageDetailActivityBinding;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

public class MessageDetailActivity extends BaseAntsGPActivity<MessageDetailActivityBinding> {
    /**
     * Callers must put a Serializable MessageCenter under this key, because initView reads it back
     * with getSerializableExtra and a cast.
     */
    public static final String EXTRA_MESSAGE = "key_message" ;
    private MessageCenter message ;

    @Override
    protected int getContentLayout() {
        return R.layout.message_detail_activity ;
    }

    @Override
    protected void initView() {
        message = (MessageCenter) getIntent().getSerializableExtra(EXTRA_MESSAGE) ;
        // A missing extra gives null, so the screen shows a failure toast and closes without
        // filling any views.
        if (message == null) {
            ToastUtil.show(R.string.common_oper_failed) ;
            finish() ;
        } else {
            mDataBinding.contentText.setText(message.getMessageContent());
            mDataBinding.titleText.setText(message.getMessageTitle());
            mDataBinding.toolbarTitle.setText(message.getMessageTitle());
            mDataBinding.timeText.setText(DateFormatUtil.format(message.getCreateTime()));
            // mid is preferred over lmid, and when both are null no request is sent at all.
            if (message.getMid() != null) {
                loadMessageDetail(message.getMid()) ;
            } else if (message.getLmid() != null) {
                loadMessageDetail(message.getLmid()) ;
            }

        }
    }

    private void loadMessageDetail(String messageID) {
        // Despite its name, deleteMessage sends /device/lock/modifyMessageStatus: the opened message is marked read.
        RequestFactory.MessageApi.deleteMessage(messageID, new MessageDetailCallback(this));
    }
}
