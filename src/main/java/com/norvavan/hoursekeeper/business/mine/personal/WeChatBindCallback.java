/*
 * Finishes a WeChat binding once the server accepts the openid passed in by WeChatAuthListener.
 * The loading dialog opened by that listener is closed in onAfter. On success the shared user info
 * takes the new openid and the view shows bound; on failure the server's message is shown.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

import okhttp3.Request;

class WeChatBindCallback extends ResultCallback<String> {
    final WeChatAuthListener authListener;
    final String openId;

    WeChatBindCallback(WeChatAuthListener authListener, String openId) {
        this.authListener = authListener;
        this.openId = openId;
    }

    @Override
    public void onStart(Request request, int id) {
    }

    @Override
    public void onSuccess(String result, int id, String requestName) {
        bindWeChatOpenId(result, id, requestName);
    }

    @Override
    public void onAfter(int id){
        authListener.activity.progressDialog.dismissAll();
    }

    public void bindWeChatOpenId(String result, int id, String requestName) {
        // The old openid is read before setOpenId overwrites it: a non-empty one picks the
        // change-binding toast, and a null or empty one picks the first-binding toast.
        if(AntsApplication.getInstance().getUserInfo().getOpenId() != null && !"".equals(AntsApplication.getInstance().getUserInfo().getOpenId())){
            ToastUtil.show(R.string.person_wechat_change) ;
        }else{
            ToastUtil.show(R.string.person_wechat_success) ;
        }
        AntsApplication.getInstance().getUserInfo().setOpenId(openId);
        authListener.activity.mDataBinding.wechatBindText.setText(R.string.person_wechat_bind);
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.show(msg) ;
    }
}
