package com.norvavan.hoursekeeper.type2.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2ItemUserManageBinding;

import java.util.List;

/**
 * Grid of the home screen's "all users" dialog: one cell per lock user (avatar and name), then
 * num trailing add cells (setNum: 1 for the super admin, 0 otherwise). MainHomeFragment treats a
 * click at position >= list size as "add".
 */
public class UserManagerAdapter extends BaseBindingAdapter<LockUser, Type2ItemUserManageBinding> {

    private int num = 0;

    public UserManagerAdapter(Context context, List<LockUser> list) {
        super(context, list);
    }

    public void setNum(int num) {
        this.num = num;
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type2_item_user_manage;
    }

    @Override
    public int getCount() {
        return mList.size() + num;
    }

    @Override
    public LockUser getItem(int position) {
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    protected void bingdingView(int position, LockUser user, Type2ItemUserManageBinding binding) {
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
