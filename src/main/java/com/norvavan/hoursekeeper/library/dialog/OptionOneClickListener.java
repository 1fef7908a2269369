/*
 * Click handler for the first option: it reports option 1 to the OptionsDialog's listener, then
 * dismisses the circle dialog.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class OptionOneClickListener implements View.OnClickListener {
    final OptionsViewBinder owner;

    OptionOneClickListener(OptionsViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.owner.listener.click(1);
        owner.owner.dialog.dismiss();
    }
}
