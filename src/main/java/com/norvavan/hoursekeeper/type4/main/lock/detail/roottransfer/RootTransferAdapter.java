/*
 * Binds each LockUser row of the root-transfer list: a role label, phone, name and a circular
 * avatar loaded with Glide. Rows are grouped by showing the userTypeHead header only at the start
 * of each run of equal roles. This assumes the list arrives sorted by role, as
 * RootTransferActivity sorts it. Row taps are forwarded with their position and user to the
 * OnRoleClick set through setOnRoleClick.
 */
package com.norvavan.hoursekeeper.type4.main.lock.detail.roottransfer;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4RootTransferListItemBinding;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.UserAdminAdapter;

import java.util.List;

public class RootTransferAdapter extends BaseBindingAdapter<LockUser, Type4RootTransferListItemBinding> {

    UserAdminAdapter.OnRoleClick mOnRoleClick;

    public RootTransferAdapter(Context context, List<LockUser> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_root_transfer_list_item;
    }

    @Override
    protected void bingdingView(final int position, final LockUser item, Type4RootTransferListItemBinding binding) {

        // Roles 1, 2 and 3 map to the owner, member and visitor labels; any other role sets no
        // text here.
        switch (item.getRole()) {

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
            //只有一个的时候 不要显示header
            binding.userTypeHead.setVisibility(View.GONE);
        } else {
            binding.userTypeHead.setVisibility(View.VISIBLE);
        }
        // This block decides the final header visibility: row 0 shows it unless the list has a
        // single entry, and later rows show it only when their role differs from the row above.
        // For example, roles [1,2,2,3] give headers at positions 0, 1 and 3.
        if (position == 0) {
            binding.userTypeHead.setVisibility(mList.size() == 1 ? View.GONE : View.VISIBLE);
        } else {
            if (item.getRole() == mList.get(position - 1).getRole()) {
                binding.userTypeHead.setVisibility(View.GONE);
            } else {
                //header
                binding.userTypeHead.setVisibility(View.VISIBLE);
            }
        }

        binding.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener has been set.
                if (mOnRoleClick != null)
                    mOnRoleClick.onClickRole(position, item);
            }
        });


        binding.phone.setText(item.getPhone());
        binding.name.setText(item.getRoleName());
        // Crops to fill, then applies the circle-border transformation; the default head image is
        // shown when loading the icon fails.
        RequestOptions requestOptions = new RequestOptions().centerCrop().error(R.drawable.public_user_head_img).transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext)
                .load(item.getUserIcon())
                .apply(requestOptions)
                .into(binding.userHeadPic);
    }

    public void setOnRoleClick(UserAdminAdapter.OnRoleClick l) {
        this.mOnRoleClick = l;
    }

}
