package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

import android.view.View;

import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type2.R;

import java.util.ArrayList;
import java.util.List;

public class UserAdminActivity extends
        BaseAntsGPActivity<com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminActivityBinding> {

    /**
     * An intent extra that turns on picking mode: tapping a user selects it and closes the screen
     * instead of editing roles.
     */
    public static String ALARM_FINGER_SETTING = "ALARM_FINGER_SETTING";

    @Override
    protected int getContentLayout() {
        return R.layout.type2_user_admin_activity;
    }

    protected Device mDevice;

    protected UserAdminAdapter adapter;
    protected List<LockUser> mLockUsers;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * List loading uses mProgressDialogUtil and role changes use this helper. Keeping them apart
     * stops the reload started after a role change from being closed by the role request's
     * dismissAll.
     */
    LoadingDialogHelper mProgressDialog;

    UserMessageDialog selectDialog;

    boolean is_alarm_setting;

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        // Without a selected device there is nothing to list, so the screen closes at once.
        if (mDevice == null) {
            finish();
            return;
        }
        is_alarm_setting = getIntent().getBooleanExtra(ALARM_FINGER_SETTING, false);

        mProgressDialogUtil = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        adapter = new UserAdminAdapter(this, mLockUsers);
        mDataBinding.listview.setAdapter(adapter);
        // In picking mode, adding users is hidden and the title asks for a selection.
        if (is_alarm_setting) {
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
            mDataBinding.toolbarTitle.setText(R.string.public_user_admin_select);
        }
        mAntsAlertDialog = new MessageDialog(this);
        selectDialog = new UserMessageDialog(this, getString(R.string.public_user_admin_owner));
        mProgressDialog = new LoadingDialogHelper(this);
    }

    @Override
    protected void initData() {
        reqLockUserList();
    }

    final void reqLockUserList() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new UserAdminActivity$1(this));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads on return so changes made on other screens show up.
        reqLockUserList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cached user list and the chosen user belong to this screen only, so both are cleared
        // when it is destroyed.
        DeviceStorage.clearLockUserList();
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new UserAdminActivity$2(this));
    }

    /**
     * Hands the owner role to tempUser. The success callback demotes the current user to role 2
     * locally.
     */
    final void transferRoot(final LockUser tempUser) {
        ProtocolApi.ManageApi.setPasswordName(mDevice.getDeviceId(), tempUser.getUserId(),
                new UserAdminActivity$3(this));
    }

    /**
     * The request copies every field of the user and changes only the role.
     */
    public void uploadRole(final LockUser item, final int newRole) {
        LockUserRequest userRequest = new LockUserRequest();
        userRequest.copyFromLockUser(item);
        userRequest.setRole(newRole);
        ProtocolApi.LockApi.resetLock(userRequest, new UserAdminActivity$4(this, newRole));
    }

    MessageDialog mAntsAlertDialog;
}
