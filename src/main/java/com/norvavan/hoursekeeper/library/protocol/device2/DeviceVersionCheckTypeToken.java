package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.DeviceVersionInfo;
import com.google.gson.reflect.TypeToken;

/**
 * 检查锁的版本
 */

class DeviceVersionCheckTypeToken extends TypeToken<ResultBean<DeviceVersionInfo>> {
}
