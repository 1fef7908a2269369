/*
 * Shared integer status codes, where 0 means success and negative values mark failures. The result
 * classes extend it so the constants are in scope.
 */
package com.norvavan.ble.model.base;

public class StatusCodes {
    public static final int ERROR_UNKNOWN = -10;
    public static final int UNSET = -1;
    public static final int SUCCESS = 0;

    public static final int ERROR_BUSY = -3;
    public static final int ERROR_CONNECTION = -4;
    public static final int ERROR_SEND = -5;
    public static final int ERROR_RECEIVE = -6;
    public static final int ERROR_PARSE = -7;
    public static final int ERROR_INTERNAL = -2;
    public static final int ERROR_UNSUPPORTED = -8;
    /**
     * The connect package's tasks and callbacks pass the values from -31 to -71 as literals, so a
     * change here must be matched there.
     */
    public static final int DISCONNECTED = -31;
    public static final int CONNECT_FAILED = -32;
    public static final int CONNECT_TIMEOUT = -41;
    public static final int COMMAND_TIMEOUT = -42;
    public static final int NOTIFY_TIMEOUT = -43;
    public static final int IN_BOOTLOADER = -71;
}
