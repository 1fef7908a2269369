// Stand-in for CircleDialog (com.mylhyl:circleDialog), which no registry serves: only the members
// this app calls, under the obfuscated names it uses. f.a_2 = CircleDialog.Builder.
package com.mylhyl.circledialog.f;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.mylhyl.circledialog.c_2;
import com.mylhyl.circledialog.view.a.g;

public class a_2 {
    private final c_2 dialog = new c_2();

    /** setTitle */
    public a_2 a(String title) {
        dialog.title = title;
        return this;
    }

    /** setWidth: fraction of the screen width */
    public a_2 a(float width) {
        dialog.width = width;
        return this;
    }

    /** setYoff: window y offset in px */
    public a_2 b(int yOff) {
        dialog.yOff = yOff;
        return this;
    }

    /** setBodyView */
    public a_2 a(int layoutRes, g listener) {
        dialog.bodyLayout = layoutRes;
        dialog.bodyListener = listener;
        return this;
    }

    /** setNegative: the button also closes the dialog */
    public a_2 b(String text, View.OnClickListener listener) {
        dialog.negativeText = text;
        dialog.negativeListener = listener;
        return this;
    }

    /** show */
    public c_2 a(FragmentManager manager) {
        dialog.show(manager, "circleDialog");
        return dialog;
    }
}
