package com.norvavan.hoursekeeper.business.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.norvavan.hoursekeeper.library.listener.DialogListener;

class CallPhoneListener extends DialogListener {

    final MineFragment fragment;

    final String phoneNumber;

    CallPhoneListener(MineFragment mineFragment, String dialPhone) {
        this.fragment = mineFragment;
        this.phoneNumber = dialPhone;
    }

    @Override
    public boolean onConfirm(View view) {
        // ACTION_CALL places the call directly and needs the CALL_PHONE permission. Without it,
        // startActivity throws a SecurityException.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        fragment.startActivity(intent);
        return super.onConfirm(view);
    }
}
