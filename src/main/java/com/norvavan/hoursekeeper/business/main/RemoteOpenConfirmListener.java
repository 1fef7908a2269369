/*
 * Handles the answer to the remote-open prompt from MainHomeFragment2. Confirming opens
 * RemoteOpenActivity. Cancelling shows a notice whose dismissal, through RemoteOpenCancelListener,
 * turns the remote-open notification off.
 */
package com.norvavan.hoursekeeper.business.main;

import android.content.Intent;
import android.view.View;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.faropen.RemoteOpenActivity;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;

class RemoteOpenConfirmListener extends DialogListener {

    final MainHomeFragment2 fragment;

    RemoteOpenConfirmListener(MainHomeFragment2 mainHomeFragment2) {
        this.fragment = mainHomeFragment2;
    }

    @Override
    public boolean onConfirm(View view) {
        Intent intent = new Intent(fragment.getActivity(), RemoteOpenActivity.class);
        // RemoteOpenActivity receives type 1 when it is opened from this prompt.
        intent.putExtra("type", 1);
        fragment.startActivity(intent);
        return super.onConfirm(view);
    }

    @Override
    public void onCancel(View view) {
        // The cancel listener reaches the fragment through this listener's fragment field.
        MessageDialog.create(fragment.getActivity()).showGotIt(fragment.getResources().getString(R.string.remote_open_notice_no), new RemoteOpenCancelListener(this));
        super.onCancel(view);
    }
}
