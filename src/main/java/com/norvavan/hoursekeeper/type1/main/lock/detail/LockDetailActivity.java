/*
 * Shows details of the current setting device: its product image, brand and product, and the
 * allowed and used counts for cards, phones and fingerprints. The counts come from a single
 * getDevice request made in initData. Public on* methods open the reset flow through
 * LockDetailModel, a web guide, renaming, version update and owner transfer. The bottom actions
 * are shown only to a super admin.
 */
package com.norvavan.hoursekeeper.type1.main.lock.detail;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type1.main.lock.detail.roottransfer.RootTransferActivity;
import com.norvavan.hoursekeeper.type1.main.lock.detail.update.LockVersionUpdateActivity;

@Route(path = "/type1/home/lockDetail")
public class LockDetailActivity extends BaseAntsGPActivity<Type1LockDetailActivityBinding> {

    private LockDetailModel mLockDetailModel;
    Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_lock_detail_activity;
    }

    @Override
    protected void initView() {
        // Gives the layout binding this activity as its handler.
        mDataBinding.setHandler(this);
        mLockDetailModel = new LockDetailModel(this);

        mDevice = DeviceStorage.getSettingDevice();
        // Only a super admin sees the bottom layout; for anyone else it is set to GONE, so it
        // takes no space.
        if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {
            mDataBinding.bottomLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.bottomLayout.setVisibility(View.VISIBLE);
        }

        // Counters start at 0 as placeholders until reqLockDetail answers. If the request fails,
        // they stay at 0 and a toast is shown.
        mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, 0));
        mDataBinding.cardUsedText.setText(String.valueOf(0));
        mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, 0));
        mDataBinding.phoneUsedText.setText(String.valueOf(0));
        mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, 0));
        mDataBinding.fingerUsedText.setText(String.valueOf(0));

        // Without product info there is no image to load, so the view keeps what the layout gives
        // it.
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
            public void onSuccess(Device device, int code, String msg) {
                // Brand and product name come from the cached mDevice's product info, not from the
                // fetched device. The fetched model, with a fixed brand string, is used only when
                // that info is missing.
                if (mDevice.getProductInfo() == null) {
                    mDataBinding.brandText.setText(R.string.public_lock_detail_brand);
                    mDataBinding.productText.setText(device.getModel());
                } else {
                    mDataBinding.brandText.setText(mDevice.getProductInfo().getBrand());
                    mDataBinding.productText.setText(mDevice.getProductInfo().getProductName());
                }

                // getString puts each allowed count into its resource's format argument, while
                // used counts are shown as bare numbers.
                mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, device.getCardAllowed()));
                mDataBinding.cardUsedText.setText(String.valueOf(device.getCardUsed()));
                mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, device.getPhoneAllowed()));
                mDataBinding.phoneUsedText.setText(String.valueOf(device.getPhoneUsed()));
                mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, device.getFingerAllowed()));
                mDataBinding.fingerUsedText.setText(String.valueOf(device.getFingerUsed()));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(R.string.public_lock_detail_access_information_failure);
            }
        });
    }

    /**
     * Reset is left entirely to LockDetailModel; this activity adds no confirmation of its own.
     */
    public void onReset(View view) {
        mLockDetailModel.resetDevice();
    }

    public void onDeviceGuide(View view) {
        Bundle mBundle = new Bundle();
        // The guide URL is chosen in this order: the product description if it is non-empty, then
        // the test or live default picked by ServerConfig.isTestServer. It is passed under KEY_URL
        // to the web route that ModuleLoader supplies.
        if (mDevice.getProductInfo() != null && StringUtil.isNotEmpty(mDevice.getProductInfo().getProductDescription())) {
            mBundle.putString("KEY_URL", mDevice.getProductInfo().getProductDescription());
        } else if (ServerConfig.isTestServer()) {
            mBundle.putString("KEY_URL", "http://guide-test.example/file/static/novice_guide.html");
        } else {
            mBundle.putString("KEY_URL", "http://guide.example/file/static/novice_guide.html");
        }
        ARouter.getInstance().build(ModuleLoader.webRoute(getApplicationContext()))
                .with(mBundle).navigation();
    }

    public void onDeviceName(View view) {
        startActivity(LockNameChangeActivity.class);

    }

    public void onDeviceUpdate(View view) {
        startActivity(LockVersionUpdateActivity.class);
    }

    public void onRootTransfer(View view) {
        // Only a lock user whose role equals 1 may open RootTransferActivity. Any other role gets
        // a single-button message dialog and stays on this screen. getLockUser() must be non-null
        // here.
        if (mDevice.getLockUser().getRole() != 1) {
            MessageDialog messageDialog = new MessageDialog(LockDetailActivity.this);
            messageDialog.setSingleButton(true)
                    .setMessage(getResources().getString(R.string.public_lock_advanced_you_not_holder))
                    .show();

        } else {
            startActivity(RootTransferActivity.class);
        }
    }
}
