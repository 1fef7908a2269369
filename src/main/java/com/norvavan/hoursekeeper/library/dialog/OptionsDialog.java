/*
 * Builds and shows a two-choice dialog with the circledialog library as soon as it is constructed.
 * A body binder wires the two option views so that a tap sends 1 or 2 to OptionListener and then
 * dismisses the stored dialog. The cancel button is given no click listener of its own.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norvavan.hoursekeeper.library.R;
import com.mylhyl.circledialog.BaseCircleDialog;

public class OptionsDialog {
    /**
     * Assigned by the show methods during construction; the option click handlers read it to
     * dismiss the dialog.
     */
    BaseCircleDialog dialog;
    private AppCompatActivity activity;
    OptionListener listener;

    public interface OptionListener{
        void click(int option);
    }

    public OptionsDialog(final AppCompatActivity act, OptionListener l) {
        this.activity = act;
        this.listener = l;

        this.showDialog();
    }

    /**
     * The title argument goes into the body's own title view, while the dialog header still uses
     * the default title string.
     */
    public OptionsDialog(final AppCompatActivity act, String title, String text1, String text2, OptionListener l) {
        this.activity = act;
        this.listener = l;

        this.showTextDialog(title, text1, text2);
    }

    private void showDialog(){
        this.dialog = new com.mylhyl.circledialog.CircleDialog.Builder()
                .setTitle(activity.getResources().getString(R.string.dialog_title))//标题
                .setWidth(0.7f)
                .setYoff(40)
                .setBodyView(R.layout.dialog_options,
                        new OptionsViewBinder(this))
                .setNegative(activity.getResources().getString(R.string.common_cancel), (View.OnClickListener) null)
                .show(activity.getSupportFragmentManager());
    }

    private void showTextDialog(String title, String text1, String text2){
        // Uses the same layout and sizing as showDialog, except that the binder also fills in the
        // option labels and the body title.
        this.dialog = new com.mylhyl.circledialog.CircleDialog.Builder()
                .setTitle(activity.getResources().getString(R.string.dialog_title))//标题
                .setWidth(0.7f)
                .setYoff(40)
                .setBodyView(R.layout.dialog_options,
                        new TextOptionsViewBinder(this, text1, text2, title))
                .setNegative(activity.getResources().getString(R.string.common_cancel), (View.OnClickListener) null)
                .show(activity.getSupportFragmentManager());
    }
}
