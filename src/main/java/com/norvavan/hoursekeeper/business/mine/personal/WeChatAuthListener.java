/*
 * Follows the WeChat authorization that PersonalDataActivity.authorizeWeChat starts through
 * UMShareAPI. On start it shows loading and sets wechatAuthPending, so onResume can close the
 * dialog when the user returns. On completion the "openid" from the returned map is sent to the
 * server with the user id, and WeChatBindCallback finishes the binding.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatAuthListener implements UMAuthListener {
    final PersonalDataActivity activity;

    WeChatAuthListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        activity.progressDialog.showLoading();
        activity.wechatAuthPending = true;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> datas) {
        final String openId = datas.get("openid");
        // sendFeedbackContent sends CheckWeChatBindingRequest(userId, openId)
        RequestFactory.sendFeedbackContent(AntsApplication.getInstance().getUserInfo().getUserId(), openId, new WeChatBindCallback(this, openId));
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        if(t.getMessage().contains("2008")){//微信未安装
            ToastUtil.show(activity.getResources().getString(R.string.login_wechat_no_install));
        }else{
            ToastUtil.show(activity.getResources().getString(R.string.login_error_tip)+":"+ t.getMessage());
        }
        // Both error and cancel close the loading dialog here, because no request follows that
        // could close it later.
        activity.progressDialog.dismissAll();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        activity.progressDialog.dismissAll();
    }
}
