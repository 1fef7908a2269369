/*
 * Captures ResultBean<List<Message>> as a Gson TypeToken, so AppMessageListRequest can parse its
 * reply with the full generic type kept.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Message;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppMessageListResultType extends TypeToken<ResultBean<List<Message>>> {
    final AppMessageListRequest request;

    AppMessageListResultType(AppMessageListRequest request) {
        this.request = request;
    }
}
