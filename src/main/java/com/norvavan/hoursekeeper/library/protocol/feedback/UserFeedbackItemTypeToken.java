/*
 * Fixes ResultBean<UserFeedbackItem> in its superclass declaration so getType() yields the full
 * parameterized type; UserFeedbackItemRequest.fromJson builds one per parse and keeps the request
 * reference in it.
 */
package com.norvavan.hoursekeeper.library.protocol.feedback;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.UserFeedbackItem;
import com.google.gson.reflect.TypeToken;

/**
 * 描 述：问题反馈详情列表
 */


class UserFeedbackItemTypeToken extends TypeToken<ResultBean<UserFeedbackItem>> {


        final UserFeedbackItemRequest request;

        UserFeedbackItemTypeToken(UserFeedbackItemRequest request) {
            super();
            this.request = request;
        }
}
