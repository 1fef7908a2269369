/*
 * Carries ResultBean<List<MineProblemList>> as its superclass type argument; getType() returns it
 * so MineProblemListRequest.fromJson can have Gson build typed list elements instead of plain
 * maps.
 */
package com.norvavan.hoursekeeper.library.protocol.feedback;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.MineProblemList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 描 述：我的问题反馈列表
 */


class MineProblemListTypeToken extends TypeToken<ResultBean<List<MineProblemList>>> {

    final MineProblemListRequest request;

    MineProblemListTypeToken(MineProblemListRequest request) {
        super();
        this.request = request;
    }
}
