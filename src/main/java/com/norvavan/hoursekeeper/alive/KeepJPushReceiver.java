/*
 * Receives JPush broadcasts, starts the JPush PushService each time one arrives, and then logs
 * which of four JPush actions the broadcast carries. The branches only write debug log lines and
 * change no app state.
 */
package com.norvavan.hoursekeeper.alive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;

public class KeepJPushReceiver extends BroadcastReceiver {
	private static final String TAG = "KeepJPushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The service is started for every broadcast, whatever its action, before the action is
		// checked.
		Intent mIntent = new Intent(context, PushService.class);
		context.startService(mIntent);
		intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "JPush 用户注册成功");

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的自定义消息");

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "接受到推送下来的通知");

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "用户点击打开了通知");

		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
}
