/*
 * Keeps ResultBean<FeedbackImgs> in its superclass type argument; getType() returns it so
 * ImageUploadRequest.fromJson gets a FeedbackImgs payload from Gson for either constructor.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.FeedbackImgs;
import com.google.gson.reflect.TypeToken;

/**
 * 描 述：图片上传
 */


 class ImageUploadTypeToken extends TypeToken<ResultBean<FeedbackImgs>> {

        final ImageUploadRequest request;

        ImageUploadTypeToken(ImageUploadRequest request) {
            super();
            this.request = request;
        }
}
