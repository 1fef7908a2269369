package com.norvavan.hoursekeeper.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信Activity
 * 
 */
@SuppressWarnings("unused")
public class WXEntryActivity extends WXCallbackActivity { }
