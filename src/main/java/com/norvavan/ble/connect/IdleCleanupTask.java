package com.norvavan.ble.connect;

/**
 * Drops the link once an exchange has ended and no command followed within the idle delay. A
 * newer task, a new connection or a disconnect replaces or clears the wrapper's cleanupTask, and
 * a task that is no longer the current one does nothing.
 */
class IdleCleanupTask implements Runnable {
    final BleWrapper wrapper;

    IdleCleanupTask(BleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    void cancel() {
        this.wrapper.handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (this.wrapper.cleanupTask != this) {
            return;
        }
        this.wrapper.cleanupTask = null;
        if (this.wrapper.pendingCommand != null) {
            return;
        }
        if (this.wrapper.gatt != null) {
            this.wrapper.gatt.disconnect();
        }
        this.wrapper.release();
    }
}
