package com.norvavan.base.framework.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Dialog tied to the screen that opens it: show() does nothing once that screen is finishing or
 * destroyed, and dismiss() tolerates a window already gone with its screen.
 */
public class BaseDialog extends Dialog {

    private final Activity owner;

    public BaseDialog(Context context) {
        super(context);
        owner = findActivity(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        owner = findActivity(context);
    }

    @Override
    public void show() {
        if (owner != null && (owner.isFinishing() || owner.isDestroyed())) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            // window already removed with its activity
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
