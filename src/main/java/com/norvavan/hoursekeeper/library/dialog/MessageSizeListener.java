/*
 * A one-shot pre-draw hook that limits MessageDialog2's window height when the message is long.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.norvavan.base.framework.util.ScreenInfo;

class MessageSizeListener implements ViewTreeObserver.OnPreDrawListener {
    final MessageDialog2 dialog;

    MessageSizeListener(MessageDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onPreDraw(){
        // The hook removes itself first, so the check runs only on the first draw.
        dialog.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);

        // For example, on a 1920 px tall screen a scroll view of 1066 px or more sets the window
        // to 1280 px; returning true lets this frame draw.
        if(dialog.scrollView.getMeasuredHeight() >= ScreenInfo.getInstance().getScreenHeight().shortValue() * 5 / 9){
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            //内容过长时，将对话框高度限制为屏幕高度的2/3
            params.height = ScreenInfo.getInstance().getScreenHeight().shortValue() * 2 / 3;
            dialog.getWindow().setAttributes(params);
        }

        return true;
    }
}
