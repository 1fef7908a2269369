/*
 * Receives JPush broadcasts and, by intent action, reads the relevant extra, logs it and calls a
 * matching hook method with the intent's extras bundle. The hooks are empty, so a subclass
 * overrides the ones it needs; actions not listed are only logged.
 */
package com.norvavan.jpush.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvavan.base.framework.util.Logger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收极光推送回调
 */
public class JpushReceiver extends BroadcastReceiver {

    private static final String TAG = "JpushReceiver";

    /**
     * Actions are compared constant-first, so a null action makes every equals false and falls
     * through to the final branch instead of throwing.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The registration id is read here and handed to onRegistration apart from the bundle;
            // Bundle.getString gives null if the extra is absent.
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Logger.debug(TAG, "[JpushReceiver] 接收Registration Id : " + regId);
            this.onRegistration(context, bundle, regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // The custom message body is only logged here; the hook gets the full bundle to read
            // it itself.
            Logger.error(TAG, "[JpushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            this.onMessage(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.debug(TAG, "[JpushReceiver] 接收到推送下来的通知");
            // Bundle.getInt returns 0 when the id extra is absent, so 0 in the log means no id was
            // supplied.
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Logger.debug(TAG, "[JpushReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            this.onNotification(context, bundle);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Logger.debug(TAG, "[JpushReceiver] 用户点击打开了通知");
            this.onNotificationOpened(context, bundle);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Logger.debug(TAG, "[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            this.onRichPush(context, bundle);

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read from the intent with default false, so a missing extra reaches
            // onConnectionChanged as disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Logger.warn(TAG, "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
            this.onConnectionChanged(context, bundle, connected);

        } else {
            // No hook is called for other actions.
            Logger.debug(TAG, "[JpushReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 获取通知中额外字段
     */
    private static String describeExtras(Bundle extras) {
        StringBuilder sb = new StringBuilder();
        for (String key : extras.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + extras.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + extras.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(extras.getString("cn.jpush.android.EXTRA"))) {
                    Logger.info(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(extras.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logger.error(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + extras.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 注册极光成功回调，此时可获取RegistrationId
     */
    public void onRegistration(Context context, Bundle bundle, String registrationID) { }

    /**
     * 接收到推送下来的自定义消息
     */
    public void onMessage(Context context, Bundle bundle) { }

    /**
     * 接收到推送下来的通知
     */
    public void onNotification(Context context, Bundle bundle) { }

    /**
     * 用户点击打开了通知
     */
    public void onNotificationOpened(Context context, Bundle bundle) { }

    /**
     * 用户收到到RICH ACTION_RICHPUSH_CALLBACK
     */
    public void onRichPush(Context context, Bundle bundle) { }

    /**
     * 在线连接状态更改
     * @param connected 是否连接成功
     */
    public void onConnectionChanged(Context context, Bundle bundle, boolean connected) { }
}
