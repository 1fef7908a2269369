/*
 * Fetches the common-problem list at /user/commonProblem filtered by a keyword and parses the
 * reply into a ResultBean holding a List of CommonProblemList.
 */
package com.norvavan.hoursekeeper.library.protocol.feedback;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.protocol.bean.CommonProblemList;
import com.norvavan.hoursekeeper.library.protocol.base.ProtocolRequest;
import com.google.gson.Gson;

import java.util.List;

/**
 * 描 述：常见问题反馈列表
 */


public class CommonProblemRequest extends ProtocolRequest<List<CommonProblemList>> {

    public CommonProblemRequest(String keyWord, ResultCallback<List<CommonProblemList>> callback){
        super(callback);
        // The keyword goes out unchanged under keyWord; nothing here checks it for null or empty
        // text.
        addParams("keyWord",keyWord);
    }

    @Override
    protected String getUrl() {
        return "/user/commonProblem" ;
    }

    @Override
    protected ResultBean<List<CommonProblemList>> fromJson(String json) throws Exception {
        return new Gson().fromJson(json, new CommonProblemTypeToken(this).getType());
    }
}
