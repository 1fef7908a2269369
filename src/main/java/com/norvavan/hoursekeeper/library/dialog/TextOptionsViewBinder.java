/*
 * Binds the labelled options body: it fills both option labels and the body title from the strings
 * passed to OptionsDialog, then makes each whole option row clickable.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;
import android.widget.TextView;

import com.norvavan.hoursekeeper.library.R;
import com.mylhyl.circledialog.view.listener.OnCreateBodyViewListener;

class TextOptionsViewBinder implements OnCreateBodyViewListener {
    final OptionsDialog owner;
    final String text1;
    final String text2;
    final String title;

    TextOptionsViewBinder(OptionsDialog owner, String text1, String text2, String title) {
        this.owner = owner;
        this.text1 = text1;
        this.text2 = text2;
        this.title = title;
    }

    @Override
    public void onCreateBodyView(View v) {
        TextView to1 = (TextView)v.findViewById(R.id.tv_option1);
        TextView to2 = (TextView)v.findViewById(R.id.tv_option2);
        // This local variable shadows the field, so the field's text is read through this.title
        // below.
        TextView title = (TextView)v.findViewById(R.id.tv_title);

        to1.setText(text1);
        // Setting the minimum width to zero ems lets each label shrink to fit its own text.
        to1.setMinEms(0);
        to2.setText(text2);
        to2.setMinEms(0);
        title.setText(this.title);

        // Listeners go on the ll_option containers rather than the text views, so a tap anywhere
        // in a row selects that option.
        v.findViewById(R.id.ll_option1).setOnClickListener(new TextOptionOneClickListener(this));
        v.findViewById(R.id.ll_option2).setOnClickListener(new TextOptionTwoClickListener(this));
    }
}
