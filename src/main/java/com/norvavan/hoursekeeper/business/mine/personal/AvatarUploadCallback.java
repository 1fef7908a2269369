/*
 * Finishes an avatar change once the compressed image is uploaded. On success it stores the
 * returned icon address in the shared user info, loads it into the head image as a circle and
 * shows a toast; on failure it shows a failure toast. The loading dialog opened by
 * AvatarUploadListener.onStart is closed here in onAfter, so one dialog spans both compression and
 * upload.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.protocol.bean.UserInfo;
import com.norvavan.hoursekeeper.library.transform.CircleBorderTransformation;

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
        application.getUserInfo().setUserIcon(response.getUserIcon());
        // Using the picture shown now as the placeholder keeps the head image from going blank
        // while the new icon loads, and DiskCacheStrategy.ALL caches the image on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(avatarListener.activity.mDataBinding.headImage.getDrawable())
                .transform(new CircleBorderTransformation(avatarListener.activity.getHostActivity()));
        Glide.with(avatarListener.activity.getApplicationContext())
                .load(response.getUserIcon())
                .apply(options)
                .into(avatarListener.activity.mDataBinding.headImage);
        ToastUtil.show(R.string.common_oper_success) ;
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil.show(R.string.common_oper_failed) ;
    }
}
