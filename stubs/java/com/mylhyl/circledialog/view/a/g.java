// Stand-in for CircleDialog (com.mylhyl:circleDialog), which no registry serves: only the members
// this app calls, under the obfuscated names it uses. g = OnCreateBodyViewListener.
package com.mylhyl.circledialog.view.a;

import android.view.View;

public interface g {
    /** onCreateBodyView: the inflated body view, before the dialog shows */
    void a(View view);
}
