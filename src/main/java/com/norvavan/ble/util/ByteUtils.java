/*
 * Writes primitives into a byte array at a given offset and reads them back. Methods ending in LE
 * put the least significant byte first, and their plain twins are big-endian. Char, float and
 * double always use little-endian order. No bounds are checked, so an offset too near the end
 * throws ArrayIndexOutOfBoundsException. bytesToString maps each byte to one char.
 */
package com.norvavan.ble.util;

public class ByteUtils {
    /**
     * Example: 0x1234 at ind 0 gives {0x34, 0x12}.
     */
    public static void writeShortLE(byte[] vector, short val, int ind) {
        vector[ind + 1] = (byte) (val >> 8);
        vector[ind + 0] = (byte) (val >> 0);
    }

    /**
     * Example: 0x1234 at ind 0 gives {0x12, 0x34}.
     */
    public static void writeShort(byte[] vector, short val, int ind) {
        vector[ind + 0] = (byte) (val >> 8);
        vector[ind + 1] = (byte) (val >> 0);
    }

    public static short readShortLE(byte[] vector, int ind) {
        // Only the low byte is masked; the high byte's sign bits are cut off by the short cast.
        // Example: {0xFF, 0xFF} gives -1.
        return (short) ((vector[ind + 1] << 8) | (vector[ind + 0] & 0xFF));
    }

    public static short readShort(byte[] vector, int ind) {
        return (short) ((vector[ind + 0] << 8) | (vector[ind + 1] & 0xFF));
    }

    public static void writeIntLE(byte[] vector, int val, int ind) {
        vector[ind + 3] = (byte) (val >> 24);
        vector[ind + 2] = (byte) (val >> 16);
        vector[ind + 1] = (byte) (val >> 8);
        vector[ind + 0] = (byte) (val >> 0);
    }

    public static void writeInt(byte[] vector, int val, int ind) {
        vector[ind + 0] = (byte) (val >> 24);
        vector[ind + 1] = (byte) (val >> 16);
        vector[ind + 2] = (byte) (val >> 8);
        vector[ind + 3] = (byte) (val >> 0);
    }

    public static int readIntLE(byte[] vector, int ind) {
        // Each byte is masked so its sign extension cannot spill into higher bytes. Example:
        // {0x01, 0x00, 0x00, 0x80} gives 0x80000001.
        return (vector[ind + 3] & 0xFF) << 24 | (vector[ind + 2] & 0xFF) << 16
                | (vector[ind + 1] & 0xFF) << 8 | (vector[ind + 0] & 0xFF) << 0;
    }

    public static int readInt(byte[] vector, int ind) {
        return (vector[ind + 0] & 0xFF) << 24 | (vector[ind + 1] & 0xFF) << 16
                | (vector[ind + 2] & 0xFF) << 8 | (vector[ind + 3] & 0xFF) << 0;
    }

    public static void writeLongLE(byte[] vector, long val, int ind) {
        vector[ind + 7] = (byte) (val >> 56);
        vector[ind + 6] = (byte) (val >> 48);
        vector[ind + 5] = (byte) (val >> 40);
        vector[ind + 4] = (byte) (val >> 32);

        vector[ind + 3] = (byte) (val >> 24);
        vector[ind + 2] = (byte) (val >> 16);
        vector[ind + 1] = (byte) (val >> 8);
        vector[ind + 0] = (byte) (val >> 0);
    }

    public static void writeLong(byte[] vector, long val, int ind) {
        vector[ind + 0] = (byte) (val >> 56);
        vector[ind + 1] = (byte) (val >> 48);
        vector[ind + 2] = (byte) (val >> 40);
        vector[ind + 3] = (byte) (val >> 32);

        vector[ind + 4] = (byte) (val >> 24);
        vector[ind + 5] = (byte) (val >> 16);
        vector[ind + 6] = (byte) (val >> 8);
        vector[ind + 7] = (byte) (val >> 0);
    }

    public static long readLongLE(byte[] vector, int ind) {
        // The 0xFFL mask widens each byte to long before shifting; an int shift by 32 or more
        // would wrap, because Java uses only the low five bits of the distance.
        return (vector[ind + 7] & 0xFFL) << 56 | (vector[ind + 6] & 0xFFL) << 48
                | (vector[ind + 5] & 0xFFL) << 40 | (vector[ind + 4] & 0xFFL) << 32
                | (vector[ind + 3] & 0xFFL) << 24 | (vector[ind + 2] & 0xFFL) << 16
                | (vector[ind + 1] & 0xFFL) << 8 | (vector[ind + 0] & 0xFFL) << 0;
    }

    public static long readLong(byte[] vector, int ind) {
        return (vector[ind + 0] & 0xFFL) << 56 | (vector[ind + 1] & 0xFFL) << 48
                | (vector[ind + 2] & 0xFFL) << 40 | (vector[ind + 3] & 0xFFL) << 32
                | (vector[ind + 4] & 0xFFL) << 24 | (vector[ind + 5] & 0xFFL) << 16
                | (vector[ind + 6] & 0xFFL) << 8 | (vector[ind + 7] & 0xFFL) << 0;
    }

