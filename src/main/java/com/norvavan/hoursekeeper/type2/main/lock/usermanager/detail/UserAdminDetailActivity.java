/*
 * Shows one lock user of the current device and lets permitted users change phone unlocking,
 * favourite status and name, call the user or delete them. The device and user both come from
 * DeviceStorage, and the screen finishes at once if either is missing. Each onResume asks
 * UserAdminDetailActivityModel.getData for fresh data, and updateUI rereads the user from
 * DeviceStorage and fills the views, so the model and the screen share that stored user. Edits
 * pass through DevicePermissions.checkCanOperateUser before the model is called. When KEY_IS_ADD
 * is set, back and complete both jump to the main route with FLAG_ACTIVITY_CLEAR_TOP instead of
 * just closing.
 */
package com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.model.UserAdminDetailActivityModel;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.model.UserNameAndPhoneChangeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户管理详情
 */
public class UserAdminDetailActivity extends BaseAntsGPActivity<Type2UserAdminDetailActivityBinding> {
    /**
     * Extra set to true by UserAdminAddActivity right after it creates a user.
     */
    public static final String KEY_IS_ADD = "KEY_IS_ADD";
    public Device mDevice;
    LockUser mLockUser;
    private List<UnlockRecord> mUnlockRecords;
    UserAdminDetailActivityModel userAdminDetailModel;
    /**
     * Read once in initView; it controls the complete button's visibility and which path goBack
     * takes.
     */
    private boolean isAdd = false;

