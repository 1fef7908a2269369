package com.norvavan.base.framework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formatting and parsing in the device time zone, plus the time-zone offset the server and
 * the lock are given.
 */
public final class DateFormatUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private DateFormatUtil() {
    }

    public static String format(String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(pattern, new Date(millis));
    }

    /** e.g. 2024-03-05 14:07 */
    public static String format(long millis) {
        return format(millis, DATE_TIME);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** e.g. 2024-03-05 */
    public static String formatDate(long millis) {
        return format(millis, DATE);
    }

    /** e.g. 2024-03-05 14:07 */
    public static String formatDateTime(long millis) {
        return format(millis, DATE_TIME);
    }

    public static String formatTime(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getCurrentTime() {
        return format(System.currentTimeMillis(), FULL);
    }

    /** The parsed date, or null when text is null or does not match the pattern. */
    public static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String pattern, String text) {
        return parse(pattern, text);
    }

    /** Milliseconds since the local midnight of that day, e.g. 08:30 gives 30600000. */
    public static long getTimeOfDayMillis(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.HOUR_OF_DAY) * 3600000L + c.get(Calendar.MINUTE) * 60000L
                + c.get(Calendar.SECOND) * 1000L + c.get(Calendar.MILLISECOND);
    }

    public static long getTimeOfDay(Date date) {
        return getTimeOfDayMillis(date);
    }

    /** Also milliseconds of the day; callers divide by 60000 for minutes. */
    public static long toMinutes(Date date) {
        return getTimeOfDayMillis(date);
    }

    /** The device zone's current offset from GMT in whole hours, e.g. 8 or -5. */
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }

    public static int getTimeZone() {
        return getTimeZoneOffset();
    }
}
