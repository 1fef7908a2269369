/*
 * Shows the users of the lock device chosen in DeviceStorage, grouped by role, and lets the user
 * change a member's role or hand over the owner role. initView reads that device (finishing at
 * once if none is set) and binds an adapter to the mLockUsers list. initData and onRestart call
 * reqLockUserList, which sorts the server's list by role, refills mLockUsers in place and saves it
 * to DeviceStorage. A row tap stores that user in DeviceStorage, then opens the fingerprint list
 * in alarm mode, shows a notice for role 1, or offers a three-choice dialog leading to
 * transferRoot or uploadRole. After a successful change both post EventBus messages, and onDestroy
 * clears the stored list and user.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint.UserFingerprintListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 类描述：用户管理
 */

public class UserAdminActivity extends BaseAntsGPActivity<Type1UserAdminActivityBinding> {

    /**
     * Set in initView from DeviceStorage; the request methods read its device id for every call.
     */
    protected Device mDevice;
    protected UserAdminAdapter adapter;
    /**
     * Created once in initView and handed to the adapter; reqLockUserList only clears and refills
     * this same instance, never assigns a new one.
     */
    protected List<LockUser> mLockUsers;
    /**
     * Used only by reqLockUserList, while mProgressDialog serves the role-change requests.
     */
    LoadingDialogHelper mProgressDialogUtil;
    boolean is_alarm_setting; // 是否报警设置 点击后直接进入跳到指纹，
    /**
     * Intent extra key read in initView; a missing extra means normal mode.
     */
    public static String ALARM_FINGER_SETTING = "ALARM_FINGER_SETTING";

