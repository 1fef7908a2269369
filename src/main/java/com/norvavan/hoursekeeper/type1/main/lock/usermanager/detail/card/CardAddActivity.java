/*
 * Screen for enrolling a door card on the lock device loaded from DeviceStorage. A click on add
 * runs the CardAddModel check, then either shows the model's error message or asks for Bluetooth
 * before calling addCard. The back key reads the model's isInCollection and isAddGuide flags to
 * block leaving or to route back to the main screen. Skip opens the temporary password screen.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.card;

import android.app.Service;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1CardAddActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.password.LockTempPassActivity;

public class CardAddActivity extends BaseAntsGPActivity<Type1CardAddActivityBinding> {
    public static final int    RESULT_CODE  = 0x1092;
    /**
     * Extra key; the skip button always sets it to true.
     */
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";  //--是否为添加向导

    CardAddModel cardAddModel;
    Vibrator vibrator;
    private Device mDevice;

    /**
     * Pattern of 100 ms off, then 400 ms on.
     */
    private long[] pattern = {100, 400};   // 停止 开启 停止 开启

    @Override
    protected int getContentLayout() {
        return R.layout.type1_card_add_activity;
    }

    @Override
    protected void initView() {
        cardAddModel = new CardAddModel(this);
        // Used only by shock, which needs this set first.
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Its product type is passed to the Bluetooth check when adding a card.
        mDevice = DeviceStorage.getSettingDevice();
    }

    @Override
    protected void initListener() {
        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, LockTempPassActivity.class);
                // Tells the temporary password screen it was opened from the add guide.
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
            }
        });
    }

    /**
     * 震动反馈
     */
    public void shock() {
        /*
         * 第一个参数
         * 是一个数组
         * 分别代表 停止 开启 停止 开启 ..... 的毫秒数
         *
         * 第二个参数
         * 代表从数组的哪个下标开始重复，-1 为不重复
         */
        vibrator.vibrate(pattern, 1);
        // With repeat index 1 the 400 ms on-step loops forever, so this cancel ends it: 100 ms
        // delay plus on-time up to 400 ms gives about 300 ms of vibration.
        GlobalInfo.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vibrator.cancel(); //重点 没多久手机就会停止震动  相当于中断振动
            }
        }, 400);
    }


    public void addDoorCardClick(View view) {
        // On a failed check only the error dialog shows, and Bluetooth is never touched.
        if (!cardAddModel.checkFingerUsed()) {
            MessageDialog.create(mActivity).setSingleButton(true).setMessage(cardAddModel.getErrorMsg()).show();
        } else {
            BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    // Runs only from the callback, after Bluetooth has been handled for the
                    // device's product type.
                    cardAddModel.addCard();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cardAddModel.isInCollection) { //--正在录入，不可返回
                MessageDialog dialog = new MessageDialog(this).setMessage(getResources().getString(R.string.public_card_being_collected))
                        .setSingleButton(true);
                dialog.show();
                // Returning true consumes back, so the screen stays open while a card is being
                // read.
                return true;
            } else if (cardAddModel.isAddGuide) {  //--从添加向导进入
                // The lock is disconnected before leaving. FLAG_ACTIVITY_CLEAR_TOP removes screens
                // above the main one if it is already in the stack.
                cardAddModel.mBleLockDevice.disconnect();
                Postcard postcard = ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext()));
                postcard = postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                postcard.navigation(this);
                return true;
            }
        }
        // Other keys, and back outside both cases, get default handling.
        return super.onKeyDown(keyCode, event);
    }
}
