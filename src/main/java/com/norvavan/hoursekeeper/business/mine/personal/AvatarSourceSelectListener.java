package com.norvavan.hoursekeeper.business.mine.personal;

import android.view.View;

import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.sherwin.photo.a.b;

class AvatarSourceSelectListener extends SelectListener {
    final PersonalDataActivity activity;

    AvatarSourceSelectListener(PersonalDataActivity fVar) {
        this.activity = fVar;
    }

    /**
     * Positions 0 and 1 each call into b for this activity and then set setCloseForeground(true).
     * Any other position is ignored.
     */
    @Override
    public void onSelect(View v, String item, int position) {
        switch (position) {
            case 0:
                b.a(this.activity).d();
                this.activity.setCloseForeground(true);
                return;
            case 1:
                b.a(this.activity).c();
                this.activity.setCloseForeground(true);
                return;
            default:
                return;
        }
    }
}
