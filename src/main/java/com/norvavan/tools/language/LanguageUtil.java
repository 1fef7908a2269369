package com.norvavan.tools.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.norvavan.base.framework.global.GlobalApplication;
import com.norvavan.base.framework.util.PreferenceUtils;

import java.util.Locale;

/**
 * Switches the language the app's resources (and the server's languageType) use.
 */
public final class LanguageUtil {

    /** Pref holding the chosen locale's language tag, e.g. "zh-CN" or "en-US". */
    public static final String KEY_LANGUAGE = "key_app_language";

    private LanguageUtil() {
    }

    /**
     * Applies locale to the app's and the given context's resources; save keeps the choice in
     * prefs.
     */
    @SuppressWarnings("deprecation")
    public static void switchLanguage(Context context, Locale locale, boolean save) {
        Locale.setDefault(locale);
        apply(context.getApplicationContext().getResources(), locale);
        apply(context.getResources(), locale);
        if (save) {
            PreferenceUtils.put(context, KEY_LANGUAGE, locale.toLanguageTag());
        }
        // languageType of later requests follows the new locale
        GlobalApplication.getInstance().refreshLanguage();
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
