/*
 * Switches the camera flash when the light checkbox changes and swaps the box's label so it offers
 * the opposite action: checked shows the turn-off prompt and unchecked shows the turn-on prompt.
 */
package com.norvavan.hoursekeeper.business.main.capture;

import android.widget.CompoundButton;

import com.norvavan.hoursekeeper.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

class LightSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final CaptureActivity activity;

    LightSwitchListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // 开启闪光灯
            activity.lightCheckBox.setText(R.string.scan_light_off_tip);
            CodeUtils.isLightEnable(true);
        } else {
            // 关闭闪光灯
            activity.lightCheckBox.setText(R.string.scan_light_on_tip);
            CodeUtils.isLightEnable(false);
        }
    }
}
