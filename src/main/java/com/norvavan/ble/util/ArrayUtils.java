/*
 * Concatenates arrays. Each method builds a new array only when there is something to append and
 * otherwise hands back its input.
 */
package com.norvavan.ble.util;

import java.util.Arrays;

public class ArrayUtils {

    /**
     * Returns arrayA itself, not a copy, when arrayB is null or empty. It returns null when arrayA
     * is null, even if arrayB has elements.
     */
    public static <T> T[] concatArrays(T[] arrayA, T[] arrayB) {
        if ((arrayA == null) || (arrayB == null) || (arrayB.length == 0)) {
            return arrayA;
        }
        // copyOf keeps arrayA's runtime component type, so the result has the same array type as
        // arrayA.
        T[] result = Arrays.copyOf(arrayA, arrayA.length + arrayB.length);
        System.arraycopy(arrayB, 0, result, arrayA.length, arrayB.length);

        return result;
    }

    /**
     * A null arrayA counts as empty, so concatBytes(null, {1}) gives {1}. A null or empty arrayB
     * returns a itself.
     */
    public static byte[] concatBytes(byte[] arrayA, byte[] arrayB) {
        byte[] a;
        if (arrayA == null) {
            a = new byte[0];
        } else {
            a = arrayA;
        }
        if ((arrayB == null) || (arrayB.length == 0)) {
            return a;
        }
        byte[] result = Arrays.copyOf(a, a.length + arrayB.length);
        System.arraycopy(arrayB, 0, result, a.length, arrayB.length);

        return result;
    }

    /**
     * Joins all arguments in order, e.g. {1}, {2, 3} gives {1, 2, 3}. A null first argument yields
     * an empty array, and a null later argument discards everything joined so far and returns an
     * empty array.
     */
    public static byte[] concatAllBytes(byte[]... args) {
        byte[] result;
        if ((args == null) || (args.length == 0)) {
            result = new byte[0];
        } else {
            result = args[0];
            if (result == null) {
                result = new byte[0];
            } else {
                for (int i = 1; i < args.length; i++) {
                    if (args[i] == null) {
                        result = new byte[0];
                        break;
                    }
                    byte[] t = Arrays.copyOf(result, result.length + args[i].length);
                    System.arraycopy(args[i], 0, t, result.length, args[i].length);
                    result = t;
                }
            }
        }
        return result;
    }
}
