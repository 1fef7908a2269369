/*
 * Screen for enrolling a fingerprint on the device held in DeviceStorage, with the work done by
 * FingerAddModel. Tapping add asks the model whether a fingerprint can be added and shows the
 * model's error message if not; otherwise it makes sure Bluetooth is on and then starts the add.
 * The skip action, and a back press during a guided setup, both open CardAddActivity with the
 * guide flag set. A back press is swallowed while the model reports that collection is still
 * running.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint;

import android.app.Service;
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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.card.CardAddActivity;

public class FingerAddActivity extends BaseAntsGPActivity<Type5FingerprintAddActivityBinding> {
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    public static final String KEY_IS_ALARM = "key_is_alarm";
    public Device mDevice;
    FingerAddModel mFingerAddModel;
    // 获取系统震动服务
    Vibrator vibrator;
    /**
     * Off/on timings in milliseconds: wait 100, then vibrate 400.
     */
    private long[] pattern = {100, 400};

    @Override
    protected int getContentLayout() {
        return R.layout.type5_fingerprint_add_activity;
    }

    @Override
    protected void initView() {
        // Must run before shock() is called.
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        mFingerAddModel = new FingerAddModel(this);
        mDevice = DeviceStorage.getSettingDevice();
    }

    @Override
    protected void initListener() {
        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FingerAddActivity.this, CardAddActivity.class);
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
            }
        });
    }

    public void shock() {
        // A repeat index of 1 loops the 400 ms vibrate step with no further wait. The cancel
        // posted 400 ms later ends it, so there is a 100 ms wait and then about 300 ms of
        // vibration.
        vibrator.vibrate(pattern, 1);
        GlobalInfo.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel();
            }
        }, 400);
    }

    public void addFingerClick(View view) {
        // A false result means adding is not allowed; the dialog shows the model's explanation.
        if (!mFingerAddModel.checkFingerUsed()) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(mFingerAddModel.getErrorMsg()).show();
        } else {
            BleConnectDialog.ensureBleEnabled(FingerAddActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    mFingerAddModel.addFingerprint();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFingerAddModel.isInCollection) {
                new MessageDialog(this).setMessage(FingerAddActivity.this.getResources().getString(R.string.public_fingerprint_being_collected)).setSingleButton(true).show();
                // Returning true consumes the back press, so the screen stays open and collection
                // is not interrupted.
                return true;
            } else if (mFingerAddModel.isAddGuide) {
                Intent intent = new Intent(this, CardAddActivity.class);
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
                // Back moves forward in the guided flow instead of closing; this screen is not
                // finished.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
