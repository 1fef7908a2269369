package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.google.gson.reflect.TypeToken;

/**
 *
 * 锁基础配置信息
 */

class DeviceLockInfoTypeToken extends TypeToken<ResultBean<Device>> {
}
