/*
 * Shows a prompt asking the user to turn Bluetooth on, and puts a caller's action behind a network
 * check and a Bluetooth check. The static ensureBleEnabled methods check the network first and
 * Bluetooth second. They then run the action at once, open this dialog with a listener that runs
 * it on confirm, or show a no-network message. The button click handlers read the package-private
 * listener field. Text, button layout and cancel flags are stored by the setters and reach the
 * views only in show().
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.ble.api.BleApi;
import com.norvavan.hoursekeeper.library.R;
import com.norvavan.hoursekeeper.library.listener.DialogListener;

public class BleConnectDialog extends BaseDialog {

    /**
     * Package-private so the button click handlers in this package can call it; while it is null,
     * either button just closes the dialog.
     */
    DialogListener listener;

    private Button confirmButton;
    private Button cancelButton;

    private String confirmText;
    private String cancelText;
    private boolean backCancelable;
    private boolean outsideCancelable;
    private boolean singleButton;

    private Activity activity;
    /**
     * A value of 1 selects the first prompt text in bindViews; any other value selects the
     * alternate text.
     */
    private int promptType=1;

    public interface BleConnectListener{
        void doSomething();
        void doCancle();
    }

    public interface BleConnectAction{
        void doSomething();
    }

    /**
     * With no network the no-net message is shown and the action never runs. With Bluetooth off,
     * the action runs only when the user confirms the prompt, with no further Bluetooth check. The
     * dialog is opened through show(), not display(), so both cancel flags stay false and neither
     * a back press nor an outside tap closes it.
     */
    public static void ensureBleEnabled(Activity activity, int promptType,final BleConnectAction action) {
        if (NetworkUtil.isNetworkAvailable()){
            // 蓝牙未开启时弹出提示框，否则直接执行
            if (! BleApi.getClient().isBluetoothEnabled()) {
                new BleConnectDialog(activity,promptType).setListener(new BleConnectConfirmCallback(action)).show();
            } else {
                action.doSomething();
            }
        } else {
            MessageDialog.create(activity).setMessage(activity.getString(R.string.dialog_have_no_net)).show();
        }
    }

    /**
     * Makes the same checks as the BleConnectAction overload, but wraps the listener in
     * DialogCallbackAdapter, and calls doSomething directly when Bluetooth is already on.
     */
    public static void ensureBleEnabled(Activity activity, int promptType,final BleConnectListener listener) {
        if (NetworkUtil.isNetworkAvailable()){
            // 蓝牙未开启时弹出提示框，否则直接执行
            if (! BleApi.getClient().isBluetoothEnabled()) {
                new BleConnectDialog(activity,promptType).setListener(new DialogCallbackAdapter(listener)).show();
            } else {
                listener.doSomething();
            }
        } else {
            MessageDialog.create(activity).setMessage(activity.getString(R.string.dialog_have_no_net)).show();
        }
    }

    /**
     * Width is two thirds of the screen width with integer division, so a 1080 px screen gives 720
     * px.
     */
    public BleConnectDialog(Activity activity, int promptType) {
        super(activity, R.style.dialog);

        this.activity = activity;
        this.promptType =promptType;
        setContentView(R.layout.dialog_check_ble_connect);
        // show() later replaces this with outsideCancelable, which is false unless it was set.
        setCanceledOnTouchOutside(true);

        // 设置窗口属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 窗口宽度为屏幕宽度的2/3
        params.width  = ScreenInfo.getInstance().getScreenWidth() * 2 / 3;
        // 设置窗口样式
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        bindViews();
    }

    private void bindViews() {
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton  = (Button) findViewById(R.id.btn_cancel);
        TextView messageView = (TextView)  findViewById(R.id.dialog_msg);
        // promptType only picks the message text, and it is read once, during construction.
        if (promptType==1){
            messageView.setText(activity.getResources().getString(R.string.setting_open_ble_button));
        }else {
            messageView.setText(activity.getResources().getString(R.string.setting_open_ble_button1));
        }
        confirmButton.setOnClickListener(new BleConfirmClickListener(this));
        cancelButton.setOnClickListener(new BleCancelClickListener(this));
    }

    /* 外部调用方法 */

    public void display(String confirmText, String cancelText, boolean singleButton,
                        boolean backCancelable, boolean outsideCancelable, DialogListener listener) {
        // Stores every option before showing, because show() is what copies them onto the views.
        setConfirmText(confirmText);
        setCancelText(cancelText);
        setSingleButton(singleButton);
        setBackCancelable(backCancelable);
        setOutsideCancelable(outsideCancelable);
        setListener(listener);

        show();
    }

    /**
     * Fills empty button texts with their defaults and writes them back to the fields, so the
     * getters return the defaults afterwards. In single-button mode the cancel button is hidden
     * and cancelText is left unchanged.
     */
    @Override
    public void show() {
        // 按钮及其点击事件处理
        if(singleButton) {
            cancelButton.setVisibility(View.GONE);
            // A lone confirm button gets the bottom selector background; paired with cancel it
            // gets the left selector.
            confirmButton.setBackgroundResource(R.drawable.dialog_btn_bottom_selector);

            // 默认"确定"按键文字
            if(StringUtil.isEmpty(confirmText)) {
                confirmText = activity.getString(R.string.common_i_got_it);
            }
        } else {
            // 默认取消按键文字
            if(StringUtil.isEmpty(cancelText)) {
                cancelText = activity.getString(R.string.common_cancel);
            }

            if(StringUtil.isEmpty(confirmText)) {
                confirmText = activity.getString(R.string.common_confirm);
            }

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            confirmButton.setBackgroundResource(R.drawable.dialog_btn_left_selector);
        }
        confirmButton.setText(confirmText);

        // 是否能取消
        setCancelable(backCancelable);
        // These are reapplied on each show, so the values the fields hold at that moment are the
        // ones used.
        setCanceledOnTouchOutside(outsideCancelable);

        super.show();
    }

    /**
     * Calls the listener's onDismiss before the superclass dismisses, for every dismiss that
     * reaches this override.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDismiss();
        }

        super.dismiss();
    }
    public boolean isSingleButton() {
        return singleButton;
    }

    public BleConnectDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public String getConfirmText() {
        return this.confirmText;
    }

    public BleConnectDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public String getCancelText() {
        return this.cancelText;
    }

    public BleConnectDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public boolean isBackCancelable() {
        return backCancelable;
    }

    public BleConnectDialog setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
        return this;
    }

    public boolean isOutsideCancelable() {
        return outsideCancelable;
    }

    public BleConnectDialog setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public DialogListener getListener() {
        return this.listener;
    }

    public BleConnectDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }
}
