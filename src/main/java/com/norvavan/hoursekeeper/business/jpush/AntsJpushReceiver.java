/*
 * Receives JPush callbacks and turns their extras JSON into app actions: each handler reads the
 * EXTRA_EXTRA string, parses an integer "type" and "smallType" plus a raw "data" string, and picks
 * a branch by that pair. Custom messages only act on a device-deletion notice, which is posted on
 * EventBus as a TextHolder. Delivered notifications handle a remote-logout notice and an
 * ownership-transfer notice, and clear the notification when it does not concern the current user.
 * Opened notifications mostly start an activity; for app, system and firmware messages the parsed
 * payload is stored in JPushCache and SplashActivity is launched when the app is not running.
 * ActivityManager2 and AntsApplication supply the running, foreground and login state that each
 * branch reads.
 */
package com.norvavan.hoursekeeper.business.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.HashUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.ui.BaseActivity;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.business.main.event.NoticeHolder;
import com.norvavan.hoursekeeper.business.main.event.TextHolder;
import com.norvavan.hoursekeeper.business.mine.message.MessageCenterActivity;
import com.norvavan.hoursekeeper.business.mine.message.list.detail.MessageDetailActivity;
import com.norvavan.hoursekeeper.business.splash.SplashActivity;
import com.norvavan.hoursekeeper.business.web.WebViewActivity;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.jpush.JPushCache;
import com.norvavan.hoursekeeper.library.jpush.bean.DeleteDeviceNotice;
import com.norvavan.hoursekeeper.library.jpush.bean.OfflineNotice;
import com.norvavan.hoursekeeper.library.jpush.bean.RootTransferNotice;
import com.norvavan.hoursekeeper.library.jpush.bean.SysAppMessage;
import com.norvavan.hoursekeeper.library.jpush.bean.UpdataDeviceNotice;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.MessageCenter;
import com.norvavan.jpush.bean.JBaseBean;
import com.norvavan.jpush.core.JpushReceiver;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AntsJpushReceiver extends JpushReceiver {

    /**
     * 处理接收自定义消息
     */
    @Override
    public void onMessage(Context context, Bundle bundle) {

        // Custom messages carry everything in the extras string, so a null or empty value ends the
        // handler at the check below.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        Logger.error("This message has no Extra data,,,,,,,,jsonRoot", extras);

        if (TextUtils.isEmpty(extras)) {
            Logger.info("This message has no Extra data");
            return;
        }

        // Each field goes through json.get, String.valueOf and then Integer.parseInt, so a missing
        // key throws JSONException and a non-numeric value throws NumberFormatException; both land
        // in the catch and drop the message. For example {"type":2,"smallType":3,"data":{...}}
        // yields type 2, smallType 3 and data as the inner object's JSON text.
        int type = 0;
        int smallType = 0;
        String data = "";
        JSONObject json = null;
        try {
            Logger.info("processCustomMessage:" + extras);
            json = new JSONObject(extras);
            type = Integer.parseInt(String.valueOf(json.get("type")));
            smallType = Integer.parseInt(String.valueOf(json.get("smallType")));
            data = String.valueOf(json.get("data"));
            // 只处理删除设备的消息
            if (type != 2 || smallType != 3) {
                return;
            }

        } catch (Exception e) {
            Logger.error("Get message extra JSON or type error! " + e.getMessage());
            Logger.exception("JSON解析出错(processCustomMessage)", e);
            return;
        }
        Gson gson = new Gson();

        JBaseBean JSONData = new JBaseBean(type);
        // The TypeToken subclass hands Gson the DeleteDeviceNotice type to build from the data
        // text.
        Type beanType = new DeleteDeviceNoticeType(this).getType();
        try {
            DeleteDeviceNotice deleteDeviceNotice = gson.fromJson(data, beanType);
            JSONData.setData(deleteDeviceNotice);

            String deviceId = deleteDeviceNotice.getDeviceId();
            // Subscribers get only the device id inside a TextHolder; a Gson failure, or a data
            // value of "null" that yields a null bean, throws into the catch and nothing is
            // posted.
            EventBus.getDefault().post(new TextHolder(deviceId));
        } catch (Exception e) {
            Logger.exception("Gson解析出错(processCustomMessage)", e);
            return;
        }

    }

    /**
     * 处理接收到的通知
     */
    @Override
    public void onNotification(Context context, Bundle bundle) {
        // The id is read first so the tray entry can be removed in the logged-out exit and in the
        // branches that find the notice is not for this user.
        int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        // 未登录情况直接return
        if (!AntsApplication.getInstance2().isLoggedIn()) {
            JPushInterface.clearNotificationById(context, notificationId);
            return;
        }

        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Logger.error(extras);

        if (TextUtils.isEmpty(extras)) {
            Logger.info("This message has no Extra data");
            return;
        }

        int type = 0;
        int smallType = 0;
        String data = "";
        JSONObject json = null;
        try {
            json = new JSONObject(extras);
            Logger.info("processNotificationMessage:" + extras);
            type = Integer.parseInt(String.valueOf(json.get("type")));
            smallType = Integer.parseInt(String.valueOf(json.get("smallType")));
            Logger.error("typessss....." + type);
            Logger.error("smallType....." + smallType);
            data = String.valueOf(json.get("data"));
        } catch (Exception e) {
            Logger.error("Get message extra JSON or type error! " + e.getMessage());
            Logger.exception("JSON解析出错(processNotificationMessage) ", e);
            return;
        }
        Gson gson = new Gson();
        // Only the pairs (1,2) remote logout and (2,4) ownership transfer are acted on; any other
        // pair leaves the notification shown and does nothing else.
        if (type == 1) {

            if (smallType == 2) {
                //其他账号登录
                JBaseBean JSONData = new JBaseBean(type);
                Type beanType = new OfflineNoticeType(this).getType();
                try {
                    // A parse failure is only logged; getData() then stays null, and the check
                    // below treats that like a notice for another session.
                    JSONData.setData(gson.fromJson(data, beanType));
                } catch (Exception e) {
                    Logger.exception("Gson解析出错(processNotificationMessage)", e);
                }
                // With no activity alive there is no screen to show the dialog on, so the session
                // is ended directly.
                if (!ActivityManager2.getInstance().isAppRunning()) {
                    AntsApplication.getInstance2().logout();
                    return;
                }

                // The notice carries an MD5 of an access token; it applies only when it equals the
                // MD5 of the current user's token, so a notice aimed at a different session is
                // ignored and its notification cleared.
                if (AntsApplication.getInstance2().isLoggedIn() && JSONData.getData() != null && StringUtil.isEqual(HashUtil.md5(AntsApplication.getUserInfo().getAccessToken()),
                        ((OfflineNotice) JSONData.getData()).getMdToken())) {
                    // 退出登录
                    ((BaseActivity) ActivityManager2.getInstance().getCurrentActivity()).showLogout(((OfflineNotice) JSONData.getData()).getContent());
                    // In the foreground the logout dialog is already visible, so the tray entry is
                    // removed; in the background it stays, and a tap on it is handled by
                    // onNotificationOpened.
                    if (ActivityManager2.getInstance().isForeground(context)) {
                        JPushInterface.clearNotificationById(context, notificationId);
                    }
                } else {
                    JPushInterface.clearNotificationById(context, notificationId);
                }
            }
        } else if (type == 2) {

            if (smallType == 4) {
                //转让消息
                JBaseBean JSONData = new JBaseBean(type);
                Type beanType = new RootTransferNoticeType(this).getType();
                try {
                    JSONData.setData(gson.fromJson(data, beanType));
                } catch (Exception e) {
                    Logger.exception("Gson解析出错(processNotificationMessage)", e);
                }

                // When the app is not running nothing is posted and the notification is left in
                // the tray.
                if (!ActivityManager2.getInstance().isAppRunning()) {
                    return;
                }

                // The transfer is posted as a NoticeHolder only when its userId matches the
                // logged-in user's id; otherwise, including when parsing failed, the notification
                // is cleared.
                if (JSONData.getData() != null && StringUtil.isEqual(AntsApplication.getUserInfo().getUserId(), ((RootTransferNotice) JSONData.getData()).getUserId())) {
                    EventBus.getDefault().post(new NoticeHolder(((RootTransferNotice) JSONData.getData())));

                    if (ActivityManager2.getInstance().isForeground(context)) {
                        JPushInterface.clearNotificationById(context, notificationId);
                    }
                } else {
                    JPushInterface.clearNotificationById(context, notificationId);
                }

            }

        }
    }

    /**
     * 处理点击推送通知后动作
     */
    @Override
    public void onNotificationOpened(Context context, Bundle bundle) {

        // Runs when the user taps a notification; no login check is made at the top, so each
        // branch decides for itself where to send the user.
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        if (TextUtils.isEmpty(extras)) {
            Logger.info("This message has no Extra data");
            return;
        }

        int type = 0;
        int smallType = 0;
        String data = "";
        JSONObject json = null;
        try {
            Logger.info("processNotificationMessageClick:" + extras);
            json = new JSONObject(extras);
            type = Integer.parseInt(String.valueOf(json.get("type")));
            smallType = Integer.parseInt(String.valueOf(json.get("smallType")));
            data = String.valueOf(json.get("data"));
        } catch (Exception e) {
            Logger.error("Get message extra JSON or type error! " + e.getMessage());
            Logger.exception("Json解析出错(processNotificationMessageClick)", e);
            return;
        }

        // intent stays null in branches that decide not to navigate.
        Intent intent = null;
        Gson gson = new Gson();


        if (type == 1) {

            if (smallType == 1) {
                // 应用程序消息
                JBaseBean JSONData = new JBaseBean(type);
                Type beanType = new SysAppMessageType(this).getType();
                try {
                    JSONData.setData(gson.fromJson(data, beanType));
                    JSONData.setSmallType(smallType);
                    // When the app is not running, the parsed message is cached in JPushCache and
                    // the app starts from the splash screen; the main screen opens it from there.
                    if (!ActivityManager2.getInstance().isAppRunning()) {
                        intent = new Intent(context, SplashActivity.class);
                        JPushCache.saveData(JSONData);
                    } else {
                        // A new MessageCenterActivity is started only when it is not already the
                        // top activity.
                        if (!ActivityManager2.getInstance().getTopActivity().getClass().equals(MessageCenterActivity.class)) {
                            intent = new Intent(context, MessageCenterActivity.class);
                        }
                    }

                    // The flag lets startActivity launch from a context that is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                } catch (Exception e) {
                    Logger.exception("Gson解析出错(processNotificationMessageClick : TYPE_MESSAGE)", e);
                    return;
                }

            } else if (smallType == 2) {
                //其他账号登录
                if (ActivityManager2.getInstance().isAppRunning()) {
                    // A running app sends the user to LoginActivity when the session has already
                    // ended or the app is in the background; a logged-in app in the foreground
                    // gets no navigation here.
                    if (!AntsApplication.getInstance2().isLoggedIn() || !ActivityManager2.getInstance().isForeground(context)) {
                        intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                } else {
                    // On a cold start the session is ended first, so the app starts from the
                    // splash screen logged out.
                    AntsApplication.getInstance2().logout();
                    intent = new Intent(context, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }

            }

        } else if (type == 2) {

            if (smallType == 1) {
                // 系统消息
                JBaseBean JSONData = new JBaseBean(type);
                try {

                    // The cached entry gets type and smallType set explicitly, so whatever reads
                    // JPushCache sees both codes next to the MessageCenter bean.
                    if (!ActivityManager2.getInstance().isAppRunning()) {
                        MessageCenter messageCenter = new Gson().fromJson(data, MessageCenter.class);
                        intent = new Intent(context, SplashActivity.class);
                        JSONData.setData(messageCenter);
                        JSONData.setSmallType(smallType);
                        JSONData.setType(type);
                        JPushCache.saveData(JSONData);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {

                        try {
                            MessageCenter messageCenter = new Gson().fromJson(data, MessageCenter.class);

                            // A message opens in WebViewActivity only when both getMessageType()
                            // and getMessagecContentType() differ from 1; since the last putExtra
                            // for KEY_URL wins, the link is what it receives. If either is 1,
                            // MessageDetailActivity gets the whole bean under key_message.
                            if (messageCenter.getMessageType() != 1 && messageCenter.getMessagecContentType() != 1) {
                                intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("KEY_URL", messageCenter.getMessageTitle());
                                intent.putExtra("KEY_URL", messageCenter.getMessageLink());
                            } else {
                                intent = new Intent(context, MessageDetailActivity.class);
                                intent.putExtra("key_message", messageCenter);
                            }

                        } catch (Exception e) {
                            // A payload that fails to parse still lands the user in the message
                            // center list.
                            e.printStackTrace();
                            Intent intent2 = new Intent(context, MessageCenterActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                            return;
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }


                } catch (Exception e) {
                    Logger.exception("Gson解析出错(processNotificationMessageClick : TYPE_MESSAGE)", e);
                    return;
                }

            } else if (smallType == 2) {
                // 固件升级
                JBaseBean JSONData = new JBaseBean(type);
                Type beanType = new UpdataDeviceNoticeType(this).getType();
                try {
                    JSONData.setData(gson.fromJson(data, beanType));
                    JSONData.setSmallType(smallType);
                    JSONData.setType(type);
                    // The update list opens only if the app is running, the notice parsed, and it
                    // carries a non-empty version code; otherwise intent stays null in this
                    // branch.
                    if (ActivityManager2.getInstance().isAppRunning()) {
                        if (JSONData.getData() != null) {
                            if (StringUtil.isNotEmpty(((UpdataDeviceNotice) JSONData.getData()).getVersionCode())) {
                                intent = new Intent(context, DeviceUpdateListActivity.class);
                                intent.putExtra(DeviceUpdateListActivity.LATEST_VERSION_EXTRA, ((UpdataDeviceNotice) JSONData.getData())
                                        .getVersionCode());
                            }
                        }
                    } else {
                        intent = new Intent(context, SplashActivity.class);
                        JPushCache.saveData(JSONData);
                    }

                } catch (Exception e) {
                    Logger.exception("Gson解析出错(processNotificationMessageClick : TYPE_DEVICE_UPDATE)", e);
                }
                // k counts stored devices whose version string is not equal to the notice's
                // version code; e.g. devices on "V1.0" and "V1.1" with a notice for "V1.1" give k
                // = 1. With null notice data k stays 0 and nothing is launched.
                List<Device> devices = DeviceStorage.getDeviceList();
                int k = 0;
                for (int i = 0; i < devices.size(); i++) {
                    if (JSONData.getData() != null && !StringUtil.isEqual(((UpdataDeviceNotice) JSONData.getData()).getVersionCode(), devices.get(i).getVersion())) {
                        k++;
                    }
                }

                // When k > 0 but no intent was chosen, for example a running app with a blank
                // version code, SplashActivity is started instead.
                if (k > 0) {
                    if (intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, SplashActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }

            } else if (smallType == 4) {
                // 转让消息
                if (ActivityManager2.getInstance().isAppRunning() && AntsApplication.getInstance2().isLoggedIn()) {
                    // A logged-in app already in the foreground stays where it is; in the
                    // background MainActivity is brought up.
                    if (ActivityManager2.getInstance().isForeground(context)) {
                        return;
                    } else {
                        intent = new Intent(context, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        return;
                    }
                } else {
                    // An app that is not running, or has no logged-in user, is started from the
                    // splash screen.
                    intent = new Intent(context, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
            }
        }


    }
}
