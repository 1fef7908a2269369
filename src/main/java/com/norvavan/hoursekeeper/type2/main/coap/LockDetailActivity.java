/*
 * Settings screen for a second-generation lock, the device held by DeviceStorage. initView hides
 * the reset button for non-super-admins, sets every counter to 0, loads the product image and
 * starts a chain: fingerprint used count first, then card used count; pull-to-refresh reruns that
 * chain. initData fetches device details for brand, model, allowed counts and phone used count. It
 * also links rows to the rename screen and to KeyListActivity with type 1 for cards and 2 for
 * fingerprints. resetDevice confirms, deletes the device on the server, clears local storage,
 * posts an event and returns to the main route.
 */
package com.norvavan.hoursekeeper.type2.main.coap;

import android.content.Intent;
import android.view.View;

import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.databinding.Type2LockDetailActivityBinding;
import com.norvavan.hoursekeeper.type2.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type2.protocol.http.Type2ProtocolLockDevice;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 2代设置
 */
@Route(path = "/type2/coap/lockDetail")
public class LockDetailActivity extends BaseAntsGPActivity<Type2LockDetailActivityBinding> {
    Device mDevice;
    /**
     * Created in initView; resetDevice uses it, so reset must not run before initView.
     */
    LoadingDialogHelper mProgressDialogUtil;


