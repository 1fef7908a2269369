/*
 * TypeToken capturing ResultBean<List<MessageCategory>> for MessageCategoryListRequest.fromJson,
 * so Gson parses each list entry as a MessageCategory.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCategory;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageCategoryListResultType extends TypeToken<ResultBean<List<MessageCategory>>> {
    final MessageCategoryListRequest request;

    MessageCategoryListResultType(MessageCategoryListRequest request) {
        this.request = request;
    }
}
