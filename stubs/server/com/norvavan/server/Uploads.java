// Stand-in for the app's backend, which can't be had: uploaded files (/update/image, /user/setUserIcon).
package com.norvavan.server;

import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads (api.md 3.1 #7, 3.10 #77). Each uploaded file is kept in memory and served to GET at
 * /file/upload/&lt;random id&gt;.&lt;ext&gt; with its content type; answers carry absolute URLs
 * built from the request's Host, so the phone reaches them the way it reached the API. Any
 * non-empty file is accepted: the bytes are not checked to be an image (Robolectric's bitmaps
 * don't compress to real JPEGs).
 */
final class Uploads {
    private static final SecureRandom RANDOM = new SecureRandom();

    private BackendServer server;

    void register(BackendServer server) {
        this.server = server;
        server.authed("/update/image", this::uploadImages);
        server.authed("/user/setUserIcon", this::setUserIcon);
    }

    /** /update/image: file part photoName, or any number of parts (the list form names them ""). */
    private Object uploadImages(Call call) {
        List<String> urls = new ArrayList<>();
        for (List<Call.Upload> parts : call.files.values()) {
            for (Call.Upload upload : parts) {
                urls.add(url(server, call, keep(server, upload)));
            }
        }
        if (urls.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "No image was uploaded");
        }
        // FeedbackImgs: the app reads no field of it.
        Map<String, Object> imgs = new LinkedHashMap<>();
        imgs.put("imageUrlList", urls);
        return imgs;
    }

    /** /user/setUserIcon: file part photoName; answers the UserInfo with the new userIcon URL. */
    private Object setUserIcon(Call call) {
        User user = call.user();
        List<Call.Upload> parts = call.files.get("photoName");
        if (parts == null || parts.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "No picture was uploaded");
        }
        user.userIcon = url(server, call, keep(server, parts.get(0)));
        return user;
    }

    /** Keeps an uploaded file; it is served to GET at the returned path. */
    static String keep(BackendServer server, Call.Upload upload) {
        if (upload.bytes().length == 0) {
            throw new ApiError(ApiError.BAD_PARAM, "The file " + upload.fileName() + " is empty");
        }
        String type = upload.contentType();
        if (type == null || type.isEmpty() || type.startsWith("application/octet-stream")) {
            String guessed = upload.fileName() == null ? null : URLConnection.guessContentTypeFromName(upload.fileName());
            type = guessed != null ? guessed : "application/octet-stream";
        }
        byte[] id = new byte[8];
        RANDOM.nextBytes(id);
        String path = "/file/upload/" + HexFormat.of().formatHex(id) + extension(upload.fileName());
        server.serve(path, type, upload.bytes());
        return path;
    }

    /** The absolute URL of a served path, on the host (and port) the request was sent to. */
    static String url(BackendServer server, Call call, String path) {
        String host = call.headers.getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + server.port();
        }
        return "http://" + host + path;
    }

    private static String extension(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot + 1);
        return ext.matches("[A-Za-z0-9]{1,8}") ? "." + ext.toLowerCase() : "";
    }
}
