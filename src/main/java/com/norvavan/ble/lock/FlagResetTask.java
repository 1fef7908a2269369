/*
 * Delayed task posted by TimedFlagCallback; when it runs, it clears the busy flag of the lock
 * reached through its owner's AuthCallback.
 */
package com.norvavan.ble.lock;

class FlagResetTask implements Runnable {
    final TimedFlagCallback owner;

    FlagResetTask(TimedFlagCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.parent.lock.busy = false;
    }
}
