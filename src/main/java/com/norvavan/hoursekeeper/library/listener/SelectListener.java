/*
 * Subclasses must implement onSelect; onCancel is optional and does nothing by default.
 */
package com.norvavan.hoursekeeper.library.listener;

import android.view.View;

public abstract class SelectListener {
    public abstract void onSelect(View v, String text, int position);

    public void onCancel() {}
}
