package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 解锁方式开关设置
 */

class LockUnlockMethodSetTypeToken extends TypeToken<ResultBean<Object>> {
}
