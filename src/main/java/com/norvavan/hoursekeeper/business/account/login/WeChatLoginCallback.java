/*
 * Handles the server's answer to a WeChat login by openid. On success it takes the same steps as
 * LoginCallback: store the user, save the remote password or an empty string, show the success
 * tip, open MainActivity in a cleared task and finish LoginActivity. A failure with code 20020
 * sends the user to RegisterActivity in WeChat mode with the token and openid; any other code only
 * shows a toast. The loader closed in onAfter was opened by WeChatAuthListener.onStart, which is
 * why onStart here does nothing.
 */
package com.norvavan.hoursekeeper.business.account.login;

import android.content.Intent;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.register.RegisterActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Request;

class WeChatLoginCallback extends com.norvavan.base.net.common.ResultCallback{
    /**
     * Gives access to the LoginActivity that owns the loader, the dialog and the navigation.
     */
    final WeChatAuthListener wxAuthListener;
    /**
     * The token and openid are kept only to pass to RegisterActivity when the server asks for
     * registration.
     */
    final String accessToken;
    final String openId;

    WeChatLoginCallback(WeChatAuthListener wxAuthListener, String accessToken, String openId) {
        this.wxAuthListener = wxAuthListener;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        onLoginSuccess((UserInfo) response, code, msg);
    }



    @Override
    public void onFailure(int code, String msg){
        //20020需要注册
        if (code == 20020){
            ToastUtil.show(msg);
            Intent intent = new Intent(wxAuthListener.activity, RegisterActivity.class);
            // Type 3 matches RegisterActivity's REGISTER_WX mode, which sends the token and openid
            // through updateUserProfile instead of a plain registration.
            intent.putExtra(RegisterActivity.EXTRA_REGISTER_TYPE, 3);
            intent.putExtra(RegisterActivity.EXTRA_WX_ACCESS_TOKEN, accessToken);
            intent.putExtra(RegisterActivity.EXTRA_WX_OPENID, openId);
            wxAuthListener.activity.startActivity(intent);
        }else{ //其他情况
            ToastUtil.show(msg);
        }
    }



    @Override
    public void onStart(Request request, int tag) {
    }



    @Override
    public void onAfter(int tag) {
        wxAuthListener.activity.loader.dismissAll();
    }

    // 登录成功
    public void onLoginSuccess(UserInfo response, int code, String msg) {
        //判断是否成功登录
        if (response != null) {
            //保存用户信息
            AntsApplication.getInstance2().login(response);
            if (response.getRemotePassword() == null) {
                PassPrefs.setPass(wxAuthListener.activity.getApplicationContext(), "");
            } else {
                PassPrefs.setPass(wxAuthListener.activity.getApplicationContext(), response.getRemotePassword());
            }
            wxAuthListener.activity.progressDialog.showSuccess(wxAuthListener.activity.getResources().getString(R.string.login_success_tip));
            Intent intent = new Intent(wxAuthListener.activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            wxAuthListener.activity.startActivity(intent);
            MobclickAgent.onProfileSignIn(response.getUserId());
            wxAuthListener.activity.finish();
        } else {
            ToastUtil.show(R.string.login_error_tip);
        }
    }

}
