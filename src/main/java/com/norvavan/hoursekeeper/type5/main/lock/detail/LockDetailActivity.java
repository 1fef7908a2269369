/*
 * Shows the detail page of the lock stored as the setting device in DeviceStorage, and routes the
 * page's buttons to other screens or to LockDetailModel. initView fills every count with zero and
 * shows the bottom layout only to a super admin. initData then fetches the device from the server,
 * and that reply triggers a second request for the card-used figure before the real counts are
 * written. Reset is handed to LockDetailModel, which reads the same stored device on its own, so a
 * setting device must be stored before this activity starts.
 */
package com.norvavan.hoursekeeper.type5.main.lock.detail;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type5.main.lock.detail.roottransfer.RootTransferActivity;
import com.norvavan.hoursekeeper.type5.main.lock.detail.update.LockVersionUpdateActivity;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.bumptech.glide.Glide;

@Route(path = "/type5/home/lockDetail")
public class LockDetailActivity extends BaseAntsGPActivity<Type5LockDetailActivityBinding> {
    /**
     * Created in initView and holds the dialogs and the Bluetooth handle used for factory reset;
     * onReset depends on it having been set there.
     */
    private LockDetailModel mLockDetailModel;
    /**
     * Snapshot of the stored setting device taken in initView. The requests and button handlers
     * read the id, product info and lock user from this snapshot, not from the server reply.
     */
    Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_lock_detail_activity;
    }

    @Override
    protected void initView() {

        mDataBinding.setHandler(this);
        mLockDetailModel = new LockDetailModel(this);
        mDevice = DeviceStorage.getSettingDevice();
        // The bottom layout is visible only when checkSuperAdmin returns true for the stored
        // device; every other user has it set to GONE.
        if(!DevicePermissions.checkSuperAdmin(this,mDevice,false)){
            mDataBinding.bottomLayout.setVisibility(View.GONE);
        }else {
            mDataBinding.bottomLayout.setVisibility(View.VISIBLE);
        }
        // Every count starts at zero so the text views are filled before the network replies; if
        // either request fails, these zeros stay on screen.
        mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, 0));
        mDataBinding.cardUsedText.setText(String.valueOf(0));
        mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, 0));
        mDataBinding.phoneUsedText.setText(String.valueOf(0));
        mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, 0));
        mDataBinding.fingerUsedText.setText(String.valueOf(0));
        // Without product info no image is loaded, and the image view keeps whatever the layout
        // gives it.
        if (mDevice.getProductInfo() != null) {
            Glide.with(getApplicationContext()).load(mDevice.getProductInfo().getProductImage()).into(mDataBinding.ivImage);
        }

    }

    @Override
    protected void initData() {

        //查询锁信息
        reqLockDetail();
    }
    /**
     * 获取设备信息
     */
    private void reqLockDetail() {
        // The server's copy of the device supplies the model name and all allowed and used counts.
        // Brand and product name come from the stored device whenever it has product info.
        ProtocolApi.DeviceApi.getDevice(mDevice.getDeviceId(), new ResultCallback<Device>() {
            @Override
            public void onSuccess(Device result, int code, String msg) {
                if (mDevice.getProductInfo() == null) {
                    mDataBinding.brandText.setText(R.string.public_lock_detail_brand);
                    mDataBinding.productText.setText(result.getModel());
                } else {
                    mDataBinding.brandText.setText(mDevice.getProductInfo().getBrand());
                    mDataBinding.productText.setText(mDevice.getProductInfo().getProductName());
                }
                getFingerAndCardUsed(result);
            }

            @Override
            public void onFailure(int code, String errorInfo) {
                ToastUtil.show(R.string.public_lock_detail_access_information_failure);
            }
        });
    }

    /**
     * 查询门锁指纹卡使用数
     */
    void getFingerAndCardUsed(final Device device){
        Type5ProtocolLockDevice.TYPE5.getDeviceCardUsed(mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int code, String message) {
                mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, device.getCardAllowed()));
                mDataBinding.cardUsedText.setText(String.valueOf(device.getCardUsed()));
                mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, device.getPhoneAllowed()));
                mDataBinding.phoneUsedText.setText(String.valueOf(device.getPhoneUsed()));
                mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, device.getFingerAllowed()));
                // Only the finger figure adds the number returned by the card-used call. The
                // Object is cast to Double, unboxed and truncated to int, so 3 fingers used plus a
                // reply of 2.0 shows 5. The card and phone figures use the server device alone.
                mDataBinding.fingerUsedText.setText(String.valueOf(device.getFingerUsed() + (int) (double) (Double) result));
            }

            @Override
            public void onFailure(int code, String errorInfo) {

            }
        });
    }

    public void onReset(View view){
        mLockDetailModel.resetDevice();
    }
    public void onDeviceGuide(View view){
        Bundle bundle = new Bundle();
        // The product description is passed under the key KEY_URL to the web route that
        // ModuleLoader resolves for this context.
        bundle.putString("KEY_URL", mDevice.getProductInfo().getProductDescription());
        ARouter.getInstance().build(ModuleLoader.webRoute(getApplicationContext())).with(bundle).navigation();
    }
    public void onDeviceName(View view){
        startActivity(LockNameChangeActivity.class);
    }
    public void onDeviceUpdate(View view){
        startActivity(LockVersionUpdateActivity.class);
    }

    public void onRootTransfer(View view){


        // Only a lock user whose role equals 1 may open the transfer screen; any other role gets a
        // single-button message dialog instead.
        if(mDevice.getLockUser().getRole() != 1){
            new MessageDialog(this)
                    .setSingleButton(true).setMessage(getResources().getString(R.string.public_lock_advanced_you_not_holder)).show();
        }else {
            startActivity(RootTransferActivity.class);
        }
    }

}
