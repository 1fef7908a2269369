package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * 是否隐藏用户设置
 */

class LockUserVisibilityTypeToken extends TypeToken<ResultBean<String>> {
}
