/*
 * Shows a centered progress dialog whose views are public fields, so callers set the title,
 * message, progress bar, speed and percent text directly. The confirm and cancel buttons report to
 * the optional DialogListener through ProgressConfirmListener and ProgressCancelListener.
 * dismiss() reports onDismiss before the window closes.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.hoursekeeper.library.R;
import com.norvavan.hoursekeeper.library.listener.DialogListener;

public class ProgressBarDialog extends BaseDialog {
    public TextView messageView;
    public TextView titleView;

    /**
     * The width is two thirds of the screen, e.g. 720 px on a 1080 px screen. Closing on an
     * outside touch is first enabled and then disabled after initViews, so an outside touch does
     * not close the dialog.
     */
    public ProgressBarDialog(Activity activity) {
        super(activity, R.style.dialog);
        this.activity = activity;
        setContentView(R.layout.dialog_progressbar);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenInfo.getInstance().getScreenWidth() * 2 / 3;
        Window dialogWindow = getWindow();
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.CENTER);
        initViews();
        setCanceledOnTouchOutside(false);
    }

    private Activity activity;

    public static ProgressBarDialog create(Activity activity) {
        ProgressBarDialog dialog = new ProgressBarDialog(activity);
        return dialog;
    }

    public ProgressBar progressBar;
    public TextView speedView;
    public TextView percentView;
    public LinearLayout bottomLayout, dfuBottomLayout;
    public Button confirmButton;
    public Button cancelButton;
    public Button dfuCancelButton;

    private void initViews() {
        messageView = (TextView) findViewById(R.id.dialog_msg);
        titleView = (TextView) findViewById(R.id.dialog_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        speedView = (TextView) findViewById(R.id.speed);
        percentView = (TextView) findViewById(R.id.percent);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_btn_layout);
        dfuBottomLayout = (LinearLayout) findViewById(R.id.bottom_btn_dfu_layout);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        dfuCancelButton = (Button) findViewById(R.id.btn_dfu_cancel);
        confirmButton.setOnClickListener(new ProgressConfirmListener(this));

        cancelButton.setOnClickListener(new ProgressCancelListener(this));
    }

    /**
     * Package-private so the button listeners can read it when a button is clicked; when it is
     * null, either button simply closes the dialog.
     */
    DialogListener dismissListener;

    @Override
    public void dismiss() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * Returns this for chaining. It can be set after show(), because the listeners read the field
     * at click time.
     */
    public ProgressBarDialog setDismissListener(DialogListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }
}
