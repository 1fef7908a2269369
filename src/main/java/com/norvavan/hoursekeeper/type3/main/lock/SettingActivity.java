/*
 * Shows the settings screen for the lock stored in DeviceStorage as the setting device, finishing
 * at once if none is stored. initView picks up that device, gets its LockDevice and decides
 * whether the unbind row appears, while onResume re-applies the admin-only rows through updateUI.
 * The public methods taking a View are click targets reached through the layout's handler; they
 * open the sub-screens or start the unbind confirmation. Unbinding calls the server and, on
 * success, clears the stored device, posts an event and returns to the main route; onDestroy
 * clears stored user data and disconnects the lock.
 */
package com.norvavan.hoursekeeper.type3.main.lock;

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
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi.LockApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.detail.LockDetailActivity;
import com.norvavan.hoursekeeper.type3.main.lock.fingerprint.FastFingerprintActivity;
import com.norvavan.hoursekeeper.type3.main.lock.password.LockPassChangeActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.UserAdminActivity;
import com.norvavan.tools.util.BrandUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseAntsGPActivity<Type3LockSettingActivityBinding> {
    private Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Connection for this device from RequestRegistry; it stays null if initView finished early,
     * which is why onDestroy checks it.
     */
    private LockDevice mBleLockDevice;


    @Override
    protected int getContentLayout() {
        return R.layout.type3_lock_setting_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        // Without a stored device the screen cannot work, so it closes before any field below is
        // set.
        if (mDevice == null) {
            this.finish();
            return;
        }

        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        mProgressDialogUtil = new LoadingDialogHelper(this);
        
        // Unbind row: hidden for the super admin, otherwise shown only when the device's brand
        // supports unbinding. Example: a non-admin on a brand without support sees no row.
        if (DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
            mDataBinding.llUnbind.setVisibility(View.GONE);
        } else if (BrandUtil.isUnbindSupported(mDevice.getProductInfo().getBrand())) {
            mDataBinding.llUnbind.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llUnbind.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // Makes this activity the binding's handler, so the layout can reach the public methods
        // below that take a View.
        mDataBinding.setHandler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored user data tied to this settings session and drops the Bluetooth
        // connection opened in initView.
        DeviceStorage.clearSettingDeviceUser();
        DeviceStorage.clearLockUserList();
        if (mBleLockDevice != null) {
            mBleLockDevice.disconnect();
        }

    }

    private void updateUI() {
        // The password change, quick fingerprint and user admin rows are shown together only for
        // the super admin and hidden together otherwise. Running from onResume re-checks this
        // whenever the screen returns to the front.
        if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
            mDataBinding.pwdChangeLayout.setVisibility(View.GONE);
            mDataBinding.fastFingerprintLayout.setVisibility(View.GONE);
            mDataBinding.userAdminLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.pwdChangeLayout.setVisibility(View.VISIBLE);
            mDataBinding.userAdminLayout.setVisibility(View.VISIBLE);
            mDataBinding.fastFingerprintLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    public void onPwdChange(View v){
        startActivity(LockPassChangeActivity.class);
    }

    public void onLockInfo(View v){
        startActivity(LockDetailActivity.class);
    }

    public void onUserAdminClick(View v){
        startActivity(UserAdminActivity.class);
    }

    public void onFastFingerprint(View v){
        startActivity(FastFingerprintActivity.class);
    }

    public void onUnbindLock(View v){
        // Unbinding starts only after the user confirms the dialog; cancel just closes it.
        new MessageDialog(this).setMessage(getString(R.string.public_lock_setting_unbind)).setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View view) {
                unbindLock();
                return super.onConfirm(view);
            }

            @Override
            public void onCancel(View view) {
                super.onCancel(view);
            }
        }).show();
    }

    public void onLockTimeClick(View v){}


    final void unbindLock(){
        // Called with the current user id and the device id; the loading dialog spans the request
        // from onStart to onAfter.
        LockApi.queryLockInfo(AntsApplication.getUserInfo().getUserId(), mDevice.getDeviceId(), new ResultCallback<String>() {
            @Override
            public void onStart(Request request, int requestCode) {
                super.onStart(request, requestCode);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int requestCode) {
                super.onAfter(requestCode);
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(String response, int requestCode, String responseString) {
                ToastUtil.show(R.string.unbind_lock_success);
                // On success the stored setting device is cleared first, then a ValueHolder
                // carrying "MainHomeViewpagerFragment" is posted on the default EventBus for any
                // subscriber to react to.
                DeviceStorage.clearSettingDevice();
                ValueHolder<Object> valueHolder = new ValueHolder<>();
                valueHolder.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(valueHolder);
                // Navigates to the main route with FLAG_ACTIVITY_CLEAR_TOP, so if that activity is
                // already in the task, the activities above it are finished, this one included.
                ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity)).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mActivity);
            }

            @Override
            public void onFailure(int requestCode, String errorString) {
                // A failure leaves the device stored and only shows the server's message.
                ToastUtil.show(errorString);
            }

        });
    }
}
