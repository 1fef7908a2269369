/*
 * Binds each LockUser row of the role-transfer list with a role label, a role group header, phone,
 * name and a circular avatar. Row taps are forwarded to an OnRoleClick callback. A header is shown
 * only where a row's role differs from the row above, so the headers rely on the list being sorted
 * by role, as RootTransferActivity does.
 */
package com.norvavan.hoursekeeper.type3.main.lock.detail.roottransfer;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3RootTransferListItemBinding;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.UserAdminAdapter;

import java.util.List;

public class RootTransferAdapter extends BaseBindingAdapter<LockUser, Type3RootTransferListItemBinding> {
    /**
     * Null until setOnRoleClick is called; taps before then are ignored.
     */
    UserAdminAdapter.OnRoleClick mOnRoleClick;

    public RootTransferAdapter(Context context, List<LockUser> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_root_transfer_list_item;
    }

    @Override
    protected void bingdingView(final int position, final LockUser data, final Type3RootTransferListItemBinding bingding) {
            // Roles 1, 2 and 3 map to the owner, person and visitor strings; any other role leaves
            // the label text unchanged.
            switch (data.getRole()) {
                case 1:
                    bingding.userType.setText(mContext.getText(R.string.public_user_admin_owner));
                    break;
                case 2:
                    bingding.userType.setText(mContext.getText(R.string.public_user_admin_person));
                    break;
                case 3:
                    bingding.userType.setText(mContext.getString(R.string.public_user_admin_visitor));
                    break;
            }

            if (mList.size() == 1) {
                bingding.userTypeHead.setVisibility(View.GONE);
            } else {
                bingding.userTypeHead.setVisibility(View.VISIBLE);
            }
            //当前角色类型的上一个角色类型和当前类型相同时，不显示
            if (position == 0 ? mList.size() != 1 : data.getRole() != mList.get(position - 1).getRole()) {
                bingding.userTypeHead.setVisibility(View.VISIBLE);
            } else {
                bingding.userTypeHead.setVisibility(View.GONE);
            }

        bingding.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRoleClick != null) {
                    // Passes the position and user captured when this row was bound.
                    mOnRoleClick.onClickRole(position, data);
                }
            }
        });

        bingding.phone.setText(data.getPhone());

        bingding.name.setText(data.getRoleName());

        // Center-crops the icon and applies a circular border; if loading fails, the default head
        // image is shown.
        RequestOptions options = new RequestOptions().centerCrop().error(R.drawable.public_user_head_img).transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(data.getUserIcon()).apply(options).into(bingding.userHeadPic);
    }

    public void setOnRoleClick(UserAdminAdapter.OnRoleClick onRoleClick) {
        mOnRoleClick = onRoleClick;
    }
}
