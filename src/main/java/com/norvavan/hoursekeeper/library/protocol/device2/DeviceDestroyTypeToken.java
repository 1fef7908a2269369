package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 *
 * 注销设备
 */

class DeviceDestroyTypeToken extends TypeToken<ResultBean<Object>> {
}
