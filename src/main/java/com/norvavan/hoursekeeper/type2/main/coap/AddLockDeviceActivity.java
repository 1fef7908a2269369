/*
 * Lets the user name a new lock and registers it with brand, product, model and imei taken from
 * the launching Intent. initView must inject those fields before the confirm button calls
 * addAddvice, which sends the add request. On success the new device id is saved to preferences,
 * and once the user dismisses the dialog an EventBus message is posted and the app returns to the
 * main route. On failure the message is shown, and callBack asks the server to delete the device
 * by imei unless the error code is 1111.
 */
package com.norvavan.hoursekeeper.type2.main.coap;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.LocationPrefs;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.prefs.EnvPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type2.protocol.http.Type2ProtocolLockDevice;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;

@Route(path = "/type2/coap/addLock")
public class AddLockDeviceActivity extends BaseAntsGPActivity<Type2AddLockDeviceActivityBinding> {

    /**
     * Preference key under which the id of the most recently added device is stored.
     */
    public static final String KEY_LAST_DEVICE_ID = "KEY_LAST_DEVICE_ID";

    LoadingDialogHelper mProgressDialogUtil;

    @Autowired
    String type;
    @Autowired
    String model;
    @Autowired
    String product;
    @Autowired
    String brand;
    @Autowired
    String imei;

    @Override
    protected int getContentLayout() {
        return R.layout.type2_add_lock_device_activity;
    }

    @Override
    protected void initView() {
        // Must run before addAddvice reads brand, product, model and imei; otherwise those stay
        // null.
        ARouter.getInstance().inject(this);
        // Pre-fills a default name, so confirm works without typing.
        mDataBinding.deviceName.setText(R.string.public_device_lock_default_name);
        mProgressDialogUtil = new LoadingDialogHelper(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isEmpty(mDataBinding.deviceName.getText().toString())) {
                    ToastUtil.show(R.string.public_device_add_name_not_null_tip);
                    return;
                }
                // The loading dialog shown here is dismissed in the request's onAfter.
                mProgressDialogUtil.showLoading();
                addAddvice();
            }
        });
    }

    final void addAddvice() {
        // Debug builds pass the stored environment and release builds pass null; the saved
        // location address is sent along with the name and device fields.
        Type2ProtocolLockDevice.TYPE2.reqAddDevice1(AntsApplication.isDebug() ? EnvPrefs.getEnv(getApplicationContext()) : null,
                mDataBinding.deviceName.getText().toString(), brand,
                product, model,imei, LocationPrefs.getLocationAddress(mActivity), new ResultCallback<Device>() {

                    @Override
                    public void onSuccess(final Device response, int subCode, String subMsg) {
                        // The id is saved before the dialog, so it is stored even if the user
                        // never confirms.
                        PreferenceUtils.put((Context) mActivity, KEY_LAST_DEVICE_ID, (Object) response.getDeviceId());

                        MessageDialog.create(mActivity)
                                .showGotIt(mActivity.getResources().getString(R.string.public_add_success2),
                                        new DialogListener() {
                                            @Override
                                            public boolean onConfirm(View v) {
                                                // Posts the string "MainHomeViewpagerFragment"
                                                // wrapped in a ValueHolder on the default EventBus
                                                // before navigating.
                                                ValueHolder valueHolder = new ValueHolder();
                                                valueHolder.setValue((Object) "MainHomeViewpagerFragment");
                                                EventBus.getDefault().post(valueHolder);
                                                // FLAG_ACTIVITY_CLEAR_TOP finishes activities above
                                                // an existing instance of the main screen, so this
                                                // activity leaves the back stack.
                                                ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext()))
                                                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(AddLockDeviceActivity.this);
                                                return super.onConfirm(v);
                                            }
                                        });
                    }

                    @Override
                    public void onFailure(int errorCode, String failureReason) {
                        ToastUtil.show(failureReason);

                        // any failure other than code 1111 rolls back the telecom registration
                        if (errorCode != 1111) {
                            callBack(imei);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        mProgressDialogUtil.dismissAll();
                    }
                });
    }

    /**
     * 绑定失败后回调然后删去增加的设备信息
     */
    final void callBack(String imei) {
        // Sends an empty first argument and the imei; non-debug builds pass "PRODUCTION" as the
        // environment. Success and failure are both ignored, so the user sees only the earlier
        // toast.
        Type2ProtocolLockDevice.TYPE2.deleteDeviceToTelecom("", imei,
                AntsApplication.isDebug() ? EnvPrefs.getEnv(getApplicationContext()) : "PRODUCTION", new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int id) {
                        super.onStart(request, id);
                        // The loading dialog is shown again for the delete request and dismissed
                        // in its onAfter.
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onSuccess(Object response, int subCode, String subMsg) {
                    }

                    @Override
                    public void onFailure(int errorCode, String failureReason) {
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        mProgressDialogUtil.dismissAll();
                    }
                });
    }
}
