package com.norvavan.hoursekeeper.library.protocol.lock;

import com.norvavan.base.net.common.ResultBean;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 查询某把锁，所有手机用户
 */

class LockUserListTypeToken extends TypeToken<ResultBean<List<LockUser>>> {
}
