/*
 * Network callback for the registration request that RegisterActivity.register sends in WeChat
 * mode. It shows the loader when the request starts and hides it when the request ends; a failure
 * toasts the server message. On success the UserInfo becomes the current user and its remote
 * password is stored, or an empty string when it is null. A success toast then shows and
 * MainActivity opens before RegisterActivity finishes.
 */
package com.norvavan.hoursekeeper.business.account.register;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;

import okhttp3.Request;

class RegisterCallback extends com.norvavan.base.net.common.ResultCallback{
    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object response, int code, String msg) {
        onRegisterSuccess((UserInfo) response, code, msg);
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

    /**
     * 绑定普通账号成功
     */
    public void onRegisterSuccess(UserInfo response, int code, String msg) {
        AntsApplication.getInstance2().login(response);
        if (response.getRemotePassword() == null) {
            PassPrefs.setPass(activity.getApplicationContext(), "");
        } else {
            PassPrefs.setPass(activity.getApplicationContext(), response.getRemotePassword());
        }
        ToastUtil.show(R.string.register_success_tip);
        activity.startActivity(MainActivity.class);
        activity.finish();
    }
}
