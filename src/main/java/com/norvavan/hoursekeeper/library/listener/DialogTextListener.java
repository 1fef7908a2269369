/*
 * Dialog callbacks that also pass a content string to confirm, cancel and button; each has an
 * empty default, and onConfirm returns true unless overridden.
 */
package com.norvavan.hoursekeeper.library.listener;

import android.view.View;

public abstract class DialogTextListener {
    public void onDismiss() {}

    public boolean onConfirm(View v, String content) {
        return true;
    }

    public void onCancel(View v, String content) {}

    public void onButton(View v, String content) {}
}
