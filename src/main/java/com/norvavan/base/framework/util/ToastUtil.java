/*
 * Shows short toasts through the application context from any thread. Text shown on the main
 * thread is displayed at once, and text from other threads is posted to it. Resource-id calls look
 * up the text and then take the same path, and all the extra names just forward to these two.
 */
package com.norvavan.base.framework.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.norvavan.base.framework.global.GlobalApplication;

/**
 * Short toasts on the application context; callable from any thread. Null or empty text shows
 * nothing.
 */
public final class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so posts from worker threads run on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void show(final CharSequence text) {
        final Context context = GlobalApplication.getInstance();
        // Checked before the thread hop, so nothing is posted when there is nothing to show.
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        Context context = GlobalApplication.getInstance();
        if (context != null) {
            // getText keeps any styled spans of the resource, and an empty resource string ends at
            // the empty-text check.
            show(context.getText(resId));
        }
    }

    // Other names the callers use for the same two calls.

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showShort(CharSequence text) {
        show(text);
    }

    public static void showMessage(CharSequence text) {
        show(text);
    }

    public static void showToastText(CharSequence text) {
        show(text);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showResId(int resId) {
        show(resId);
    }

    public static void showShortRes(int resId) {
        show(resId);
    }

    public static void showTextRes(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }
}