    /**
     * Low byte first. Example: 'A' (0x41) gives {0x41, 0x00}.
     */
    public static void writeChar(byte[] vector, char val, int ind) {
        int temVal = val;
        for (int i = 0; i < 2; i++) {
            vector[ind + i] = new Integer(temVal & 0xff).byteValue();
            temVal = temVal >> 8;
        }
    }

    public static char readChar(byte[] vector, int ind) {
        int s = 0;
        // Adding 256 to a negative byte gives its unsigned value. Example: {0xFF, 0x01} gives
        // 1*256 + 255 = 511.
        if (vector[ind + 1] >= 0) {
            s += vector[ind + 1];
        } else {
            s += 256 + vector[ind + 1];
        }
        s *= 256;
        if (vector[ind + 0] >= 0) {
            s += vector[ind + 0];
        } else {
            s += 256 + vector[ind + 0];
        }
        return (char) s;
    }

    /**
     * Stores the IEEE bits least significant byte first; the loop fills ind up to ind+3.
     */
    public static void writeFloat(byte[] vector, float val, int ind) {
        // Example: 1.0f has bits 0x3F800000 and is stored as {0x00, 0x00, 0x80, 0x3F}.
        int fbit = Float.floatToIntBits(val);
        int temVal = fbit;
        for (int i = 0; i < 4; i++) {
            vector[ind + i] = new Integer(temVal).byteValue();
            temVal = temVal >> 8;
        }
    }

    public static float readFloat(byte[] vector, int ind) {
        // Each step ORs in the next sign-extended byte, then masks off the copied sign bits before
        // the next byte. The compound assignment narrows each long result back to int. Example:
        // {0x00, 0x00, 0x80, 0x3F}: after byte 2, ret is 0x800000, and byte 3 gives 0x3F800000,
        // that is 1.0f.
        int ret = (int) (0xFF & vector[ind + 0]);
        ret |= ((long) ret & 0xFF00) | (((long) vector[ind + 1]) << 8);
        ret &= 0xFFFF;
        ret |= ((long) ret & 0xFF0000) | (((long) vector[ind + 2]) << 16);
        ret &= 0xFFFFFF;
        ret |= ((long) ret & 0xFF000000) | (((long) vector[ind + 3]) << 24);
        return Float.intBitsToFloat(ret);
    }

    public static void writeDouble(byte[] vector, double val, int ind) {
        // Little-endian like writeFloat. Example: 1.0 has bits 0x3FF0000000000000, so bytes 0 to 5
        // are 0 and bytes 6 and 7 are 0xF0 and 0x3F.
        long lbit = Double.doubleToLongBits(val);
        long temVal = lbit;
        for (int i = 0; i < 8; i++) {
            vector[ind + i] = new Long(temVal).byteValue();
            temVal = temVal >> 8;
        }
    }

    public static double readDouble(byte[] vector, int ind) {
        // Same scheme as readFloat; the last byte's sign extension shifts past bit 63, so no final
        // mask is needed.
        long r = (0xFF & vector[ind + 0]);
        r |= r & 0xFF00 | (((long) vector[ind + 1]) << 8);
        r &= 0xFFFF;
        r |= r & 0xFF0000 | (((long) vector[ind + 2]) << 16);
        r &= 0xFFFFFF;
        r |= r & 0xFF000000 | (((long) vector[ind + 3]) << 24);
        r &= 0xFFFFFFFFL;
        r |= r & 0xFF00000000L | (((long) vector[ind + 4]) << 32);
        r &= 0xFFFFFFFFFFL;
        r |= r & 0xFF0000000000L | (((long) vector[ind + 5]) << 40);
        r &= 0xFFFFFFFFFFFFL;
        r |= r & 0xFF000000000000L | (((long) vector[ind + 6]) << 48);
        r &= 0xFFFFFFFFFFFFFFL;
        r |= r & 0xFF00000000000000L | (((long) vector[ind + 7]) << 56);
        return Double.longBitsToDouble(r);
    }

    /**
     * Returns null when pos is outside the array, including for an empty array. A length past the
     * end is cut back: with length 5, pos 3 and length 10, it reads b[3] and b[4]. Each byte is
     * cast straight to char, so a negative byte becomes a char from U+FF80 to U+FFFF.
     */
    public static String bytesToString(byte[] b, int pos, int length) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = null;
        if (pos >= 0 && pos < b.length) {
            if (b.length < length + pos) {
                length = b.length - pos;
            }

            char[] cArr = new char[length];
            for (int i = 0; i < length; i++) {
                cArr[i] = (char) b[i + pos];
            }
            result = stringBuffer.append(cArr).toString();
        }
        return result;
    }
}
