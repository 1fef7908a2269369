/*
 * Click handler that opens ProtocolSettingActivity; LoginActivity attaches it to the logo only
 * when ServerConfig reports the test environment.
 */
package com.norvavan.hoursekeeper.business.account.login;

import android.view.View;

import com.norvavan.hoursekeeper.business.common.ProtocolSettingActivity;

class ProtocolClickListener implements View.OnClickListener {
    final LoginActivity activity;

    ProtocolClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(ProtocolSettingActivity.class);
    }
}
