/*
 * Submits user feedback to /user/uploadUserFeedback: text content, contact phone and email, a
 * question type id and image files go out as params, and the reply data is read as an untyped
 * Object.
 */
package com.norvavan.hoursekeeper.library.protocol.user;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

/**
 * 描 述：意见反馈
 */


public class FeedbackSubmitRequest  extends ProtocolRequest<Object> {

    public FeedbackSubmitRequest(List<File> file, String feedbackItem, int questionId, String phone, String mail, ResultCallback<Object> callback)  {
        super(callback);

        addParams("content",feedbackItem);//反馈类容
        addParams("phone", phone);//手机号
        addParams("email",mail);//邮箱
        addParams("questionType",questionId);//问题类型id
        // All image files go under the single name imageName through addFiles, after the text
        // params have been added.
        getParams().addFiles("imageName", file);

    }


    @Override
    protected String getUrl() {
        return "/user/uploadUserFeedback";
    }

    @Override
    protected ResultBean<Object> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new FeedbackSubmitTypeToken(this).getType());
    }
}
