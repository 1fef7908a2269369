/*
 * Clears SetGestruePasswordActivity's exit flag when any message arrives, which closes the
 * double-back-press window.
 */
package com.norvavan.hoursekeeper.business.mine.gestrue;

import android.os.Handler;
import android.os.Message;

final class ExitHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SetGestruePasswordActivity.exitPending = false;
    }
}
