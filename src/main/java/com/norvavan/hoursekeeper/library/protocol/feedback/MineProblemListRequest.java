/*
 * Loads one page of the user's own feedback list from /user/getUserFeedbackList and parses it into
 * a ResultBean holding a List of MineProblemList.
 */
package com.norvavan.hoursekeeper.library.protocol.feedback;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.MineProblemList;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.util.List;

/**
 * 描 述：我的问题反馈列表
 */


public class MineProblemListRequest  extends ProtocolRequest<List<MineProblemList>> {

    public MineProblemListRequest(int pageNum, int pageSize, ResultCallback<List<MineProblemList>> callback){
        super(callback);
        // Paging is sent as two int params, pageNum and pageSize; both are passed through
        // unchecked, so zero or negative values reach the server exactly as given.
        addParams("pageNum",pageNum);
        addParams("pageSize",pageSize);
    }

    @Override
    protected String getUrl() {
        return  "/user/getUserFeedbackList";
    }

    @Override
    protected ResultBean<List<MineProblemList>> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new MineProblemListTypeToken(this).getType());
    }
}