    @Override
    protected int getContentLayout() {
        return R.layout.type2_lock_detail_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();

        // The reset button is shown only when the super-admin check passes.
        if (!DevicePermissions.checkSuperAdmin(this, mDevice, false)) {//是不是管理员
            mDataBinding.resetBtn.setVisibility(View.GONE);
        } else {
            mDataBinding.resetBtn.setVisibility(View.VISIBLE);
        }
        // Counters start at 0 so the format strings read sensibly before any reply; the requests
        // below overwrite them.
        mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, 0));
        mDataBinding.cardUsedText.setText(String.valueOf(0));
        mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, 0));
        mDataBinding.phoneUsedText.setText(String.valueOf(0));
        mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, 0));
        mDataBinding.fingerUsedText.setText(String.valueOf(0));
        //加载图片
        if (mDevice.getProductInfo() != null) {
            // The image loads only when product info exists; otherwise the view keeps what the
            // layout gives it.
            Glide.with(getApplicationContext()).load(mDevice.getProductInfo().getProductImage()).into(mDataBinding.ivImage);
        }
        // 进度框设置
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDataBinding.refreshLayout.setEnableLoadMore(false);
        mDataBinding.refreshLayout.setEnableAutoLoadMore(false);
        mDataBinding.refreshLayout.setPrimaryColorsId(android.R.color.holo_red_light, android.R.color.white);
        // A pull refreshes only the used counts, not the brand or allowed totals from
        // reqLockDetail.
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getFingerAndCardUsed();
            }
        });
        getFingerAndCardUsed();
    }

    @Override
    protected void initData() {
        //请求产品信息
        reqLockDetail();

        mDataBinding.resetBtn.setOnClickListener(new View.OnClickListener() {//恢复出厂设置
            @Override
            public void onClick(View v) {
                resetDevice();
            }
        });

        mDataBinding.llDeviceName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LockNameChangeActivity.class);
            }
        });
        mDataBinding.llCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LockDetailActivity.this, KeyListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        mDataBinding.llFp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LockDetailActivity.this, KeyListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    /**
     * 请求产品信息
     */
    private void reqLockDetail() {
        ProtocolApi.DeviceApi.getDevice(mDevice.getDeviceId(), new ResultCallback<Device>() {
            @Override
            public void onSuccess(Device object, int rspCode, String msg) {
                // Brand and product name come from the stored device's product info when present.
                // Otherwise a fixed brand string and the model from the server response are shown.
                // The card used count is not set here; getCardUsed sets it.
                if (mDevice.getProductInfo() == null) {
                    mDataBinding.brandText.setText(R.string.public_lock_detail_brand);
                    mDataBinding.productText.setText(object.getModel());
                } else {
                    mDataBinding.brandText.setText(mDevice.getProductInfo().getBrand());
                    mDataBinding.productText.setText(mDevice.getProductInfo().getProductName());
                }
                mDataBinding.cardAllText.setText(getString(R.string.public_lock_detail_card_num_, object.getCardAllowed()));
                mDataBinding.phoneAllText.setText(getString(R.string.public_lock_detail_phone_num_, object.getPhoneAllowed()));
                mDataBinding.phoneUsedText.setText(String.valueOf(object.getPhoneUsed()));
                mDataBinding.fingerAllText.setText(getString(R.string.public_lock_detail_finger_num_, object.getFingerAllowed()));
            }

            @Override
            public void onFailure(int rspCode, String errMsg) {
                // On failure the 0 placeholders stay.
                ToastUtil.showToast(R.string.public_lock_detail_access_information_failure);
            }
        });
    }

    /**
     * 恢复出厂设置
     */
    public void resetDevice() {
        // The loading dialog appears before the confirm dialog. It is closed in onCancel, or after
        // the delete request in onAfter.
        mProgressDialogUtil.showLoading();
        MessageDialog.create(mActivity).showWithConfirm(mActivity.getResources().getString(R.string.public_lock_advanced_logout_or_not), new DialogListener() {
            @Override
            public boolean onConfirm(View view) {
                // The delete starts only on confirm; the method then returns at once with the base
                // result, before the server answers.
                Type2ProtocolLockDevice.TYPE2.deleteDevice(mDevice.getDeviceId(), new ResultCallback<Object>() {
                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object object, int rspCode, String msg) {
                        ToastUtil.showToast(R.string.public_lock_advanced_device_logout_success);
                        // The stored device is cleared before leaving, so later screens no longer
                        // see this lock as the setting device.
                        DeviceStorage.clearSettingDevice();

                        // Posts a ValueHolder carrying the string "MainHomeViewpagerFragment" on
                        // the default EventBus, for any subscriber that reacts to that value.
                        ValueHolder valueHolder = new ValueHolder<>();
                        valueHolder.setValue((Object) "MainHomeViewpagerFragment");
                        EventBus.getDefault().post(valueHolder);

                        // CLEAR_TOP navigation to the main route pops the screens above it,
                        // including this one.
                        ARouter.getInstance().build(ModuleLoader.mainRoute(mActivity))
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(mActivity);
                    }

                    @Override
                    public void onFailure(int rspCode, String errMsg) {
                        // On failure the device stays stored and a single-button dialog explains
                        // it.
                        MessageDialog.create(mActivity).setSingleButton(true).setTitle(mActivity.getString(R.string.public_lock_reset_sych_failed))
                                .setMessage(mActivity.getString(R.string.public_lock_reset_net_failed)).show();
                    }
                });
                return super.onConfirm(view);
            }

            @Override
            public void onCancel(View view) {
                super.onCancel(view);
                mProgressDialogUtil.dismissAll();
            }
        });

    }

    /**
     * 获取指纹已用信息
     */
    final void getFingerAndCardUsed() {
        // The card count is asked only after this succeeds. On failure the chain stops and the
        // refresh is finished here; on success getCardUsed finishes it.
        Type2ProtocolLockDevice.TYPE2.getDeviceFingerUsed(mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object object, int rspCode, String msg) {
                // The payload is cast to a double and then to an int, so it must arrive as a
                // Double; for example 3.0 is shown as "3".
                mDataBinding.fingerUsedText.setText(String.valueOf((int) ((double) object)));
                getCardUsed();
            }

            @Override
            public void onFailure(int rspCode, String errMsg) {
                mDataBinding.refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * 获得卡号已用信息
     */
    final void getCardUsed() {
        Type2ProtocolLockDevice.TYPE2.getDeviceCardUsed(mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object object, int rspCode, String msg) {
                mDataBinding.cardUsedText.setText(String.valueOf((int) ((double) object)));

            }

            // A failure leaves the previous card count on screen.
            @Override
            public void onFailure(int rspCode, String errMsg) {

            }

            @Override
            public void onAfter(int id) {
                // Ends the refresh started by the initial load or by a pull, after a success or a
                // failure here.
                super.onAfter(id);
                mDataBinding.refreshLayout.finishRefresh();
            }
        });

    }

}
