/*
 * Fetches the detail of one feedback entry from /user/getUserFeedbackItem and parses it into a
 * ResultBean of UserFeedbackItem.
 */
package com.norvavan.hoursekeeper.library.protocol.feedback;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.UserFeedbackItem;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

/**
 * 描 述：问题反馈详情列表
 */


public class UserFeedbackItemRequest extends ProtocolRequest<UserFeedbackItem> {


        public UserFeedbackItemRequest(String fId,ResultCallback<UserFeedbackItem> callback){
            super(callback);
            // The entry is picked by its id string, sent under the param name fId exactly as
            // given; parse errors from Gson propagate out of fromJson, which is declared to throw
            // Exception.
            addParams("fId",fId);
        }

        @Override
        protected String getUrl() {
            return  "/user/getUserFeedbackItem";
        }

        @Override
        protected ResultBean<UserFeedbackItem> fromJson(String json) throws Exception {
            return new Gson().fromJson(json, new UserFeedbackItemTypeToken(this).getType());
        }
}
