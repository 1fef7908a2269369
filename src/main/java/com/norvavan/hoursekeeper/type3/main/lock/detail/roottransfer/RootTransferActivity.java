/*
 * Transfers the current user's top role on a lock to another user. initData loads the lock's
 * users, sorts them by role and fills mLockUsers, which RootTransferAdapter displays. A row tap
 * comes back through the adapter's OnRoleClick callback. That callback rejects the current user
 * and users without a phone; otherwise it asks for confirmation before transferRoot sends the
 * request. On success the local device's role becomes 2 and the app returns to the main route with
 * CLEAR_TOP, and destroying the screen clears the stored setting device user.
 */
package com.norvavan.hoursekeeper.type3.main.lock.detail.roottransfer;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3RootTransferActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.UserAdminAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

public class RootTransferActivity extends BaseAntsGPActivity<Type3RootTransferActivityBinding> {
    /**
     * The same list instance is handed to the adapter, so rows appear by adding to it and
     * notifying; replacing it would disconnect the adapter.
     */
    List<LockUser> mLockUsers;
    Device mDevice;
    RootTransferAdapter adapter;
    /**
     * Loading dialog for the transfer request; mProgressDialogUtil below serves the user-list
     * load.
     */
    LoadingDialogHelper mProgressDialog;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_root_transfer_activity;
    }

    @Override
    protected void initView() {
        mProgressDialog = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        mDevice = DeviceStorage.getSettingDevice();

        mProgressDialogUtil = new LoadingDialogHelper(this);
        // initListener sets the callback on this adapter, so it depends on initView having created
        // it first.
        adapter = new RootTransferAdapter(this, mLockUsers);
        mDataBinding.listview.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whenever the screen is destroyed, whether or not a transfer happened.
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new UserAdminAdapter.OnRoleClick() {
            @Override
            public void onClickRole(int position, LockUser user) {
                // The row is read from the activity's list by position; the user argument is not
                // used.
                final LockUser target = mLockUsers.get(position);
                // Three outcomes: the current user gets an info dialog, a user with no phone gets
                // another, and anyone else gets a confirm dialog.
                if (DevicePermissions.isSelf(target)) {
                    new MessageDialog(RootTransferActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_to)).show();
                } else if (StringUtil.isEmpty(target.getPhone())) {
                    new MessageDialog(RootTransferActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_role_no_phone)).show();
                } else {
                    new MessageDialog(RootTransferActivity.this).showWithButtons(
                            getResources().getString(R.string.public_lock_advanced_root_transfer_title),
                            getResources().getString(R.string.public_lock_advanced_root_transfer_determine),
                            getResources().getString(R.string.common_cancel),
                            new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    // The request is sent only when the user confirms; cancelling
                                    // does nothing.
                                    transferRoot(target);
                                    return super.onConfirm(view);
                                }
                            });
                }
            }
        });
    }

    final void transferRoot(LockUser user) {
        // Sends the device id and target user id; the response body is ignored.
        ProtocolApi.ManageApi.setPasswordName(mDevice.getDeviceId(), user.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int id, String response) {
                ToastUtil.showToast(R.string.public_lock_advanced_root_transfer_success);
                // Only the local copy of the current user's role changes; this screen's list is
                // not reloaded because the app navigates away.
                mDevice.getLockUser().setRole(2);
                // With FLAG_ACTIVITY_CLEAR_TOP, if the main screen is already in the task, Android
                // closes the activities above it, including this one.
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(RootTransferActivity.this);
            }

            @Override
            public void onFailure(int id, String message) {
                // A fixed failure message is shown instead of the server's message, and the local
                // role stays unchanged.
                new TipDialog(RootTransferActivity.this).showFault(getString(R.string.public_lock_advanced_root_transfer_fail));
            }
        });
    }

    @Override
    protected void initData() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(List<LockUser> data, int id, String response) {
                //对获取的数据进行排序，安装Role
                Collections.sort(data, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser o1, LockUser o2) {
                        return Integer.valueOf(o1.getRole()).compareTo(o2.getRole());
                    }
                });
                // Appends to the list the adapter already holds, then tells it to redraw.
                mLockUsers.addAll(data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int id, String message) {
                ToastUtil.showToast(message);
            }
        });
    }
}
