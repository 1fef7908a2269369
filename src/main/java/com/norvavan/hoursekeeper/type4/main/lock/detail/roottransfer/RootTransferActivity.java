/*
 * Lists the users of the currently selected lock and lets the user pick one to receive the root
 * (owner) role. initView creates the shared user list and hands it to RootTransferAdapter, so the
 * users initData fetches land in the same list the ListView shows. A row tap reaches initListener
 * through the adapter's OnRoleClick callback. That handler refuses the current user and users
 * without a phone, and otherwise asks for confirmation before transferRoot sends the request. On
 * success the device's cached lock user is demoted and the app navigates back to the main route.
 */
package com.norvavan.hoursekeeper.type4.main.lock.detail.roottransfer;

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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4RootTransferActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.UserAdminAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

public class RootTransferActivity extends BaseAntsGPActivity<Type4RootTransferActivityBinding> {

    /**
     * Built over mLockUsers and reads that list directly, so new entries only appear after
     * notifyDataSetChanged.
     */
    RootTransferAdapter adapter;

    List<LockUser> mLockUsers;
    Device mDevice;
    /**
     * Two separate loading helpers: this one brackets the transfer request, mProgressDialogUtil
     * brackets the user-list load.
     */
    LoadingDialogHelper mProgressDialog;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_root_transfer_activity;
    }

    @Override
    protected void initView() {
        mProgressDialog = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        // The device chosen on an earlier screen; initData and transferRoot call getDeviceId on it
        // directly.
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        adapter = new RootTransferAdapter(this, mLockUsers);
        mDataBinding.listview.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new UserAdminAdapter.OnRoleClick() {
            @Override
            public void onClickRole(int position, final LockUser user) {
                // Reads the row from mLockUsers by position rather than using the user argument;
                // both come from the row the adapter bound at that position.
                final LockUser selected = mLockUsers.get(position);
                // Picking yourself only shows a one-button notice and sends no request.
                if (DevicePermissions.isSelf(selected)) {
                    new MessageDialog(RootTransferActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_to)).
                            show();
                } else {
                    // A user with no phone number cannot receive root; they get only a notice, and
                    // the confirmation dialog is never shown.
                    if (StringUtil.isEmpty(selected.getPhone())) {
                        new MessageDialog(RootTransferActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_role_no_phone)).show();
                    } else {
                        new MessageDialog(RootTransferActivity.this).showWithButtons(getResources().getString(R.string.public_lock_advanced_root_transfer_title), getResources().getString(R.string.public_lock_advanced_root_transfer_determine), getResources().getString(R.string.common_cancel), new DialogListener() {
                            @Override
                            public boolean onConfirm(View view) {
                                // The request starts only from the confirm button; cancelling
                                // sends nothing.
                                transferRoot(selected);
                                return super.onConfirm(view);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sends the transfer through ProtocolApi.ManageApi.setPasswordName with the device id and the
     * chosen user's id; onStart and onAfter show and dismiss the loading dialog around the call.
     */
    final void transferRoot(LockUser u) {
        ProtocolApi.ManageApi.setPasswordName(mDevice.getDeviceId(), u.getUserId(), new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String message) {
                ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);
                // Role 2 is the value the adapter labels as an ordinary member, so the locally
                // cached current user reflects the demotion without a refetch.
                mDevice.getLockUser().setRole(2);//普通成员
                // FLAG_ACTIVITY_CLEAR_TOP closes the activities stacked above the main screen if
                // it is already in the back stack, which drops this screen and the lock screens
                // leading to it.
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(RootTransferActivity.this);
            }

            @Override
            public void onFailure(int id, String message) {
                // On failure the user stays on the list and can pick again.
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
            public void onSuccess(List<LockUser> response, int id, String message) {
                // Sorts ascending by role, grouping owner (1), then members (2), then visitors
                // (3); the adapter's header logic relies on equal roles being adjacent.
                Collections.sort(response, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser o1, LockUser o2) {
                        return Integer.valueOf(o1.getRole()).compareTo(Integer.valueOf(o2.getRole()));
                    }
                });
                // Appends to the shared list instead of replacing it; initData is the only caller
                // here.
                mLockUsers.addAll(response);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int id, String message) {
                // Shows the server's failure message as it is.
                ToastUtil.show(message);
            }
        });
    }
}
