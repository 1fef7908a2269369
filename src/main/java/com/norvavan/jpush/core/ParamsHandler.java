/*
 * Runs JPush SDK calls for a JpushParams on its handler's thread: what 1001 expects an alias
 * String, 1002 a Set of tags, 1003 a ParamsBean, and each result goes to params.callback.
 */
package com.norvavan.jpush.core;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.norvavan.base.framework.util.Logger;

import java.util.Set;

/**
 * 极光推送设置参数Handler
 * 
 */
class ParamsHandler extends Handler {

	final JpushParams params;

	ParamsHandler(JpushParams _params) {
		this.params = _params;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			Logger.debug("JpushBaseParams", "Set alias in handler.");
			JPushInterface.setAlias(params.application, (String) msg.obj, params.callback);
			break;
		case 1002:
			Logger.debug("JpushBaseParams", "Set tags in handler.");
			@SuppressWarnings("unchecked") 
			Set<String> tags = (Set<String>) msg.obj;
			JPushInterface.setTags(params.application, tags, params.callback);
			break;
		case 1003:
			Logger.debug("JpushBaseParams", "Set alias and tags in handler.");
			// msg.obj must be a ParamsBean, as sendParams posts; another type throws
			// ClassCastException here.
			JpushParams.ParamsBean paramsBean = (JpushParams.ParamsBean) msg.obj;
			// 极光推送设置别名和标签
			JPushInterface.setAliasAndTags(params.application, paramsBean.getAlias(),paramsBean.getTags(), params.callback);
			break;

		// Unknown codes are logged and dropped.
		default:
			Logger.info("JpushBaseParams", "Unhandled msg - " + msg.what);
		}
	}
}
