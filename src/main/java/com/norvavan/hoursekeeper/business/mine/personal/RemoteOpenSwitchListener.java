/*
 * Handles a user flip of the remote-open switch. Turning it on starts RemoteOpenActivity with type
 * 1 when PassPrefs holds no password; otherwise it marks the status "1" locally and tells the
 * server. Turning it off changes nothing yet and only asks for the password through the shared
 * dialog. That dialog's verify callback and dismiss listener then settle the final switch state
 * and status.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.content.Intent;
import android.widget.CompoundButton;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.faropen.RemoteOpenActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;

class RemoteOpenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PersonalDataActivity activity;

    RemoteOpenSwitchListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (PassPrefs.getPass(activity.getApplicationContext()) == null) {
                Intent intent = new Intent(activity, RemoteOpenActivity.class);
                intent.putExtra("type", 1);
                activity.startActivity(intent);
            } else {
                AntsApplication.getUserInfo().setRemotePasswordStatus("1");
                activity.setRemoteOpenEnabled(true);
            }
        } else {
            activity.passwordDialog.showWithTitle(activity.getString(R.string.public_faropen_close));
        }
    }
}
