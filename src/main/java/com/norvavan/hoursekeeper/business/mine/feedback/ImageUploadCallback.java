/*
 * Completion handler for compressing one feedback image. It carries the form values so each step
 * of the chain passes the same ones on. Each success appends the compressed file, then either
 * compresses the next image or, once the counts match, posts the feedback.
 */
package com.norvavan.hoursekeeper.business.mine.feedback;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.compress.CompressListener;
import com.norvavan.hoursekeeper.R;

import java.io.File;

class ImageUploadCallback implements CompressListener {
    final FeedBackDetailActivity activity;
    final int type;
    final String phone;
    final String content;
    final String email;

    ImageUploadCallback(FeedBackDetailActivity a, int t, String p, String c, String e) {
        activity = a;
        type = t;
        phone = p;
        content = c;
        email = e;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        activity.uploadedFiles.add(file);
        // With three images: after the first success the count is 1 < 3, so index 1 is compressed
        // next; after the third it is 3, so the feedback is sent.
        if (activity.uploadedFiles.size() < activity.imagePaths.size()) {
            activity.uploadImagesThenSubmit(type, phone, content, email);
        } else if (activity.uploadedFiles.size() == activity.imagePaths.size()) {
            activity.sendFeedback(type, phone, content, email);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // As a failed send: the retry starts again from the first image.
        ToastUtil.show(R.string.common_oper_failed);
        activity.uploadedFiles.clear();
        activity.progress.dismissAll();
    }
}
