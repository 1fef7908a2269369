/*
 * Handles the reply to the unbind request sent by PersonalDataActivity.unbindWeChat, showing
 * loading while the request runs and closing it in onAfter.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

import okhttp3.Request;

class WeChatUnbindCallback extends ResultCallback<String> {
    final PersonalDataActivity activity;

    WeChatUnbindCallback(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int id, String requestName) {
       unbindWeChatOpenId(response, id, requestName);

    }

    @Override
    public void onStart(Request request, int id) {
        activity.progressDialog.showLoading();
    }

    @Override
    public void onAfter(int id){
        activity.progressDialog.dismissAll();
    }


    public void unbindWeChatOpenId(String response, int id, String requestName) {
        // From now on, a null openid makes onResume and onBindWeChat treat the account as unbound.
        AntsApplication.getInstance().getUserInfo().setOpenId(null);
        activity.mDataBinding.wechatBindText.setText(R.string.person_wechat_unbind);
        ToastUtil.show(R.string.person_wechat_unbind_req) ;
    }


    @Override
    public void onFailure(int code, String msg) {
        // On failure only the server's message is shown, and the local openid stays as it was.
        ToastUtil.show(msg) ;
    }
}
