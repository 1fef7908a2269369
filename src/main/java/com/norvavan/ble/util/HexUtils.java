/*
 * Converts between hex text, bytes and strings, and XORs hex strings or byte arrays. bytesToHex
 * writes lowercase digits, while byteToHex and stringToHex write uppercase.
 */
package com.norvavan.ble.util;

import java.math.BigInteger;

public class HexUtils {

    /**
     * Lowercases the input and strips the first two characters when the text contains "0x". It
     * then decodes digit pairs, e.g. "0xA1B2" gives {0xA1, 0xB2}. A trailing odd digit is ignored
     * because the length is halved.
     */
    public static byte[] hexToBytes(String h) {
        String hex = h.toLowerCase();
        if (hex.toLowerCase().indexOf("0x") >= 0) {
            hex = hex.substring(2);
        }
        hex = hex.replaceAll("[^[0-9][a-f][A-F]]", "");
        byte[] binary = new byte[hex.length() / 2];
        for (int i = 0; i < binary.length; i++) {
            // Long.decode parses each two-digit pair, and byteValue keeps the low eight bits, so
            // "ff" becomes -1.
            binary[i] = Long.decode("0x" + hex.substring(2 * i, 2 * i + 2)).byteValue();
        }
        return binary;
    }

    /**
     * Always writes two uppercase digits: 5 gives "05" and (byte) -1 gives "FF". Masking with 0xFF
     * stops sign extension.
     */
    public static String byteToHex(byte b) {
        String hex = "";
        String stmp = Integer.toHexString(b & 0xFF).toUpperCase();
        hex = hex + (stmp.length() < 2 ? "0" : "") + stmp;

        return hex;
    }

    /**
     * Writes two lowercase digits per byte, e.g. {10, -1} gives "0aff". Null or empty input
     * returns null, not "".
     */
    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder("");
        String result = null;
        if ((data != null) && (data.length > 0)) {
            for (int i = 0; i < data.length; i++) {
                String stmp = Integer.toHexString(data[i] & 0xFF);
                if (stmp.length() < 2) {
                    sb.append(0);
                }
                sb.append(stmp);
            }
            result = sb.toString();
        }
        return result;
    }

    // Characters above 0xFF are written as their UTF-8 bytes
    public static String stringToHex(String s) {
        String str = "";
        // Null or empty input returns null.
        if ((s == null) || (s.equals(""))) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        try {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if ((c < 0) || (c > 255)) {
                    byte[] b = Character.toString(c).getBytes("utf-8");
                    for (int j = 0; j < b.length; j++) {
                        int k = b[j];
                        // Adding 256 turns a negative UTF-8 byte back into 0–255 before
                        // formatting, e.g. -28 becomes 228, "E4".
                        if (k < 0) {
                            k += 256;
                        }
                        sb.append(Integer.toHexString(k).toUpperCase());
                    }
                } else {
                    int ch = c;
                    sb.append(Integer.toHexString(ch).toUpperCase());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        str = sb.toString();
        return str;
    }

    /**
     * Reads two hex digits per byte and decodes the bytes as UTF-8, e.g. "414243" gives "ABC". An
     * odd last digit is ignored.
     */
    public static String hexToString(String bytes) {
        byte[] baKeyword = new byte[bytes.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                // A pair that fails to parse is printed and leaves that byte 0, and the loop
                // continues with the next pair.
                baKeyword[i] = (byte) (0xFF & Integer.parseInt(bytes.substring(i * 2, i * 2 + 2), 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // bytes is reassigned only if decoding succeeds; otherwise the input hex string is
            // returned unchanged.
            bytes = new String(baKeyword, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return bytes;
    }

    // XOR of two hex strings, left-padded with zeros to the length of the second
    public static String xorHexPadded(String seedHex, String randomHex) {
        String result;
        // When one side is null, the other is returned as is, and both null give an empty string.
        if ((seedHex == null) && (randomHex == null)) {
            result = "";
        } else if ((seedHex == null) && (randomHex != null)) {
            result = randomHex;
        } else if ((seedHex != null) && (randomHex == null)) {
            result = seedHex;
        } else {
            BigInteger bi1 = new BigInteger(seedHex, 16);
            BigInteger bi2 = new BigInteger(randomHex, 16);
            BigInteger bi3 = bi1.xor(bi2);

            String xored = bi3.toString(16);
            // BigInteger drops leading zeros, so "0F" xor "0F" gives "0", which is padded back to
            // "00". A longer seedHex can make the result longer than randomHex, because then no
            // padding is added.
            int zeroLeft = randomHex.length() - xored.length();
            StringBuilder sb = new StringBuilder(xored);
            for (int i = 0; i < zeroLeft; i++) {
                sb.insert(0, "0");
            }
            result = sb.toString();
        }
        return result;
    }

    public static byte[] xorBytes(byte[] bytes1, byte[] bytes2) {
        // Null input or unequal lengths return null instead of a partial result.
        if ((bytes1 == null) || (bytes2 == null) || (bytes1.length != bytes2.length)) {
            return null;
        }
        byte[] result = new byte[bytes1.length];
        for (int i = 0; i < bytes1.length; i++) {
            result[i] = ((byte) (bytes1[i] ^ bytes2[i]));
        }
        return result;
    }
}
