/*
 * Walks a command array one entry at a time, where index is the entry just sent. Success sends the
 * next entry, and failure aborts the sequence and tears down the connection.
 */
package com.norvavan.ble.connect;

import com.norvavan.ble.R;
import com.norvavan.ble.model.ErrorResult;
import com.norvavan.ble.util.BleLog;

class SequenceCommandCallback implements CommandCallback {
    final BleWrapper owner;
    final int index;
    final String[] commands;

    SequenceCommandCallback(BleWrapper owner, int index, String[] commands) {
        this.owner = owner;
        this.index = index;
        this.commands = commands;
    }

    @Override
    public void onSuccess() {
        // With three commands, index 2 gives 3 >= 3, so status 0 (SUCCESS) is reported through
        // notifyError; index 0 sends commands[1] instead.
        if (this.index + 1 >= this.commands.length) {
            BleWrapper.notifyError(this.owner, new ErrorResult(this.owner.sentCommand, 0, this.owner.context.getString(R.string.ble_command_send_success)));
        } else {
            BleWrapper.sendSegments(this.owner, this.commands, this.index + 1);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        BleLog.error("BleWrapper", errorCode + ":" + message);
        this.owner.pendingCommand = null;
        BleWrapper.notifyError(this.owner, new ErrorResult(this.owner.sentCommand, errorCode, message));
        // After 100 ms, CleanupTask disconnects and releases the owner.
        this.owner.handler.postDelayed(new CleanupTask(this), 100L);
    }
}
