// Stand-in for CircleDialog (com.mylhyl:circleDialog), which no registry serves: only the members
// this app calls.
package com.mylhyl.circledialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

public class CircleDialog {
    public static class Builder {
        private final BaseCircleDialog dialog = new BaseCircleDialog();

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        /** Fraction of the screen width. */
        public Builder setWidth(float width) {
            dialog.width = width;
            return this;
        }

        /** Window y offset in px. */
        public Builder setYoff(int yOff) {
            dialog.yOff = yOff;
            return this;
        }

        public Builder setBodyView(int layoutRes, OnCreateBodyViewListener listener) {
            dialog.bodyLayout = layoutRes;
            dialog.bodyListener = listener;
            return this;
        }

        /** The button also closes the dialog. */
        public Builder setNegative(String text, View.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
