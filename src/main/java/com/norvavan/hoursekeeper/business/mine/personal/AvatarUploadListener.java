/*
 * Follows the compression of the cropped avatar. It opens the activity's loading dialog when
 * compression starts, and on success uploads the compressed file with an AvatarUploadCallback.
 * When compression fails it closes the dialog itself, because no upload callback will run to close
 * it.
 */
package com.norvavan.hoursekeeper.business.mine.personal;

import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.compress.CompressListener;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;

import java.io.File;

class AvatarUploadListener implements CompressListener {
    final PersonalDataActivity activity;

    AvatarUploadListener(PersonalDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.showLoading();
    }

    @Override
    public void onSuccess(File file) {
        Logger.e(file.getAbsolutePath());
        RequestFactory.uploadAvatar(file, new AvatarUploadCallback(this));

    }

    @Override
    public void onError(Throwable throwable) {
        activity.progressDialog.dismissAll();
    }
}
