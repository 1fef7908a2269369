/*
 * Lazily creates four separate EventBus instances, one per getter. Events posted on one bus reach
 * only subscribers registered on that same bus.
 */
package com.norvavan.ble.util;

import org.greenrobot.eventbus.EventBus;

public class EventBusHolder {
    private static volatile EventBus primaryBus;
    private static volatile EventBus secondaryBus;
    private static volatile EventBus tertiaryBus;
    private static volatile EventBus quaternaryBus;

    /**
     * Uses double-checked locking. The unlocked check skips the lock once the bus exists, and the
     * second check inside the lock stops two threads from each creating a bus. volatile makes the
     * fully built bus visible to other threads.
     */
    public static EventBus getPrimaryBus() {
        if (primaryBus == null) {
            synchronized (EventBusHolder.class) {
                if (primaryBus == null) primaryBus = new EventBus();
            }
        }
        return primaryBus;
    }

    /**
     * Same pattern as getPrimaryBus, and it shares the same class lock.
     */
    public static EventBus getSecondaryBus() {
        if (secondaryBus == null) {
            synchronized (EventBusHolder.class) {
                if (secondaryBus == null) secondaryBus = new EventBus();
            }
        }
        return secondaryBus;
    }

    public static EventBus getTertiaryBus() {
        if (tertiaryBus == null) {
            synchronized (EventBusHolder.class) {
                if (tertiaryBus == null) tertiaryBus = new EventBus();
            }
        }
        return tertiaryBus;
    }

    public static EventBus getQuaternaryBus() {
        if (quaternaryBus == null) {
            synchronized (EventBusHolder.class) {
                if (quaternaryBus == null) quaternaryBus = new EventBus();
            }
        }
        return quaternaryBus;
    }
}
