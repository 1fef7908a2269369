// Stand-in for the JPush Android client, which no registry serves: only the members this app calls,
// plus static hooks (alias/tags getters, push delivery) for tests and the backend stand-in.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.service.PushService;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * No push server exists: alias and tags are kept here, and a push reaches the app as the client
 * delivers it, a broadcast to the app's own receivers.
 */
public class JPushInterface {

    // Values as the literals JpushReceiver compares with.
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    private static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static final String TAG = "JPushInterface";
    private static final String CHANNEL_ID = "jpush";

    private static boolean debugMode;
    private static String registrationId;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();
    private static int lastNotificationId;
    // Extras of the notifications still in the tray, by id.
    private static final Map<Integer, Bundle> shownNotifications = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the push service and registers the app once, announcing the registration id. */
    public static void init(Context context) {
        Context app = appContext(context);
        app.startService(new Intent(app, PushService.class));
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            Bundle extras = new Bundle();
            extras.putString(EXTRA_REGISTRATION_ID, registrationId);
            deliver(app, ACTION_REGISTRATION_ID, extras);
        }
        log("init, registration id " + registrationId);
    }

    /** A null alias leaves the current one; "" clears it. */
    public static void setAlias(Context context, String _alias, TagAliasCallback callback) {
        setAliasAndTags(context, _alias, null, callback);
    }

    /** A null set leaves the current tags; an empty set clears them. */
    public static void setTags(Context context, Set<String> _tags, TagAliasCallback callback) {
        setAliasAndTags(context, null, _tags, callback);
    }

    public static void setAliasAndTags(Context context, final String _alias, final Set<String> _tags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (_alias != null) {
                alias = _alias;
            }
            if (_tags != null) {
                tags = Collections.unmodifiableSet(new LinkedHashSet<>(_tags));
            }
        }
        log("alias=" + alias + " tags=" + tags);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, _alias, _tags);
                }
            });
        }
    }

    public static void clearNotificationById(Context context, int notificationId) {
        synchronized (JPushInterface.class) {
            shownNotifications.remove(notificationId);
        }
        notificationManager(context).cancel(notificationId);
    }

    /** The alias last set for this app ("" or null when none). */
    public static synchronized String getAlias() {
        return alias;
    }

    /** The tags last set for this app. */
    public static synchronized Set<String> getTags() {
        return tags;
    }

    /**
     * Delivers a push the way the client does: a broadcast with the action and extras, scoped to
     * the app's package, sent from the main thread.
     */
    public static void deliver(Context context, String action, Bundle extras) {
        final Context app = appContext(context);
        final Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        log("deliver " + action);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            app.sendBroadcast(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    app.sendBroadcast(intent);
                }
            });
        }
    }

    /** A custom message (no tray entry); extra is the extras JSON. */
    public static void pushMessage(Context context, String message, String extra) {
        Bundle extras = new Bundle();
        extras.putString(EXTRA_MESSAGE, message);
        extras.putString(EXTRA_EXTRA, extra);
        deliver(context, ACTION_MESSAGE_RECEIVED, extras);
    }

    /** A notification: shown in the tray, then announced to the app; returns its id. */
    public static int pushNotification(Context context, String alert, String extra) {
        Context app = appContext(context);
        Bundle extras = new Bundle();
        int id;
        synchronized (JPushInterface.class) {
            id = ++lastNotificationId;
            extras.putInt(EXTRA_NOTIFICATION_ID, id);
            extras.putString(EXTRA_EXTRA, extra);
            shownNotifications.put(id, extras);
        }
        NotificationManager manager = notificationManager(app);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(app, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(app);
        }
        builder.setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(app.getApplicationInfo().loadLabel(app.getPackageManager()))
                .setContentText(alert)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
        deliver(app, ACTION_NOTIFICATION_RECEIVED, new Bundle(extras));
        return id;
    }

    /** The user taps a notification still in the tray; false when it is gone. */
    public static boolean openNotification(Context context, int notificationId) {
        Bundle extras;
        synchronized (JPushInterface.class) {
            extras = shownNotifications.remove(notificationId);
        }
        if (extras == null) {
            return false;
        }
        notificationManager(context).cancel(notificationId);
        deliver(context, ACTION_NOTIFICATION_OPENED, extras);
        return true;
    }

    /**
     * A push from the push service: it reaches this phone when addressed to its alias, to one of
     * its tags, or (both null) to every phone; a notification with the alert, or without one a
     * custom message. Delivered on the main thread; false when not addressed to this phone.
     */
    public static boolean receive(Context context, String toAlias, String toTag, final String alert, final String extra) {
        synchronized (JPushInterface.class) {
            boolean toAll = toAlias == null && toTag == null;
            boolean byAlias = toAlias != null && !toAlias.isEmpty() && toAlias.equals(alias);
            boolean byTag = toTag != null && tags.contains(toTag);
            if (!toAll && !byAlias && !byTag) {
                log("push not for this phone: alias=" + toAlias + " tag=" + toTag);
                return false;
            }
        }
        final Context app = appContext(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (alert == null) {
                    pushMessage(app, "", extra);
                } else {
                    pushNotification(app, alert, extra);
                }
            }
        });
        return true;
    }

    /** Ids of the notifications still in the tray. */
    public static synchronized Set<Integer> getShownNotificationIds() {
        return new LinkedHashSet<>(shownNotifications.keySet());
    }

    private static Context appContext(Context context) {
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) appContext(context).getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
