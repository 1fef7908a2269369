package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 过期时间设置
 */

class LockAgingSetTypeToken extends TypeToken<ResultBean<Object>> {
}
