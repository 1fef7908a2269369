// Stand-in for the app's backend, which can't be had: one parsed API request.
package com.norvavan.server;

import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One POST: its headers, its form fields and its uploaded files. The body is either
 * application/x-www-form-urlencoded or multipart/form-data (PostRequest switches to multipart
 * when files are attached); both end up in {@link #fields} and {@link #files}.
 */
final class Call {
    /** An uploaded file part, kept in memory. */
    record Upload(String fileName, String contentType, byte[] bytes) {
    }

    final String path;
    final Headers headers;
    final Map<String, String> fields = new HashMap<>();
    final Map<String, List<Upload>> files = new HashMap<>();
    private final Function<String, User> tokenToUser;

    Call(String path, Headers headers, byte[] body, Function<String, User> tokenToUser) {
        this.path = path;
        this.headers = headers;
        this.tokenToUser = tokenToUser;
        String type = headers.getFirst("Content-Type");
        Matcher boundary = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type != null && type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(body, boundary.group(1));
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The caller, from the accessToken header; an unknown or ended token answers 14014. */
    User user() {
        User user = tokenToUser.apply(headers.getFirst("accessToken"));
        if (user == null) {
            throw ApiError.tokenInvalid();
        }
        return user;
    }

    /** A field, or null when the app left it out (it omits null values). */
    String opt(String key) {
        return fields.get(key);
    }

    /** A field that must be present and non-empty. */
    String req(String key) {
        String value = fields.get(key);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAM, "Missing parameter: " + key);
        }
        return value;
    }

    Integer optInt(String key) {
        String value = opt(key);
        try {
            return value == null || value.isEmpty() ? null : Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "Not a number: " + key);
        }
    }

    Long optLong(String key) {
        String value = opt(key);
        try {
            return value == null || value.isEmpty() ? null : Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAM, "Not a number: " + key);
        }
    }

    private void parseUrlEncoded(String body) {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILE_NAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break; // closing delimiter
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String partHeaders = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
            int contentEnd = Math.max(headerEnd + 4, next - 2); // CRLF before the next delimiter
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, contentEnd);
            addPart(partHeaders, content);
            start = next;
        }
    }

    private void addPart(String partHeaders, byte[] content) {
        String disposition = null;
        String contentType = null;
        for (String line : partHeaders.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                disposition = line;
            } else if (lower.startsWith("content-type:")) {
                contentType = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (disposition == null) {
            return;
        }
        Matcher name = NAME.matcher(disposition);
        Matcher fileName = FILE_NAME.matcher(disposition);
        String key = name.find() ? name.group(1) : "";
        if (fileName.find()) {
            files.computeIfAbsent(key, k -> new ArrayList<>()).add(new Upload(fileName.group(1), contentType, content));
        } else {
            fields.put(key, new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
