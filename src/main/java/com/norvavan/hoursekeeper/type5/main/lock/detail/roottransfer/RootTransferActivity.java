/*
 * Lists the lock's users and hands the owner role to one of them. initData loads the users, sorts
 * them by role and shows them through RootTransferAdapter. initListener checks a tapped user and,
 * after a confirm dialog, transferRoot sends the request. On success the local user is marked as
 * role 2 and the app returns to the main route with the screens above it cleared. The setting
 * device from DeviceStorage supplies the device id for both requests, and its stored user is
 * cleared when this screen is destroyed.
 */
package com.norvavan.hoursekeeper.type5.main.lock.detail.roottransfer;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5RootTransferActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.UserAdminAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

public class RootTransferActivity extends BaseAntsGPActivity<Type5RootTransferActivityBinding> {

    Device mDevice;
    List<LockUser> mLockUsers;

    RootTransferAdapter adapter;

    /**
     * Two loading helpers: this one is shown and dismissed by the transfer request, and
     * mProgressDialogUtil by the user list load.
     */
    LoadingDialogHelper mProgressDialog;
    LoadingDialogHelper mProgressDialogUtil;



    @Override
    protected int getContentLayout() {
        return R.layout.type5_root_transfer_activity;
    }

    @Override
    protected void initView() {
        mProgressDialog = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        mDevice = DeviceStorage.getSettingDevice();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // The adapter is given mLockUsers itself; initData fills this list and then notifies the
        // adapter.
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
        // Uses the adapter created in initView, so initView must have run first.
        adapter.setOnRoleClick(new UserAdminAdapter.OnRoleClick() {
            @Override
            public void onClickRole(int position, LockUser currentUser) {
                // The position is looked up in mLockUsers, the list the adapter was built on, in
                // its sorted order.
                final LockUser user = mLockUsers.get(position);
                // Three cases: tapping yourself or a user with no phone only shows a message; any
                // other user gets a confirm dialog, and only confirming starts the transfer.
                if(DevicePermissions.isSelf(user)){
                    new MessageDialog(RootTransferActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_to)).show();
                }else if(StringUtil.isEmpty(user.getPhone())){
                    new MessageDialog(RootTransferActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_role_no_phone)).show();
                }else{
                    new MessageDialog(RootTransferActivity.this).showWithButtons(getResources().getString(R.string.public_lock_advanced_root_transfer_title), getResources().getString(R.string.public_lock_advanced_root_transfer_determine),getResources().getString(R.string.common_cancel), new DialogListener() {
                        @Override
                        public boolean onConfirm(View v) {
                            transferRoot(user);
                            return super.onConfirm(v);
                        }
                    });
                }
            }
        });

    }

    final void transferRoot(final LockUser user){
        // Sends the device id and the chosen user's id; the response body is not used.
        ProtocolApi.ManageApi.setPasswordName(mDevice.getDeviceId(), user.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int source) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int source) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object bindDeviceResultModel, int source, String msg) {
                ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);
                // After the owner role is handed over, the local user is set to role 2, which the
                // adapter labels with the person string.
                mDevice.getLockUser().setRole(2);
                // FLAG_ACTIVITY_CLEAR_TOP removes the screens above the main route instead of
                // stacking a new copy of it.
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).
                        withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(RootTransferActivity.this);
            }

            @Override
            public void onFailure(int errorCodeEnum, String errorMsg) {
                // The server's error message is not shown; a fixed failure tip appears instead.
                TipDialog mTipDialog = new TipDialog(RootTransferActivity.this);
                mTipDialog.showFault(getString(R.string.public_lock_advanced_root_transfer_fail));
            }
        });
    }

    @Override
    protected void initData() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int source) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int source) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(List<LockUser> lockUsers, int source, String msg) {
                // Ascending role order groups the users as 1, then 2, then 3; for example, roles
                // [3,1,2,2] become [1,2,2,3]. The adapter's section headers rely on this grouping.
                // Collections.sort is stable, so users with equal roles keep the server's order.
                Collections.sort(lockUsers, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lockUser1, LockUser lockUser2) {
                        return Integer.valueOf(lockUser1.getRole()).compareTo(Integer.valueOf(lockUser2.getRole()));
                    }
                });
                // Appends to the list, which starts empty in initView, and then tells the adapter
                // the data changed.
                mLockUsers.addAll(lockUsers);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCodeEnum, String errorMsg) {
                ToastUtil.show(errorMsg);
            }
        });
    }
}
