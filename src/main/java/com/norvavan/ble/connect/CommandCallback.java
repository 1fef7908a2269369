package com.norvavan.ble.connect;

/**
 * Result of writing one segment of a command to the lock.
 */
interface CommandCallback {

    void onSuccess();

    void onFailure(int errorCode, String message);
}
