/*
 * Click handler for the gesture text on RemoteOpenActivity; each click sends the empty-password
 * request through fetchRemotePassword.
 */
package com.norvavan.hoursekeeper.business.faropen;

import android.view.View;

class FetchPasswordClickListener implements View.OnClickListener
{

    final RemoteOpenActivity activity;

    FetchPasswordClickListener(RemoteOpenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.fetchRemotePassword();
    }
}
