/*
 * Checks only the length of a login password.
 */
package com.norvavan.base.framework.util;

/**
 * Login password rule: 6 to 16 characters.
 */
public final class PasswordValidator {

    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    private PasswordValidator() {
    }

    public static boolean isValidLength(String password) {
        // The bounds are inclusive: "abcdef" (6 chars) passes and 17 chars fail. Length counts
        // UTF-16 units. Null is invalid.
        return password != null && password.length() >= MIN_LENGTH && password.length() <= MAX_LENGTH;
    }

    public static boolean isLengthValid(String password) {
        return isValidLength(password);
    }

    public static boolean isPasswordValid(String password) {
        return isValidLength(password);
    }
}
