/*
 * Binds each MessageCenter row of the message list. bingdingView casts the generic item and
 * binding, then bindMessage sets the unread look, a type label, the date and the title. The
 * context from the constructor is used for string lookups.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.MessageCenterLockMessageItemBinding;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;

import java.util.List;

public class MessageAdapter extends BaseBindingAdapter {

    /**
     * Kept for resource lookups in bindMessage, since the type labels are string resources.
     */
    Context context;

    public MessageAdapter(Context context, List infos) {
        super(context, infos);
        this.context = context;
    }

    @Override
    protected int getItemViewId() {
        return R.layout.message_center_lock_mssage_item;
    }

    @Override
    protected void bingdingView(int position, Object info, ViewDataBinding dataBinding) {
        // The casts assume every list item is a MessageCenter and the row layout binds to
        // MessageCenterLockMessageItemBinding; anything else throws ClassCastException.
        bindMessage(position, (MessageCenter) info, (MessageCenterLockMessageItemBinding) dataBinding);
    }

    protected void bindMessage(int position, MessageCenter message, MessageCenterLockMessageItemBinding itemView) {
        // A read flag of 1 hides the tip image and uses the plain background. Any other value, for
        // example 0, shows the tip and the new-message background.
        if (message.getIsRead() == 1) {
            itemView.tipImage.setVisibility(View.GONE);
            itemView.contentLayout.setBackgroundResource(R.mipmap.bg_message);
        } else {
            itemView.tipImage.setVisibility(View.VISIBLE);
            itemView.contentLayout.setBackgroundResource(R.mipmap.bg_message_new);
        }
        // Starts empty, so a message type outside 1 to 8 shows a blank label. For example, type 4
        // shows the alarm label.
        String typestr = "";
        switch (message.getMessageType()) {
            case 1:
                typestr = context.getResources().getString(R.string.message_system);
                break;
            case 2:
                typestr = context.getResources().getString(R.string.message_device);
                break;
            case 3:
                typestr = context.getResources().getString(R.string.message_activity);
                break;
            case 4:
                typestr = context.getResources().getString(R.string.message_alarm);
                break;
            case 5:
                typestr = context.getResources().getString(R.string.message_record);
                break;
            case 6:
                typestr = context.getResources().getString(R.string.message_timeout);
                break;
            case 7:
                typestr = context.getResources().getString(R.string.message_network);
                break;
            case 8:
                typestr = context.getResources().getString(R.string.message_network_1);
                break;
            default:
                break;
        }
        itemView.typeText.setText(typestr);
        // Only the date part of the creation time is shown; the time of day is dropped.
        itemView.timeText.setText(DateFormatUtil.format(message.getCreateTime(), "yyyy-MM-dd"));
        itemView.contentText.setText(message.getMessageTitle());
    }
}
