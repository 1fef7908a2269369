package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 记录手机开锁
 */

class UnlockRecordAddTypeToken extends TypeToken<ResultBean<Object>> {
}
