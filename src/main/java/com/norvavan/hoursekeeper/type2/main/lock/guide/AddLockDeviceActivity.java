package com.norvavan.hoursekeeper.type2.main.lock.guide;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.LocationPrefs;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2AddLockDeviceActivityBinding;
import com.norvavan.hoursekeeper.type2.protocol.http.Type2ProtocolLockDevice;

/**
 * Other modules open this screen through this route path, so the path string must stay stable.
 */
@Route(path = "/type2/home/addLock")
public class AddLockDeviceActivity extends
        BaseAntsGPActivity<Type2AddLockDeviceActivityBinding> {
    /**
     * Preference key under which the new device's id is stored after a successful add.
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
        // The routed fields are filled from intent extras here. This must run before addAddvice
        // reads them.
        ARouter.getInstance().inject(this);
        // A default name is preset so the empty-name check usually passes without typing.
        mDataBinding.deviceName.setText(R.string.public_device_lock_default_name);
        mProgressDialogUtil = new LoadingDialogHelper(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.confirmBtn.setOnClickListener(new AddLockDeviceActivity$1(this));
    }

    /**
     * The typed name, the routed device details and the saved location are all sent in one
     * request.
     */
    final void addAddvice() {
        Type2ProtocolLockDevice.TYPE2.reqAddDevice(mDataBinding.deviceName.getText().toString(), brand, product, model, imei,
                LocationPrefs.getLocationAddress(mActivity),LocationPrefs.getLocationCode(mActivity),
                new AddLockDeviceActivity$2(this));
    }

}
