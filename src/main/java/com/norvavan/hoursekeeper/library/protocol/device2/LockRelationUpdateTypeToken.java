package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 *
 * 更新锁基础配置信息
 */

class LockRelationUpdateTypeToken extends TypeToken<ResultBean<Object>> {
}