    /**
     * Labels are passed in the order owner, person, visitor; the switch in initListener treats
     * checked id 0 as owner transfer, 1 as role 2 and 2 as role 3.
     */
    UserMessageDialog selectDialog;
    /**
     * One dialog instance reused for the owner notice and the transfer confirmation, so each use
     * sets its button mode and listener again.
     */
    MessageDialog mAntsAlertDialog;
    LoadingDialogHelper mProgressDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_admin_activity;
    }

    @Override
    protected void initView() {

        // Without a selected device the screen closes and the return skips all setup below.
        mDevice = DeviceStorage.getSettingDevice();

        if (mDevice == null) {
            finish();
            return;
        }

        is_alarm_setting = getIntent().getBooleanExtra(ALARM_FINGER_SETTING, false);

        mProgressDialogUtil = new LoadingDialogHelper(this);

        mLockUsers = new ArrayList<>();
        adapter = new UserAdminAdapter(this, mLockUsers);

        mDataBinding.listview.setAdapter(adapter);

        // In alarm mode the screen only picks a user for the fingerprint screen, so the add button
        // is hidden and the title changed.
        if (is_alarm_setting) {
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
            mDataBinding.toolbarTitle.setText(R.string.public_user_admin_select);

        }

        mAntsAlertDialog = new MessageDialog(this);

        selectDialog = new UserMessageDialog(this,
                getString(R.string.public_user_admin_owner),
                getString(R.string.public_user_admin_person),
                getString(R.string.public_user_admin_visitor));

        mProgressDialog = new LoadingDialogHelper(this);

    }


    @Override
    protected void initData() {
        // First load; onRestart repeats it when the screen comes back to the front.
        reqLockUserList();
    }


    /**
     * 请求数据
     */
    final void reqLockUserList() {

        // onStart shows the loading dialog and onAfter dismisses it around the request.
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
            public void onSuccess(List<LockUser> data, int id, String message) {
                // Ascending by role so equal roles sit together, which the adapter's group headers
                // need; roles [3, 1, 2, 1] become [1, 1, 2, 3].
                Collections.sort(data, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser o1, LockUser o2) {
                        return Integer.valueOf(o1.getRole()).compareTo(Integer.valueOf(o2.getRole()));
                    }
                });

                // Contents are replaced in place, saved for use outside this screen, and only then
                // is the adapter told to redraw.
                mLockUsers.clear();
                mLockUsers.addAll(data);
                DeviceStorage.saveLockUserList(mLockUsers);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // On failure the error text is shown and the current list is left unchanged.
                ToastUtil.show(errorMsg);
            }

        });

    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // Reloads after the activity was stopped, so changes made on other screens appear when the
        // user comes back.
        reqLockUserList();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the list saved by reqLockUserList and the user saved on each row tap.
        DeviceStorage.clearLockUserList();
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new UserAdminAdapter.OnRoleClick() {
            @Override
            public void onClickRole(final int position, final LockUser user) {
                // Saved before branching, so the tapped user is stored in every case, including
                // alarm mode.
                DeviceStorage.saveSettingDeviceUser(user);
                if(is_alarm_setting){
                    // Alarm mode skips all role handling and closes this screen after opening the
                    // fingerprint list.
                    startActivity(UserFingerprintListActivity.class);
                    finish();
                }else if (user.getRole() == 1) {

                    // A role 1 user is not offered role changes; a single-button notice is shown,
                    // and confirming only closes it.
                    mAntsAlertDialog
                            .setSingleButton(true)
                            .setMessage(getString(R.string.public_super_tip))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    return true;
                                }

                                @Override
                                public void onDismiss() {

                                }
                            })
                            .show();

                } else {

                    selectDialog.show(new SelectListener() {

                        @Override
                        public void onSelect(View view, String checkedText, int checkedId) {
                            // Any checked id other than 0, 1 or 2 does nothing.
                            switch (checkedId) {
                                case 0:
                                    // Handing over the owner role needs a phone number on the
                                    // target user; without one a separate notice explains this and
                                    // no request is sent.
                                    if (StringUtil.isEmpty(user.getPhone())) {
                                        MessageDialog messageDialog = new MessageDialog(UserAdminActivity.this);
                                        messageDialog.setSingleButton(true)
                                                .setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_role_no_phone))
                                                .show();
                                    } else {
                                        // Two-button confirmation; only the confirm button starts
                                        // transferRoot.
                                        mAntsAlertDialog
                                                .setSingleButton(false)
                                                .setMessage(getString(R.string.public_super_change))
                                                .setDismissListener(new DialogListener() {
                                                    @Override
                                                    public boolean onConfirm(View view) {
                                                        transferRoot(user);
                                                        return true;
                                                    }

                                                    @Override
                                                    public void onDismiss() {
                                                    }
                                                }).show();
                                    }
                                    break;
                                case 1:
                                    // Sets the tapped user to role 2 (person).
                                    uploadRole(user, 2);
                                    break;
                                case 2:
                                    // Sets the tapped user to role 3 (visitor).
                                    uploadRole(user, 3);
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends the device id and target user id to ManageApi.setPasswordName. On success it lowers
     * the current account's role on mDevice to 2, posts a ValueHolder naming the home view-pager
     * screen, returns to the main route and closes; on failure it shows the error in a TipDialog.
     */
    final void transferRoot(LockUser user) {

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
            public void onSuccess(Object data, int id, String message) {
                ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);

                // Only the cached device object changes here; the in-memory state now matches a
                // person role.
                mDevice.getLockUser().setRole(2);
                final ValueHolder holder = new ValueHolder();
                holder.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(holder);

                // FLAG_ACTIVITY_CLEAR_TOP makes the navigation land on the main screen, removing
                // activities above it when it is already in the task.
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext()))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(UserAdminActivity.this);
                finish();

            }

            @Override
            public void onFailure(int errorCode, String errorMsgId) {
                new TipDialog(UserAdminActivity.this)
                        .showFault(errorMsgId);
            }
        });

    }


    /**
     * Copies the user's fields into a LockUserRequest, overrides only the role and sends it with
     * LockApi.resetLock.
     */
    public void uploadRole(final LockUser user, final int role) {

        LockUserRequest lockUserRequest = new LockUserRequest();
        lockUserRequest.copyFromLockUser(user);
        // Set after the copy so the new role replaces the copied one.
        lockUserRequest.setRole(role);

        ProtocolApi.LockApi.resetLock(lockUserRequest, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int id, String message) {
                ToastUtil.show(R.string.common_oper_success);

                // With role 1 the flow matches transferRoot: notify the home screen and go back to
                // the main route; other roles stay on this screen.
                if (role == 1) {
                    final ValueHolder holder = new ValueHolder();
                    holder.setValue("MainHomeViewpagerFragment");
                    EventBus.getDefault().post(holder);

                    ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext()))
                            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(UserAdminActivity.this);

                    finish();
                } else {
                    // Reloading puts the changed user into its new role group, because the list is
                    // sorted again.
                    reqLockUserList();

                    final ValueHolder holder = new ValueHolder();
                    holder.setValue(MainHomeFragment.class);
                    // The device id goes with the MainHomeFragment class, so home-screen listeners
                    // get the class and the affected device.
                    holder.setName(mDevice.getDeviceId());
                    EventBus.getDefault().post(holder);
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsgId) {

                // A fixed failure message is shown; the error code and text from the server are
                // not displayed.
                MessageDialog messageDialog = new MessageDialog(mActivity);
                messageDialog.setSingleButton(true)
                        .setMessage(mActivity.getResources().getString(R.string.public_user_admin_permissions_change_fail)).show();
            }
        });


    }


}
