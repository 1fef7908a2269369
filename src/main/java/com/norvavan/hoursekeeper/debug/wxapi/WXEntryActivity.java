package com.norvavan.hoursekeeper.debug.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <pre>
 *     desc  : 微信回调实现
 * </pre>
 */

public class WXEntryActivity extends WXCallbackActivity{
}
