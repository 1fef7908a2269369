/*
 * Prepares command text and values for the device. It splits hex into 40-character chunks, appends
 * CRC-16 checksums computed by Crc16, packs dates into decimal digits, builds bit masks and XORs
 * long hex strings with a key. The date helpers take a GMT offset in whole hours, or use the
 * default time zone when it is null.
 */
package com.norvavan.ble.util;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TextUtils2 {

    // Splits a hex string into chunks of at most 40 characters
    public static String[] splitIntoChunks(String source) {
        String[] result = null;
        // Null or blank input returns null, not an empty array.
        if ((source != null) && ("".equals(source.trim()) != true)) {
            if (source.toLowerCase().startsWith("0x")) {
                source = source.substring(2);
            }
            // Example: 100 characters give 100 / 40 = 2 blocks, plus one for the remainder, so
            // chunks of 40, 40 and 20.
            if (source.length() <= 40) {
                result = new String[]{source};
            } else {
                int blocks = source.length() / 40;
                if (source.length() % 40 > 0) {
                    blocks++;
                }
                result = new String[blocks];
                for (int i = 0; i < blocks - 1; i++) {
                    result[i] = source.substring(i * 40, (i + 1) * 40);
                }
                if (result.length == blocks) {
                    // The last chunk takes whatever remains, from 1 to 40 characters.
                    result[(blocks - 1)] = source.substring((blocks - 1) * 40);
                }
            }
        }
        return result;
    }

    /**
     * The checksum skips a prefix: with "0x" the first four characters are left out, and with "aa"
     * the first two. The returned string is still the full command followed by four hex digits.
     */
    public static String appendChecksum(String command) {
        String tmp;
        if (command.toLowerCase().startsWith("0x")) {
            tmp = command.substring(4);
        } else if (command.toLowerCase().startsWith("aa")) {
            tmp = command.substring(2);
        } else {
            tmp = command;
        }
        String checksum = computeChecksum(tmp);
        String result = command + checksum;
        return result;
    }

    /**
     * Decodes the hex to bytes, runs Crc16.calculate and formats the result as uppercase hex, e.g.
     * 0x1A2B gives "1A2B".
     */
    public static String computeChecksum(String command) {
        byte[] data = HexUtils.hexToBytes(command);
        int crc = Crc16.calculate(data);
        return String.format("%04X", new Object[]{Integer.valueOf(crc)});
    }

    public static String toCrc16Hex(byte[] data) {
        int crc = Crc16.calculate(data);
        return String.format("%04X", new Object[]{Integer.valueOf(crc)});
    }

    /**
     * Returns the CRC as two bytes, high byte first, because it goes through the four-digit hex
     * string.
     */
    public static byte[] crc16Bytes(byte[] data) {
        String crc16 = toCrc16Hex(data);
        byte[] result = HexUtils.hexToBytes(crc16);

        return result;
    }

    /**
     * Uses the device's default time zone.
     */
    public static String formatTimestamp(Date time, boolean appendWeekday) {
        return formatTimestampWithZone(time, appendWeekday, null);
    }

    /**
     * An offset of 0 selects GMT+0.
     */
    public static String formatTimestampUtc(Date time, boolean appendWeekday) {
        return formatTimestampWithZone(time, appendWeekday, Integer.valueOf(0));
    }

    public static String formatTimestampWithZone(Date time, boolean appendWeekday, Integer gmtOffset) {
        Calendar calendar;
        if (gmtOffset != null) {
            String gmtStr;
            // Builds a zone ID such as "GMT+8" or "GMT-5", a custom ID form that
            // java.util.TimeZone accepts.
            if (gmtOffset.intValue() >= 0) {
                gmtStr = "+" + gmtOffset;
            } else {
                gmtStr = "-" + Math.abs(gmtOffset.intValue());
            }
            BleLog.info("时区：GMT" + gmtStr);
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT" + gmtStr));
        } else {
            calendar = Calendar.getInstance();
        }
        calendar.setTime(time);
        // Calendar field 1 is YEAR, and subtracting 2000 gives two digits, e.g. 2024 becomes 24.
        // Years before 2000 clamp to 0.
        int year = calendar.get(1) - 2000;
        if (year < 0) {
            year = 0;
        }
        // Fields 2, 5, 11, 12 and 13 are MONTH (0-based, hence + 1), DAY_OF_MONTH, HOUR_OF_DAY,
        // MINUTE and SECOND.
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);

        String result;
        if (appendWeekday) {
            // DAY_OF_WEEK (field 7) runs from 1 for Sunday to 7 for Saturday, so Sunday becomes 0
            // and Saturday 6.
            int weekday = calendar.get(7) - 1;
            // Fields year 24, month 3, day 5, weekday 2, hour 14, minute 7 and second 9 give
            // "24030502140709".
            result = String.format("%02d%02d%02d%02d%02d%02d%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day),
                    Integer.valueOf(weekday), Integer.valueOf(hour),
                    Integer.valueOf(minute), Integer.valueOf(second)});
        } else {
            // Same layout without the weekday, which gives twelve digits.
            result = String.format("%02d%02d%02d%02d%02d%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day),
                    Integer.valueOf(hour), Integer.valueOf(minute), Integer.valueOf(second)});
        }
        return result;
    }

    /**
     * Unlike formatTimestampWithZone, this keeps the full year and leaves out seconds. Year 2024,
     * month 3, day 5, hour 14 and minute 7 give "202403051407".
     */
    public static String formatShortTimestamp(Date time, Integer gmtOffset) {
        Calendar calendar;
        if (gmtOffset != null) {
            String gmtStr;
            if (gmtOffset.intValue() >= 0) {
                gmtStr = "+" + gmtOffset;
            } else {
                gmtStr = "-" + Math.abs(gmtOffset.intValue());
            }
            BleLog.info("时区：GMT" + gmtStr);
            calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT" + gmtStr));
        } else {
            calendar = Calendar.getInstance();
        }
        calendar.setTime(time);
        int year = calendar.get(1);
        if (year < 0) {
            year = 0;
        }
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        String result = String.format("%02d%02d%02d%02d%02d", new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day),
                Integer.valueOf(hour), Integer.valueOf(minute)});

        return result;
    }

    /**
     * Sets bit n for each number n, e.g. [0, 2] gives 0b101 and "05". The byte cast keeps only
     * bits 0 to 7.
     */
    public static String toBitmaskHex(List<Integer> numbers) {
        byte mask = 0;
        for (Integer i : numbers) {
            mask = (byte) (mask | 1 << i.intValue());
        }
        return HexUtils.byteToHex(mask);
    }

    // XORs the seed block by block with the key, the tail with the key's prefix
    public static String xorLongHex(String seed, String random) {
        String result;

        if ((seed == null) || (random == null)) {
            result = null;
        } else {
            // An empty random makes the division below throw ArithmeticException.
            int randomLength = random.length();
            // Example: seed "AABBCC" with key "0F0F" gives one full block, "A5B4", and a tail
            // "CC", which is XORed with "0F" to give "C3", so the result is "A5B4C3".
            int loop = seed.length() / randomLength;
            String[] groups = new String[loop];
            for (int i = 0; i < groups.length; i++) {
                groups[i] = HexUtils.xorHexPadded(seed.substring(i * randomLength, (i + 1) * randomLength), random);
            }
            StringBuffer sb = new StringBuffer();
            for (String group : groups) {
                sb.append(group);
            }
            int seedLeftLength = seed.length() % randomLength;
            if (seedLeftLength > 0) {
                String left = HexUtils.xorHexPadded(seed.substring(seed.length() - seedLeftLength), random.substring(0, seedLeftLength));
                sb.append(left);
            }
            // xorHexPadded returns lowercase digits from BigInteger, so the whole result is
            // uppercased here.
            result = sb.toString().toUpperCase();
        }
        return result;
    }
}
