package com.dalmevan.comparator;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin (no tones, no spaces) for sorting and searching contacts;
 * every other character is kept as it is.
 */
public class CharacterParser {

    private static CharacterParser instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * "张三" gives "zhangsan", "Tom 2" stays "Tom 2". Null gives "".
     */
    public String getSpelling(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder spelling = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                synchronized (transliterator) {
                    spelling.append(transliterator.transliterate(ch).replace(" ", ""));
                }
            } else {
                spelling.append(ch);
            }
            i += Character.charCount(codePoint);
        }
        return spelling.toString();
    }
}
