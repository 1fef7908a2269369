/*
 * TypeToken for ResultBean<List<MessageCenter>>; it keeps the list element type at runtime so Gson
 * builds MessageCenter objects.
 */
package com.norvavan.hoursekeeper.library.protocol.message;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageCenterResultType extends TypeToken<ResultBean<List<MessageCenter>>> {
    final MessageCenterRequest request;

    MessageCenterResultType(MessageCenterRequest request) {
        this.request = request;
    }
}
