/*
 * Brings the remote-open switch back in line with the stored status each time the password dialog
 * closes: "1" turns it on and anything else turns it off, without firing RemoteOpenSwitchListener.
 * A switch the user turned off therefore comes back on unless verification set the status to "0".
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.content.DialogInterface;

import com.norvavan.hoursekeeper.library.app.AntsApplication;

class FaropenDismissListener implements DialogInterface.OnDismissListener {
    final PersonalDataActivity activity;

    FaropenDismissListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if ("1".equals(AntsApplication.getUserInfo().getRemotePasswordStatus())) {
            activity.mDataBinding.faropenSwitch.setCheckedImmediatelyNoEvent(true);
        } else {// 不允许
            activity.mDataBinding.faropenSwitch.setCheckedImmediatelyNoEvent(false);
        }
    }
}
