package com.norvavan.base.net.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: headers and body fields merged, sorted by key, joined as
 * "k1=v1&k2=v2&...&key=SECRET", then MD5 as upper-case hex. Null values and any "sign" entry
 * are left out; a body field replaces a header of the same name.
 */
public class SignUtil {

    public static String sign(String secretKey, Map<String, String> headers, Map<String, String> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        putAll(sorted, headers);
        putAll(sorted, params);

        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(secretKey == null ? "" : secretKey);
        return md5(text.toString());
    }

    private static void putAll(TreeMap<String, String> target, Map<String, String> source) {
        if (source == null) {
            return;
        }
        for (Map.Entry<String, String> entry : source.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !"sign".equals(entry.getKey())) {
                target.put(entry.getKey(), entry.getValue());
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
