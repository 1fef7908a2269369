// Stand-in for CircleDialog (com.mylhyl:circleDialog), which no registry serves: only the members
// this app calls.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnCreateBodyViewListener {
    /** The inflated body view, before the dialog shows. */
    void onCreateBodyView(View view);
}
