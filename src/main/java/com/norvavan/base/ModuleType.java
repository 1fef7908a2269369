/*
 * Three public int constants naming type codes 0, 1 and 2.
 */
package com.norvavan.base;

public class ModuleType {

    public static final int TYPE_FIRST = 0;
    public static final int TYPE_SECOND = 1;
    public static final int TYPE_THIRD = 2;
}
