/*
 * Turns a choice from a selection list into a photo request on the personal data screen, opening
 * the camera or the gallery through PhotoHelper bound to the held activity.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.sherwin.photo.core.PhotoHelper;

class AvatarSourceSelectListener extends SelectListener {
    /**
     * Activity handed to PhotoHelper and flagged after each request; it is set once by the
     * constructor and never replaced.
     */
    final PersonalDataActivity activity;

    AvatarSourceSelectListener(PersonalDataActivity fVar) {
        this.activity = fVar;
    }

    /**
     * Position 0 (camera) takes a photo, 1 (gallery) picks one; both then set
     * setCloseForeground(true). Any other position is ignored.
     */
    @Override
    public void onSelect(View v, String item, int position) {
        switch (position) {
            case 0:
                PhotoHelper.with(this.activity).takePhoto();
                this.activity.setCloseForeground(true);
                return;
            case 1:
                PhotoHelper.with(this.activity).pickPhoto();
                this.activity.setCloseForeground(true);
                return;
            default:
                return;
        }
    }
}
