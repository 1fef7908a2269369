/*
 * Shows a short message with an icon or a bitmap and hides it automatically after a delay. Each
 * show method fills the views, calls show() and then scheduleDismiss, which posts a TipDismissTask
 * on a Handler. dismiss() removes that post, so a closed dialog leaves no pending task. The
 * Handler is created in the constructor, so it runs the task on the Looper of the thread that
 * built the dialog.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.hoursekeeper.library.R;

public class TipDialog extends BaseDialog {

    /**
     * Used by the overloads that take no delay, and by scheduleDismiss for null or negative
     * values.
     */
    private static final long DEFAULT_DELAY_MS = 2000;

    private Activity activity;
    private ImageView iconView;
    private TextView messageView;

    private Handler   handler;
    /**
     * A single task instance is kept so that removeCallbacks can find and drop the earlier post.
     */
    private Runnable  dismissTask = new TipDismissTask(this);

    public static TipDialog create(Activity activity) {
        return new TipDialog(activity);
    }

    public TipDialog(Activity activity) {
        super(activity, R.style.dialog);

        this.activity = activity;

        setContentView(R.layout.dialog_tip);

        setCanceledOnTouchOutside(true);

        // 设置窗口属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 窗口宽度为屏幕宽度的2/3
        params.width  = ScreenInfo.getInstance().getScreenWidth() * 2 / 3;
        // 设置窗口样式
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        handler = new Handler();
        bindViews();
    }

    private void bindViews() {
        iconView    = (ImageView) findViewById(R.id.icon_img);
        messageView = (TextView)  findViewById(R.id.tip_msg);
    }

    /**
     * A null delayMs is accepted; scheduleDismiss replaces it with the default.
     */
    public void showSuccess(String msg, Long delayMs) {
        showWithIcon(msg, R.drawable.pop_img_success, delayMs);
    }

    public void showSuccess(String msg) {
        showSuccess(msg, DEFAULT_DELAY_MS);
    }

    /**
     * The string resource is resolved through the activity before the String overload runs.
     */
    public void showSuccess(@StringRes int msg) {
        showSuccess(msg, DEFAULT_DELAY_MS);
    }

    public void showSuccess(@StringRes int msg, Long delayMs) {
        showSuccess(activity.getString(msg), delayMs);
    }

    public void showFault(String msg, Long delayMs) {
        showWithIcon(msg, R.drawable.pop_img_fault, delayMs);
    }

    public void showFault(String msg) {
        showFault(msg, DEFAULT_DELAY_MS);
    }

    public void showFault(@StringRes int msg) {
        showFault(msg, DEFAULT_DELAY_MS);
    }

    public void showFault(@StringRes int msg, Long delayMs) {
        showFault(activity.getString(msg), delayMs);
    }

    public void showWithIcon(String msg, @DrawableRes int icon, Long delayMs) {
        // A null message is shown as an empty string.
        if(msg == null) {
            msg = "";
        }

        iconView.setImageResource(icon);
        messageView.setText(msg);

        // The dialog is shown before the timer starts, so the delay is counted from when it
        // appears.
        show();
        scheduleDismiss(delayMs);
    }

    public void showWithIcon(@StringRes int msg, @DrawableRes int icon, Long delayMs) {
        showWithIcon(activity.getString(msg), icon, delayMs);
    }

    public void showWithBitmap(String msg, Bitmap bitmap, Long delayMs) {
        if(msg == null) {
            msg = "";
        }

        iconView.setImageBitmap(bitmap);
        messageView.setText(msg);

        show();
        scheduleDismiss(delayMs);
    }

    /**
     * A null or negative delay falls back to 2000 ms. Each call replaces any earlier pending
     * post; dismiss() clears it.
     */
    public void scheduleDismiss(Long delayMs) {
        if(delayMs == null || delayMs < 0) {
            delayMs = DEFAULT_DELAY_MS;
        }

        handler.removeCallbacks(dismissTask);
        handler.postDelayed(dismissTask, delayMs);
    }

    @Override
    public void dismiss() {
        // The pending post is removed after the superclass dismisses, whether the close came from
        // the timer, a touch or the caller.
        super.dismiss();

        handler.removeCallbacks(dismissTask);
    }

}
