/*
 * Handles the request sent by updateRemotePassword, showing the activity's progress dialog at
 * start and dismissing it afterwards. On success it toasts, sets the PassPrefs cache flag and
 * stores the activity's confirmPassword. It then sets the user's remote-password status to "1" and
 * closes the screen. A failure only toasts the message.
 */
package com.norvavan.hoursekeeper.business.faropen;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;

import okhttp3.Request;

class SetPasswordCallback extends ResultCallback<Object>
{

    final RemoteOpenActivity activity;

    SetPasswordCallback(RemoteOpenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(Request request, int id)
    {
        super.onStart(request, id);
        activity.progressDialog.show();
    }

    @Override
    public void onSuccess(Object t, int code, String msg)
    {
        ToastUtil.show(activity.getString(R.string.remote_setting_success));
        PassPrefs.setCache(activity.getApplicationContext(),true);
        // confirmPassword is read when the response arrives; PasswordSubmitListener sets it just
        // before calling updateRemotePassword.
        PassPrefs.setPass(activity.getApplicationContext(), activity.confirmPassword);

        //开门密码已设置完成
        AntsApplication.getUserInfo().setRemotePasswordStatus("1");

        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg)
    {
        ToastUtil.show(msg);
    }

    @Override
    public void onAfter(int id)
    {
        super.onAfter(id);
        activity.progressDialog.dismiss();
    }

}
