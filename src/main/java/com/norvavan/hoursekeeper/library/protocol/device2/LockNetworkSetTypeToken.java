package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 设置锁的网络
 */

class LockNetworkSetTypeToken extends TypeToken<ResultBean<Object>> {
}
