package com.norvavan.hoursekeeper.type4.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4ItemUserManageBinding;

import java.util.List;

/**
 * Grid of the home screen's user dialog: one cell per lock user (avatar and name), then one
 * trailing add cell. MainHomeFragment treats a click at position >= list size as "add".
 */
public class UserManagerAdapter extends BaseBindingAdapter<LockUser, Type4ItemUserManageBinding> {

    public UserManagerAdapter(Context context, List<LockUser> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_item_user_manage;
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public LockUser getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    protected void bingdingView(int position, LockUser user, Type4ItemUserManageBinding binding) {
        if (position < mList.size()) {
            binding.llAdd.setVisibility(View.GONE);
            binding.civHeader.setVisibility(View.VISIBLE);
            binding.tvName.setVisibility(View.VISIBLE);
            binding.tvName.setText(user.getRoleName());
            // Same avatar loading as the home screen's first four users.
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.public_deflaut_header);
            Glide.with(mContext).load(user.getUserIcon()).apply(options).into(binding.civHeader);
        } else {
            binding.llAdd.setVisibility(View.VISIBLE);
            binding.civHeader.setVisibility(View.GONE);
            binding.tvName.setVisibility(View.GONE);
        }
    }
}
