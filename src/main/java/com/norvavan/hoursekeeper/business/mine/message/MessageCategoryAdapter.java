/*
 * Binds message-category rows: a round icon loaded with Glide, the category name, the newest
 * message's title or a no-message text, and an unread-count badge. The badge's dismiss action is
 * wired per row to CategoryDismissAdapterListener, which reports the row position to whatever
 * CategoryDismissListener has been set on this adapter.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.MessageCenterCategoryItemBinding;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCategory;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;

import java.util.List;

public class MessageCategoryAdapter extends BaseBindingAdapter {

    public MessageCategoryAdapter(Context context, List infos) {
        super(context, infos);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.message_center_category_item;
    }

    @Override
    protected void bingdingView(int position, Object info, ViewDataBinding dataBinding) {
        bindCategory(position, (MessageCategory) info, (MessageCenterCategoryItemBinding) dataBinding);
    }

    protected void bindCategory(int position, MessageCategory category, MessageCenterCategoryItemBinding itemView) {
        // centerCrop followed by CircleBorderTransformation gives a round bordered icon; a failed
        // load shows default_img_nor.
        RequestOptions option = new RequestOptions().centerCrop().transform(new CircleBorderTransformation(mContext))
                .error(R.drawable.default_img_nor);
        Glide.with(mContext).load(category.getIconUrl()).apply(option).into(itemView.iconImage);
        itemView.titleText.setText(category.getName());
        if (category.getLatestMessage() != null) {
            itemView.contentText.setText(category.getLatestMessage().getTitle());
        } else {
            itemView.contentText.setText(R.string.center_message_have_no_msg);
        }
        // A count above zero shows the badge with the number, for example 3 shows "3". Zero or
        // less hides the badge and blanks its text.
        if (category.getUnreadCount() > 0) {
            itemView.dragView.setVisibility(View.VISIBLE);
            itemView.dragView.setText(String.valueOf(category.getUnreadCount()));
        } else {
            itemView.dragView.setVisibility(View.GONE);
            itemView.dragView.setText("");
        }
        // A new bridge is created on every bind, so the captured position always matches the row
        // being shown.
        itemView.dragView.setOnDismissAction(new CategoryDismissAdapterListener(this, position));
    }

    /**
     * May be null; the dismiss bridge checks it before calling.
     */
    CategoryDismissListener listener;

    public CategoryDismissListener getListener() {
        return listener;
    }

    public void setListener(CategoryDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the row whose badge fired the dismiss callback.
     */
    public interface CategoryDismissListener {
        void onDismiss(int position);
    }
}
