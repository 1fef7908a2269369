// Stand-in for the app's backend, which can't be had: the app's releases (/app/version/check).
package com.norvavan.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * App releases (api.md #78). The server knows the release the app itself is (versionCode 2075,
 * 2.0.75_beta, no APK here) until a test publishes a newer one ({@link #publish}); its APK is
 * served at /file/app/hoursekeeper-&lt;versionCode&gt;.apk and every account gets a system app
 * message about it. Needs no login: the check concerns no account.
 */
final class AppVersions {
    private record Release(int versionCode, String versionName, String declaration, String apkPath) {
    }

    private final AppMessages messages;
    private Release newest = new Release(2075, "2.0.75_beta", "The release you have.", null);
    private BackendServer server;

    AppVersions(AppMessages messages) {
        this.messages = messages;
    }

    void register(BackendServer server) {
        this.server = server;
        server.open("/app/version/check", this::check);
    }

    /**
     * Publishes a newer release whose APK is these bytes.
     * @throws IllegalArgumentException when it is not newer than the newest known, or has no APK
     */
    void publish(int versionCode, String versionName, String declaration, byte[] apk) {
        if (versionCode <= newest.versionCode()) {
            throw new IllegalArgumentException("versionCode " + versionCode + " is not above " + newest.versionCode());
        }
        if (versionName == null || versionName.isBlank() || apk == null || apk.length == 0) {
            throw new IllegalArgumentException("a release needs a versionName and an APK");
        }
        String path = "/file/app/hoursekeeper-" + versionCode + ".apk";
        server.serve(path, "application/vnd.android.package-archive", apk);
        newest = new Release(versionCode, versionName, declaration == null ? "" : declaration, path);
        messages.announce(AppMessages.SYSTEM, "新版本 " + versionName, "New version " + versionName, newest.declaration(), null);
    }

    /** /app/version/check: AppVersionInfo of the newest release (never null). */
    private Object check(Call call) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("versionCode", newest.versionCode());
        json.put("versionName", newest.versionName());
        json.put("versionUrl", newest.apkPath() == null ? null : Uploads.url(server, call, newest.apkPath()));
        json.put("declaration", newest.declaration());
        return json;
    }
}
