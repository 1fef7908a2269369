/*
 * Posted by sendParamsDelayed; when run it calls sendParams, resending whatever the holder then
 * contains.
 */
package com.norvavan.jpush.core;

/**
 * 重新设置极光推送参数
 * 
 */
class ParamsRunnable implements Runnable {

	final JpushParams params;
	
	ParamsRunnable(JpushParams _params){
		this.params = _params;
	}

	@Override
	public void run() {
		params.sendParams();
	}
}
