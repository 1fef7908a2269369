/*
 * Binds each lock user to a list row with a role label, phone, name and round avatar, and reports
 * row taps through OnRoleClick. A row shows a role header only where its role differs from the row
 * above, so the list is expected to arrive sorted by role.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminListItemBinding;

import java.util.List;

public class UserAdminAdapter extends BaseBindingAdapter<LockUser, Type3UserAdminListItemBinding> {

    /**
     * Only holds the role of the most recently bound row; it is overwritten on every bind.
     */
    private int userRole;
    OnRoleClick mOnRoleClick;


    public UserAdminAdapter(Context context, List<LockUser> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type3_user_admin_list_item;
    }

    @Override
    protected void bingdingView(final int position, final LockUser user, Type3UserAdminListItemBinding binding) {
        userRole = user.getRole();
        // Roles 1, 2, 3 and 11 map to owner, normal, visitor and anonymous labels; any other value
        // sets no label text.
        switch (userRole) {

            case 1://超级用户
                binding.userType.setText(mContext.getText(R.string.public_user_admin_owner));
                break;
            case 2://普通用户
                binding.userType.setText(mContext.getText(R.string.public_user_admin_person));
                break;
            case 3://游客用户
                binding.userType.setText(mContext.getString(R.string.public_user_admin_visitor));
                break;
            case 11://匿名用户
                binding.userType.setText(mContext.getString(R.string.public_user_admin_anonymity));
                break;
        }


        // This first visibility setting is always replaced by the position checks that follow.
        if (mList.size() == 1) {
            binding.userTypeHead.setVisibility(View.GONE);
        } else {
            binding.userTypeHead.setVisibility(View.VISIBLE);
        }

        // Final rule: row 0 shows a header unless it is the only row, and any later row shows one
        // only when its role differs from the previous row. Roles [1,2,2,3] give headers on rows
        // 0, 1 and 3.
        if (position == 0) {
            binding.userTypeHead.setVisibility(mList.size() == 1 ? View.GONE : View.VISIBLE);
        } else {
            //上面一条是相同的角色的就隐藏
            if (user.getRole() == mList.get(position - 1).getRole()) {
                binding.userTypeHead.setVisibility(View.GONE);
            } else {
                binding.userTypeHead.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is attached on every bind, so it always reports the position and user
        // that the row currently shows.
        binding.listItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnRoleClick != null) {
                    mOnRoleClick.onClickRole(position, user);
                }
            }
        });
        binding.phone.setText(user.getPhone());
        binding.name.setText(user.getRoleName());
        // Avatars are centre-cropped into a bordered circle, and the default head image appears
        // when loading fails.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(mContext));
        Glide
                .with(mContext)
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

    public void setOnRoleClick(OnRoleClick onRoleClick) {
        this.mOnRoleClick = onRoleClick;
    }
}
