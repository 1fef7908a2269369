/*
 * Shows a centered alert with a title, a scrollable message, optional remarks and checkbox, and
 * one or two buttons. Callers supply content through chaining setters or the show* shortcuts, and
 * every shortcut ends in showFull. show() then fills defaults for missing text, sets up one or two
 * buttons and applies the cancel flags before displaying. Button clicks and a pre-draw hook on the
 * scroll view go to listener objects created in initViews, and dismiss() notifies the
 * DialogListener before the window closes.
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

public class MessageDialog extends BaseDialog {

    private TextView msgView;
    private TextView titleView;
    private TextView remarksView;

    private Button confirmButton;
    private Button cancelButton;
    private View dividerView;
    private CheckBox checkBox;

    private String message;
    private String title;
    private String remarks;

    private String confirmText;
    private String cancelText;

    /**
     * 是否仅仅显示确定按钮
     */
    private boolean singleButton;
    /**
     * 是否可取消
     */
    private boolean cancelable;
    /**
     * 点击外部是否可取消
     */
    private boolean canceledOnTouchOutside;
    /**
     * Package-private, unlike the other views, so other classes in this package can reach it.
     */
    ScrollView scrollView;

    /**
     * The width is two thirds of the screen, e.g. 720 px on a 1080 px screen, and the height wraps
     * the content. The touch-outside setting made here is replaced by the field value in show().
     */
    public MessageDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        setContentView(R.layout.dialog_alert);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenInfo.getInstance().getScreenWidth() * 2 / 3;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window dialogWindow = getWindow();
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
        initViews();
    }

    /**
     * Assigned in the constructor before initViews runs; initViews needs it for the dp conversion,
     * and show() needs it for string resources.
     */
    private Activity activity;


    public static MessageDialog create(Activity activity) {
        MessageDialog dialog = new MessageDialog(activity);
        return dialog;
    }

    private void initViews() {
        dividerView = findViewById(R.id.line_center);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        msgView = (TextView) findViewById(R.id.dialog_msg);
        // Keeps the message inside the window: the window width (two thirds of the screen) less 30
        // dp converted to pixels.
        msgView.setMaxWidth(ScreenInfo.getInstance().getScreenWidth() * 2 / 3 - DensityUtil.dp2px(activity, 30));
        titleView = (TextView) findViewById(R.id.dialog_title);
        remarksView = (TextView) findViewById(R.id.dialog_remarks);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
        cancelButton.setOnClickListener(new DialogCancelClickListener(this));
        scrollView.getViewTreeObserver().addOnPreDrawListener(new DialogPreDrawListener(this));

    }

    /**
     * Two buttons with the default confirm and cancel labels; the dialog can be cancelled with
     * back or by touching outside.
     */
    public void showWithConfirm(String message, final DialogListener listener) {
        showWithButtons(message, null, listener);
    }

    public void showWithButtons(String message, String confirmText, final DialogListener listener) {
        showWithButtons(message, confirmText, null, listener);
    }

    public void showWithButtons(String message, String confirmText, String cancelText, final DialogListener listener) {
        showFull(message, confirmText, cancelText, false, true, true, listener);
    }

    /**
     * Single button labelled with the common_i_got_it string.
     */
    public void showGotIt(String message, final DialogListener listener) {
        showWithConfirmText(message, activity.getString(R.string.common_i_got_it), listener);

    }

    /**
     * Single button; an empty confirmText falls back to common_i_got_it in show().
     */
    public void showWithConfirmText(String message, String confirmText, final DialogListener listener) {
        showFull(message, confirmText, null, true, true, true, listener);

    }



    /**
     * Overwrites every content and flag field except title and remarks, so values from an earlier
     * call do not carry over into this one. Title and remarks keep whatever their setters stored.
     */
    public void showFull(String message, String confirmText, String cancelText, boolean singleButton, boolean cancelable,
                         boolean canceledOnTouchOutside, DialogListener dismissListener) {
        setMessage(message);
        setConfirmText(confirmText);
        setCancelText(cancelText);
        setSingleButton(singleButton);
        setDialogCancelable(cancelable);
        setDialogCanceledOnTouchOutside(canceledOnTouchOutside);
        setDismissListener(dismissListener);
        show();
    }


    /**
     * Defaults are written back into the fields, so getters return them afterwards, and a title
     * defaulted here stays for later shows. The cancel flags come from fields that start false, so
     * calling show() directly without the setters gives a dialog that neither back nor an outside
     * touch can cancel.
     */
    @Override
    public void show() {

        if (message == null) {
            message = "";
        }
        if (StringUtil.isEmpty(title)) {
            title = activity.getString(R.string.dialog_title);
        }

        if (singleButton) {
            cancelButton.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            confirmButton.setBackgroundResource(R.drawable.dialog_btn_bottom_selector);
            if (StringUtil.isEmpty(confirmText)) {
                confirmText = activity.getString(R.string.common_i_got_it);
            }
        } else {
            // The divider and cancel button are made visible again because an earlier
            // single-button show may have hidden them.
            if (StringUtil.isEmpty(cancelText)) {
                cancelText = activity.getString(R.string.common_cancel);
            }
            if (StringUtil.isEmpty(confirmText)) {
                confirmText = activity.getString(R.string.common_confirm);
            }
            dividerView.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            confirmButton.setBackgroundResource(R.drawable.dialog_btn_left_selector);
        }
        confirmButton.setText(confirmText);
        msgView.setText(message);
        titleView.setText(title);
        remarksView.setText(remarks);

        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        super.show();
    }




    DialogListener dismissListener;

    /**
     * The listener runs before the window closes, on every dismiss call.
     */
    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }


    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Changes the view at once, unlike the text setters below, whose values are applied only by
     * the next show().
     */
    public MessageDialog setRemarksVisible(boolean visible) {
        remarksView.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public MessageDialog setCheckBoxText(String text) {
        checkBox.setText(text);
        return this;
    }

    public MessageDialog setCheckBoxVisible(boolean visible) {
        checkBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public boolean isSingleButton() {
        return singleButton;
    }

    /**
     * Only stored; show() reads it to choose between one and two buttons.
     */
    public MessageDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }


    public String getMessage() {
        return message;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * An empty title is replaced by the dialog_title string at show time.
     */
    public MessageDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Passed to the view unchanged in show(), so null shows as empty text.
     */
    public MessageDialog setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public String getRemarks() {
        return remarks;
    }


    public String getConfirmText() {
        return confirmText;
    }

    public MessageDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public String getCancelText() {
        return cancelText;
    }

    public MessageDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    /**
     * Only stores the value; show() passes it to setCancelable, so calling this on a visible
     * dialog has no effect until the next show().
     */
    public MessageDialog setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public boolean isDialogCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    /**
     * Stored for show(), which applies it through setCanceledOnTouchOutside.
     */
    public MessageDialog setDialogCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public DialogListener getDismissListener() {
        return dismissListener;
    }

    /**
     * Receives onDismiss from dismiss(). showFull replaces it on every call, including with null.
     */
    public MessageDialog setDismissListener(DialogListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
}
