/*
 * Click handler for RemoteOpenActivity's input area that opens the shared PasswordDialog, whose
 * PasswordInputCallback later fills the six boxes.
 */
package com.norvavan.hoursekeeper.business.faropen;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener
{
    final RemoteOpenActivity activity;

    ShowDialogClickListener(RemoteOpenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.passwordDialog.show();
    }
}
