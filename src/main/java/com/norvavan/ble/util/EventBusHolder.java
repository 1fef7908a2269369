package com.norvavan.ble.util;

import org.greenrobot.eventbus.EventBus;

/**
 * Four separate EventBus instances, each created on first request and then returned on every later
 * call.
 */
public class EventBusHolder {
    private static EventBus primaryBus;
    private static EventBus secondaryBus;
    private static EventBus tertiaryBus;
    private static EventBus quaternaryBus;

    public static EventBus getPrimaryBus() {
        if (primaryBus == null) {
            synchronized (EventBusHolder.class) {
                primaryBus = new EventBus();
            }
        }
        return primaryBus;
    }

    public static EventBus getSecondaryBus() {
        if (secondaryBus == null) {
            synchronized (EventBusHolder.class) {
                secondaryBus = new EventBus();
            }
        }
        return secondaryBus;
    }

    public static EventBus getTertiaryBus() {
        if (tertiaryBus == null) {
            synchronized (EventBusHolder.class) {
                tertiaryBus = new EventBus();
            }
        }
        return tertiaryBus;
    }

    public static EventBus getQuaternaryBus() {
        if (quaternaryBus == null) {
            synchronized (EventBusHolder.class) {
                quaternaryBus = new EventBus();
            }
        }
        return quaternaryBus;
    }
}
