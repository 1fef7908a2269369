/*
 * Binds the plain options body by attaching click handlers to the two option text views, leaving
 * their text as the layout defines it.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;

import com.norvavan.hoursekeeper.library.R;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

class OptionsViewBinder implements OnCreateBodyViewListener {
    final OptionsDialog owner;

    OptionsViewBinder(OptionsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCreateBodyView(View v) {
        // Only the text views themselves respond to taps here.
        v.findViewById(R.id.tv_option1).setOnClickListener(new OptionOneClickListener(this));
        v.findViewById(R.id.tv_option2).setOnClickListener(new OptionTwoClickListener(this));
    }
}
