/*
 * Tears down the connection after a failed command. SequenceCommandCallback.onFailure posts it; it
 * cancels the owner's cleanupTask when one is set, disconnects the GATT link if there is one and
 * releases the owner.
 */
package com.norvavan.ble.connect;

class CleanupTask
        implements Runnable {
    final SequenceCommandCallback callback;

    CleanupTask(SequenceCommandCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.owner.cleanupTask != null) {
            this.callback.owner.cleanupTask.cancel();
        }
        if (this.callback.owner.gatt != null) {
            this.callback.owner.gatt.disconnect();
        }
        this.callback.owner.release();
    }
}
