package com.norvavan.base.framework.util;

import java.util.regex.Pattern;

/**
 * Input checks for phone numbers and digit strings, and null-safe unboxing of stored times.
 */
public final class PhoneValidator {

    // Mainland mobile number: 11 digits starting 13..19.
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern DIGITS = Pattern.compile("^\\d+$");

    private PhoneValidator() {
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValid(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /** True for one or more ASCII digits only. */
    public static boolean isNumeric(String str) {
        return str != null && DIGITS.matcher(str).matches();
    }

    /** The boxed value, or 0 for null. */
    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }

    public static long parseLong(Long value) {
        return toLong(value);
    }

    public static long toMillis(Long value) {
        return toLong(value);
    }
}
