/*
 * Runs before the first draw of a MessageDialog's scroll view and gives the dialog a fixed height
 * when the content is tall.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.norvavan.base.framework.util.ScreenInfo;

class DialogPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MessageDialog dialog;

    DialogPreDrawListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes the check run only once, and returning true lets the draw go
        // ahead.
        dialog.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);

        //布局加载完成后，会走回调
        //判断ScrollView高度是否超出设备的比例；若超，则Dialog固定高度
        if (dialog.scrollView.getMeasuredHeight() >= ScreenInfo.getInstance().getScreenHeight() * 5 / 9) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.height = ScreenInfo.getInstance().getScreenHeight() * 2 / 3;
            dialog.getWindow().setAttributes(params);
        }
        return true;
    }
}
