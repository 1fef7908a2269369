/*
 * Builds a titled message dialog with optional remarks text and a checkbox, two thirds of the
 * screen wide, with its height capped when the content is long. Callers fill fields through the
 * chained setters or a display overload, and show() copies them into the views, filling in
 * defaults. The button handlers read the package-private listener, and FirmwarePreDrawListener
 * measures scrollView after layout to choose the height. The checkbox and remarks visibility
 * setters change the views at once, while the other setters take effect at the next show().
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvavan.base.framework.util.DensityUtil;
import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.hoursekeeper.library.R;
import com.norvavan.hoursekeeper.library.listener.DialogListener;

public class FirmwareUpdateDialog extends BaseDialog {
    private   Activity activity;
    /**
     * Package-private for the click handlers; while it is null, both buttons just close the
     * dialog.
     */
    DialogListener        listener;
    private Button confirmButton;
    private Button cancelButton;
    private TextView messageView;
    private TextView titleView;
    private TextView remarksView;
    private CheckBox checkBox;
    private String confirmText;
    private String cancelText;
    private String message, title;
    private String remarks;
    private boolean backCancelable;
    private boolean outsideCancelable;
    private boolean singleButton;
    /**
     * Package-private so FirmwarePreDrawListener can measure it.
     */
    ScrollView scrollView;

    public static FirmwareUpdateDialog create(Activity activity) {
        return new FirmwareUpdateDialog(activity);
    }

    /**
     * Height starts as WRAP_CONTENT so that short content sizes the window;
     * FirmwarePreDrawListener replaces it with a fixed height only when the scroll view is tall.
     */
    public FirmwareUpdateDialog(Activity activity) {
        super(activity, R.style.dialog);

        this.activity = activity;

        setContentView(R.layout.dialog_update_firmware);
        setCanceledOnTouchOutside(true);


        // 设置窗口属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 窗口宽度为屏幕宽度的2/3
        params.width  = ScreenInfo.getInstance().getScreenWidth() * 2 / 3;
        // 窗口高度为WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置窗口样式
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        bindViews();
    }

    /**
     * Separator between the two buttons, hidden together with the cancel button in single-button
     * mode.
     */
    private View divider;

    private void bindViews() {
        divider = findViewById(R.id.line_center);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        messageView = (TextView)  findViewById(R.id.dialog_msg);
        // Keeps the text within the window width, which is two thirds of the screen, less
        // DensityUtil.dp2px(activity, 30).
        messageView.setMaxWidth(ScreenInfo.getInstance().getScreenWidth() * 2 / 3 - DensityUtil.dp2px(activity, 30.0F));
        titleView = (TextView)  findViewById(R.id.dialog_title);
        remarksView = (TextView)  findViewById( R.id.dialog_remarks);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton  = (Button) findViewById(R.id.btn_cancel);

        confirmButton.setOnClickListener(new FirmwareConfirmClickListener(this));
        cancelButton.setOnClickListener(new FirmwareCancelClickListener(this));
        // Because it is registered at construction, the height check happens on the first pre-draw
        // of this instance and not on later shows.
        scrollView.getViewTreeObserver().addOnPreDrawListener(new FirmwarePreDrawListener(this));
    }

    /* 外部调用方法 */

    public void display(String message, DialogListener listener) {
        // Through the chain this gives two buttons with default texts, and both a back press and
        // an outside tap close the dialog.
        display(message, (String) null, listener);
    }

    public void display(String message, String confirmText, DialogListener listener) {
        display(message, confirmText, null, listener);
    }

    public void display(String message, String confirmText, String cancelText, DialogListener listener) {
        display(message, confirmText, cancelText, false, true, true, listener);
    }

    public void displaySingleButton(String message, DialogListener listener) {
        // Gives a single button labelled with the got-it string; a back press or an outside tap
        // closes the dialog.
        displaySingleButton(message, activity.getString(R.string.common_i_got_it), listener);
    }

    public void displaySingleButton(String message, String confirmText, DialogListener listener) {
        display(message, confirmText, null, true, true, true, listener);
    }

    /**
     * Stores every option, replacing any listener set earlier, and then shows; show() replaces an
     * empty confirmText or cancelText with the default.
     */
    public void display(String message, String confirmText, String cancelText, boolean singleButton, boolean backCancelable, boolean outsideCancelable, DialogListener listener) {
        setMessage(message);
        setConfirmText(confirmText);
        setCancelText(cancelText);
        setSingleButton(singleButton);
        setBackCancelable(backCancelable);
        setOutsideCancelable(outsideCancelable);
        setListener(listener);

        show();
    }

    /**
     * A null message becomes an empty string and an empty title becomes the default dialog title,
     * and both are written back to the fields. remarks is passed to its view exactly as stored.
     */
    @Override
    public void show() {
        if(message == null) {
            message = "";
        }

        if(StringUtil.isEmpty(title)) {
            title = activity.getString(R.string.dialog_title);
        }

        // 按钮及其点击事件处理
        if(singleButton) {
            // Single-button mode hides the cancel button and the divider and gives confirm the
            // bottom selector; cancelText is left unchanged.
            cancelButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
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

            // 默认"确定"按键文字
            if(StringUtil.isEmpty(confirmText)) {
                confirmText = activity.getString(R.string.common_confirm);
            }

            // Both views are made visible again here, because an earlier single-button show may
            // have hidden them.
            divider.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            confirmButton.setBackgroundResource(R.drawable.dialog_btn_left_selector);
        }
        confirmButton.setText(confirmText);

        // 显示内容
        messageView.setText(message);
        titleView.setText(title);
        remarksView.setText(remarks);

        // 是否能取消
        setCancelable(backCancelable);
        // Applied on every show, which replaces the constructor's setCanceledOnTouchOutside(true).
        setCanceledOnTouchOutside(outsideCancelable);

        super.show();
    }

    /**
     * Calls the listener's onDismiss before the superclass dismisses the window.
     */
    @Override
    public void dismiss() {
        if (listener != null) {
            listener.onDismiss();
        }

        super.dismiss();
    }

    /**
     * Exposed so the caller can read whether the box is checked, for example inside onConfirm.
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Changes the view at once, unlike the field setters below, which wait for show().
     */
    public FirmwareUpdateDialog setRemarksVisible(boolean visible) {
        remarksView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public FirmwareUpdateDialog setCheckBoxText(String text) {
        checkBox.setText(text);
        return this;
    }

    public FirmwareUpdateDialog setCheckBoxVisible(boolean visible) {
        checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /* 各属性的set与get */

    public boolean isSingleButton() {
        return singleButton;
    }

    public FirmwareUpdateDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    public String getMessage() {
        return this.message;
    }

    public FirmwareUpdateDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FirmwareUpdateDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public FirmwareUpdateDialog setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getConfirmText() {
        return confirmText;
    }

    /**
     * Stored as given; show() replaces an empty value with the default confirm text.
     */
    public FirmwareUpdateDialog setConfirmText(String confirmTextEn) {
        this.confirmText = confirmTextEn;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public FirmwareUpdateDialog setCancelText(String cancelTextEn) {
        this.cancelText = cancelTextEn;
        return this;
    }

    public boolean isBackCancelable() {
        return backCancelable;
    }

    public FirmwareUpdateDialog setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
        return this;
    }

    public boolean isOutsideCancelable() {
        return outsideCancelable;
    }

    public FirmwareUpdateDialog setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public DialogListener getListener() {
        return listener;
    }

    public FirmwareUpdateDialog setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }

}
