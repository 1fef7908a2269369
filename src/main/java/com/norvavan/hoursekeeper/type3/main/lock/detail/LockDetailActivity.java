/*
 * Shows a lock's detail screen for the setting device held in DeviceStorage. It first fills the
 * image and zero placeholders, then fetches the device from the server and writes the brand and
 * product. A second request follows, and its result completes the card, phone and fingerprint
 * counts. Button handlers bound through the data binding open child screens or a guide page, or
 * hand the reset flow to LockDetailModel, which reads the same stored device on its own.
 */
package com.norvavan.hoursekeeper.type3.main.lock.detail;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type3.main.lock.detail.roottransfer.RootTransferActivity;
import com.norvavan.hoursekeeper.type3.main.lock.detail.update.LockVersionUpdateActivity;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.bumptech.glide.Glide;

@Route(path = "/type3/home/lockDetail")
public class LockDetailActivity extends BaseAntsGPActivity<Type3LockDetailActivityBinding> {

    /**
     * Set in initView from DeviceStorage and used by every request and handler; it is not replaced
     * by the device object the server returns.
     */
    Device mDevice;
    private LockDetailModel mLockDetailModel;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_lock_detail_activity;
    }

    @Override
    protected void initView() {
        mDataBinding.setHandler(this);
        // The model is built before mDevice is assigned on the next line, but it loads the same
        // setting device from DeviceStorage itself, so the order does not matter here.
        mLockDetailModel = new LockDetailModel(this);
        mDevice = DeviceStorage.getSettingDevice();
        // Only a super admin sees the bottom layout; every other user has it removed from layout
        // with GONE.
        if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
            mDataBinding.bottomLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.bottomLayout.setVisibility(View.VISIBLE);
        }

        //门锁卡指纹数
        mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, 0));
        mDataBinding.cardUsedText.setText(String.valueOf(0));
        mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, 0));
        mDataBinding.phoneUsedText.setText(String.valueOf(0));
        mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, 0));
        mDataBinding.fingerUsedText.setText(String.valueOf(0));
        // The image is loaded only when product info exists, and through the application context,
        // so the load follows the application lifecycle rather than this activity's.
        if (mDevice.getProductInfo() != null) {
            Glide
                    .with(this.getApplicationContext())
                    .load(mDevice.getProductInfo().getProductImage())
                    .into(mDataBinding.ivImage);
        }
    }

    @Override
    protected void initData() {
        // Starts the two-step fill: the device detail first, then the card-used request that
        // completes the counts.
        reqLockDetail();
    }

    //请求详情
    private void reqLockDetail() {
        ProtocolApi.DeviceApi.getDevice(mDevice.getDeviceId(), new ResultCallback<Device>() {
            @Override
            public void onSuccess(Device device, int code, String message) {
                // Brand and product come from the stored device's product info when it is present;
                // otherwise a fixed brand string and the model reported in the server response are
                // shown.
                if (mDevice.getProductInfo() == null) {
                    mDataBinding.brandText.setText(R.string.public_lock_detail_brand);
                    mDataBinding.productText.setText(device.getModel());
                } else {
                    mDataBinding.brandText.setText(mDevice.getProductInfo().getBrand());
                    mDataBinding.productText.setText(mDevice.getProductInfo().getProductName());
                }
                // The fetched device is passed on, so its allowed and used counts are written only
                // after the second request also succeeds.
                getFingerAndCardUsed(device);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(R.string.public_lock_detail_access_information_failure);
            }
        });
    }

    //设置用户数量
    final void getFingerAndCardUsed(final Device device) {
        // Requests the card-used value by device id; its result feeds only the fingerprint figure,
        // while the other five values come from the device passed in.
        Type3ProtocolLockDevice.TYPE3.getDeviceCardUsed(mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o, int code, String message) {
                mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, device.getCardAllowed()));
                mDataBinding.cardUsedText.setText(String.valueOf(device.getCardUsed()));
                mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, device.getPhoneAllowed()));
                mDataBinding.phoneUsedText.setText(String.valueOf(device.getPhoneUsed()));
                mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, device.getFingerAllowed()));
                //已用指纹数加上接口返回的数量
                mDataBinding.fingerUsedText.setText(String.valueOf(device.getFingerUsed() + (int) (double) ((Double) o)));
            }

            // On failure the placeholders written in initView are left as they are.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    public void onReset(View view) {
        // Delegates the whole confirmation, Bluetooth and server reset sequence to the model.
        mLockDetailModel.resetDevice();
    }

    public void onDeviceGuide(View view) {
        Bundle bundle = new Bundle();
        // The product description is passed under KEY_URL to whichever web route ModuleLoader
        // returns for this context.
        bundle.putString("KEY_URL", mDevice.getProductInfo().getProductDescription());
        ARouter.getInstance().build(ModuleLoader.webRoute(this.getApplicationContext())).with(bundle).navigation();
    }

    public void onDeviceName(View view) {
        startActivity(LockNameChangeActivity.class);
    }

    public void onDeviceUpdate(View view) {
        startActivity(LockVersionUpdateActivity.class);
    }

    public void onRootTransfer(View view) {
        // Any role other than 1 gets a single-button message instead of the root transfer screen.
        if (mDevice.getLockUser().getRole() != 1) {
            new MessageDialog(this).setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_you_not_holder)).show();
        } else {
            startActivity(RootTransferActivity.class);
        }
    }
}
