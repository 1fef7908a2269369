package com.norvavan.hoursekeeper.business.mine.personal;

import com.a.a.c_2;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;

/**
 * Handles the reply to the avatar upload. onAfter closes the loading dialog that was opened when
 * compression started.
 */
class AvatarUploadCallback extends ResultCallback<UserInfo> {
    final AvatarUploadListener avatarListener;

    AvatarUploadCallback(AvatarUploadListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    @Override
    public void onSuccess(UserInfo response, int id, String requestName) {
        applyAvatar(response, id, requestName);
    }

    @Override
    public void onAfter(int code){
        avatarListener.activity.progressDialog.dismissAll();
    }


    public void applyAvatar(UserInfo response, int id, String requestName){
        AntsApplication application = AntsApplication.getInstance();
        // The cached user gets the new icon URL, so the next onResume loads the same image.
        application.getUserInfo().setUserIcon(response.getUserIcon());
        com.a.a.h.g options = new com.a.a.h.g()
                .b(com.a.a.d.b.l.a)
                .c(avatarListener.activity.mDataBinding.headImage.getDrawable())
                .b(new CircleBorderTransformation(avatarListener.activity.getHostActivity()));
        c_2.c(avatarListener.activity.getApplicationContext())
                .b(response.getUserIcon())
                .a(options)
                .a(avatarListener.activity.mDataBinding.headImage);
        ToastUtil.show(R.string.common_oper_success) ;
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure the cached icon and the shown image are left unchanged.
        ToastUtil.show(R.string.common_oper_failed) ;
    }
}
