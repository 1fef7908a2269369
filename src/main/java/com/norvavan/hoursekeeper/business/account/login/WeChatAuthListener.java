/*
 * Receives the UMeng WeChat auth events started by LoginActivity.onWxLogin. On start it shows the
 * loader and sets wxAuthPending. On completion it reads access_token and openid from the result
 * map and logs in by openid through WeChatLoginCallback, which also carries the token in case
 * registration is needed. An error or a cancel dismisses the loader.
 */
package com.norvavan.hoursekeeper.business.account.login;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatAuthListener implements UMAuthListener {

    final LoginActivity activity;

    WeChatAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        activity.loader.showLoading();
        activity.wxAuthPending = true;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        final String accessToken = map.get("access_token");
        final String openId = map.get("openid");
        RequestFactory.loginByToken(map.get("openid"), new WeChatLoginCallback(this, accessToken, openId));
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // A message containing "2008" gets the login_wechat_no_install text alone; any other error
        // shows login_error_tip, a colon and the raw message.
        if (throwable.getMessage().contains("2008")) {
            ToastUtil.show(activity.getResources().getString(R.string.login_wechat_no_install));
        } else {
            ToastUtil.show(activity.getResources().getString(R.string.login_error_tip) + ":" + throwable.getMessage());
        }
        activity.loader.dismissAll();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        activity.loader.dismissAll();
    }

}
