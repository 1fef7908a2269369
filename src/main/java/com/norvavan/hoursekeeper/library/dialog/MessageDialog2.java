/*
 * Shows a centred message dialog, two thirds of the screen wide, with a title, a scrollable
 * message, an optional checkbox and a confirm button. Callers chain the setters, and show then
 * applies the defaults and the cancel flags. A confirm press goes through MessageConfirmListener
 * to the DialogListener. MessageSizeListener caps the window height once the message has been
 * measured. Every dismiss, including one caused by cancel, notifies the callback's onDismiss
 * first.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norvavan.base.framework.util.DensityUtil;
import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.hoursekeeper.library.R;
import com.norvavan.hoursekeeper.library.listener.DialogListener;

public class MessageDialog2 extends BaseDialog {
    private Activity activity;
    private TextView titleView;
    private TextView messageView;
    private Button confirmButton;
    /**
     * Package-visible so MessageConfirmListener can reach it; it may be null, in which case
     * confirm just cancels.
     */
    DialogListener callback;
    private CheckBox checkBox;

    //要显示的消息
    private String message;
    private String title;
    private String confirmText;
    //按Back键时能否取消
    private boolean backCancel;
    //点击区域外取消窗口
    private boolean outsideTouchCancel;
    //显示确定按钮
    private boolean buttonVisible;
    /**
     * Package-visible so MessageSizeListener can read its measured height.
     */
    ScrollView scrollView;
    private LinearLayout buttonLayout;

    public MessageDialog2(Activity activity) {
        super(activity, R.style.dialog);

        this.activity = activity;
        setContentView(R.layout.dialog_message);

        //点击对话框区域外，是否隐藏对话框
        setCanceledOnTouchOutside(true);
        // For example, on a 1080 px wide screen the dialog becomes 720 px wide.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置对话框的宽度为屏幕宽度的2/3
        params.width = ScreenInfo.getInstance().getScreenWidth().shortValue() * 2 / 3;
        //设置对话框的高度自适应
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final Window window = getWindow();
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        bindViews();
    }

    public static MessageDialog2 create(Activity activity){
        return new MessageDialog2(activity);
    }

    private void bindViews(){
        this.buttonLayout = ((LinearLayout) findViewById(R.id.layout_btn));
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.checkBox = (CheckBox)findViewById(R.id.checkbox);
        messageView = (TextView) findViewById(R.id.dialog_msg);
        // The message may span the dialog width minus 30 dp; at density 3 that is 720 - 90 = 630
        // px.
        messageView.setMaxWidth(ScreenInfo.getInstance().getScreenWidth().shortValue() * 2 / 3
                - DensityUtil.dpToPx(this.activity, 30));
        titleView = (TextView) findViewById(R.id.dialog_title);
        confirmButton = (Button) findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(new MessageConfirmListener(this));

        // The pre-draw hook fires after layout, when the scroll view already has a measured height
        // to compare.
        scrollView.getViewTreeObserver().addOnPreDrawListener(new MessageSizeListener(this));
    }

    @Override
    public void show(){
        // A null message becomes empty and an empty title falls back to the default dialog title
        // string before either view is set.
        if(message == null) message = "";
        if(StringUtil.isEmpty(title)) title = activity.getString(R.string.dialog_title);
        if(buttonVisible){
            this.buttonLayout.setVisibility(View.VISIBLE);
        }else{
            this.buttonLayout.setVisibility(View.GONE);
        }
        // confirmText gets no default here, so the button shows whatever was last set.
        confirmButton.setText(confirmText);

        this.messageView.setText(message);
        this.titleView.setText(title);

        // These flags are applied here rather than in their setters, so they take effect at the
        // next show; outsideTouchCancel starts false and replaces the true set in the constructor.
        this.setCancelable(this.backCancel);
        this.setCanceledOnTouchOutside(this.outsideTouchCancel);

        super.show();
    }

    @Override
    public void dismiss(){
        // Runs before the window closes, including when the confirm listener's cancel leads here.
        if(callback != null) callback.onDismiss();

        super.dismiss();
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public MessageDialog2 setCheckBoxText(String text){
        checkBox.setText(text);

        return this;
    }

    public MessageDialog2 setCheckBoxVisible(boolean visible){
        checkBox.setVisibility(visible?View.VISIBLE:View.GONE);

        return this;
    }

    public boolean isButtonVisible() {
        return buttonVisible;
    }

    public MessageDialog2 setButtonVisible(boolean buttonVisible) {
        this.buttonVisible = buttonVisible;

        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Also updates the view at once, so an already shown dialog changes immediately; show
     * re-applies the text later.
     */
    public MessageDialog2 setMessage(String message) {
        this.message = message;

        messageView.setText(message);

        return this;
    }

    public String getTitle(){
        return this.title;
    }

    public MessageDialog2 setTitleText(String title){
        this.title = title;

        titleView.setText(title);

        return this;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public MessageDialog2 setConfirmText(String confirmText) {
        this.confirmText = confirmText;

        confirmButton.setText(confirmText);

        return this;
    }

    public boolean isBackCancel() {
        return backCancel;
    }

    /**
     * Only takes effect at the next show.
     */
    public MessageDialog2 setBackCancel(boolean backCancel) {
        this.backCancel = backCancel;

        return this;
    }

    public boolean isOutsideTouchCancel() {
        return outsideTouchCancel;
    }

    public MessageDialog2 setOutsideTouchCancel(boolean outsideTouchCancel) {
        this.outsideTouchCancel = outsideTouchCancel;

        return this;
    }

    public DialogListener getCallback(){
        return this.callback;
    }

    public MessageDialog2 setCallback(DialogListener callback) {
        this.callback = callback;

        return this;
    }
}
