/*
 * Shows a full-width bottom sheet that lists the constructor's strings as tappable rows, with a
 * separate cancel view. Tapping a row reports its text and index to the SelectListener passed to
 * show(listener) and then cancels the dialog. Both that path and the cancel view go through the
 * overridden cancel(), so the listener also receives onCancel after a selection.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norvavan.base.framework.util.DensityUtil;
import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.widget.dialog.BaseDialog;
import com.norvavan.hoursekeeper.library.R;
import com.norvavan.hoursekeeper.library.listener.SelectListener;

public class UserMessageDialog extends BaseDialog {

    private LinearLayout containerLayout;

    private LayoutInflater inflater;

    private Activity activity;

    public UserMessageDialog(Activity activity, String... items) {
        super(activity, R.style.dialog);
        this.activity = activity;
        setContentView(R.layout.dialog_setting_usermessage);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenInfo.getInstance().getScreenWidth();
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogBottomAnim);
        dialogWindow.setAttributes(params);
        dialogWindow.setGravity(Gravity.BOTTOM);
        inflater = LayoutInflater.from(activity);
        initViews();
        addItems(items);
    }

    private void initViews() {
        containerLayout = (LinearLayout) findViewById(R.id.dialog_user_message);
        findViewById(R.id.select_cancel).setOnClickListener(new UserMessageCancelListener(this));
    }

    @Override
    public void cancel() {
        if (listener != null) {
            listener.onCancel();
        }
        super.cancel();
    }

    /**
     * Adds one 50 dp row per item at full width (-1 is MATCH_PARENT), with a 1 px divider between
     * rows but none after the last; three items give item, divider, item, divider, item.
     * RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so the container accepts it. An
     * empty array adds nothing.
     */
    private void addItems(String... items) {
        for (int i = 0; i < items.length; i++) {
            TextView textView = (TextView) inflater.inflate(R.layout.dialog_setting_usermessage_item, null);
            textView.setText(items[i]);
            RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(-1, DensityUtil.dp2px(activity, 50));
            textView.setOnClickListener(new UserMessageItemListener(this, i));
            containerLayout.addView(textView, lp);
            if (i < items.length - 1) {
                View divider = new View(activity);
                divider.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
                divider.setBackgroundColor(activity.getResources().getColor(R.color.gray_line));
                containerLayout.addView(divider);
            }

        }
    }




    /**
     * Package-private so UserMessageItemListener can reach it; when it is null, a tap only closes
     * the dialog.
     */
    SelectListener listener;

    /**
     * Shows the dialog; a choice goes to this listener.
     */
    public void show(SelectListener listener) {
        this.listener = listener;
        show();
    }
}
