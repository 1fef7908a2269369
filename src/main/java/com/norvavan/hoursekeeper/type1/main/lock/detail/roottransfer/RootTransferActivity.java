/*
 * Lists the users of the lock held in DeviceStorage as the setting device and lets the current
 * user hand root rights to one of them. initData fetches the users, sorts them by role and appends
 * them to mLockUsers, the same list instance the adapter was built with, so a refresh redraws the
 * rows. A row click comes back through the adapter callback, is checked against self and a missing
 * phone, and after confirmation transferRoot sends the request. On success the local role is
 * lowered and the app returns to the main route; leaving the screen clears the setting-device
 * user.
 */
package com.norvavan.hoursekeeper.type1.main.lock.detail.roottransfer;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1RootTransferActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.UserAdminAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

public class RootTransferActivity extends BaseAntsGPActivity<Type1RootTransferActivityBinding> {
    /**
     * Built in initView around mLockUsers, so its rows always reflect that list.
     */
    RootTransferAdapter adapter;
    Device              mDevice;
    /**
     * Shared with the adapter by reference; only addAll plus notifyDataSetChanged updates it,
     * never reassignment.
     */
    List<LockUser>      mLockUsers;
    LoadingDialogHelper mProgressDialog;
    @Override
    protected int getContentLayout() {
        return R.layout.type1_root_transfer_activity;
    }

    @Override
    protected void initView() {
        // Drives the loading dialog for the transfer request, while mProgressDialogUtil drives the
        // one for the user list.
        mProgressDialog = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        // Both initData and transferRoot read this device's id, so it must be present when the
        // screen opens.
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        adapter = new RootTransferAdapter(this, mLockUsers);
        mDataBinding.listview.setAdapter(adapter);
    }
   LoadingDialogHelper mProgressDialogUtil;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the user stored with the setting device when this screen goes away.
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new UserAdminAdapter.OnRoleClick() {
            @Override
            public void onClickRole(int position, LockUser user) {
                // Re-reads the user from the shared list by the adapter position, which matches
                // the row because both use the same list.
                final LockUser lockUser = mLockUsers.get(position);
                // Transferring to oneself is refused with a single-button notice.
                if (DevicePermissions.isSelf(lockUser)) {
                    new MessageDialog(RootTransferActivity.this).setSingleButton(true).setMessage(getResources()
                                                                                                           .getString(R.string.public_lock_advanced_root_transfer_to)).show();
                } else if (StringUtil.isEmpty(lockUser.getPhone())) {
                    // A user with no phone number cannot receive root rights, so only a notice is
                    // shown.
                    new MessageDialog(RootTransferActivity.this).setSingleButton(true).setMessage(getResources()
                                                                                                           .getString(R.string.public_lock_advanced_root_transfer_role_no_phone)).show();
                } else {
                    // Only the confirm button calls transferRoot; cancel does nothing further.
                    new MessageDialog(RootTransferActivity.this)
                            .showWithButtons(getResources().getString(R.string.public_lock_advanced_root_transfer_title), getResources()
                                                             .getString(R.string.public_lock_advanced_root_transfer_determine), getResources()
                                                             .getString(R.string.common_cancel), new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    transferRoot(lockUser);
                                    return super.onConfirm(view);
                                }
                            });
                }
            }
        });
    }

    final void transferRoot(LockUser user) {
        ProtocolApi.ManageApi.setPasswordName(mDevice.getDeviceId(), user.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {mProgressDialog.showLoading();}

            @Override
            public void onAfter(int id) {mProgressDialog.dismissAll();}

            @Override
            public void onSuccess(Object result, int id, String message) {
                ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);
                // Marks the current user locally as role 2, which the adapter labels as a regular
                // person, without refetching the device.
                mDevice.getLockUser().setRole(2);
                // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above the main screen, including
                // this one, once navigation reaches it.
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(RootTransferActivity.this);
            }

            @Override
            public void onFailure(int code, String message) {
                // The server message is not shown here, only a fixed failure text.
                new TipDialog(RootTransferActivity.this).showFault(getString(R.string.public_lock_advanced_root_transfer_fail));
            }
        });
    }

    @Override
    protected void initData() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {mProgressDialogUtil.showLoading();}

            @Override
            public void onAfter(int id) {mProgressDialogUtil.dismissAll();}

            @Override
            public void onSuccess(List<LockUser> response, int id, String message) {
                // Ascending role order puts owners (1) first, then persons (2), then visitors (3);
                // the adapter's header logic depends on equal roles being adjacent. Example: roles
                // [3,1,2,1] become [1,1,2,3], and because the sort is stable, users with the same
                // role keep the server's order.
                Collections.sort(response, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lhs, LockUser rhs) {
                        Integer i = lhs.getRole();
                        return i.compareTo(rhs.getRole());
                    }
                });
                // Appends to the list rather than replacing it.
                mLockUsers.addAll(response);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message) {ToastUtil.show(message);}
        });
    }

}