    @Override
    protected int getContentLayout() {
        return R.layout.type2_user_admin_detail_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Device and user both come from DeviceStorage. If either is absent, the screen closes
        // straight away.
        if (mDevice != null && mLockUser != null) {
            userAdminDetailModel = new UserAdminDetailActivityModel(this);

            isAdd = getIntent().getBooleanExtra(KEY_IS_ADD, false);
            if (isAdd) {
                mDataBinding.toolbarComplete.setVisibility(View.VISIBLE);
            } else {
                mDataBinding.toolbarComplete.setVisibility(View.GONE);
            }
            // Role 11, which the code's own comments mark as anonymous, hides the phone-unlock,
            // role and time settings; updateUI hides them again after each reload.
            if (mLockUser.getRole() == 11) {//匿名用户
                mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
                mDataBinding.userRoleSet.setVisibility(View.GONE);
                mDataBinding.timeSetLayout.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
    }

    @Override
    public void goBack(View view) {
        if (isAdd) {
            // In add mode this returns to the main route with FLAG_ACTIVITY_CLEAR_TOP, so the
            // activities above that route are cleared, then finishes this screen; otherwise the
            // base class handles back.
            ARouter.getInstance()
                    .build(ModuleLoader.mainRoute(getApplicationContext()))
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(this);
            finish();
        } else {
            super.goBack(view);
        }
    }

    public void onComplete(View v) {
        // Performs the same navigation as goBack does in add mode.
        ARouter.getInstance()
                .build(ModuleLoader.mainRoute(getApplicationContext()))
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
        finish();
    }

    @Override
    protected void initData() {
        // Created here and cleared and refilled by every updateUI call.
        mUnlockRecords = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        mDataBinding.openByPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, boolean b) {
                // When the check refuses, the switch is flipped back without firing this listener,
                // so the model is never called. For example, a refused user who turns the switch
                // on sees it return to off.
                boolean isAdminAndChangeSelf = DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false);
                if (isAdminAndChangeSelf) {
                    userAdminDetailModel.openByPhone(mDevice.getDeviceId(), mLockUser, compoundButton.isChecked());
                } else {
                    mDataBinding.openByPhone.setCheckedNoEvent(!mDataBinding.openByPhone.isChecked());
                }
            }
        });

        mDataBinding.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag holds the string "true" or "false". Each click sends the opposite state
                // to the model and swaps both the icon and the tag to match.
                if (view.getTag().equals("true")) {
                    userAdminDetailModel.uploadFocusUser(mDevice.getDeviceId(), mLockUser.getUserId(), false);
                    ((ImageView) view).setImageResource(R.mipmap.public_icn_favorite);
                    view.setTag("false");
                } else {
                    userAdminDetailModel.uploadFocusUser(mDevice.getDeviceId(), mLockUser.getUserId(), true);
                    ((ImageView) view).setImageResource(R.mipmap.public_icn_favorite_red);
                    view.setTag("true");
                }
            }
        });

        mDataBinding.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLockUser.getRole() == 11) {
                    //是匿名用户，不可编辑
                    MessageDialog.create(mActivity)
                            .setSingleButton(true)
                            .setMessage(getString(R.string.public_user_admin_anonymity_name)).show();
                } else {
                    // Only when the check passes does the name-change screen open, with
                    // key_change_type 1.
                    boolean isAdminAndChangeSelf = DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true);
                    if (isAdminAndChangeSelf) {
                        Intent intentUserName = new Intent(UserAdminDetailActivity.this, UserNameAndPhoneChangeActivity.class);
                        intentUserName.putExtra("key_change_type", 1);
                        startActivity(intentUserName);
                    }
                }
            }
        });
        mDataBinding.userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mLockUser.getRole() == 11) {
                    //是匿名用户，不可编辑
                    MessageDialog.create(mActivity)
                            .setSingleButton(true)
                            .setMessage(getString(R.string.public_user_admin_anonymity_phone)).show();
                } else if (StringUtil.isEmpty(mLockUser.getPhone())) {
                    DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false);
                } else {
                    // A stored phone number leads to a confirm dialog, and callPhone runs only
                    // when the user confirms.
                    MessageDialog.create(mActivity)
                            .setMessage(getString(R.string.public_user_admin_call_phone, mLockUser.getPhone()))
                            .setConfirmText(getString(R.string.public_user_admin_call))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View v) {
                                    callPhone(mLockUser.getPhone());
                                    return super.onConfirm(v);
                                }
                            })
                            .show();
                }
            }
        });
    }

    final void callPhone(String phone) {
        // ACTION_CALL needs the CALL_PHONE permission. Without it, startActivity throws
        // SecurityException, and the fallback ACTION_DIAL opens the dialer with the number filled
        // in so the user places the call.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // Deleting requires both the permission check and a confirm dialog showing the user's
            // name before the model's deleteUser is called.
            case R.id.role_user_message_delete_role://删除用户
                boolean isAdminAndChangeSelf = DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false);
                if (isAdminAndChangeSelf) {
                    new MessageDialog(this).setMessage(getString(R.string.public_user_admin_delete_user, mLockUser.getRoleName())).setDismissListener(new DialogListener() {
                        @Override
                        public boolean onConfirm(View v) {
                            userAdminDetailModel.deleteUser(mLockUser);
                            return super.onConfirm(v);
                        }

                        @Override
                        public void onCancel(View v) {
                            super.onCancel(v);
                        }
                    }).show();
                }
                break;
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after the name-change screen closes, so
        // edits made elsewhere are fetched again by device id, user id and phone.
        userAdminDetailModel.getData(mDevice.getDeviceId(), mLockUser.getUserId(), mLockUser.getPhone());
    }

    /**
     * The whole body sits in a try block, so any exception is only logged and can leave the views
     * partly updated.
     */
    public void updateUI() {
        try {
            if (mLockUser == null) {
                mLockUser = DeviceStorage.getSettingDeviceUser();
            }

            mDataBinding.ivFavorite.setVisibility(View.GONE);
            // Owners get neither the phone-unlock switch nor the delete row; the owner test here
            // uses the user held before the reload below.
            if (DevicePermissions.isOwner(mLockUser)) {
                mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
            } else {
                mDataBinding.isAllowPhoneLayout.setVisibility(View.VISIBLE);
            }
            if (DevicePermissions.isOwner(mLockUser)) {//业主不可删除自己
                mDataBinding.llDelete.setVisibility(View.GONE);
            } else {
                mDataBinding.llDelete.setVisibility(View.VISIBLE);
            }

            // Reloading from DeviceStorage picks up whatever the model stored there after getData,
            // and every view filled below uses this copy.
            mLockUser = DeviceStorage.getSettingDeviceUser();
            RequestOptions options = new RequestOptions().placeholder(R.mipmap.public_deflaut_header);
            Glide.with(this).load(mLockUser.getUserIcon()).apply(options).into(mDataBinding.lockUserHeadPic);
            mDataBinding.userName.setText(mLockUser.getRoleName());//显示用户名
            mDataBinding.userPhone.setText(mLockUser.getPhone());//显示手机号
            // Roles 1, 2 and 3 map to the owner, person and visitor strings; any other role, such
            // as 11, leaves the role text unchanged.
            switch (mLockUser.getRole()) {
                case 1:
                    mDataBinding.userRoleText.setText(R.string.public_user_admin_owner);
                    break;
                case 2:
                    mDataBinding.userRoleText.setText(R.string.public_user_admin_person);
                    break;
                case 3:
                    mDataBinding.userRoleText.setText(R.string.public_user_admin_visitor);
                    break;
                default:
                    break;
            }
            // This separate try keeps a failure in setting the switch from skipping the record
            // refill and the role-11 hiding that follow.
            try {
                this.mDataBinding.openByPhone.setCheckedImmediatelyNoEvent(mLockUser.getAllowPhoneUnlock());
            } catch (Exception e) {
                e.printStackTrace();
            }
            mUnlockRecords.clear();
            mUnlockRecords.addAll(mLockUser.getUnlockRecordList());
            if (mLockUser.getRole() == 11) {//匿名用户不显示以下的内容
                mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
                mDataBinding.userRoleSet.setVisibility(View.GONE);
                mDataBinding.timeSetLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
