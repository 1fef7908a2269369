package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 更新{锁-(用户)手机关系表}信息
 */

class LockRelationPhoneUpdateTypeToken extends TypeToken<ResultBean<Object>> {
}
