/*
 * Fires when a command can't be written in time. It stops any scan, drops the pending command and,
 * only if one was pending, reports -42 (StatusCodes.COMMAND_TIMEOUT) to the wrapper's
 * commandCallback.
 */
package com.norvavan.ble.connect;

import com.norvavan.ble.R;
import com.norvavan.ble.core.CommandPacket;

class CommandSendTimeoutTask
        implements Runnable {
    final BleWrapper wrapper;

    CommandSendTimeoutTask(BleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        this.wrapper.stopScan();
        CommandPacket command = this.wrapper.pendingCommand;
        this.wrapper.pendingCommand = null;
        // If that callback is a SequenceCommandCallback, this also reports the error and schedules
        // CleanupTask.
        if (command != null)
            this.wrapper.commandCallback.onFailure(-42, this.wrapper.context.getString(R.string.ble_command_send_timeout));
    }
}
