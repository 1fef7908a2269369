package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 删除(用户)手机锁信息
 */

class LockUserDeleteTypeToken extends TypeToken<ResultBean<Object>> {
}
