package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 *删除开锁记录
 */

class UnlockRecordDeleteTypeToken extends TypeToken<ResultBean<Object>> {
}
