/*
 * Dialog callbacks with empty defaults, so a subclass overrides only the events it handles;
 * onConfirm returns true unless overridden.
 */
package com.norvavan.hoursekeeper.library.listener;

import android.view.View;

public abstract class DialogListener {
    public void onDismiss() {}

    public boolean onConfirm(View v) {
        return true;
    }

    public void onCancel(View v) {}

    public void onButton(View v) {}
}
