/*
 * Decides what happens once the server-address confirmation dialog closes. If the saved HTTPS
 * choice (checked) matches the one the settings screen loaded, only that screen finishes; if it
 * differs, the whole app is exited through ActivityManager2.
 */
package com.norvavan.hoursekeeper.business.common;

import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.hoursekeeper.library.listener.DialogListener;

class ProtocolDialogListener extends DialogListener
{
    final ProtocolSaveClickListener parent;
    final boolean checked;

    ProtocolDialogListener(ProtocolSaveClickListener parent, boolean checked)
    {
        this.parent = parent;
        this.checked = checked;
    }

    @Override
    public void onDismiss()
    {
        super.onDismiss();
            if (parent.activity.isHttps == checked)
            {
                parent.activity.finish();
            } else
            {
                ActivityManager2.getInstance().exitApp();
            }
    }
}
