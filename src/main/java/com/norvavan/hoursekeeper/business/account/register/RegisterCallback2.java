/*
 * Handles the result of a registration request made from RegisterActivity. onStart shows the
 * activity's loader and onAfter dismisses it, around either onSuccess or onFailure. On success the
 * returned UserInfo is passed to AntsApplication's login and its remote password is stored through
 * PassPrefs. A success toast is then shown, MainActivity is started and the registration screen is
 * closed. A failure only toasts the server message.
 */
package com.norvavan.hoursekeeper.business.account.register;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;

import okhttp3.Request;

/**
 * 注册请求回调
 */

class RegisterCallback2 extends ResultCallback
{
    final RegisterActivity activity;
    
    RegisterCallback2(RegisterActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onSuccess(Object object, int code, String msg)
    {
        // The response body is cast to UserInfo because this callback extends the raw
        // ResultCallback type.
        handleRegisterSuccess((UserInfo) object, code, msg);
    }
    
    @Override
    public void onStart(Request request, int id)
    {
        activity.loader.showLoading();
    }
    
    @Override
    public void onAfter(int id)
    {
        activity.loader.dismissAll();
    }
    
    /**
     * 注册成功完成处理-自动跳转到 MainActivity
     */
    public void handleRegisterSuccess(UserInfo userInfo, int code, String msg)
    {
        
        AntsApplication.getInstance2().login(userInfo);
        
        // A missing remote password is saved as an empty string, so any password stored earlier is
        // replaced in both branches.
        if(userInfo.getRemotePassword() == null)
        {
            PassPrefs.setPass(activity.getApplicationContext(), "");
            
        } else
        {
            PassPrefs.setPass(activity.getApplicationContext(), userInfo.getRemotePassword());
        }
        
        ToastUtil.show(R.string.register_success_tip);
        
        activity.startActivity(MainActivity.class);
        activity.finish();
    }
    
    @Override
    public void onFailure(int code, String message)
    {
        ToastUtil.show(message);
    }
    
}
