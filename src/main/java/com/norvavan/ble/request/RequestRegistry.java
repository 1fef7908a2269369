/*
 * Keeps one LockDevice per address in a static map, so repeated lookups for an address return the
 * same object. On every call that object gets the given activity and command.
 */
package com.norvavan.ble.request;

import android.app.Activity;

import com.norvavan.ble.base.CommandTarget;
import com.norvavan.ble.lock.LockDevice;

import java.util.HashMap;
import java.util.Map;

public class RequestRegistry {
    private static Map<String, CommandTarget> requests = new HashMap<>();

    public static LockDevice getRequest(Activity activity, String address, String name) {
        // The cast holds because this private map is filled only below, and only with LockDevice
        // objects.
        LockDevice request = (LockDevice) requests.get(address);

        if (request == null) {
            request = new LockDevice();
            request.setAddress(address);
            requests.put(address, request);
        }
        request.setActivity(activity);
        request.setCommand(name);
        return request;
    }
}
