/*
 * Settings screen for the lock held in DeviceStorage as the current setting device. initView loads
 * that device, leaves at once if none is stored, gets its Bluetooth handle and decides whether the
 * unbind row is shown. onResume shows the password, fingerprint and user rows only to a super
 * admin. Layout click handlers open the detail screens or confirm an unbind, which sends a server
 * request and on success clears the stored device, posts an event and returns to the main route.
 * onDestroy clears stored user data and disconnects the lock.
 */
package com.norvavan.hoursekeeper.type5.main.lock;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockSettingActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.detail.LockDetailActivity;
import com.norvavan.hoursekeeper.type5.main.lock.fingerprint.FastFingerprintActivity;
import com.norvavan.hoursekeeper.type5.main.lock.password.LockPassChangeActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.UserAdminActivity;
import com.norvavan.tools.util.BrandUtil;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * The binding calls the public onX(View) methods through setHandler in initListener.
 */
public class SettingActivity extends BaseAntsGPActivity<Type5LockSettingActivityBinding> {


    /**
     * Created in initView, after the null-device check, and used only by unbindLock.
     */
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_lock_setting_activity;
    }
    /**
     * Null when initView finished early, which is why onDestroy checks it before disconnecting.
     */
    private LockDevice mBleLockDevice;
    private Device mDevice;

    @Override
    protected void initView() {
        // The device is handed over through DeviceStorage, not the Intent, so it must be stored
        // before this screen starts.
        mDevice = DeviceStorage.getSettingDevice();
        if (mDevice == null) {
            finish();
            return;
        }
        // Fetched by address and channel code, the same lookup the unlock path uses.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(),mDevice.getChannelCode());
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // A super admin never sees unbind; other users see it only if the brand supports
        // unbinding.
        if (DevicePermissions.checkSuperAdmin(SettingActivity.this, mDevice, false)) {
            mDataBinding.llUnbind.setVisibility(View.GONE);
        } else {
            if (BrandUtil.isUnbindSupported(mDevice.getProductInfo().getBrand())) {
                mDataBinding.llUnbind.setVisibility(View.VISIBLE);
            } else {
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
        // Clears the stored setting-device user and user list when the screen goes, so the next
        // screen starts without them.
        DeviceStorage.clearSettingDeviceUser();
        DeviceStorage.clearLockUserList();
        if(mBleLockDevice!=null){
            mBleLockDevice.disconnect();
        }
    }

    /**
     * Runs on every resume, so the rows follow permission changes made on a child screen.
     */
    private void updateUI(){
        if (!DevicePermissions.checkSuperAdmin(SettingActivity.this, mDevice, false)) {
            mDataBinding.pwdChangeLayout.setVisibility(View.GONE);
            mDataBinding.fastFingerprintLayout.setVisibility(View.GONE);
            mDataBinding.userAdminLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.pwdChangeLayout.setVisibility(View.VISIBLE);;
            mDataBinding.userAdminLayout.setVisibility(View.VISIBLE);;
            mDataBinding.fastFingerprintLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateUI();
    }

    /**
     * Each handler opens its screen by class; the child screens read the device from
     * DeviceStorage.
     */
    public void onPwdChange(View view){
        startActivity(LockPassChangeActivity.class);
    }
    public void onLockInfo(View view){
        startActivity(LockDetailActivity.class);
    }

    public void onUserAdminClick(View view) {
        startActivity(UserAdminActivity.class);
    }

    /**
     * Bound from the layout but does nothing.
     */
    public void onLockTimeClick(View view) {
    }

    public void onFastFingerprint(View view){
        startActivity(FastFingerprintActivity.class);
    }

    /**
     * Unbinding runs only after the user confirms; cancel just closes the dialog.
     */
    public void onUnbindLock(View view) {
        new MessageDialog(this)
                .setMessage(getString(R.string.public_lock_setting_unbind)).
                setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                unbindLock();
                                return super.onConfirm(v);
                            }

                            @Override
                            public void onCancel(View v) {
                                super.onCancel(v);

                            }
                        }
                ).show();
    }

    /**
     * The request carries the signed-in user id and this device's id.
     */
    final void unbindLock() {
        LockApi.queryLockInfo(AntsApplication.getUserInfo().getUserId(), mDevice.getDeviceId(), new ResultCallback<String>() {
            @Override
            public void onStart(Request request, int requestId) {
                super.onStart(request, requestId);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(String result, int code, String msg) {
                // Clears the stored setting device before navigating, so other screens no longer
                // find this lock.
                ToastUtil.show(R.string.unbind_lock_success);
                DeviceStorage.clearSettingDevice();
                // Posts a ValueHolder with the home pager fragment name so subscribers on the
                // event bus can react.
                ValueHolder valueHolder = new ValueHolder<>();
                valueHolder.setValue("MainHomeViewpagerFragment");
                EventBus.getDefault().post(valueHolder);
                // FLAG_ACTIVITY_CLEAR_TOP returns to the main route and closes the screens above
                // it, this one included.
                ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(mActivity);
            }
            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
            @Override
            public void onAfter(int code) {
                super.onAfter(code);
                // Runs after both success and failure, so loading never stays open.
                mProgressDialogUtil.dismissAll();
            }
        });
    }


}
