/*
 * Click handler for the first labelled option: it sends 1 to the OptionsDialog listener, then
 * dismisses the circle dialog.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class TextOptionOneClickListener implements View.OnClickListener {
    final TextOptionsViewBinder owner;

    TextOptionOneClickListener(TextOptionsViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.listener.click(1);
        this.owner.owner.dialog.dismiss();
    }
}
