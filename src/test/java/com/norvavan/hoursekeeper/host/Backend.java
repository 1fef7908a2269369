package com.norvavan.hoursekeeper.host;

import android.content.Context;

import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.framework.util.HashUtil;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.lock.DoorLock;
import com.norvavan.server.BackendServer;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Starts the backend stand-in on this machine and points the app's server setting at it. */
public final class Backend {

    private Backend() {
    }

    /**
     * The setting is stored and applied as the app's protocol setting screen does it. Each test's
     * world starts here, so the app's libraries are first set as in a fresh process.
     */
    public static BackendServer start() {
        freshProcess();
        BackendServer server = BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        String hostPort = "127.0.0.1:" + server.port();
        PreferenceUtils.put(app, "KEY_PROTOCOL_URL", hostPort);
        PreferenceUtils.put(app, "KEY_PROTOCOL_IS_HTTPS", false);
        ServerConfig.setBaseUrl(hostPort, false);
        return server;
    }

    /** Makes an account as the app's register screen would (SMS code, then register). */
    public static void register(BackendServer server, String phone, String password) throws IOException {
        post(server, "/user/sms", "phone=" + phone + "&type=0");
        String hash = HashUtil.hash(password).toUpperCase();
        post(server, "/user/register", "phone=" + phone + "&password=" + hash + "&sms=" + server.lastSmsCode(phone));
    }

    /** Signs the phone in elsewhere, which ends the app's token. */
    public static void loginElsewhere(BackendServer server, String phone, String password) throws IOException {
        post(server, "/user/login", "loginType=0&phone=" + phone + "&password=" + HashUtil.hash(password).toUpperCase());
    }

    /** Connects the backend's notices to this phone's push client, as the push service (JPush) does. */
    public static void connectPush(BackendServer server) {
        Context app = RuntimeEnvironment.getApplication();
        server.setPushService((alias, tag, alert, extras) -> JPushInterface.receive(app, alias, tag, alert, extras));
    }

    /**
     * A firmware zip as the maker publishes it for the locks' Nordic DFU: manifest, image and init
     * packet. The init packet (the lock's format, see stubs/lock) gives the size and CRC32 of
     * {@code described} (the image itself, unless a test wants them apart) and the version.
     */
    public static byte[] firmware(String version, byte[] image, byte[] described) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(described);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("manifest.json"));
            out.write("{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}".getBytes(StandardCharsets.US_ASCII));
            out.putNextEntry(new ZipEntry("app.bin"));
            out.write(image);
            out.putNextEntry(new ZipEntry("app.dat"));
            out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(described.length).putInt((int) crc.getValue()).array());
            out.write(version.getBytes(StandardCharsets.US_ASCII));
        }
        return zip.toByteArray();
    }

    /** Connects an NB lock's module to the backend, as the IoT platform passes on what the lock reports. */
    public static void connectPlatform(BackendServer server, DoorLock lock) {
        lock.connectPlatform(server::platformReport);
    }

    /** Another account acts from its own phone: logs in with phone and password, then posts the form with its token; returns the answer. */
    public static String callAs(BackendServer server, String phone, String password, String path, String form) throws IOException {
        String login = post(server, "/user/login", "loginType=0&phone=" + phone + "&password=" + HashUtil.hash(password).toUpperCase());
        String token = com.google.gson.JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("data").get("accessToken").getAsString();
        return post(server, path, form, token);
    }

    private static String post(BackendServer server, String path, String form) throws IOException {
        return post(server, path, form, null);
    }

    private static String post(BackendServer server, String path, String form, String token) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + path).openConnection();
        http.setRequestMethod("POST");
        if (token != null) {
            http.setRequestProperty("accessToken", token);
        }
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!body.contains("\"code\":10000")) {
                throw new IOException(path + " answered " + body);
            }
            return body;
        }
    }

    /**
     * Host side: a phone runs the app in a process of its own, Robolectric runs every test in one
     * JVM with a new Application each. Two statics of the app's libraries outlive a test: the
     * EventBus still holds the pages of earlier tests (which would answer this test's events), and
     * ARouter keeps the first Application, starting context-less navigations (the QR scan's
     * postcard) from a gone one. Both are set as a fresh process has them, and the phone has no
     * WeChat user until a test gives one.
     */
    private static void freshProcess() {
        UMShareAPI.setWeChatUser(null, null);
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
