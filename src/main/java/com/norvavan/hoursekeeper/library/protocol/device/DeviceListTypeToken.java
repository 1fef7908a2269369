/*
 * Subclassing TypeToken with ResultBean<List<Device>> keeps the list's element type available at
 * runtime for parsing the lock list.
 */
package com.norvavan.hoursekeeper.library.protocol.device;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DeviceListTypeToken extends TypeToken<ResultBean<List<Device>>> {

    final DeviceListRequest request;

    DeviceListTypeToken(DeviceListRequest request) {
        this.request = request;
    }
}
