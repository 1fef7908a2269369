/*
 * Click handler for the second labelled option: it sends 2 to the OptionsDialog listener, then
 * dismisses the circle dialog.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

class TextOptionTwoClickListener implements View.OnClickListener {
    final TextOptionsViewBinder owner;

    TextOptionTwoClickListener(TextOptionsViewBinder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.owner.listener.click(2);
        this.owner.owner.dialog.dismiss();
    }
}
