package com.norvavan.ble.util;

import java.security.SecureRandom;

/**
 * Random secrets, such as the one the temporary-password command (F2) hands to the lock.
 */
public class RandomKeyUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * byteCount random bytes as upper-case hex: generate(8) gives the 16 hex characters F2 declares.
     */
    public static String generate(int byteCount) {
        byte[] key = new byte[byteCount];
        RANDOM.nextBytes(key);
        StringBuilder sb = new StringBuilder();
        for (byte b : key) {
            sb.append(HexUtils.byteToHex(b));
        }
        return sb.toString();
    }
}
