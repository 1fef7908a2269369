/*
 * Shows details of the lock being set up (product image, brand, model, phone slots and fingerprint
 * slots) and hosts its rename, firmware update, reset, guide and root transfer actions. initView
 * shows zero counts and hides the bottom actions from anyone who is not a super admin. initData
 * then fetches the device from the server; on success it sets brand, model and phone counts, then
 * requests the card count, whose success rewrites the counters with fingerprints and cards
 * combined. setHandler(this) lets the layout call the public on* methods on click.
 */
package com.norvavan.hoursekeeper.type4.main.lock.detail;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type4.main.lock.detail.roottransfer.RootTransferActivity;
import com.norvavan.hoursekeeper.type4.main.lock.detail.update.LockVersionUpdateActivity;
import com.norvavan.hoursekeeper.type4.protocol.http.Type4ProtocolLockDevice;

@Route(path = "/type4/home/lockDetail")
public class LockDetailActivity extends BaseAntsGPActivity<Type4LockDetailActivityBinding> {

    /**
     * Handles the device reset started from onReset.
     */
    private LockDetailModel mLockDetailModel;

    /**
     * Locally stored device; its id, product info and lock user role drive this screen, and the
     * server response never replaces it.
     */
    Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_lock_detail_activity;
    }

    @Override
    protected void initView() {
        mDataBinding.setHandler(this);
        mLockDetailModel = new LockDetailModel(this);
        mDevice = DeviceStorage.getSettingDevice();

        //Only a super admin sees the bottom actions.
        if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
            mDataBinding.bottomLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.bottomLayout.setVisibility(View.VISIBLE);
        }

        // Zero counts are shown until the server responds; if the requests fail, they stay at
        // zero.
        mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, 0));
        mDataBinding.phoneUsedText.setText(String.valueOf(0));

        mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, 0));
        mDataBinding.fingerUsedText.setText(String.valueOf(0));

        // The product image is only loaded when product info exists; otherwise the image view
        // keeps its layout default.
        if (mDevice.getProductInfo() != null) {
            Glide.with(getApplicationContext()).load(mDevice.getProductInfo().getProductImage()).into(mDataBinding.ivImage);
        }
    }

    @Override
    protected void initData() {
        reqLockDetail();
    }

    private void reqLockDetail() {
        ProtocolApi.DeviceApi.getDevice(mDevice.getDeviceId(), new ResultCallback<Device>() {
            @Override
            public void onSuccess(Device response, int id, String msg) {

                // Locally stored product info takes priority; only when it is missing is the
                // server's model shown, with the generic brand string.
                if (mDevice.getProductInfo() == null) {
                    mDataBinding.brandText.setText(R.string.public_lock_detail_brand);
                    mDataBinding.productText.setText(response.getModel());
                } else {
                    mDataBinding.brandText.setText(mDevice.getProductInfo().getBrand());
                    mDataBinding.productText.setText(mDevice.getProductInfo().getProductName());
                }

                // Phone counts are set here and set again from the same response in
                // getFingerAndCardUsed, so they still appear if the card request fails.
                mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, response.getPhoneAllowed()));
                mDataBinding.phoneUsedText.setText(String.valueOf(response.getPhoneUsed()));

                // The card request starts only after the device request succeeds, because it needs
                // the server's fingerprint counts.
                getFingerAndCardUsed(response);
            }

            @Override
            public void onFailure(int id, String errMsg) {
                ToastUtil.show(R.string.public_lock_detail_access_information_failure);
            }
        });
    }

    /**
     * The model carries out the reset and anything that follows it.
     */
    public void onReset(View v) {
        mLockDetailModel.resetDevice();
    }

    public void onDeviceGuide(View v) {
        // With no product info there is no guide to show, so the click is silently ignored.
        if (mDevice.getProductInfo() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The product description is passed as the page address under "KEY_URL" to the web module
        // route.
        bundle.putString("KEY_URL", mDevice.getProductInfo().getProductDescription());
        ARouter.getInstance()
                .build(ModuleLoader.webRoute(getApplicationContext()))
                .with(bundle)
                .navigation();
    }

    /**
     * device is the fresh server response, while the card request itself is keyed by the stored
     * device id.
     */
    final void getFingerAndCardUsed(final Device device) {

        Type4ProtocolLockDevice.TYPE4.getDeviceCardUsed(mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response, int id, String msg) {

                mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, device.getPhoneAllowed()));
                mDataBinding.phoneUsedText.setText(String.valueOf(device.getPhoneUsed()));

                // Allowed shows the fingerprint allowance only, but used combines fingerprints and
                // cards: 3 fingers used and a response of 2.0 shows 5; the response must be a
                // Double for the cast.
                mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_,
                        device.getFingerAllowed()));
                // The response holds the card count, added to the fingerprint count.
                mDataBinding.fingerUsedText.setText(String.valueOf(device.getFingerUsed() + (int) ((Double) response).doubleValue()));
            }

            // On failure the counters keep the values set by reqLockDetail or initView.
            @Override
            public void onFailure(int id, String errMsg) {

            }
        });
    }

    public void onDeviceName(View v) {
        startActivity(LockNameChangeActivity.class);
    }

    public void onDeviceUpdate(View v) {
        startActivity(LockVersionUpdateActivity.class);
    }

    /**
     * A user whose role is not the holder's gets a single-button notice instead of the transfer
     * screen.
     */
    public void onRootTransfer(View v) {
        // Role 1 is the lock's holder.
        if (mDevice.getLockUser().getRole() != 1) {
            new MessageDialog(this)
                    .setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_lock_advanced_you_not_holder))
                    .show();
        } else {
            startActivity(RootTransferActivity.class);
        }
    }
}
