/*
 * Opens the registration clause page in WebViewActivity when the service text on RegisterActivity
 * is tapped. The URL passed under KEY_URL is the test host's copy when ServerConfig reports the
 * test environment, and the production copy otherwise.
 */
package com.norvavan.hoursekeeper.business.account.register;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;

class AgreementClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.mActivity, WebViewActivity.class);
        if (ServerConfig.isTestEnvironment()) {
            intent.putExtra("KEY_URL", "http://test-storage.example/file/static/registration_clause.html");
        } else {
            intent.putExtra("KEY_URL", "http://storage.example/file/static/registration_clause.html");
        }
        activity.startActivity(intent);
    }
}
