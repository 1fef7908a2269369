/*
 * Binds each LockUser to a list row showing a role label, an optional section header, the phone,
 * the role name and a round avatar. The header is shown only on the first row of a run of equal
 * roles, so it relies on the activity sorting the list by role. A row click forwards its position
 * and user to the callback set through setOnRoleClick.
 */
package com.norvavan.hoursekeeper.type1.main.lock.detail.roottransfer;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1RootTransferListItemBinding;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.UserAdminAdapter;

import java.util.List;

public class RootTransferAdapter extends BaseBindingAdapter<LockUser, Type1RootTransferListItemBinding> {

    UserAdminAdapter.OnRoleClick mOnRoleClick;
    public RootTransferAdapter(Context context, List<LockUser> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type1_root_transfer_list_item;
    }

    @Override
    protected void bingdingView(final int position, final LockUser user, Type1RootTransferListItemBinding binding) {
        // Roles 1, 2 and 3 map to owner, person and visitor labels; any other value leaves the
        // label text untouched.
        switch (user.getRole()) {
            case 1:
                binding.userType.setText(mContext.getText(R.string.public_user_admin_owner));
                break;
            case 2:
                binding.userType.setText(mContext.getText(R.string.public_user_admin_person));
                break;
            case 3:
                binding.userType.setText(mContext.getString(R.string.public_user_admin_visitor));
                break;
        }

        if (mList.size() == 1) {
            binding.userTypeHead.setVisibility(View.GONE);
        } else {
            binding.userTypeHead.setVisibility(View.VISIBLE);
        }

        // The header is shown when a row's role differs from the row above; the first row shows it
        // unless it is the only row. Example: roles [1,2,2] give shown, shown, hidden.
        if (position == 0 ? mList.size() == 1 : user.getRole() == mList.get(position - 1).getRole()) {
            binding.userTypeHead.setVisibility(View.GONE);
        } else {
            binding.userTypeHead.setVisibility(View.VISIBLE);
        }

        binding.listItem.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // With no callback registered, clicks are ignored.
                if (mOnRoleClick != null) mOnRoleClick.onClickRole(position, user);
            }
        });
        binding.phone.setText(user.getPhone());

        binding.name.setText(user.getRoleName());

        // Failed avatar loads fall back to the default head image, cropped round like the others.
        RequestOptions mRequestOptions = new RequestOptions().centerCrop().error(R.drawable.public_user_head_img).transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(user.getUserIcon()).apply(mRequestOptions).into(binding.userHeadPic);

    }


    public void setOnRoleClick(UserAdminAdapter.OnRoleClick onRoleClick) {
        this.mOnRoleClick = onRoleClick;
    }
}
