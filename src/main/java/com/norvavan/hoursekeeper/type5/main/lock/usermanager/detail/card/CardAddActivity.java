/*
 * Enrolls a door card on the lock currently chosen in settings, handing the enrollment itself to
 * CardAddModel. initView creates that model and reads the device, so it has to run before the
 * click and key handlers, which all use them. A card-add click first checks the model's
 * precondition and shows the model's error message if it fails. Otherwise it makes sure Bluetooth
 * is on for the device's product type before calling addCard. The back key is blocked while a card
 * is being collected, and in the add-guide flow it disconnects the lock and returns to the main
 * route.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.card;

import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5CardAddActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.password.LockTempPassActivity;

public class CardAddActivity extends BaseAntsGPActivity<Type5CardAddActivityBinding> {


    @Override
    protected int getContentLayout() {
        return R.layout.type5_card_add_activity;
    }

    @Override
    protected void initView() {
        cardAddModel = new CardAddModel(this);
        vibrator = (Vibrator) this.getSystemService(this.VIBRATOR_SERVICE);
        mDevice = DeviceStorage.getSettingDevice();


    }

    @Override
    protected void initListener() {
        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, LockTempPassActivity.class);
                // Skipping card enrollment opens the temporary-password screen with the guide flag
                // set to true.
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
            }
        });

    }

    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";

    public static final int RESULT_CODE = 0x1092;
    CardAddModel cardAddModel;

    /**
     * 震动
     */
    Vibrator vibrator;
    /**
     * Off/on timings in milliseconds: wait 100 ms, then vibrate for 400 ms.
     */
    private long[] pattern = {100, 400};

    public void shock() {
        // Repeat index 1 loops the 400 ms vibration segment with no end, so only the delayed
        // cancel below stops it. After the first 100 ms wait, the motor runs for about 300 ms
        // before the cancel at 400 ms.
        vibrator.vibrate(pattern, 1);
        GlobalInfo.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel();
            }
        }, 400);
    }

    public Device mDevice;


    public void addDoorCardClick(View view) {
        // If the check fails, the dialog shows the model's own message and no Bluetooth work
        // starts.
        if (!cardAddModel.checkFingerUsed()) {
            MessageDialog.create(mActivity)
                    .setSingleButton(true)
                    .setMessage(cardAddModel.getErrorMsg())
                    .show();
            return;
        }
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                cardAddModel.addCard();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cardAddModel.isInCollection) {
                new MessageDialog(this)
                        .setMessage(getResources().getString(R.string.public_card_being_collected))
                        .setSingleButton(true)
                        .show();
                // Returning true consumes the back press, so the activity stays open while
                // collection is in progress.
                return true;
            }
            if (cardAddModel.isAddGuide) {
                cardAddModel.mBleLockDevice.disconnect();
                // With CLEAR_TOP, the activities stacked above the main screen are removed rather
                // than only this one being finished.
                ARouter.getInstance().
                        build(ModuleLoader.mainRoute(getApplicationContext()))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(this);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
