/*
 * Lists the users of the lock chosen in DeviceStorage and lets their roles be changed. The list is
 * fetched on first setup and again on each restart, sorted by role and kept in mLockUsers, the
 * same list the adapter shows. A row tap stores that user in DeviceStorage. Depending on mode and
 * role, it then closes the screen, shows a tip, or offers a choice: a transfer through
 * transferRoot after a phone check and confirmation, or setting role 2 or 3 through uploadRole.
 * The listener objects reach the activity by chaining through the references they hold.
 */
package com.norvavan.hoursekeeper.type2.main.lock.usermanager;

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
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.main.coap.MainHomeFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class UserAdminActivity extends
        BaseAntsGPActivity<com.norvavan.hoursekeeper.type2.databinding.Type2UserAdminActivityBinding> {

    /**
     * Intent extra key. When the extra is true the screen works as a picker: the add button is
     * hidden, the title changes, and a row tap only stores the user and closes the screen.
     */
    public static String ALARM_FINGER_SETTING = "ALARM_FINGER_SETTING";

    @Override
    protected int getContentLayout() {
        return R.layout.type2_user_admin_activity;
    }

    protected Device mDevice;

    protected UserAdminAdapter adapter;
    protected List<LockUser> mLockUsers;
    /**
     * mProgressDialogUtil covers the list fetch, while mProgressDialog covers the transfer and
     * role-change requests.
     */
    LoadingDialogHelper mProgressDialogUtil;
    LoadingDialogHelper mProgressDialog;

    UserMessageDialog selectDialog;

    boolean is_alarm_setting;

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        // Without a chosen device the screen closes at once and the rest of the setup here is
        // skipped.
        if (mDevice == null) {
            finish();
            return;
        }
        is_alarm_setting = getIntent().getBooleanExtra(ALARM_FINGER_SETTING, false);

        mProgressDialogUtil = new LoadingDialogHelper(this);
        mLockUsers = new ArrayList<>();
        // The adapter keeps this same list instance, so LockUserListCallback refills it in place
        // rather than replacing it.
        adapter = new UserAdminAdapter(this, mLockUsers);
        mDataBinding.listview.setAdapter(adapter);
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
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new LockUserListCallback(this));
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity returns from being stopped, so the list is fetched
        // again after other screens may have changed the users.
        reqLockUserList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the user list and the selected user that this screen saved in DeviceStorage, so
        // they do not outlive it.
        DeviceStorage.clearLockUserList();
        DeviceStorage.clearSettingDeviceUser();
    }

    @Override
    protected void initListener() {
        adapter.setOnRoleClick(new RoleClickListener(this));
    }

    final void transferRoot(final LockUser tempUser) {
        // Sends the device id and the chosen user's id; TransferRootCallback handles the result.
        ProtocolApi.ManageApi.setPasswordName(mDevice.getDeviceId(), tempUser.getUserId(),
                new TransferRootCallback(this));
    }

    /**
     * Builds the request from a copy of the user's data with only the role replaced, so the
     * LockUser in the list is left untouched. The shown list changes only when UploadRoleCallback
     * fetches it again.
     */
    public void uploadRole(final LockUser item, final int newRole) {
        LockUserRequest userRequest = new LockUserRequest();
        userRequest.copyFromLockUser(item);
        userRequest.setRole(newRole);
        ProtocolApi.LockApi.resetLock(userRequest, new UploadRoleCallback(this, newRole));
    }

    MessageDialog mAntsAlertDialog;

    static class LockUserListCallback extends ResultCallback<List<LockUser>> {
        final UserAdminActivity activity;

        LockUserListCallback(UserAdminActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onStart(Request request, int id) {
            activity.mProgressDialogUtil.showLoading();
        }

        @Override
        public void onAfter(int id) {
            activity.mProgressDialogUtil.dismissAll();
        }

        @Override
        public void onSuccess(List<LockUser> data, int payloadLen, String status) {
            // Sorts the server list in place by role before copying it, so role 1 comes first.
            // Collections.sort is stable, so users with equal roles keep the server's order.
            Collections.sort(data, new RoleComparator(this));
            activity.mLockUsers.clear();
            activity.mLockUsers.addAll(data);
            DeviceStorage.saveLockUserList(activity.mLockUsers);
            activity.adapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int errorCode, String message) {
            ToastUtil.show(message);
        }
    }

    static class RoleComparator implements Comparator<LockUser> {
        final LockUserListCallback callback;

        RoleComparator(LockUserListCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        public int compare(LockUser o1, LockUser o2) {
            // Ascending by role: users with roles 3, 1, 2 come out in the order 1, 2, 3.
            return Integer.valueOf(o1.getRole()).compareTo(Integer.valueOf(o2.getRole()));
        }
    }

    static class RoleClickListener implements UserAdminAdapter.OnRoleClick {
        final UserAdminActivity activity;

        RoleClickListener(UserAdminActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClickRole(int position, final LockUser item) {
            // Stored before any branch, so it is saved on every path, including picker mode, where
            // the screen simply closes.
            DeviceStorage.saveSettingDeviceUser(item);
            if (activity.is_alarm_setting) {
                activity.finish();
            } else if (item.getRole() == 1) {
                activity.mAntsAlertDialog.setSingleButton(true)
                        .setMessage(activity.getString(R.string.public_super_tip))
                        .setDismissListener(new OwnerTipListener(this))
                        .show();
            } else {
                // Any other role opens the role choices, with RoleSelectListener carrying the
                // tapped user.
                activity.selectDialog.show(new RoleSelectListener(this, item));
            }
        }
    }

    static class OwnerTipListener extends DialogListener {
        final RoleClickListener roleClick;

        OwnerTipListener(RoleClickListener roleClick) {
            super();
            this.roleClick = roleClick;
        }

        @Override
        public boolean onConfirm(View v) {
            return true;
        }

        @Override
        public void onDismiss() {
        }
    }

    static class RoleSelectListener extends SelectListener {
        final LockUser item;
        final RoleClickListener roleClick;

        RoleSelectListener(RoleClickListener roleClick, LockUser item) {
            super();
            this.roleClick = roleClick;
            this.item = item;
        }

        @Override
        public void onSelect(View v, String text, int position) {
            // Position 0 starts a transfer through transferRoot, position 1 sets role 2 and
            // position 2 sets role 3; any other position does nothing.
            switch (position) {
                case 0:
                    // A transfer needs the target user to have a phone number; without one, only
                    // an explanatory dialog appears.
                    if (StringUtil.isEmpty(item.getPhone())) {
                        new MessageDialog(roleClick.activity)
                                .setSingleButton(true)
                                .setMessage(roleClick.activity.getResources()
                                        .getString(R.string.public_lock_advanced_root_transfer_role_no_phone))
                                .show();
                    } else {
                        // Reuses the shared alert dialog, switched to two buttons; only its
                        // confirm calls transferRoot.
                        roleClick.activity.mAntsAlertDialog.setSingleButton(false)
                                .setMessage(roleClick.activity.getString(R.string.public_super_change))
                                .setDismissListener(new TransferConfirmListener(this))
                                .show();
                    }
                    break;
                case 1:
                    roleClick.activity.uploadRole(item, 2);
                    break;
                case 2:
                    roleClick.activity.uploadRole(item, 3);
                    break;
            }
        }
    }

    static class TransferConfirmListener extends DialogListener {
        final RoleSelectListener selectListener;

        TransferConfirmListener(RoleSelectListener selectListener) {
            super();
            this.selectListener = selectListener;
        }

        @Override
        public boolean onConfirm(View v) {
            // Transfers to the user captured when the role dialog was opened, not to whatever
            // DeviceStorage holds now.
            selectListener.roleClick.activity.transferRoot(selectListener.item);
            return true;
        }

        @Override
        public void onDismiss() {
        }
    }

    static class TransferRootCallback extends ResultCallback<Object> {
        final UserAdminActivity activity;

        TransferRootCallback(UserAdminActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onStart(Request request, int id) {
            activity.mProgressDialog.showLoading();
        }

        @Override
        public void onAfter(int id) {
            activity.mProgressDialog.dismissAll();
        }

        @Override
        public void onSuccess(Object data, int payloadLen, String status) {
            ToastUtil.show(R.string.public_lock_advanced_root_transfer_success);
            // The cached device's own lock user is set to role 2 locally, without fetching the
            // device again.
            activity.mDevice.getLockUser().setRole(2);
            ValueHolder holder = new ValueHolder();
            // Posts the same refresh signal that the rename screen uses. It then returns to the
            // main route, clearing the activities above it, and finishes this screen.
            holder.setValue("MainHomeViewpagerFragment");
            EventBus.getDefault().post(holder);
            ARouter.getInstance().build(ModuleLoader.mainRoute(activity.getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(activity);
            activity.finish();
        }

        @Override
        public void onFailure(int errorCode, String message) {
            // Failures show the server message in a fault dialog rather than a toast.
            new TipDialog(activity).showFault(message);
        }
    }

    static class UploadRoleCallback extends ResultCallback<Object> {
        /**
         * Role requested by uploadRole, kept to decide what to refresh on success.
         */
        final int newRole;
        final UserAdminActivity activity;

        UploadRoleCallback(UserAdminActivity activity, int newRole) {
            super();
            this.activity = activity;
            this.newRole = newRole;
        }

        @Override
        public void onStart(Request request, int id) {
            activity.mProgressDialog.showLoading();
        }

        @Override
        public void onAfter(int id) {
            activity.mProgressDialog.dismissAll();
        }

        @Override
        public void onSuccess(Object data, int payloadLen, String status) {
            ToastUtil.show(R.string.common_oper_success);
            // A new role of 1 is handled like a transfer: the home screen is refreshed, the app
            // returns to the main route and this screen closes. RoleSelectListener calls
            // uploadRole with 2 or 3, which takes the else branch.
            if (newRole == 1) {
                ValueHolder holder = new ValueHolder();
                holder.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(holder);
                ARouter.getInstance().build(ModuleLoader.mainRoute(activity.getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(activity);
                activity.finish();
            } else {

                // For any other role the screen stays open: the user list is fetched again and
                // MainHomeFragment is notified, with the device id as the holder's name.
                activity.reqLockUserList();
                ValueHolder holder = new ValueHolder();
                holder.setValue(MainHomeFragment.class);
                holder.setName(activity.mDevice.getDeviceId());
                EventBus.getDefault().post(holder);
            }
        }

        @Override
        public void onFailure(int errorCode, String message) {
            // Shows a fixed failure text, ignoring the server's message and error code.
            new MessageDialog(activity.mActivity)
                .setSingleButton(true)
                .setMessage(activity.mActivity.getResources()
                    .getString(R.string.public_user_admin_permissions_change_fail)).show();
        }
    }
}
