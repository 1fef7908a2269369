/*
 * A named Gson TypeToken for ResultBean<TempPsdSize>, whose getType result drives parsing of the
 * remaining-count reply.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.TempPsdSize;
import com.google.gson.reflect.TypeToken;

class TempPsdSizeTypeToken extends TypeToken<ResultBean<TempPsdSize>> {

    final TempPsdSizeRequest request;

    TempPsdSizeTypeToken(TempPsdSizeRequest request) {
        this.request = request;
    }
}
