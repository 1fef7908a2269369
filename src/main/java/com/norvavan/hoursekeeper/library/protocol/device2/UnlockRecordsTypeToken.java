package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 获取开锁记录
 */

class UnlockRecordsTypeToken extends TypeToken<ResultBean<List<UnlockRecord>>> {
}
