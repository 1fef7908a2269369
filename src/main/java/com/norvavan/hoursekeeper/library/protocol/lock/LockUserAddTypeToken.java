package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.google.gson.reflect.TypeToken;

/**
 * 保存(用户)手机锁信息
 */

class LockUserAddTypeToken extends TypeToken<ResultBean<LockUser>> {
}
