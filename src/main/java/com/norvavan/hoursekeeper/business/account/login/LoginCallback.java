/*
 * Network callback for the phone-and-password login started by LoginActivity.login. It shows the
 * activity's shared loader when the request starts and dismisses it when the request ends; a
 * failure toasts the server message. A non-null UserInfo becomes the current user and its remote
 * password is saved, or an empty string when it has none. The app then opens MainActivity in a
 * fresh task and this activity finishes.
 */
package com.norvavan.hoursekeeper.business.account.login;

import android.content.Intent;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Request;

class LoginCallback extends com.norvavan.base.net.common.ResultCallback{
    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        // The response to this request is handled as a UserInfo; a null one falls through to the
        // error toast.
        onLoginSuccess((UserInfo) response, code, msg);
    }

    @Override
    public void onFailure(int code, String msg){
        ToastUtil.show(msg);
    }

    @Override
    public void onStart(Request request, int tag) {
        activity.loader.showLoading();
    }

    @Override
    public void onAfter(int tag) {
        activity.loader.dismissAll();
    }

    // 登录成功
    public void onLoginSuccess(UserInfo response, int code, String msg) {
        //判断是否成功登录
        if (response != null) {
            //保存用户信息
            AntsApplication.getInstance2().login(response);
            if (response.getRemotePassword() == null) {
                PassPrefs.setPass(activity.getApplicationContext(), "");
            } else {
                PassPrefs.setPass(activity.getApplicationContext(), response.getRemotePassword());
            }
            activity.progressDialog.showSuccess(activity.getResources().getString(R.string.login_success_tip));
            Intent intent = new Intent(activity, MainActivity.class);
            // NEW_TASK combined with CLEAR_TASK drops the existing task, so pressing back in
            // MainActivity does not return to the login screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            // Ties later UMeng analytics events to this user id.
            MobclickAgent.onProfileSignIn(response.getUserId());
            activity.finish();
        } else {
            ToastUtil.show(R.string.login_error_tip);
        }
    }

}
