/*
 * Binds each LockUser to a list row showing a role label, an optional group header, phone, name
 * and a round avatar loaded with Glide, and passes row taps to an OnRoleClick listener. The header
 * is shown only where a row's role differs from the row before, so the list must already be sorted
 * by role, as UserAdminActivity does before it notifies this adapter.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager;

import android.content.Context;
import android.view.View;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminListItemBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 类描述：用户管理列表适配器
 */
public class UserAdminAdapter extends BaseBindingAdapter<LockUser, Type1UserAdminListItemBinding> {

    public UserAdminAdapter(Context context, List<LockUser> list) {
        super(context, list);

    }

    @Override
    protected int getItemViewId() {
        return R.layout.type1_user_admin_list_item;
    }

    /**
     * Called per row; the position and user given here are the ones captured by that row's click
     * listener.
     */
    @Override
    protected void bingdingView(final int position, final LockUser user, Type1UserAdminListItemBinding mBinding) {

        //添加role字段判断是显示哪个字符串
        userRole = user.getRole();

        // Role values other than 1, 2, 3 and 11 set no text here.
        switch (userRole) {
            case 1:
                mBinding.userType.setText(mContext.getText(R.string.public_user_admin_owner));
                break;
            case 2:
                mBinding.userType.setText(mContext.getText(R.string.public_user_admin_person));
                break;
            case 3:
                mBinding.userType.setText(mContext.getString(R.string.public_user_admin_visitor));
                break;
            case 11:
                mBinding.userType.setText(mContext.getString(R.string.public_user_admin_anonymity));
                break;
        }

        if (mList.size() == 1) { //如果只有一条数据，那么隐藏头布局
            mBinding.userTypeHead.setVisibility(View.GONE); //隐藏
        } else {
            mBinding.userTypeHead.setVisibility(View.VISIBLE); //显示
        }

        // Header at the first row of each role group: roles [1, 2, 2, 3] show headers at positions
        // 0, 1 and 3; position 0 shows one unless the list holds a single user.
        if (position == 0) {
            mBinding.userTypeHead.setVisibility(mList.size() == 1 ? View.GONE : View.VISIBLE);
        } else {
            if (user.getRole() == mList.get(position - 1).getRole()) {
                mBinding.userTypeHead.setVisibility(View.GONE);
            } else {
                mBinding.userTypeHead.setVisibility(View.VISIBLE);
            }
        }

        // A new listener is set on every bind so the tap reports this row's position and user;
        // with no OnRoleClick set the tap does nothing.
        mBinding.listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRoleClick != null) {
                    mOnRoleClick.onClickRole(position, user);
                }
            }
        });

        mBinding.phone.setText(user.getPhone());
        mBinding.name.setText(user.getRoleName());

        // Loads are center-cropped into a circle, and a failed load shows the default head image.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.public_user_head_img)
                .transform(new CircleBorderTransformation(mContext));
        Glide.with(mContext).load(user.getUserIcon()).apply(options).into(mBinding.userHeadPic);
    }

    /**
     * Written at the start of each bind and read only by the switch that follows.
     */
    private int userRole;
    OnRoleClick mOnRoleClick;


    /**
     * Set by the activity through setOnRoleClick to react to a tapped row.
     */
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
