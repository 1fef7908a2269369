/*
 * Captures ResultBean<Object> through its superclass type argument so
 * FeedbackSubmitRequest.fromJson can hand Gson the parameterized reply type.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 描 述：意见反馈
 */


 class FeedbackSubmitTypeToken extends TypeToken<ResultBean<Object>> {

        final FeedbackSubmitRequest request;

        FeedbackSubmitTypeToken(FeedbackSubmitRequest request) {
            super();
            this.request = request;
        }
}
