package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 锁焦点用户设置
 */

class LockFocusSetTypeToken extends TypeToken<ResultBean<Object>> {
}
