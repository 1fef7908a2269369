package com.norvavan.ble.client;

import android.app.Activity;

import com.norvavan.ble.client.lock.BleLockDevice;

public class BleLockFactory {

    /**
     * A new device for address; channelCode is the key of the two-step commands ("" before
     * registration).
     */
    public static BleLockDevice create(Activity activity, String address, String channelCode) {
        BleLockDevice device = new BleLockDevice();
        device.setActivity(activity);
        device.setAddress(address);
        device.setCommand(channelCode);
        return device;
    }
}
