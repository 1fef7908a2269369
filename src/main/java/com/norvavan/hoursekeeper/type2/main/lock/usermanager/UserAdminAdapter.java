/*
 * Binds each LockUser to a user-management list row. The row gets a role label from the role code,
 * a role header at the start of each run of same-role rows, the phone, the role name and a
 * circular avatar loaded by Glide. Row taps go to an optional OnRoleClick listener set through
 * setOnRoleClick.
 */
package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminListItemBinding;

import java.util.List;

/**
 * 用户管理适配器
 */
public class UserAdminAdapter extends BaseBindingAdapter<LockUser, Type2UserAdminListItemBinding> {
    /**
     * Holds the role of the most recently bound row; it is overwritten on every bind.
     */
    private int userRole;
    OnRoleClick mOnRoleClick;

    public UserAdminAdapter(Context context, List<LockUser> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type2_user_admin_list_item;
    }

    @Override
    protected void bingdingView(final int position, final LockUser user,
                                Type2UserAdminListItemBinding binding) {
        userRole = user.getRole();
        // 用户角色
        switch (userRole) {
            case 1:
                binding.userType.setText(mContext.getText(R.string.public_user_admin_owner));
                break;
            case 2:
                binding.userType.setText(mContext.getText(R.string.public_user_admin_person));
                break;
            case 3:
                binding.userType.setText(mContext.getString(R.string.public_user_admin_visitor));
                break;
            case 11:
                binding.userType.setText(mContext.getString(R.string.public_user_admin_anonymity));
                break;
        }
        if (mList.size() == 1) {
            binding.userTypeHead.setVisibility(View.GONE);
        } else {
            binding.userTypeHead.setVisibility(View.VISIBLE);
        }
        // A header shows when a row's role differs from the previous row's, so each run of equal
        // roles gets one header. For example, roles [1, 2, 2] give visible, visible, gone. A
        // single-row list hides it because position 0 checks size != 1. This result sets the final
        // visibility, over whatever the block above set.
        if (position == 0 ? mList.size() != 1 : user.getRole() != mList.get(position - 1).getRole()) {
            binding.userTypeHead.setVisibility(View.VISIBLE);
        } else {
            binding.userTypeHead.setVisibility(View.GONE);
        }
        binding.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be unset, so taps do nothing until setOnRoleClick is called.
                if (mOnRoleClick != null) {
                    mOnRoleClick.onClickRole(position, user);
                }
            }
        });
        binding.phone.setText(user.getPhone());
        binding.name.setText(user.getRoleName());
        // Shows the placeholder while loading and the default head image if loading fails, and
        // crops before applying the circle border transform.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(mContext))
                .placeholder(R.mipmap.public_deflaut_header);
        Glide.with(mContext)
                .load(user.getUserIcon())
                .apply(options)
                .into(binding.userHeadPic);
    }

    public interface OnRoleClick {
        void onClickRole(int position, LockUser user);
    }

    public OnRoleClick getOnRoleClick() {
        return mOnRoleClick;
    }

    public void setOnRoleClick(OnRoleClick mOnRoleClick) {

        this.mOnRoleClick = mOnRoleClick;
    }
}
