package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.google.gson.reflect.TypeToken;

/**
 * 查询(用户)手机锁信息详情
 */

class LockUserDetailTypeToken extends TypeToken<ResultBean<LockUser>> {
}
