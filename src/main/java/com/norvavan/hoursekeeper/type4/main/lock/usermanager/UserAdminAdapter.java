/*
 * Binds each LockUser to a list row with a role label, a group header, phone, name and a round
 * avatar loaded with Glide. Headers are decided by comparing with the previous row, so rows must
 * arrive sorted by role. Row taps go to the OnRoleClick listener set by the owner, which receives
 * the bound position and user.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminListItemBinding;

import java.util.List;

/**
 * 用户管理
 */
public class UserAdminAdapter extends BaseBindingAdapter<LockUser, Type4UserAdminListItemBinding> {
    /**
     * Holds only the role of the most recently bound row and is overwritten on every bind.
     */
    private int userRole;
    OnRoleClick mOnRoleClick;

    public UserAdminAdapter(Context context, List<LockUser> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_user_admin_list_item;
    }

    @Override
    protected void bingdingView(final int position, final LockUser lockUser, Type4UserAdminListItemBinding binding) {
        userRole = lockUser.getRole();
        // Roles 1 and 3 get labels; any other role, including 2, leaves the label empty.
        switch (userRole) {
            case 1:
                binding.userType.setText(mContext.getText(R.string.public_user_admin_person));
                break;
            case 3://访客用户
                binding.userType.setText(mContext.getString(R.string.public_user_admin_visitor));
                break;
            default:
                binding.userType.setText("");
                break;
        }
        if (mList.size() == 1) {
            binding.userTypeHead.setVisibility(View.GONE);
        } else {
            binding.userTypeHead.setVisibility(View.VISIBLE);
        }
        // A header is shown on the first row (unless it is the only row) and wherever the role
        // differs from the previous row.
        // Example: roles 1, 2, 2, 3 give headers on rows 0, 1 and 3. This groups correctly only
        // because the list arrives sorted by role.
        if (position == 0 ? mList.size() != 1 : lockUser.getRole() != mList.get(position - 1).getRole()) {
            binding.userTypeHead.setVisibility(View.VISIBLE);
        } else {
            binding.userTypeHead.setVisibility(View.GONE);
        }
        binding.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mOnRoleClick != null) {
                    mOnRoleClick.onClickRole(position, lockUser);
                }
            }
        });
        binding.phone.setText(lockUser.getPhone());
        binding.name.setText(lockUser.getRoleName());
        // Avatars are center-cropped and drawn as circles, and a failed load shows the default
        // head image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(lockUser.getUserIcon()).apply(options)
                .into(binding.userHeadPic);
    }

    public OnRoleClick getOnRoleClick() {
        return mOnRoleClick;
    }

    public void setOnRoleClick(OnRoleClick onRoleClick) {
        this.mOnRoleClick = onRoleClick;
    }

    /**
     * Implemented by the owning screen to react to a tap on a row.
     */
    public interface OnRoleClick {
        void onClickRole(int position, LockUser lockUser);
    }
}
