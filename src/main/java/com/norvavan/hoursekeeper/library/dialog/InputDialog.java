/*
 * Shows a title over a single-line text field, with confirm and optional cancel buttons, three
 * quarters of the screen wide. Options are stored by the setters or a display overload and reach
 * the views only in show(), which also fills in default title and button texts. The click handlers
 * read the live text from the package-private inputView and pass it to the DialogTextListener. The
 * typed value therefore reaches callers through those callbacks, not through getInputText.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.hoursekeeper.library.R;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;

public class InputDialog extends BaseDialog {

    /**
     * Package-private for the click handlers; while it is null, confirm does nothing and cancel
     * only closes the dialog.
     */
    DialogTextListener listener;

    /**
     * Package-private so the click handlers can read what the user typed.
     */
    EditText inputView;
    private Button   confirmButton;
    private Button   cancelButton;

    private TextView titleView;
    /**
     * Initial text that show() places in the field; editing the field does not change this value.
     */
    private String inputText;
    private String hint;
    private String title;
    private String confirmText;
    private String cancelText;
    /**
     * show() applies this through setInputType.
     */
    private int    inputType = InputType.TYPE_CLASS_TEXT;
    /**
     * Zero or a negative value means no practical limit, because show() then uses a length filter
     * of Integer.MAX_VALUE.
     */
    private int    maxLength;
    private boolean backCancelable;
    private boolean outsideCancelable;
    private boolean singleButton;
    private Activity activity;

    public static InputDialog create(Activity activity) {
        return new InputDialog(activity);
    }

    /**
     * Width is three quarters of the screen width with integer division, so a 1080 px screen gives
     * 810 px.
     */
    public InputDialog(Activity activity) {
        super(activity, R.style.dialog);

        this.activity = activity;

        setContentView(R.layout.dialog_input);

        setCanceledOnTouchOutside(true);

        // 设置窗口属性
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 窗口宽度为屏幕宽度的3/4
        params.width = ScreenInfo.getInstance().getScreenWidth() * 3 / 4;
        // 设置窗口样式
        Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        bindViews();
    }

    private void bindViews() {
        inputView = (EditText) findViewById(R.id.dialog_input);
        titleView = (TextView) findViewById( R.id.dialog_title);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        confirmButton.setOnClickListener(new InputConfirmClickListener(this));
        cancelButton.setOnClickListener(new InputCancelClickListener(this));
    }

    /* 外部调用方法 */

    public void display(String title, String inputText, DialogTextListener listener) {
        // Chains down to the full display with null button texts and two buttons; a back press
        // closes the dialog and an outside tap does not.
        display(title, inputText, null, listener);
    }

    public void display(String title, String inputText, String confirmText, DialogTextListener listener) {
        display(title, inputText, confirmText, null, listener);
    }

    public void display(String title, String inputText, String confirmText, String cancelText, DialogTextListener listener) {
        display(title, inputText, confirmText, cancelText, false, true, false, listener);
    }

    public void displaySingleButton(String title, String inputText, DialogTextListener listener) {
        // Gives a single button; neither a back press nor an outside tap closes the dialog, and a
        // null confirmText takes the default.
        displaySingleButton(title, inputText, null, listener);
    }

    public void displaySingleButton(String title, String inputText, String confirmText, DialogTextListener listener) {
        display(title, inputText, confirmText, null, true, false, false, listener);
    }

    /**
     * Stores every option, replacing any listener set earlier, and then shows.
     */
    public void display(String title, String inputText, String confirmText, String cancelText, boolean singleButton, boolean backCancelable, boolean outsideCancelable, DialogTextListener listener) {
        setTitle(title);
        setInputText(inputText);
        setConfirmText(confirmText);
        setCancelText(cancelText);
        setSingleButton(singleButton);
        setBackCancelable(backCancelable);
        setOutsideCancelable(outsideCancelable);
        setListener(listener);

        show();
    }

    /**
     * A null hint or inputText becomes an empty string, and an empty title or button text takes
     * its default. All of these are written back to the fields, so the getters report them after
     * showing.
     */
    @Override
    public void show() {
        if (hint == null) {
            hint = "";
        }

        if (inputText == null) {
            inputText = "";
        }

        if (StringUtil.isEmpty(title)) {
            title = activity.getString(R.string.dialog_input_title);
        }

        // 默认"确定"按键文字
        if (StringUtil.isEmpty(confirmText)) {
            confirmText = activity.getString(R.string.common_confirm);
        }

        // 按钮及其点击事件处理
        if (singleButton) {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(R.drawable.dialog_btn_bottom_selector);
        } else {
            // 默认取消按键文字
            if (StringUtil.isEmpty(cancelText)) {
                cancelText = activity.getString(R.string.common_cancel);
            }

            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            confirmButton.setBackgroundResource(R.drawable.dialog_btn_left_selector);
        }
        confirmButton.setText(confirmText);

        // 显示内容
        inputView.setHint(hint);
        // Each show resets the field to inputText, which drops anything typed during an earlier
        // show.
        inputView.setText(inputText);

        // setInputType runs after this call, so the stored inputType is the last input type
        // applied.
        inputView.setSingleLine(true);
        inputView.setInputType(inputType);

        // setFilters replaces every filter on the field, so a limit from an earlier show
        // disappears once maxLength is set to 0 or below.
        if (maxLength > 0) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        }

        titleView.setText(title);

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

    /* 各属性的set与get */

    public DialogTextListener getListener() {
        return this.listener;
    }

    public InputDialog setListener(DialogTextListener listener) {
        this.listener = listener;
        return this;
    }

    public String getInputText() {
        return this.inputText;
    }

    public InputDialog setInputText(String inputText) {
        this.inputText = inputText;
        return this;
    }

    public String getHint() {
        return this.hint;
    }

    public InputDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public InputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public InputDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public InputDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public int getInputType() {
        return inputType;
    }

    public InputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /**
     * A value of zero or less turns the limit off at the next show().
     */
    public InputDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public boolean isBackCancelable() {
        return backCancelable;
    }

    public InputDialog setBackCancelable(boolean backCancelable) {
        this.backCancelable = backCancelable;
        return this;
    }

    public boolean isOutsideCancelable() {
        return outsideCancelable;
    }

    public InputDialog setOutsideCancelable(boolean outsideCancelable) {
        this.outsideCancelable = outsideCancelable;
        return this;
    }

    public boolean isSingleButton() {
        return singleButton;
    }

    public InputDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

}
