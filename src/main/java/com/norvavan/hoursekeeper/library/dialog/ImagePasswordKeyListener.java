/*
 * Routes each ImagePasswordDialog key press: it first reports the key to the dialog's callback,
 * then applies it as clear-all, delete-one or append-digit.
 */
package com.norvavan.hoursekeeper.library.dialog;

import android.view.View;
import android.widget.TextView;

import com.norvavan.hoursekeeper.library.R;

class ImagePasswordKeyListener implements View.OnClickListener{
    final ImagePasswordDialog dialog;

    ImagePasswordKeyListener(ImagePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view){
        String key_text;

        // Digit keys pass their own label text as the digit to append; the delete key is reported
        // with a fixed label instead, because its view is not read as a TextView.
        if(view.getId() != R.id.clear_one){
            key_text = ((TextView)view).getText().toString();
        }else{
            key_text = "退格";
        }

        if(this.dialog.listener != null){
            this.dialog.listener.onClick(view, key_text);
        }

        int id = view.getId();
        if(id == R.id.clear_all){
            this.dialog.clear();
        }else if(id == R.id.clear_one){
            this.dialog.deleteLast();
        }else{
            this.dialog.appendDigit(key_text);
        }
    }
}
