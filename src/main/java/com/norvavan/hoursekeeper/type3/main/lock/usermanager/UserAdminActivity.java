/*
 * Shows the lock users of the device stored by DeviceStorage and lets the viewer change their
 * roles, or, when opened with the ALARM_FINGER_SETTING extra, only pick a user for the fingerprint
 * list. initData and onRestart fetch the list, sort it by role and refill the list shared with
 * UserAdminAdapter. A row tap stores that user in DeviceStorage and then opens a role menu or
 * hands off to the next screen. Role changes go to the server through uploadRole or transferRoot,
 * and onDestroy clears the cached list and the chosen user.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.framework.util.StringUtil;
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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminActivityBinding;
import com.norvavan.hoursekeeper.type3.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.UserFingerprintListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 权限页面
 */
public class UserAdminActivity extends BaseAntsGPActivity<Type3UserAdminActivityBinding> {
    /**
     * True when the screen is used only to pick a user for alarm fingerprint setup; it is read
     * from the intent in initView and decides both the toolbar look and the tap behaviour.
     */
    boolean is_alarm_setting = false;
    public static String ALARM_FINGER_SETTING = "ALARM_FINGER_SETTING";
    /**
     * Created once in initView and handed to the adapter; later loads change its contents in
     * place, so the adapter always sees the same list object.
     */
    protected List<LockUser> mLockUsers;
    protected UserAdminAdapter adapter;
    protected Device mDevice;
    MessageDialog mAntsAlertDialog;
    /**
     * Two separate loading helpers: mProgressDialogUtil covers the list request, and
     * mProgressDialog covers the role-change and transfer requests.
     */
    LoadingDialogHelper mProgressDialog;
    LoadingDialogHelper mProgressDialogUtil;
    UserMessageDialog selectDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_admin_activity;
    }

    @Override
    protected void initView() {
        // Every request here uses mDevice.getDeviceId(), so the screen closes right away when no
        // device has been stored.
        mDevice = DeviceStorage.getSettingDevice();
        if (mDevice == null){
            finish();
            return;
        }
        is_alarm_setting = getIntent().getBooleanExtra(ALARM_FINGER_SETTING, false);

        mProgressDialogUtil = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        adapter = new UserAdminAdapter(this, mLockUsers);
        mDataBinding.listview.setAdapter(adapter);
        //选择界面不需要显示添加
        if (is_alarm_setting) {
            mDataBinding.toolbarAdd.setVisibility(View.GONE);
            mDataBinding.toolbarTitle.setText(R.string.public_user_admin_select);
        }
        mAntsAlertDialog = new MessageDialog(this);
        // The three labels are given in the order that initListener's switch expects: selectId 0
        // moves the owner role, 1 sets a normal user, 2 sets a visitor.
        selectDialog = new UserMessageDialog(this,
                getString(R.string.public_user_admin_owner),
                getString(R.string.public_user_admin_person),
                getString(R.string.public_user_admin_visitor));
        mProgressDialog = new LoadingDialogHelper(this);
    }


    @Override
    protected void initData() {
        reqLockUserList();
    }

    /**
     * 请求列表
     */
    final void reqLockUserList() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int requestType) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int requestType) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(List<LockUser> response, int requestType, String msg) {
                // Sorting by ascending role puts role 1 first, then 2, 3 and 11, so roles
                // [3,1,2,1] become [1,1,2,3]. The adapter shows a group header only where the role
                // changes, so it depends on this order, and Collections.sort keeps users with the
                // same role in server order.
                Collections.sort(response, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lhs, LockUser rhs) {

                        return Integer.valueOf(lhs.getRole()).compareTo(rhs.getRole());

                    }
                });

                // Clearing and adding into the same list, rather than assigning a new one, keeps
                // the adapter's reference valid before notifyDataSetChanged.
                mLockUsers.clear();
                mLockUsers.addAll(response);
                DeviceStorage.saveLockUserList(mLockUsers);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onRestart() {
        // The list is fetched again whenever the screen comes back into view, so changes made on
        // other screens appear.
        super.onRestart();
        reqLockUserList();
    }

    @Override
    protected void onDestroy() {
        // Removes both the cached user list and the user that onClickRole stored, so neither
        // carries over to the next time the screen opens.
        super.onDestroy();
        DeviceStorage.clearLockUserList();
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new UserAdminAdapter.OnRoleClick() {
            @Override
            public void onClickRole(final int position, final LockUser user) {
                // The user is stored before any branch runs, so the fingerprint screen, and the
                // later steps, can read it back from DeviceStorage.
                DeviceStorage.saveSettingDeviceUser(user);
                //如果是报警功能.选择user
                if (is_alarm_setting) {
                    // In pick mode a tap only opens the fingerprint list and closes this screen;
                    // no role menu is shown.
                    startActivity(UserFingerprintListActivity.class);
                    finish();
                    return;
                }
                //点击超级用户弹出提示
                if (user.getRole() == 1) {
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
                        public void onSelect(View v, String content, int selectId) {
                            switch (selectId) {

                                case 0://移交超级用户
                                    //移交管理员,需要判断是否有手机号码
                                    if (StringUtil.isEmpty(user.getPhone())) {
                                        new MessageDialog(UserAdminActivity.this)
                                                .setSingleButton(true)
                                                .setMessage(getResources().getString(R.string.public_lock_advanced_root_transfer_role_no_phone))
                                                .show();
                                    } else {
                                        mAntsAlertDialog
                                                .setSingleButton(false)
                                                .setMessage(getString(R.string.public_super_change))
                                                .setDismissListener(new DialogListener() {
                                                    @Override
                                                    public boolean onConfirm(View view) {
                                                        // The transfer request is sent only after the viewer
                                                        // confirms the dialog.
                                                        transferRoot(user);
                                                        return true;
                                                    }

                                                    @Override
                                                    public void onDismiss() {

                                                    }
                                                }).show();
                                    }
                                    break;
                                case 1:// 设置为普通用户
                                    // Role codes 2 and 3 match the normal and visitor labels that
                                    // UserAdminAdapter shows.
                                    uploadRole(user, 2);
                                    break;
                                case 2:// 设置为游客用户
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
     * 转让超级管理员
     */
    final void transferRoot(final LockUser user) {
        ProtocolApi.ManageApi.setPasswordName(mDevice.getDeviceId(), user.getUserId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int requestType) {
                mProgressDialog.showLoading();
            }

            @Override
            public void onAfter(int requestType) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int requestType, String msg) {
                ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);
                // The local device object is updated directly, so the rest of the app sees the
                // demotion to role 2 without a reload.
                mDevice.getLockUser().setRole(2);
                ValueHolder<String> holder = new ValueHolder<>();
                holder.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(holder);
                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(UserAdminActivity.this);
                finish();
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                new TipDialog(UserAdminActivity.this).showFault(msg);
            }
        });
    }


    /**
     * 更改用户权限
     */
    public void uploadRole(final LockUser lu, final int role) {
        LockUserRequest su = new LockUserRequest();
        su.copyFromLockUser(lu);
        su.setRole(role);
        ProtocolApi.LockApi.resetLock(su, new ResultCallback<Object>() {

            @Override
            public void onStart(Request request, int requestType) {
                mProgressDialog.showLoading();

            }

            @Override
            public void onAfter(int requestType) {
                mProgressDialog.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int requestType, String msg) {
                ToastUtil.show(R.string.common_oper_success);
                //变为超级用户.需要跳转到首页
                if (role == 1) {
                    ValueHolder<String> holder = new ValueHolder<>();
                    holder.setValue("MainHomeViewpagerFragment");
                    EventBus.getDefault().post(holder);
                    ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(UserAdminActivity.this);
                    finish();
                } else {
                    reqLockUserList();
                    ValueHolder<Class<MainHomeFragment>> holder = new ValueHolder<>();
                    holder.setValue(MainHomeFragment.class);
                    holder.setName(mDevice.getDeviceId());
                    EventBus.getDefault().post(holder);
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
                // The failure dialog uses a fixed permission-change message instead of the
                // server's msg.
                new MessageDialog(mActivity)
                        .setSingleButton(true)
                        .setMessage(mActivity.getResources().getString(R.string.public_user_admin_permissions_change_fail))
                        .show();
            }

        });
    }

}
