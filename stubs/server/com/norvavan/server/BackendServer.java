// Stand-in for the app's backend, which can't be had: the HTTP server, its dispatch and the JSON envelope.
package com.norvavan.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * In-memory stand-in for the app's backend (api.md), on 127.0.0.1 with a free port.
 * Every API call is a POST answered with HTTP 200 and {"code":..,"msg":..,"data":..}, 10000 = success.
 * Each area (accounts now; locks, records, ... later) registers its paths in the constructor with
 * {@link #open} (no login needed) or {@link #authed} (valid accessToken header, else 14014).
 * The sign header is not checked. Handling is serialized: one request at a time.
 */
public final class BackendServer {
    /** One API path: returns the envelope's data, or throws {@link ApiError}. */
    interface Handler {
        Object handle(Call call);
    }

    /**
     * The push service (JPush) the server sends its notices through. A push goes to the phones
     * whose alias is {@code alias} (the app sets its userId), or that carry {@code tag}, or, both
     * null, to every phone; with an alert it is a notification, without one a custom message.
     * {@code extras} is the JSON the app reads: {"type","smallType","data"}.
     */
    public interface PushService {
        void push(String alias, String tag, String alert, String extras);
    }

    private static final Gson GSON = new Gson();

    private final Map<String, Handler> routes = new HashMap<>();
    private final Accounts accounts = new Accounts();
    private final Locks locks = new Locks(accounts);
    private final Feedback feedback = new Feedback();
    private final AppMessages appMessages = new AppMessages();
    private final AppVersions appVersions = new AppVersions(appMessages);
    /** GET answers by exact path (uploads, web pages, APKs), no login: see {@link #serve}. */
    private final Map<String, Served> files = new HashMap<>();
    private HttpServer http;
    private PushService pushService;

    private BackendServer() {
        accounts.register(this);
        locks.register(this);
        new Uploads().register(this);
        feedback.register(this);
        appMessages.register(this);
        appVersions.register(this);
        new WeChat(accounts).register(this);
        new StaticContent().register(this);
    }

    /** Starts a fresh server (empty state) on 127.0.0.1 and a free port. */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open the backend port", e);
        }
        server.http.createContext("/", server::exchange);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code generated for this phone (any type), or null; no phone receives them. */
    public synchronized String lastSmsCode(String phone) {
        return accounts.lastSmsCode(phone);
    }

    /** Answers the newest unanswered feedback of this account as the support staff would; returns its fId. */
    public synchronized String replyToFeedback(String phone, String reply) {
        return feedback.reply(accounts.userByPhone(phone), reply);
    }

    /** Binds a WeChat account (openId) to the account with this phone, as signing up with WeChat on a phone that has it does. */
    public synchronized void bindWeChat(String phone, String openId) {
        accounts.userByPhone(phone).openId = openId;
    }

    /** Publishes an app release newer than any known; its APK (these bytes) is served by this server. */
    public synchronized void publishAppVersion(int versionCode, String versionName, String declaration, byte[] apk) {
        appVersions.publish(versionCode, versionName, declaration, apk);
    }

    /** Gives the account with this phone a lock of this model and type (1-5) as its add flow would; address null = made up. Returns the deviceId. */
    public synchronized String giveLock(String phone, String model, int type, String address, String channelCode) {
        return locks.giveLock(phone, model, type, address, channelCode);
    }

    /** A user the lock's owner added (role 2 admin, 3 user; phone null = none), as /device/lock/user/add does; returns the userId. */
    public synchronized String giveLockUser(String deviceId, String phone, int role, String roleName) {
        return locks.giveLockUser(deviceId, phone, role, roleName);
    }

    /** A fingerprint enrolled on the lock at pageId for this user of it, as /device/lock/finger/add records it; returns the fingerId. */
    public synchronized String giveFingerprint(String deviceId, String userId, String pageId, String fingerName) {
        return locks.giveFingerprint(deviceId, userId, pageId, fingerName);
    }

    /** An unlock or alarm recorded by the lock itself (userId of a user of the lock, or null), as its gateway/platform reports it. */
    public synchronized void lockRecord(String deviceId, String userId, int unlockMethod, int alarmType) {
        locks.lockRecord(deviceId, userId, unlockMethod, alarmType);
    }

    /** An unlock or alarm an NB lock (by its IMEI) reports through the IoT platform, with the lock-side user id (uid) or null. */
    public synchronized void platformReport(String imei, String uid, int unlockMethod, int alarmType) {
        locks.platformReport(imei, uid, unlockMethod, alarmType);
    }

    /** What the lock reports: door/online status, battery %, NB signal rssi; null = unchanged. */
    public synchronized void lockReport(String deviceId, Integer status, Integer power, Integer rssi) {
        locks.lockReport(deviceId, status, power, rssi);
    }

    /** A fingerprint (keyType 1) or card (2) enrolled directly on an NB lock at this slot; returns its key id. */
    public synchronized String lockKey(String deviceId, int keyType, int slot) {
        return locks.lockKey(deviceId, keyType, slot);
    }

    /** An NB lock's IMEI registered on the IoT platform without being added to any account (an add that stopped half-way). */
    public synchronized void registerOnPlatform(String imei) {
        locks.registerOnPlatform(imei);
    }

    /** Whether this IMEI is registered on the IoT platform. */
    public synchronized boolean onPlatform(String imei) {
        return locks.onPlatform(imei);
    }

    /** Publishes lock firmware for a model (versionCode like A0.1.064_20180101); the zip is served by this server. */
    public synchronized void publishFirmware(String model, String versionCode, String declaration, byte[] zip) {
        locks.publishFirmware(model, versionCode, declaration, zip);
    }

    /** Publishes a message to the account with this phone (type as MessageCenter's, e.g. 3 activity); with a link (a web page) it is a link message. */
    public synchronized void publishMessage(String phone, int type, String title, String content, String link) {
        locks.publishMessage(phone, type, title, content, link);
    }

    /** Connects the push service the notices go through; none = they go nowhere. */
    public synchronized void setPushService(PushService pushService) {
        this.pushService = pushService;
    }

    /** A notice through the push service (see {@link PushService}), when one is connected. */
    void push(String alias, String tag, String alert, int type, int smallType, Object data) {
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("type", type);
        extras.put("smallType", smallType);
        extras.put("data", data);
        System.out.println("[backend] push " + type + "/" + smallType + " to " + (alias != null ? "alias " + alias : tag != null ? "tag " + tag : "all"));
        if (pushService != null) {
            pushService.push(alias, tag, alert, GSON.toJson(extras));
        }
    }

    private record Served(String contentType, byte[] bytes) {
    }

    /** Serves bytes to GET at this path (absolute URLs are built from the request's Host). */
    void serve(String path, String contentType, byte[] bytes) {
        files.put(path, new Served(contentType, bytes));
    }

    /** A path anyone may call. */
    void open(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A path that needs a live accessToken; the handler finds the caller with call.user(). */
    void authed(String path, Handler handler) {
        routes.put(path, call -> {
            call.user();
            return handler.handle(call);
        });
    }

    private void exchange(HttpExchange ex) throws IOException {
        // The base URL may end in '/', giving "//user/login" (which URI.getPath would read as a host).
        String path = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/{2,}", "/");
        byte[] body = ex.getRequestBody().readAllBytes();
        if ("GET".equals(ex.getRequestMethod())) {
            Served file;
            synchronized (this) {
                file = files.get(path);
            }
            System.out.println("[backend] GET " + path + " -> " + (file == null ? 404 : 200));
            if (file != null) {
                ex.getResponseHeaders().set("Content-Type", file.contentType());
                ex.sendResponseHeaders(200, file.bytes().length);
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(file.bytes());
                }
                return;
            }
        }
        if (!"POST".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        synchronized (this) {
            try {
                Handler handler = routes.get(path);
                if (handler == null) {
                    throw new ApiError(ApiError.NO_SUCH_API, "No such API: " + path);
                }
                Object data = handler.handle(new Call(path, ex.getRequestHeaders(), body, accounts::userByToken));
                envelope.put("code", ApiError.OK);
                envelope.put("msg", "ok");
                envelope.put("data", data);
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope.put("code", ApiError.SERVER_ERROR);
                envelope.put("msg", "Server error: " + e);
            }
        }
        System.out.println("[backend] POST " + path + " -> " + envelope.get("code"));
        byte[] json = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, json.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(json);
        }
    }

    /** Runs the stand-in until the process is killed. */
    public static void main(String[] args) {
        BackendServer server = start();
        System.out.println("BackendServer listening on http://127.0.0.1:" + server.port());
    }
}
