/*
 * Shows the settings screen for the lock stored in DeviceStorage as the setting device, and sends
 * taps on its rows to the password, gateway, device info and user admin screens. initView loads
 * that device and its BLE lock object, and closes the screen at once if no device is stored. It
 * also decides whether the unbind row is shown. onResume sets the other rows' visibility from the
 * user's permission each time the screen comes back. Unbinding goes through a confirm dialog, then
 * a server call under a loading dialog, then a jump to the main route, and onDestroy clears stored
 * user data and disconnects the lock.
 */
package com.norvavan.hoursekeeper.type1.main.lock;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.detail.LockDetailActivity;
import com.norvavan.hoursekeeper.type1.main.lock.networking.GatewaySetActivity;
import com.norvavan.hoursekeeper.type1.main.lock.password.LockPassChangeActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.UserAdminActivity;
import com.norvavan.tools.util.BrandUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseAntsGPActivity<Type1LockSettingActivityBinding> {
    /**
     * Shows loading only while the unbind request runs; it is created in initView after the device
     * check, so it is never set if the screen closes early.
     */
    LoadingDialogHelper mProgressDialogUtil;

    private Device mDevice;
    private LockDevice mBleLockDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_lock_setting_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        // Finishing and returning here leaves mBleLockDevice null, which is why onDestroy checks
        // it before disconnecting.
        if (null == mDevice) {
            finish();
            return;
        }
        // Gets the BLE lock object keyed by the device's address and channel code; this screen
        // does not use it for commands, but onDestroy disconnects it.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(),
                mDevice.getChannelCode());
        mProgressDialogUtil = new LoadingDialogHelper(this);

        //解绑布局
        if(DevicePermissions.checkSuperAdmin(this, mDevice, false)){
            mDataBinding.llUnbind.setVisibility(View.GONE);
        }else{
            // The unbind row shows only for a user who is not super admin and whose device brand
            // BrandUtil supports. A super admin never sees it.
            if(BrandUtil.isUnbindSupported(mDevice.getProductInfo().getBrand())){
                mDataBinding.llUnbind.setVisibility(View.VISIBLE);
            }else{
                mDataBinding.llUnbind.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initListener() {
        mDataBinding.setHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored device user and lock user list on every exit; the setting device
        // itself is cleared only after a successful unbind.
        DeviceStorage.clearSettingDeviceUser();
        DeviceStorage.clearLockUserList();
        if (null != mBleLockDevice) {
            mBleLockDevice.disconnect();
        }
    }

    /**
     * A super admin sees all three rows; any other user loses password change and gateway setting,
     * and keeps user admin only when not a normal user, so a normal user who is not super admin
     * sees none of the three.
     */
    private void updateUI() {
        if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
            mDataBinding.pwdChangeLayout.setVisibility(View.GONE);
            mDataBinding.gatewaySettingLayout.setVisibility(View.GONE);
            if (DevicePermissions.isNormalUser(mDevice)) {
                mDataBinding.userAdminLayout.setVisibility(View.GONE);
            } else {
                mDataBinding.userAdminLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mDataBinding.pwdChangeLayout.setVisibility(View.VISIBLE);
            mDataBinding.gatewaySettingLayout.setVisibility(View.VISIBLE);
            mDataBinding.userAdminLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once in initView, so row visibility is checked again whenever
        // a sub-screen returns here.
        updateUI();
    }

    /**
     * 修改密码
     *
     * @param v
     */
    public void onPwdChange(View v) {
        startActivity(LockPassChangeActivity.class);
    }

    /**
     * 网关设置
     *
     * @param v
     */
    public void onGatewaySetting(View v) {
        startActivity(GatewaySetActivity.class);
    }

    /**
     * 设备信息
     *
     * @param v
     */
    public void onLockInfo(View v) {
        startActivity(LockDetailActivity.class);
    }

    /**
     * 用户管理
     *
     * @param v
     */
    public void onUserAdminClick(View v) {
        startActivity(UserAdminActivity.class);
    }

    public void onUnbindLock(View view) {
        // Only confirm starts the unbind; cancel just falls through to the default behaviour.
        DialogListener listener = new DialogListener() {
            @Override
            public void onCancel(View view) {
                super.onCancel(view);
            }

            @Override
            public boolean onConfirm(View view) {
                unbindLock();
                return super.onConfirm(view);
            }
        };
        new MessageDialog(this).setMessage(getString(R.string.public_lock_setting_unbind))
                .setDismissListener(listener).show();
    }

    /**
     * Sends the current user's id and the device id through ProtocolApi.LockApi.queryLockInfo;
     * onStart shows loading and onAfter dismisses it, so the dialog closes after both success and
     * failure.
     */
    final void unbindLock() {
        ProtocolApi.LockApi.queryLockInfo(AntsApplication.getUserInfo().getUserId(),
                mDevice.getDeviceId(),
                new ResultCallback<String>() {

                    @Override
                    public void onStart(Request request, int id) {
                        super.onStart(request, id);
                        mProgressDialogUtil.showLoading();
                    }
                    @Override
                    public void onSuccess(String data, int statusCode, String id) {
                        ToastUtil.show(R.string.unbind_lock_success);
                        // On success the stored setting device is cleared and a ValueHolder
                        // carrying "MainHomeViewpagerFragment" is posted on EventBus for its
                        // subscribers before navigating.
                        DeviceStorage.clearSettingDevice();
                        ValueHolder<String> valueHolder = new ValueHolder<>();
                        valueHolder.setValue("MainHomeViewpagerFragment");
                        EventBus.getDefault().post(valueHolder);
                        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above the main route's
                        // activity, this one included, when that activity is already in the task.
                        ARouter.getInstance()
                                .build(ModuleLoader.mainRoute(mActivity))
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .navigation(mActivity);
                    }

                    @Override
                    public void onFailure(int statusCode, String error) {
                        // Shows the server's error text as is; the loading dialog is closed in
                        // onAfter.
                        ToastUtil.show(error);
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        mProgressDialogUtil.dismissAll();
                    }
                });
    }
}
