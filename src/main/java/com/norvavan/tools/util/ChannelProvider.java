package com.norvavan.tools.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * The language the app runs in, as sent to the server (languageType).
 */
public final class ChannelProvider {

    private static final String DEFAULT_LANGUAGE = "zh";

    private ChannelProvider() {
    }

    /** The ISO 639 code of the app's current locale, e.g. "zh" or "en"; "zh" when unknown. */
    @SuppressWarnings("deprecation")
    public static String getLanguage(Context context) {
        Locale locale = null;
        if (context != null) {
            Configuration config = context.getResources().getConfiguration();
            locale = config.locale;
        }
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        return language == null || language.isEmpty() ? DEFAULT_LANGUAGE : language;
    }
}
