/*
 * Screen for enrolling a fingerprint over Bluetooth, handing the checks and enrollment to
 * FingerAddModel, which initView builds along with the current setting device. Tapping add first
 * asks the model whether another fingerprint may be added, then makes sure Bluetooth is ready for
 * the device's product type before enrollment starts. The model's isInCollection and isAddGuide
 * flags steer the back key, and in guide mode both skip and back move on to card adding.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint;

import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.card.CardAddActivity;

public class FingerAddActivity extends BaseAntsGPActivity<Type1FingerprintAddActivityBinding> {

    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    public static final String KEY_IS_ALARM = "key_is_alarm";

    Vibrator vibrator;
    /**
     * Vibration timing in milliseconds: wait 100, then vibrate 400.
     */
    private long[] pattern = {100, 400};
    FingerAddModel mFingerAddModel;
    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_fingerprint_add_activity;
    }

    @Override
    protected void initView() {
        // 获取系统震动服务
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        mFingerAddModel = new FingerAddModel(this);
        mDevice = DeviceStorage.getSettingDevice();
    }

    @Override
    protected void initListener() {
        mDataBinding.toolbarSkip.setOnClickListener(v -> {
            Intent intent = new Intent(FingerAddActivity.this, CardAddActivity.class);
            intent.putExtra(KEY_IS_ADD_GUIDE, true);
            startActivity(intent);
        });
    }

    public void shock() {
        // Repeat index 1 loops the 400 ms vibrate step, so only the delayed cancel stops it; after
        // the 100 ms lead-in the motor runs about 300 ms.
        vibrator.vibrate(pattern, 1);
        GlobalInfo.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel();
            }
        }, 400);
    }

    /**
     * 添加指纹点击
     */
    public void addFingerClick(View view) {
        // A false result means no fingerprint may be added, so the model's error message is shown
        // and enrollment does not start.
        if (!mFingerAddModel.checkFingerUsed()) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(mFingerAddModel.getErrorMsg()).show();
            return;
        }
        // Enrollment runs only inside the callback, after the Bluetooth check for this product
        // type.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mFingerAddModel.addFingerprint();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key while a fingerprint is being collected keeps this screen
            // open.
            if (mFingerAddModel.isInCollection) {
                new MessageDialog(this).setMessage(getResources().getString(R.string.public_fingerprint_being_collected)).setSingleButton(true).show();
                return true;
            }
            // In the guide flow, back goes on to card adding instead of closing this screen.
            if (mFingerAddModel.isAddGuide) {
                Intent intent = new Intent(this, CardAddActivity.class);
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
