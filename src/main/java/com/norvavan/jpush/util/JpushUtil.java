package com.norvavan.jpush.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * 极光推送工具类
 */
public class JpushUtil {

    // Letters, digits, Chinese and _!@#$&*+=.| as JPush accepts for an alias; at most 40 bytes.
    private static final Pattern ALIAS_PATTERN = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$");
    private static final int MAX_ALIAS_BYTES = 40;

    /**
     * An empty alias is valid: it clears the alias (JpushParams.reset relies on this).
     */
    public static boolean isValidAlias(String alias) {
        if (alias == null) {
            return false;
        }
        if (alias.isEmpty()) {
            return true;
        }
        return alias.getBytes(StandardCharsets.UTF_8).length <= MAX_ALIAS_BYTES
                && ALIAS_PATTERN.matcher(alias).matches();
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
