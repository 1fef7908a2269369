/*
 * Handles the request RemoteOpenActivity sends with an empty password from its gesture link. The
 * activity's progress dialog is shown at start and dismissed afterwards. On success the current
 * user's remote-password status is set to "1" and LoginActivity replaces the whole task. A failure
 * only toasts the message.
 */
package com.norvavan.hoursekeeper.business.faropen;

import android.content.Intent;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;

import okhttp3.Request;

class FetchPasswordCallback extends ResultCallback<Object>
{
    final RemoteOpenActivity activity;

    FetchPasswordCallback(RemoteOpenActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart(Request request, int id)
    {
        activity.progressDialog.show();
        super.onStart(request, id);
    }

    @Override
    public void onSuccess(Object t, int code, String msg)
    {
        AntsApplication.getUserInfo().setRemotePasswordStatus("1");

        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so Back
        // cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg)
    {
        ToastUtil.show(msg);
    }

    @Override
    public void onAfter(int id) {
        activity.progressDialog.dismiss();
        super.onAfter(id);
    }
}
