/*
 * Handles the server reply to an address update started by PersonalDataActivity.saveUserAddress.
 * It opens the activity's loading dialog when the request starts and closes it afterwards. On
 * success it copies the address it was built with into the shared user info and the address view;
 * on failure it only shows a toast.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;

import okhttp3.Request;

class AddressSaveCallback extends ResultCallback<UserInfo> {
    final PersonalDataActivity activity;
    final UserInfo info;

    AddressSaveCallback(PersonalDataActivity activity, UserInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onSuccess(UserInfo response, int id, String requestName) {
        saveAddressResult(response, id, requestName);
    }

    @Override
    public void onStart(Request request, int id) {
        activity.progressDialog.showLoading();
    }

    @Override
    public void onAfter(int id){
        activity.progressDialog.dismissAll();
    }

    public void saveAddressResult(UserInfo response, int id, String requestName) {
        // Both values come from the submitted info and not from the response, which this method
        // does not read.
        AntsApplication.getUserInfo().setUserAddressCode(info.getUserAddressCode());
        AntsApplication.getUserInfo().setUserAddress(info.getUserAddress());
        activity.mDataBinding.addressText.setText(AntsApplication.getInstance().getUserInfo().getUserAddress());
        ToastUtil.show(R.string.common_save_success) ;
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.show(R.string.common_save_failure) ;
    }
}
