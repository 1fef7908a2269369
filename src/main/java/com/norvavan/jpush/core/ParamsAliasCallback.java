/*
 * Handles the JPush result for a JpushParams send: code 0 marks it successful, 6002 (timeout)
 * schedules a full resend after 1000 ms if the network is up, and any other code is only logged.
 */
package com.norvavan.jpush.core;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.norvavan.base.framework.util.Logger;
import com.norvavan.jpush.util.JpushUtil;

import java.util.Set;

class ParamsAliasCallback implements TagAliasCallback {

    final JpushParams params;

    ParamsAliasCallback(JpushParams _params){
        this.params = _params;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // ParamsBean is an inner class, so it is created through the params instance; it only
        // feeds the log.
        JpushParams.ParamsBean paramsBean = params.new ParamsBean();
        paramsBean.setAlias(alias);
        paramsBean.setTags(tags);

        switch (code) {
            case 0:
                params.setSuccess = true;
                Logger.info("JpushBaseParams", "Set tag and alias success\n" + paramsBean.toString());
                break;
            case 6002:

                Logger.info("JpushBaseParams", "Failed to set alias and tags due to timeout. Try again after 1s.");
                if (JpushUtil.isNetworkAvailable(params.application)) {
                    // The retry resends the current holder contents, not the alias and tags
                    // reported in this result.
                    params.sendParamsDelayed(1000);
                } else {
                    Log.i("JpushBaseParams", "No network");
                }
                break;
            default:
                Logger.error("JpushBaseParams", "Failed with errorCode = " + code);
        }
    }

}
