/*
 * Request listener for the password change. It ties the activity's loading dialog to the request's
 * start and end. On success it shows a message and closes the screen; on failure it shows the
 * server's error text and leaves the form open for another try.
 */
package com.norvavan.hoursekeeper.business.mine.changepassword;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;

import okhttp3.Request;

class ChangePassCallback extends ResultCallback<Object> {
    final ChangePassActivity activity;

    ChangePassCallback(ChangePassActivity a) {
        activity = a;
    }

    @Override
    public void onStart(Request request, int id) {
        activity.progress.showLoading();
    }

    @Override
    public void onAfter(int id) {
        activity.progress.dismissAll();
    }

    @Override
    public void onSuccess(Object response, int id, String message) {
        ToastUtil.show(R.string.change_password_succeed);
        activity.finish();
    }

    @Override
    public void onFailure(int id, String errorMsg) {
        ToastUtil.show(errorMsg);
    }
}
