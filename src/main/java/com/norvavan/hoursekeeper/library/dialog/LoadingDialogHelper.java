/*
 * Builds small progress dialogs from an inflated layout and shows them. The latest dialog is kept
 * for isShowing, and every dialog shown goes into a set so dismissAll can close them together.
 * Each dialog gets a LoadingCancelListener and a LoadingDismissListener, which read the helper's
 * package-private callback when the event happens, so setCallback also affects dialogs already on
 * screen. Cancelling any dialog runs the cancel callback and then dismisses all of them, and each
 * of those dismissals reaches the dismiss callback.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvavan.base.framework.util.ScreenInfo;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.hoursekeeper.library.R;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class LoadingDialogHelper {


    /**
     * Replaced by every showProgressDialog call and read only by isShowing.
     */
    private AlertDialog dialog;
    private Context context;

    /**
     * Holds earlier dialogs too, so they can still be closed after dialog points at a newer one.
     */
    private Set<AlertDialog> dialogs;

    /**
     * May be null; both listeners then skip the callback.
     */
    Callback callback;

    public LoadingDialogHelper(Context context) {
        this.context = context;
        this.dialogs = new HashSet<>();
    }

    public static LoadingDialogHelper create(Context context) {
       return new LoadingDialogHelper(context);
    }

    public void showProgress(String title) {
        showProgressDialog(title, true, false);
    }

    public void showLoading() {
        showProgressDialog(context.getString(R.string.dialog_progress_loading), true, false );
    }

    public void showLoadingNonCancelable() {
        showProgressDialog(context.getString(R.string.dialog_progress_loading), false, false );
    }

    public void showProgressNonCancelable(String title) {
        showProgressDialog(title, false, false);
    }


    /**
     * An empty title hides the text view instead of leaving a blank line. The window size is
     * applied after show(). On a 1080 px wide screen the window is 540 wide and 360 tall, and the
     * content panel's height is forced to the same 360.
     */
    public void showProgressDialog(String title, boolean cancelable, boolean canceledOnTouchOutside) {
        View progressbar = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null);
        ProgressBar progressBar = (ProgressBar) progressbar.findViewById(R.id.progressBar);
        LinearLayout contentLayout = (LinearLayout) progressbar.findViewById(R.id.contentPanel);
        TextView progress_text = (TextView) progressbar.findViewById(R.id.progress_text);
        if (StringUtil.isEmpty(title)) {
            progress_text.setVisibility(View.GONE);
        } else {
            progress_text.setText(title);
            progress_text.setVisibility(View.VISIBLE);
        }
        dialog = new AlertDialog.Builder(context).setView(progressbar).create();
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnCancelListener(new LoadingCancelListener(this));
        dialog.setOnDismissListener(new LoadingDismissListener(this));
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = ScreenInfo.getInstance().getScreenWidth() / 2;
        layoutParams.height = ScreenInfo.getInstance().getScreenWidth() / 3;
        dialog.getWindow().setAttributes(layoutParams);
        contentLayout.getLayoutParams().height =  layoutParams.height;
        dialogs.add(dialog);
    }

    /**
     * Looks only at the latest dialog, so an older tracked dialog may still be visible when this
     * returns false.
     */
    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * Removes entries through the iterator so the set can shrink while it is being walked; each
     * dialog's dismiss listener still fires.
     */
    public void dismissAll() {

        try {
            Iterator<AlertDialog> iterator = dialogs.iterator();
            while (iterator.hasNext()) {
                AlertDialog dialog = iterator.next();
                if (dialog != null ) {
                    dialog.dismiss();
                    iterator.remove();
                }
            }
        }catch (Exception e) {

        }


    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The methods do nothing by default, so callers override only the events they need.
     */
    public static class Callback {

        /**
         * dialog 消失回调
         */
        public void onDismiss() {

        }

        /**
         * dialog 取消回调
         */
        public void onCancel() {

        }


    }

}
