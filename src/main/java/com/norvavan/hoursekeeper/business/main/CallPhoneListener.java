/*
 * Confirm listener for the hotline dialog that MineFragment shows. On confirm it places a call to
 * the given number, falls back to opening the dialer when calling is refused, and then lets
 * DialogListener finish the confirm.
 */
package com.norvavan.hoursekeeper.business.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

class CallPhoneListener extends DialogListener {

    final MineFragment fragment;

    final String phoneNumber;

    /**
     * dialPhone already has its hyphens removed by MineFragment, and both intents below use it
     * after "tel:".
     */
    CallPhoneListener(MineFragment mineFragment, String dialPhone) {
        this.fragment = mineFragment;
        this.phoneNumber = dialPhone;
    }

    @Override
    public boolean onConfirm(View view) {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission. Without it,
        // the dialer is opened instead.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        try {
            fragment.startActivity(intent);
        } catch (SecurityException e) {
            fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        }
        return super.onConfirm(view);
    }
}
