/*
 * Runs the remote door-open screen: a tap on the open button passes through startOpen's guards
 * and, for some users, a local password check in ImagePasswordDialog, then starts the spinning
 * progress animation and sends one of three open requests chosen by device model. A successful
 * send records startTime and starts a countdown (2 s for mobile models, 120 s otherwise) that
 * blocks new requests until it ends. Two seconds after each request finishes, openFailure resets
 * the button so isOpening no longer blocks. startTime is saved to RemotePassTimerPrefs on destroy
 * and read back in initView, so a countdown resumes when the screen is reopened.
 */
package com.norvavan.hoursekeeper.type5.main.lock.far;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.norvavan.base.framework.util.TimeCountDown;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.prefs.RemotePassTimerPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5FarOpenActivityBinding;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.tools.util.ModelUtil;

import java.util.Date;

import okhttp3.Request;

/**
 * <p>
 * 描述：远程开门页面
 */
public class FarOpenActivity extends BaseAntsGPActivity<Type5FarOpenActivityBinding> {

    private MessageDialog mAntsAlertDialog;
    private Device mDevice;
    ImagePasswordDialog inputPannelDialog;
    @Override
    protected int getContentLayout() {
        return R.layout.type5_far_open_activity;
    }

    /**
     * True from the moment a request starts until openFailure runs; while it is set, startOpen
     * refuses with the repeat tip.
     */
    boolean isOpening = false;

