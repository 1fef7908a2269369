/*
 * Reports the outcome of a user info update back to DataModificationChangeActivity. It shows the
 * activity's loading dialog when the request starts and dismisses it in onAfter, toasts on
 * failure, and on success copies the sent values into the activity's cached user before toasting
 * and closing the screen.
 */
package com.norvavan.hoursekeeper.business.mine.personal.msgchangemethod;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;

import okhttp3.Request;

class SaveUserInfoCallback extends ResultCallback {
    final DataModificationChangeActivity activity;
    /**
     * The values that were sent, used on success in place of the object the server returns.
     */
    final UserInfo info;

    SaveUserInfoCallback(DataModificationChangeActivity dataModificationChangeActivity, UserInfo userInfo) {
        this.activity = dataModificationChangeActivity;
        this.info = userInfo;
    }

    @Override
    public void onSuccess(Object obj, int i, String str) {
        // The returned object is cast to UserInfo and passed along, but handleSaveSuccess copies
        // from info and does not read it.
        handleSaveSuccess((UserInfo) obj, i, str);
    }

    @Override
    public void onStart(Request request, int i) {
        this.activity.progressHelper.showLoading();
    }

    @Override
    public void onAfter(int i) {
        this.activity.progressHelper.dismissAll();
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.show(R.string.common_save_failure);
    }

    // Copies the saved values into the cached user info
    public void handleSaveSuccess(UserInfo userInfo, int i, String str) {
        this.activity.userInfo.setNickName(this.info.getNickName());
        this.activity.userInfo.setIdCard(this.info.getIdCard());
        this.activity.userInfo.setAddress(this.info.getAddress());
        ToastUtil.show(R.string.common_save_success);
        this.activity.finish();
    }
}
