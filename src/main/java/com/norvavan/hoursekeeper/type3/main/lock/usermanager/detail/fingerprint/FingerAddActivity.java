/*
 * Drives the screen for adding a fingerprint to the lock stored by DeviceStorage. A tap on add
 * asks FingerAddModel whether another fingerprint may be added, shows the model's error message if
 * not, and otherwise makes sure Bluetooth is connected before the model starts enrollment. The
 * skip button and, during the add guide, the back key both open CardAddActivity with the guide
 * flag set. Back is refused while a fingerprint is being collected.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint;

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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3FingerprintAddActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.card.CardAddActivity;

public class FingerAddActivity
        extends BaseAntsGPActivity<Type3FingerprintAddActivityBinding> {

    /**
     * Created in initView with this activity; its isInCollection and isAddGuide flags decide how
     * the back key behaves.
     */
    FingerAddModel mFingerAddModel;

    /**
     * Its product type is passed to the Bluetooth connect dialog before each enrollment.
     */
    public Device mDevice;

    Vibrator vibrator;

    /**
     * Waits 100 ms, then vibrates for 400 ms.
     */
    private long[] pattern = {100, 400};

    public static final String KEY_IS_ALARM = "key_is_alarm";
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";

    @Override
    protected int getContentLayout() {
        return R.layout.type3_fingerprint_add_activity;
    }

    @Override
    protected void initView() {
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

    /**
     * 触发震动警告
     */
    public void shock() {
        // Repeat index 1 loops the 400 ms vibrate step, so the vibration would not stop on its
        // own; the cancel posted at 400 ms leaves about 300 ms of vibration after the 100 ms wait.
        vibrator.vibrate(pattern, 1);
        GlobalInfo.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel();
            }
        }, 400);
    }

    /**
     * 添加指纹事件
     */
    public void addFingerClick(View view) {

        if (!mFingerAddModel.checkFingerUsed()) {

            MessageDialog.create(mActivity)
                    .setSingleButton(true)
                    .setMessage(mFingerAddModel.getErrorMsg())
                    .show();
            return;
        }

        //蓝牙未连接，先连接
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
            if (mFingerAddModel.isInCollection) { //正在采集，返回确认
                new MessageDialog(this)
                        .setMessage(getResources().getString(R.string.public_fingerprint_being_collected))
                        .setSingleButton(true)
                        .show();
                return true;
            } else if (mFingerAddModel.isAddGuide) { //正在添加
                // Returning true keeps super.onKeyDown from handling back, so this screen stays in
                // the stack under the card guide.
                Intent intent = new Intent(this, CardAddActivity.class);
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
