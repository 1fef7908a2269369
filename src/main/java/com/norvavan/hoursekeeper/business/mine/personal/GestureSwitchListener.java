/*
 * Reacts when the user flips the gesture switch: it either sends the user to
 * SetGestruePasswordActivity or saves the new on/off state in GestureStorage.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import android.content.Intent;
import android.widget.CompoundButton;

import com.norvavan.hoursekeeper.business.mine.gestrue.SetGestruePasswordActivity;
import com.norvavan.hoursekeeper.library.common.GestureStorage;

class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final PersonalDataActivity activity;

    GestureSwitchListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String pass = GestureStorage.getGesturePassword(activity.getApplicationContext());
        // When the stored gesture equals "000000", the switch state is not saved; the setup screen
        // opens with type 999 instead.
        if("000000".equals(pass)){
            Intent in=new Intent(activity, SetGestruePasswordActivity.class);
            in.putExtra("type", 999);
            activity.startActivity(in);
        }else{
            GestureStorage.setGestureEnabled(activity.getApplicationContext(),isChecked);
        }
    }
}
