/*
 * Screen that sends a remote-unlock request for the device held by DeviceStorage as the setting
 * device, then blocks further requests for two minutes. A click on the open button runs startOpen,
 * which may first ask for a password through ImagePasswordDialog and then starts the spinner and
 * calls onOpenFar. A successful request sets startTime and starts countDown, and countDown clears
 * startTime when it ends. startTime and isOpening are the shared state that startOpen checks.
 * onDestroy saves startTime in RemotePassTimerPrefs, and initView reads it back so that reopening
 * the screen resumes the remaining countdown.
 */
package com.norvavan.hoursekeeper.type3.main.lock.far;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.TimeCountDown;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.prefs.RemotePassTimerPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3FarOpenActivityBinding;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.tools.util.ModelUtil;

import java.util.Date;

import okhttp3.Request;

/**
 * <p>类描述：远程开门界面</p>
 */
public class FarOpenActivity extends BaseAntsGPActivity<Type3FarOpenActivityBinding> {
    /**
     * True from the moment an unlock starts until openFailure resets it; startOpen refuses a
     * second request while it is set.
     */
    boolean isOpening = false;
    ImagePasswordDialog inputPannelDialog;
    /**
     * Created with the activity, so the delayed button reset posted in onAfter runs on the thread
     * that built the screen.
     */
    Handler mHandler = new Handler();
    /**
     * Time of the last accepted request in epoch milliseconds; zero means no countdown is running.
     */
    long startTime = 0;
    long requestTime = 0;
    boolean flag = false;
    boolean isCancle = false;
    private MessageDialog mAntsAlertDialog;
    private Device mDevice;
    private TimeCountDown mTimeCountDown;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_far_open_activity;
    }

    @Override
    protected void initView() {
        mAntsAlertDialog = MessageDialog.create(this);
        mDevice = DeviceStorage.getSettingDevice();
        mDataBinding.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOpen();
            }
        });

        inputPannelDialog = new ImagePasswordDialog(this);
        inputPannelDialog.setListener(new ImagePasswordDialog.InputDialogCallback() {

            @Override
            public boolean onFinish(String inputText) {
                // Compares the typed text with the password stored in PassPrefs; only a match
                // starts the spinner and sends the request.
                if (inputText.equals(PassPrefs.getPass(getApplicationContext()))) {
                    mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
                    isOpening = true;
                    mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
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
                // The dialog closes whether or not the password matched.
                inputPannelDialog.dismiss();

                return super.onFinish(inputText);
            }

            @Override
            public void onClick(View view, String title) {
                super.onClick(view, title);
            }
        });
        // resume the countdown from the stored start time of the last remote open
        long remain = 120000 - (new Date().getTime() - RemotePassTimerPrefs.getRemotePassTimer(getApplicationContext(), mDevice.getDeviceId()));
        // The upper bound 119000 skips a stored start less than one second old.
        if (remain > 0 && remain < 119000) {
            // Restores startTime so startOpen keeps refusing requests while the resumed countdown
            // runs.
            startTime = RemotePassTimerPrefs.getRemotePassTimer(getApplicationContext(), mDevice.getDeviceId());
            countDown((int) remain);
        }
    }

    final void startOpen() {
        // The checks run in order: the two-minute countdown first, then an unlock already in
        // progress, then whether a password is needed.
        if (startTime != 0) {
            mAntsAlertDialog
                    .setSingleButton(true)
                    .setMessage(getString(R.string.public_remote_count_tip))
                    .show();
        } else {
            if (isOpening) {
                mAntsAlertDialog
                        .setSingleButton(true)
                        .setMessage(getString(R.string.public_lock_open_repeat_tip))
                        .show();
            } else {
                // A remote password status of "1" in the user info means the password dialog must
                // be passed first; that dialog's onFinish then sends the request itself.
                if ("1".equals(AntsApplication.getUserInfo().getRemotePasswordStatus())) {
                    inputPannelDialog.showWithTitle("请输入远程开门密码");
                } else {
                    mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
                    isOpening = true;
                    mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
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
            }
        }

    }

    public void onOpenFar() {
        // Devices whose model ModelUtil marks as Unicom use a separate endpoint that also takes a
        // code derived from the model; all other devices use the plain endpoint.
        if (ModelUtil.isUnicomModel(mDevice.getProductInfo().getModel())) {
            Type3ProtocolLockDevice.TYPE3.farOpenDoorByUnicom(mDevice.getDeviceId(), ModelUtil.getUnicomCode(mDevice.getProductInfo().getModel()), new ResultCallback<Object>() {

                @Override
                public void onAfter(int id) {
                    // onAfter runs once the request has completed, so two seconds after either
                    // outcome the button shows the unlock-failed image and isOpening is cleared.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            openFailure();

                        }
                    }, 2000L);
                }

                @Override
                public void onStart(Request request, int id) {

                }

                @Override
                public void onSuccess(Object data, int resultCode, String resultMessage) {
                    ToastUtil.show(R.string.public_remote_send_success);
                    // The countdown starts only after the server accepted the request, so a failed
                    // request does not block another attempt.
                    startTime = new Date().getTime();
                    countDown(120000);
                }

                @Override
                public void onFailure(int resultCode, String errorMessage) {
                    ToastUtil.show(errorMessage);
                }
            });
        } else {
            // Same callbacks as the Unicom branch; the two differ only in which endpoint is
            // called.
            Type3ProtocolLockDevice.TYPE3.farOpenDoor(mDevice.getDeviceId(), new ResultCallback<Object>() {

                @Override
                public void onAfter(int id) {
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            openFailure();

                        }
                    }, 2000L);
                }

                @Override
                public void onStart(Request request, int id) {

                }

                @Override
                public void onSuccess(Object data, int resultCode, String resultMessage) {
                    ToastUtil.show(R.string.public_remote_send_success);
                    startTime = new Date().getTime();
                    countDown(120000);
                }

                @Override
                public void onFailure(int resultCode, String errorMessage) {
                    ToastUtil.show(errorMessage);
                }
            });
        }
    }

    /**
     * Ticks every 1000 ms from leftTime milliseconds; each tick shows whole seconds left, for
     * example 89500 ms is shown as 89.
     */
    final void countDown(int leftTime) {
        mTimeCountDown = new TimeCountDown(leftTime, 1000, new TimeCountDown.CountDownListener() {
            @Override
            public void onFinish() {
                // Clearing startTime when the countdown ends lets startOpen accept a new request.
                startTime = 0;
                mDataBinding.tvTime.setVisibility(View.GONE);
            }

            @Override
            public void onTick(long leftTime) {
                mDataBinding.tvTime.setVisibility(View.VISIBLE);
                mDataBinding.tvTime.setText(String.format(getApplicationContext().getString(R.string.public_remote_count_time), (int) (leftTime / 1000)));
            }
        });
        mTimeCountDown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only an active countdown is saved, so initView can resume it from the stored start time
        // the next time the screen opens.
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

    final void openFailure() {
        // Resets the in-progress flag, stops the spinner and shows the unlock-failed image.
        isOpening = false;
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlcok_r);
    }

}
