package com.norvavan.hoursekeeper.library.protocol.device2;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.WifiInfo;
import com.google.gson.reflect.TypeToken;

/**
 * 锁连接的网络详情
 */

class LockNetworkFindTypeToken extends TypeToken<ResultBean<WifiInfo>> {
}
