/*
 * Renders each lock user row with a role label, phone number, name and circular avatar. A role
 * header appears only on the first row of each role group, which depends on the list already being
 * sorted by role. Taps on a row are passed to the OnRoleClick listener together with the row
 * position and its user.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminListItemBinding;

import java.util.List;

public class UserAdminAdapter extends BaseBindingAdapter<LockUser, Type5UserAdminListItemBinding> {

    /**
     * Holds the role of the row most recently bound and is read only within bingdingView.
     */
    private int userRole;

    OnRoleClick mOnRoleClick;

    public interface OnRoleClick {
        void onClickRole(int position, LockUser user);
    }


    public UserAdminAdapter(Context context, List<LockUser> mlist) {
        super(context, mlist);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_user_admin_list_item;
    }

    @Override
    protected void bingdingView(final int position, final LockUser user, Type5UserAdminListItemBinding dataBinding) {
        userRole = user.getRole();
        // Roles 1, 2, 3 and 11 map to the owner, person, visitor and anonymity labels. Any other
        // value leaves whatever text the label already holds.
        switch (userRole) {
            case 1:
                dataBinding.userType.setText(mContext.getText(R.string.public_user_admin_owner));
                break;
            case 2:
                dataBinding.userType.setText(mContext.getText(R.string.public_user_admin_person));
                break;
            case 3:
                dataBinding.userType.setText(mContext.getString(R.string.public_user_admin_visitor));
                break;
            case 11:
                dataBinding.userType.setText(mContext.getString(R.string.public_user_admin_anonymity));
                break;
        }

        if (this.mList.size() == 1) {
            dataBinding.userTypeHead.setVisibility(View.GONE);
        } else {
            dataBinding.userTypeHead.setVisibility(View.VISIBLE);
        }

        // The header shows on the first row unless it is the only row. On a later row it shows
        // only when the role differs from the row above, so roles [1,2,2,3] put headers at
        // positions 0, 1 and 3.
        if (position == 0) {
            dataBinding.userTypeHead.setVisibility(mList.size() == 1 ? View.GONE : View.VISIBLE);
        } else {
            if (user.getRole() == mList.get(position - 1).getRole()) {
                dataBinding.userTypeHead.setVisibility(View.GONE);
            } else {
                dataBinding.userTypeHead.setVisibility(View.VISIBLE);
            }
        }


        dataBinding.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (mOnRoleClick != null) {
                    mOnRoleClick.onClickRole(position, user);
                }
            }
        });
        dataBinding.phone.setText(user.getPhone());
        dataBinding.name.setText(user.getRoleName());
        // The avatar is center-cropped and drawn with a circular border. If loading fails, the
        // default head image is shown.
        RequestOptions options =new RequestOptions().centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(user.getUserIcon()).apply(options).into(dataBinding.userHeadPic);
    }

    public OnRoleClick getOnRoleClick() {
        return mOnRoleClick;
    }

    public void setOnRoleClick(OnRoleClick onRoleClick) {
        mOnRoleClick = onRoleClick;
    }
}
