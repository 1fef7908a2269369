/*
 * Receives the finished entry from RemoteOpenActivity's PasswordDialog, spreads it over the six
 * digit boxes through fillPasswordDigits and closes the dialog. Digit clicks go to the base
 * listener unchanged.
 */
package com.norvavan.hoursekeeper.business.faropen;

import android.view.View;

import com.norvavan.hoursekeeper.library.dialog.PasswordDialog;

class PasswordInputCallback extends PasswordDialog.PasswordListener
{
    final RemoteOpenActivity activity;

    PasswordInputCallback(RemoteOpenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onFinish(String pass)
    {
        activity.fillPasswordDigits(pass);
        activity.passwordDialog.dismiss();
        return super.onFinish(pass);
    }

    @Override
    public void onClick(View view, String number)
    {
        super.onClick(view, number);
    }
}
