/*
 * Keeps the nested type ResultBean<List<CommonProblemList>> in its superclass declaration, so Gson
 * builds each list element as a CommonProblemList rather than a generic map.
 */
package com.norvavan.hoursekeeper.library.protocol.feedback;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.CommonProblemList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 描 述：常见问题列表
 */


class CommonProblemTypeToken extends TypeToken<ResultBean<List<CommonProblemList>>> {

    final CommonProblemRequest request;

    CommonProblemTypeToken(CommonProblemRequest request) {
        super();
        this.request = request;
    }
}
