/*
 * Screen for adding a fingerprint that hands the used-fingerprint check and the enrollment itself
 * to FingerAddModel, which it creates in initView. A tap first runs the model's check and shows
 * its error message on failure; otherwise enrollment runs only through the Bluetooth-enabled
 * callback. The model's isInCollection and isAddGuide flags decide whether Back is blocked,
 * redirected to LockTempPassActivity or handled normally.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.password.LockTempPassActivity;

public class FingerAddActivity extends BaseAntsGPActivity<Type4FingerprintAddActivityBinding> {

    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    public static final String KEY_IS_ALARM = "key_is_alarm";
    Vibrator vibrator;
    /**
     * Vibrator timings alternate off and on, so this waits 100 ms and then vibrates for 400 ms.
     */
    private long[] pattern={100, 400};
    FingerAddModel mFingerAddModel;

    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_fingerprint_add_activity;
    }

    @Override
    protected void initView() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mFingerAddModel = new FingerAddModel(this);
        // The stored setting device supplies the product type that addFingerClick passes to the
        // Bluetooth check.
        mDevice = DeviceStorage.getSettingDevice();
    }

    @Override
    protected void initListener() {
        // Skip opens LockTempPassActivity with the guide flag set but does not finish this screen.
        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FingerAddActivity.this, LockTempPassActivity.class);
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
            }
        });
    }

    public void shock() {
        // Repeating vibration, stopped after 400 ms
        vibrator.vibrate(pattern, 1);
        GlobalInfo.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel();
            }
        }, 400);
    }

    public void addFingerClick(View view){
        if (!mFingerAddModel.checkFingerUsed()) {
            MessageDialog.create(mActivity)
                    .setSingleButton(true)
                    .setMessage(mFingerAddModel.getErrorMsg())
                    .show();
            return;
        }
        // addFingerprint runs only when ensureBleEnabled invokes doSomething.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(),
                new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {
                        mFingerAddModel.addFingerprint();
                    }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes Back, so the screen stays open during collection, and in
            // guide mode it opens LockTempPassActivity instead of closing.
            if (mFingerAddModel.isInCollection) {
                new MessageDialog(this)
                        .setMessage(getResources().getString(R.string.public_fingerprint_being_collected))
                        .setSingleButton(true)
                        .show();
                return true;
            } else if (mFingerAddModel.isAddGuide) {
                Intent intent = new Intent(this, LockTempPassActivity.class);
                intent.putExtra(FingerAddActivity.KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
                return true;
            }
        }
        // Other keys, and Back when neither flag is set, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
