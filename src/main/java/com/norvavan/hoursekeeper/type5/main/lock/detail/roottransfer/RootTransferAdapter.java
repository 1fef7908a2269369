/*
 * Binds each LockUser row in the root-transfer list: role label, section header, phone, name and
 * round avatar. Row taps are forwarded to the listener given to setOnRoleClick. The header logic
 * assumes the list is sorted by role, as RootTransferActivity sorts it before filling it.
 */
package com.norvavan.hoursekeeper.type5.main.lock.detail.roottransfer;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5RootTransferListItemBinding;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.UserAdminAdapter;

import java.util.List;

public class RootTransferAdapter extends BaseBindingAdapter<LockUser, Type5RootTransferListItemBinding> {
    UserAdminAdapter.OnRoleClick mOnRoleClick;

    public RootTransferAdapter(Context context , List<LockUser> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_root_transfer_list_item;
    }

    @Override
    protected void bingdingView(final int position, final LockUser lockUser, Type5RootTransferListItemBinding bindingView) {
        // Role codes map to labels: 1 owner, 2 person, 3 visitor; any other value leaves the text
        // unset.
        switch (lockUser.getRole()) {
            case 3:
                bindingView.userType.setText(mContext.getString(R.string.public_user_admin_visitor));
                break;
            case 1:
                bindingView.userType.setText(mContext.getText(R.string.public_user_admin_owner));
                break;
            case 2:
                bindingView.userType.setText(mContext.getText(R.string.public_user_admin_person));
                break;
        }

        if (mList.size() == 1) {
            bindingView.userTypeHead.setVisibility(View.GONE);
        } else {
            bindingView.userTypeHead.setVisibility(View.VISIBLE);
        }

        // The first row shows a header only when the list has more than one row; each later row
        // shows one when its role differs from the previous row. A sorted list therefore gets one
        // header per role group: roles [1,2,2,3] show headers at positions 0, 1 and 3, and a
        // single-row list shows none.
        if (position == 0 ? mList.size() != 1 : lockUser.getRole() != mList.get(position - 1).getRole()) {
            bindingView.userTypeHead.setVisibility(View.VISIBLE);
        } else {
            bindingView.userTypeHead.setVisibility(View.GONE);
        }

        // A new listener is set on each bind and holds this row's position and user; taps before
        // setOnRoleClick is called do nothing.
        bindingView.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRoleClick != null) {
                    mOnRoleClick.onClickRole(position, lockUser);
                }
            }
        });
        bindingView.phone.setText(lockUser.getPhone());
        bindingView.name.setText(lockUser.getRoleName());
        // The avatar is center-cropped, drawn through CircleBorderTransformation, and falls back
        // to the default head image if loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(lockUser.getUserIcon()).apply(requestOptions).into(bindingView.userHeadPic);
    }

    public void setOnRoleClick(UserAdminAdapter.OnRoleClick onRoleClick) {
        this.mOnRoleClick = onRoleClick;
    }
}
