/*
 * Screen for adding a door card to the lock that DeviceStorage holds as the setting device.
 * initView creates the CardAddModel and caches the vibrator and device, so it must run before the
 * click and back-key handlers that use them. Adding a card first asks the model whether it may
 * proceed and shows the model's error if not, then ensures Bluetooth is enabled before the model
 * adds the card. The back key is blocked while a card is being collected; during a guided setup it
 * disconnects the lock and routes to the main screen.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.card;

import android.content.Context;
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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3CardAddActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.password.LockTempPassActivity;

public class CardAddActivity extends BaseAntsGPActivity<Type3CardAddActivityBinding> {

    CardAddModel cardAddModel;
    public final static int RESULT_CODE = 0x1092;
    /**
     * Intent extra set to true when the skip button opens LockTempPassActivity.
     */
    public final static String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_card_add_activity;
    }

    @Override
    protected void initView() {
        cardAddModel = new CardAddModel(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        mDevice = DeviceStorage.getSettingDevice();

    }

    @Override
    protected void initListener() {
        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished here, so it stays in the back stack behind the
                // temp-password screen.
                Intent intent = new Intent(mActivity, LockTempPassActivity.class);
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
            }
        });
    }

    Vibrator vibrator;
    /**
     * Alternating off/on durations in ms: wait 100, vibrate 400.
     */
    private long[] pattern = {100, 400};

    public void shock() {
        // Repeat index 1 loops the 400 ms on-segment, so the vibration runs until the cancel
        // posted below, about 300 ms after the initial 100 ms pause.
        vibrator.vibrate(pattern, 1);
        GlobalInfo.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel();
            }
        }, 400);
    }

    public void addDoorCardClick(View view) {
        // A false result stops the add and only shows the model's message.
        if (!cardAddModel.checkFingerUsed()) {
            MessageDialog.create(mActivity)
                    .setSingleButton(true)
                    .setMessage(cardAddModel.getErrorMsg())
                    .show();

        } else {
            // addCard runs only from this callback.
            BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    cardAddModel.addCard();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, keeping the screen open while a card is
            // collected.
            if (cardAddModel.isInCollection) {
                new MessageDialog(this)
                        .setMessage(getResources().getString(R.string.public_card_being_collected))
                        .setSingleButton(true)
                        .show();
                return true;
            }
            if (cardAddModel.isAddGuide) {
                // The lock link is closed before leaving.
                cardAddModel.mBleLockDevice.disconnect();
                ARouter.getInstance()
                        .build(ModuleLoader.mainRoute(getApplicationContext()))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(CardAddActivity.this);
                return true;
            }
        }
        // Other keys, and back outside both cases, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
