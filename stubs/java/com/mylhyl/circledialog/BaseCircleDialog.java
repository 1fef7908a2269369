// Stand-in for CircleDialog (com.mylhyl:circleDialog), which no registry serves: only the members
// this app calls. BaseCircleDialog is the shown dialog (a support DialogFragment).
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

/** Title, body layout and a negative button stacked in one window; built by CircleDialog.Builder. */
public class BaseCircleDialog extends DialogFragment {
    // set by CircleDialog.Builder before show
    public String title;
    public float width;
    public int yOff;
    public int bodyLayout;
    public OnCreateBodyViewListener bodyListener;
    public String negativeText;
    public View.OnClickListener negativeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad);
            root.addView(titleView);
        }
        if (bodyLayout != 0) {
            View body = LayoutInflater.from(context).inflate(bodyLayout, root, false);
            if (bodyListener != null) bodyListener.onCreateBodyView(body);
            root.addView(body);
        }
        if (negativeText != null) {
            Button negative = new Button(context);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) negativeListener.onClick(v);
                    dismiss();
                }
            });
            root.addView(negative);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        if (width > 0) params.width = (int) (getResources().getDisplayMetrics().widthPixels * width);
        params.y = yOff;
        window.setAttributes(params);
    }
}
