/*
 * Screen that lists the lock users of the device being configured and lets the viewer change a
 * user's role. The list is fetched from the server in initData and again on every restart, sorted
 * by role, copied into the list the adapter renders, and cached in DeviceStorage. That cache and
 * the selected device user are cleared on destroy. Tapping a row stores that user as the selected
 * one. In alarm-setting mode it then opens the fingerprint list screen. Otherwise it offers a role
 * choice that either transfers the owner role or sends a role update, and a success on either path
 * refreshes this list or returns to the main screen.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type5.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint.UserFingerprintListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户管理
 */

public class UserAdminActivity extends BaseAntsGPActivity<Type5UserAdminActivityBinding> {

    /**
     * This is the same list instance that is handed to the adapter, so it is cleared and refilled
     * in place. Assigning a new list here would leave the adapter showing the old one.
     */
    protected List<LockUser> mLockUsers;
    protected UserAdminAdapter adapter;
    protected Device mDevice;
    /**
     * Intent extra key. When it is true, the screen works as a user picker for the alarm
     * fingerprint setting instead of a role editor.
     */
    public static String ALARM_FINGER_SETTING = "ALARM_FINGER_SETTING";
    boolean is_alarm_setting;
    UserMessageDialog selectDialog;
    MessageDialog mAntsAlertDialog;
    /**
     * There are two separate loaders. mProgressDialogUtil covers the list fetch, and
     * mProgressDialog covers the transfer and role-change requests.
     */
    LoadingDialogHelper mProgressDialog;
    LoadingDialogHelper mProgressDialogUtil;


    @Override
    protected int getContentLayout() {
        return R.layout.type5_user_admin_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        // The screen closes at once when no device is being configured, since every request below
        // needs its device id.
        if (mDevice == null) {
            finish();
            return;
        }
        is_alarm_setting = getIntent().getBooleanExtra(ALARM_FINGER_SETTING,false);

        mProgressDialogUtil = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        adapter = new UserAdminAdapter(this, mLockUsers);
        mDataBinding.listview.setAdapter(adapter);

        // Picker mode hides the add action and retitles the toolbar, because here a tap selects a
        // user rather than editing one.
        if(is_alarm_setting){
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
            mDataBinding.toolbarTitle.setText(R.string.public_user_admin_select);
        }

        mAntsAlertDialog = new MessageDialog(UserAdminActivity.this);
        // The three labels line up with the positions handled in onSelect. Position 0 transfers
        // the owner role, 1 sets role 2 and 2 sets role 3.
        selectDialog = new UserMessageDialog(UserAdminActivity.this,
                getString(R.string.public_user_admin_owner), getString(R.string.public_user_admin_person), getString(R.string.public_user_admin_visitor));

        mProgressDialog = new LoadingDialogHelper(this);
    }

    @Override
    protected void initData() {
        reqLockUserList();
    }

    /**
     * Fetches the device's users. The shared list is only replaced on success, so after a failure
     * the rows already shown stay as they were and a toast shows the server message.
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
            public void onSuccess(List<LockUser> response, int id, String msg) {
                // Sorting by role in ascending order groups users so the adapter can show a header
                // only where the role changes. For example, roles [3,1,2,1] become [1,1,2,3].
                Collections.sort(response, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser o1, LockUser o2) {
                        return Integer.valueOf(o1.getRole()).compareTo(o2.getRole());
                    }
                });
                mLockUsers.clear();
                mLockUsers.addAll(response);
                // The sorted copy is cached in DeviceStorage and is cleared again in onDestroy.
                DeviceStorage.saveLockUserList(mLockUsers);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the screen comes back from being stopped, so the list shows changes
        // made in the meantime.
        reqLockUserList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DeviceStorage.clearLockUserList();
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new UserAdminAdapter.OnRoleClick() {
            @Override
            public void onClickRole(int position, final LockUser user) {
                // The user is saved before either branch, so it is the selected device user in
                // storage whichever path follows.
                DeviceStorage.saveSettingDeviceUser(user);

                if(is_alarm_setting){//如果是从闹铃设置跳转过来

                    startActivity(UserFingerprintListActivity.class);
                    finish();
                }else {
                    //点击管理员
                    if (user.getRole() == 1) {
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
                        selectDialog.show(new SelectListener() {
                            @Override
                            public void onSelect(View v, String item, final int position) {
                                switch (position) {
                                    case 0://转让超级用户
                                        // Transferring the owner role needs the target user to
                                        // have a phone number. Without one, only an explanatory
                                        // dialog is shown and no request is sent.
                                        if (StringUtil.isEmpty(user.getPhone())) {
                                            new MessageDialog(UserAdminActivity.this).setSingleButton(true)
                                                    .setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_role_no_phone)).show();
                                        } else {
                                            // The shared alert dialog is reused with two buttons,
                                            // and the transfer request starts only when the user
                                            // confirms.
                                            mAntsAlertDialog.setSingleButton(false).setMessage(getString(R.string.public_super_change))
                                                    .setDismissListener(new DialogListener() {
                                                        @Override
                                                        public void onDismiss() {

                                                        }

                                                        @Override
                                                        public boolean onConfirm(View view) {
                                                            // Returning true from onConfirm lets the dialog
                                                            // close while the request runs behind the loading
                                                            // dialog.
                                                            transferRoot(user);
                                                            return true;
                                                        }
                                                    }).show();
                                        }
                                        break;
                                    case 1://设置为普通用户
                                        uploadRole(user, 2);
                                        break;
                                    case 2://设置为游客
                                        uploadRole(user, 3);
                                        break;
                                }
                            }
                        });
                    }
                }
            }

        });
    }

    /**
     * Makes the given user the owner on the server by sending the device id and the user id. On
     * success the account in mDevice is lowered to role 2, an event naming the home view-pager
     * fragment is posted, and the app goes back to the main route with CLEAR_TOP before this
     * screen finishes.
     */
    final void transferRoot(final LockUser user) {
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
            public void onSuccess(Object response, int id, String msg) {
                ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);
                mDevice.getLockUser().setRole(2);
                ValueHolder event = new ValueHolder<>();
                event.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(event);
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(UserAdminActivity.this);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the server message is shown in a fault dialog, and the list and roles
                // here stay unchanged.
                new TipDialog(UserAdminActivity.this).showFault(msg);
            }
        });
    }

    /**
     * Sends a copy of the user's current fields with only the role replaced.
     */
    public void uploadRole( final LockUser user, final int role) {
        LockUserRequest request = new LockUserRequest();
        request.copyFromLockUser(user);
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
            public void onSuccess(Object response, int id, String msg) {
                ToastUtil.show(R.string.common_oper_success);
                // A result of role 1 follows the same return-to-main path as an owner transfer.
                // Any other role keeps the user on this screen.
                if (role ==1) {
                    ValueHolder event = new ValueHolder<>();
                    event.setValue("MainHomeViewpagerFragment");
                    EventBus.getDefault().post(event);
                    ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .navigation(UserAdminActivity.this);
                    finish();
                } else {
                    // The list is reloaded so it is re-sorted and the adapter's role headers
                    // follow the new role. The posted event carries the home fragment class and
                    // the device id.
                    reqLockUserList();
                    ValueHolder event = new ValueHolder<>();
                    event.setValue(MainHomeFragment.class);
                    event.setName(mDevice.getDeviceId());
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed role change leaves the list untouched and shows a fixed failure message
                // instead of the server text.
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_user_admin_permissions_change_fail)).show();
            }
        });
    }

}
