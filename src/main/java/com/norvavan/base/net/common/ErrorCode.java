/*
 * Shared numeric constants: a success code, a re-login code and a request timeout in milliseconds.
 */
package com.norvavan.base.net.common;

public class ErrorCode {
    public static final int CODE_SUCCESS = 1;
    public static final int ERROR_RELOGIN = 14014;

    public static final int TIMEOUT_MILLIS = 10000;
}
