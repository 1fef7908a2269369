/*
 * Exposes one native method that returns a string, backed by a native library loaded once when the
 * class is initialized.
 */
package com.norvavan.base.net.common;

public class HttpSecretKeyUtil {

    public static native String getSecretKey();

    static {
        // This runs during class initialization, so if the library cannot be loaded, the class
        // itself fails to load.
        System.loadLibrary("HttpSecretKeyUtil");
    }
}