    @Override
    protected void initView() {
        mAntsAlertDialog = MessageDialog.create(this);
        mDevice = DeviceStorage.getSettingDevice();
        mDataBinding.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**判断是否请求中*/
                startOpen();
            }
        });

        inputPannelDialog = new ImagePasswordDialog(this);
        inputPannelDialog.setListener(new ImagePasswordDialog.InputDialogCallback() {
            @Override
            public boolean onFinish(String input) {
                // The entered password is compared with the one kept in PassPrefs. On a match the
                // same start steps as startOpen run; otherwise an error toast is shown. The dialog
                // is dismissed in both cases.
                if (input.equals(PassPrefs.getPass(getApplicationContext()))) {
                    mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
                    isOpening = true;
                    mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
                    /**设置开门图标旋转*/
                    Animation operatingAnim = AnimationUtils.loadAnimation(FarOpenActivity.this, R.anim.public_rotate_anim);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    if (operatingAnim != null) {
                        mDataBinding.ivProgress.startAnimation(operatingAnim);
                    } else {
                        mDataBinding.ivProgress.setAnimation(operatingAnim);
                        mDataBinding.ivProgress.startAnimation(operatingAnim);
                    }
                    onOpenFar();
                } else {
                    ToastUtil.show(getString(R.string.public_faropen_again_e));
                }
                inputPannelDialog.dismiss();
                return super.onFinish(input);
            }

            @Override
            public void onClick(View view, String msg) {
                super.onClick(view, msg);
            }
        });
        // Resumes a countdown saved by onDestroy. For mobile models the window is 2000 ms minus
        // the time since the saved start, and it resumes only when 0 to 1000 ms are left: a start
        // saved 1500 ms ago gives 500, so a 500 ms countdown runs.
        if (ModelUtil.isMobileModel(mDevice.getModel())) {
            long time = 2000 - (new Date().getTime() - RemotePassTimerPrefs.getRemotePassTimer(getApplicationContext(),
                    mDevice.getDeviceId())) ;
            if (time > 0 && time <1000){
                startTime = RemotePassTimerPrefs.getRemotePassTimer(getApplicationContext(), mDevice.getDeviceId());
                countDown((int) time);
            }
        } else {
            // Other models use 120000 ms and resume while less than 119000 ms remain: a start
            // saved 30 s ago gives 90000, a 90-second countdown. The saved startTime is restored
            // too, so startOpen keeps refusing until the countdown's onFinish clears it.
            long time = 120000 - (new Date().getTime() - RemotePassTimerPrefs.getRemotePassTimer(getApplicationContext(),
                    mDevice.getDeviceId())) ;
            if (time > 0 && time <119000){
                startTime = RemotePassTimerPrefs.getRemotePassTimer(getApplicationContext(), mDevice.getDeviceId());
                countDown((int) time);
            }
        }
    }

    /**
     * 检查判断远程开门 ，发起开门请求
     */
    final void startOpen() {
        // The checks run in order: an active countdown first, then a request in flight, then a
        // remote password status of "1". In that last case the password dialog takes over, and its
        // onFinish starts the request.
        if (startTime != 0) {
            mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_remote_count_tip)).show();
            return;
        }
        if (isOpening) {
            mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_lock_open_repeat_tip)).show();
            return;
        }

        if ("1".equals(AntsApplication.getUserInfo().getRemotePasswordStatus())) {
            inputPannelDialog.showWithTitle("请输入远程开门密码");
            return;
        }
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
        isOpening = true;
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
        /**设置开门图标旋转*/
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.public_rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (operatingAnim != null) {
            mDataBinding.ivProgress.startAnimation(operatingAnim);
        } else {
            mDataBinding.ivProgress.setAnimation(operatingAnim);
            mDataBinding.ivProgress.startAnimation(operatingAnim);
        }
        onOpenFar();
    }


    public void onOpenFar() {

        // Picks the request by product model. Unicom models also send the code ModelUtil derives
        // from the model, mobile models use their own call, and every other model uses plain
        // farOpenDoor. This reads the model through getProductInfo(), whereas initView reads
        // mDevice.getModel().
        if (ModelUtil.isUnicomModel(mDevice.getProductInfo().getModel())) {
            Type5ProtocolLockDevice.TYPE5.farOpenDoorByUnicom(mDevice.getDeviceId(), ModelUtil.getUnicomCode(mDevice.getProductInfo().getModel()), new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int id) {

                }

                @Override
                public void onSuccess(Object response, int id, String msg) {
                    ToastUtil.show(R.string.public_remote_send_success);
                    // Recording the send time arms the countdown guard in startOpen and is the
                    // value onDestroy saves. The 120000 ms here matches the window initView uses
                    // when resuming.
                    startTime = new Date().getTime();
                    countDown(120000);
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onAfter(int id) {

                    // Whatever onSuccess or onFailure did, this posts openFailure 2000 ms later,
                    // which clears isOpening and shows the retry icon. startTime is untouched, so
                    // after a successful send the countdown still blocks new requests.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openFailure();
                        }
                    }, 2000);
                }
            });
        } else if (ModelUtil.isMobileModel(mDevice.getProductInfo().getModel())) {
            Type5ProtocolLockDevice.TYPE5.farOpenDoorByMobile(mDevice.getDeviceId(), new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int id) {

                }

                @Override
                public void onSuccess(Object response, int id, String msg) {
                    ToastUtil.show(R.string.public_remote_send_success);
                    startTime = new Date().getTime();
                    countDown(2000);
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onAfter(int id) {

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openFailure();
                        }
                    }, 2000);
                }
            });
        } else {
            Type5ProtocolLockDevice.TYPE5.farOpenDoor(mDevice.getDeviceId(), new ResultCallback<Object>() {
                @Override
                public void onStart(Request request, int id) {

                }

                @Override
                public void onSuccess(Object response, int id, String msg) {
                    ToastUtil.show(R.string.public_remote_send_success);
                    startTime = new Date().getTime();
                    countDown(120000);
                }

                @Override
                public void onFailure(int code, String msg) {
                    ToastUtil.show(msg);
                }

                @Override
                public void onAfter(int id) {

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openFailure();
                        }
                    }, 2000);
                }
            });
        }

    }

    /**
     * Created with the looper of the thread that constructs the activity; used only to delay
     * openFailure.
     */
    Handler mHandler = new Handler();
    /**
     * Zero means no countdown is active. Otherwise it holds the epoch-millisecond time of the last
     * successful send, and the countdown's onFinish clears it.
     */
    long startTime = 0;
    long requestTime = 0;
    boolean flag = false;
    boolean isCancle = false;

    /**
     * Replaces mTimeCountDown with a new countdown of the given length that ticks every 1000 ms.
     * Each tick shows the whole seconds left, truncated, so 89500 ms shows 89. When it ends,
     * startTime returns to 0, which lets startOpen send again.
     */
    final void countDown(int time) {
        mTimeCountDown = new TimeCountDown(time, 1000, new TimeCountDown.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                mDataBinding.tvTime.setVisibility(View.VISIBLE);
                mDataBinding.tvTime.setText(String.format(getApplicationContext().getString(R.string.public_remote_count_time), (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {

                startTime = 0;
                mDataBinding.tvTime.setVisibility(View.GONE);


            }
        });
        mTimeCountDown.start();

    }

    private TimeCountDown mTimeCountDown;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves startTime only while a countdown is active. It is saved before calling the
        // countdown's onFinish, because the listener's onFinish resets startTime to 0.
        if (startTime != 0) {
            RemotePassTimerPrefs.setRemotePassTimer(getApplicationContext(), mDevice.getDeviceId(), startTime);
            mTimeCountDown.onFinish();
        }
        isCancle = true;
    }

    private void openSuccess() {
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocked);
    }

    /**
     * Returns the button to its idle state: isOpening is cleared so startOpen accepts a new tap,
     * and the spinner's animation is cleared.
     */
    final void openFailure() {
        isOpening = false;
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlcok_r);
    }
}
