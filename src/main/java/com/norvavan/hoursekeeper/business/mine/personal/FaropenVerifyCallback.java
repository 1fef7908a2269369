/*
 * Checks the password typed into the image password dialog against the one saved in PassPrefs
 * before remote opening may be turned off.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.view.View;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;

class FaropenVerifyCallback extends ImagePasswordDialog.InputDialogCallback {
    final PersonalDataActivity activity;

    FaropenVerifyCallback(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onFinish(String text) {
        // A match turns remote opening off through resetRemoteOpenSwitch. A mismatch, which
        // includes the case where no password is saved, shows an error and sets the switch back on
        // without firing its listener.
        if (text.equals(PassPrefs.getPass(activity.getApplicationContext()))) {

            activity.resetRemoteOpenSwitch();
        } else {
            ToastUtil.show(activity.getString(R.string.public_faropen_e));
            activity.mDataBinding.faropenSwitch.setCheckedImmediatelyNoEvent(true);
        }

        activity.passwordDialog.dismiss();
        return true;
    }

    @Override
    public void onClick(View view, String titleText) {
        super.onClick(view, titleText);

    }
}
