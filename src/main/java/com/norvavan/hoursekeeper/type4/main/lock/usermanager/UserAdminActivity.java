/*
 * Lists the users of the device chosen for settings, sorted by role. It lets the user change a
 * member's role or, in alarm mode, pick a user for fingerprint setup. The list is fetched in
 * initData and again on every onRestart; results go into mLockUsers, which backs the adapter, and
 * into DeviceStorage. A tap on a row stores that user in DeviceStorage, then either opens the
 * fingerprint list or shows dialogs that lead to transferRoot or uploadRole. On success, both of
 * those post ValueHolder events on EventBus, and onDestroy clears the stored user list and the
 * selected user.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type4.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint.UserFingerprintListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserAdminActivity extends BaseAntsGPActivity<Type4UserAdminActivityBinding> {
    protected UserAdminAdapter adapter;
    /**
     * This is the same list instance handed to the adapter in initView; it is only cleared and
     * refilled, never replaced.
     */
    protected List<LockUser> mLockUsers;
    protected Device mDevice;
    /**
     * Loading dialog for the role changes made in transferRoot and uploadRole.
     */
    LoadingDialogHelper mProgressDialog;
    /**
     * Loading dialog used only by the user list request.
     */
    LoadingDialogHelper mProgressDialogUtil;
    UserMessageDialog selectDialog;
    /**
     * Shared by the role-1 notice and the transfer confirmation; each use resets the button mode
     * and the listener before showing it.
     */
    MessageDialog mAntsAlertDialog;
    /**
     * Intent extra key; when the extra is true, the screen works as a picker for fingerprint
     * setup.
     */
    public static String ALARM_FINGER_SETTING = "ALARM_FINGER_SETTING";
    boolean is_alarm_setting;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_admin_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        // Without a device chosen for settings there is nothing to list, so the screen closes
        // before any view or dialog is built.
        if (mDevice == null) {
            finish();
            return;
        }
        is_alarm_setting = getIntent().getBooleanExtra(ALARM_FINGER_SETTING, false);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        adapter = new UserAdminAdapter(this, mLockUsers);
        mDataBinding.listview.setAdapter(adapter);
        // Picker mode hides the add button and retitles the screen.
        if (is_alarm_setting) {
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
            mDataBinding.toolbarTitle.setText(R.string.public_user_admin_select);
        }
        mAntsAlertDialog = new MessageDialog(this);
        // Option order matters, because onSelect maps position 0 to an ownership transfer, 1 to
        // role 2 and 2 to role 3.
        selectDialog = new UserMessageDialog(this, getString(R.string.public_user_admin_owner), getString(R.string.public_user_admin_person), getString(R.string.public_user_admin_visitor));
        this.mProgressDialog = new LoadingDialogHelper(this);
    }

    @Override
    protected void initData() {
        reqLockUserList();
    }

    /**
     * Fetches the user list for mDevice and shows the loading dialog from the start of the call
     * until it ends, whether it succeeds or fails.
     */
    final void reqLockUserList() {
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
            public void onSuccess(List<LockUser> data, int code, String msg) {
                // Sorts ascending by role so that users of equal role sit together, which the
                // adapter's headers rely on; roles 3, 1, 2 come out as 1, 2, 3.
                Collections.sort(data, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lockUser, LockUser t1) {
                        return Integer.valueOf(lockUser.getRole()).compareTo(t1.getRole());
                    }
                });
                // Refilling in place keeps the instance the adapter was built with; the sorted
                // list is also saved to DeviceStorage before the view refreshes.
                mLockUsers.clear();
                mLockUsers.addAll(data);
                DeviceStorage.saveLockUserList(mLockUsers);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String error) {
                // A failure only shows the server's message, and the list keeps its previous
                // contents.
                ToastUtil.show(error);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user returns from another screen, so role changes made there show up.
        reqLockUserList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the stored user list and the selected user when the screen is destroyed.
        DeviceStorage.clearLockUserList();
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new UserAdminAdapter.OnRoleClick() {
            @Override
            public void onClickRole(int position, final LockUser lockUser) {
                // The tapped user is stored before any branch, so it is in DeviceStorage whichever
                // path follows.
                DeviceStorage.saveSettingDeviceUser(lockUser);

                if (is_alarm_setting) {
                    // In picker mode the choice is final: the fingerprint list opens and this
                    // screen closes.
                    startActivity(UserFingerprintListActivity.class);
                    finish();
                } else {
                    // A role-1 user's role cannot be changed here; only a single-button notice is
                    // shown.
                    if (lockUser.getRole() == 1) {//超级管理员
                        mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_super_tip)).setDismissListener(new DialogListener() {
                            @Override
                            public void onDismiss() {
                            }

                            @Override
                            public boolean onConfirm(View view) {
                                return true;
                            }
                        }).show();
                    } else {
                        //授权
                        selectDialog.show(new SelectListener() {
                            @Override
                            public void onSelect(View view, String item, int position) {
                                switch (position) {
                                    case 0:
                                        // Ownership can only go to a user with a phone number;
                                        // otherwise an error notice appears and nothing is sent.
                                        if (StringUtil.isEmpty(lockUser.getPhone())) {
                                            new MessageDialog(UserAdminActivity.this).setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_role_no_phone)).show();
                                        } else {
                                            // The transfer needs confirmation, and only onConfirm
                                            // starts transferRoot.
                                            mAntsAlertDialog.setSingleButton(false).setMessage(getString(R.string.public_super_change)).setDismissListener(new DialogListener() {
                                                @Override
                                                public void onDismiss() {
                                                }

                                                @Override
                                                public boolean onConfirm(View view) {
                                                    transferRoot(lockUser);
                                                    return true;
                                                }
                                            }).show();
                                        }
                                        break;
                                    case 1:
                                        // Positions 1 and 2 send role 2 and role 3 at once,
                                        // without confirmation.
                                        uploadRole(lockUser, 2);
                                        break;
                                    case 2:
                                        uploadRole(lockUser, 3);
                                        break;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    //原超级变为普通用户
    final void transferRoot(LockUser lockUser) {
        // Sends the transfer for the chosen user, identified by the device id and its user id,
        // through setPasswordName.
        ProtocolApi.ManageApi.setPasswordName(mDevice.getDeviceId(), lockUser.getUserId(), new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int code, String msg) {
                ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);
                // Sets the device's own lock user entry to role 2 locally, so it matches the
                // change without a reload.
                mDevice.getLockUser().setRole(2);
                // Posts a ValueHolder naming MainHomeViewpagerFragment on EventBus, then returns
                // to the main route with FLAG_ACTIVITY_CLEAR_TOP and closes this screen.
                ValueHolder valueHolder = new ValueHolder();
                valueHolder.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(valueHolder);
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext()))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(UserAdminActivity.this);
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                // On failure the error text is shown in a TipDialog, and no local state has
                // changed.
                new TipDialog(UserAdminActivity.this).showFault(error);
            }
        });
    }

    /**
     * Builds the request from lockUser, overrides only its role and sends it with resetLock;
     * lockUser itself is not modified here.
     */
    public void uploadRole(LockUser lockUser, final int role) {
        LockUserRequest request = new LockUserRequest();
        request.copyFromLockUser(lockUser);
        request.setRole(role);
        ProtocolApi.LockApi.resetLock(request, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int code, String msg) {
                ToastUtil.show(R.string.common_oper_success);
                // Role 1 takes the same exit as transferRoot: post the event, return to the main
                // route and finish.
                if (role == 1) {
                    ValueHolder valueHolder = new ValueHolder();
                    valueHolder.setValue("MainHomeViewpagerFragment");
                    EventBus.getDefault().post(valueHolder);
                    ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext()))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(UserAdminActivity.this);
                    finish();
                } else {
                    // Other roles stay on this screen: the list reloads, and a ValueHolder
                    // carrying MainHomeFragment and this device id is posted.
                    reqLockUserList();
                    //刷新主页
                    ValueHolder valueHolder = new ValueHolder();
                    valueHolder.setValue(MainHomeFragment.class);
                    valueHolder.setName(mDevice.getDeviceId());
                    EventBus.getDefault().post(valueHolder);
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // Shows a fixed failure message; the server's error text is not displayed.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_user_admin_permissions_change_fail)).show();
            }
        });
    }

}
