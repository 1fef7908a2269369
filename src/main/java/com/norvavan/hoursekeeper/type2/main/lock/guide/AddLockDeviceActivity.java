/*
 * Adds a new lock device to the account, reached through the route /type2/home/addLock. ARouter
 * injects the device details passed by the caller, and the user confirms or edits a default device
 * name. ConfirmClickListener shows a loading dialog and calls addAddvice, which sends the name,
 * the device details and the saved location through Type2ProtocolLockDevice. On success,
 * AddDeviceCallback stores the returned device id in preferences and returns to the main screen.
 * On failure it shows the server message, and its onAfter hides the loading dialog.
 */
package com.norvavan.hoursekeeper.type2.main.lock.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.LocationPrefs;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type2.protocol.http.Type2ProtocolLockDevice;

@Route(path = "/type2/home/addLock")
public class AddLockDeviceActivity extends
        BaseAntsGPActivity<Type2AddLockDeviceActivityBinding> {
    /**
     * Preference key for the id of the device most recently added here; it is public, so code
     * outside this class can read the stored id with it.
     */
    public static final String KEY_LAST_DEVICE_ID = "KEY_LAST_DEVICE_ID";
    @Override
    protected int getContentLayout() {
        return R.layout.type2_add_lock_device_activity;
    }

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

    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected void initView() {
        // Must run before addAddvice reads brand, product, model and imei, which stay null until
        // they are injected.
        ARouter.getInstance().inject(this);
        mDataBinding.deviceName.setText(R.string.public_device_lock_default_name);
        mProgressDialogUtil = new LoadingDialogHelper(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.confirmBtn.setOnClickListener(new ConfirmClickListener(this));
    }

    final void addAddvice() {
        // Arguments go in the order name, brand, product, model, imei, location address, location
        // code. The name is read from the field again at send time, so it is the same text the
        // confirm click just checked.
        Type2ProtocolLockDevice.TYPE2.reqAddDevice(mDataBinding.deviceName.getText().toString(), brand, product, model, imei,
                LocationPrefs.getLocationAddress(mActivity),LocationPrefs.getLocationCode(mActivity),
                new AddDeviceCallback(this));
    }

    static class ConfirmClickListener implements View.OnClickListener {
        final AddLockDeviceActivity activity;

        ConfirmClickListener(AddLockDeviceActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            if (StringUtil.isEmpty(activity.mDataBinding.deviceName.getText().toString())) {
                ToastUtil.show(R.string.public_device_add_name_not_null_tip);
            } else {
                // The loading dialog is shown here rather than in the callback's onStart, and
                // AddDeviceCallback.onAfter dismisses it.
                activity.mProgressDialogUtil.showLoading();
                activity.addAddvice();
            }
        }
    }

    static class AddDeviceCallback extends ResultCallback<Device> {
        final AddLockDeviceActivity activity;

        AddDeviceCallback(AddLockDeviceActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onSuccess(Device data, int payloadLen, String status) {
            ToastUtil.show(R.string.public_add_success);
            PreferenceUtils.put((Context) activity.mActivity, AddLockDeviceActivity.KEY_LAST_DEVICE_ID, (Object) data.getDeviceId());
            // FLAG_ACTIVITY_CLEAR_TOP removes the activities stacked above an existing main
            // activity in the task, this screen included.
            ARouter.getInstance().build(ModuleLoader.mainRoute(activity.getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(activity);
        }

        @Override
        public void onFailure(int errorCode, String message) {
            ToastUtil.show(message);
        }

        @Override
        public void onAfter(int id) {
            super.onAfter(id);
            activity.mProgressDialogUtil.dismissAll();
        }
    }
}
