/*
 * Fires when a sent command gets no notification in time. It stops any scan and, only if a command
 * was pending, reports it as failed with -43 (StatusCodes.NOTIFY_TIMEOUT) through
 * BleWrapper.notifyResponse.
 */
package com.norvavan.ble.connect;

import com.norvavan.ble.R;
import com.norvavan.ble.core.CommandPacket;
import com.norvavan.ble.model.CommandResponse;

class CommandNotifyTimeoutTask
        implements Runnable {
    final BleWrapper wrapper;

    CommandNotifyTimeoutTask(BleWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        this.wrapper.stopScan();
        CommandPacket command = this.wrapper.pendingCommand;
        // Cleared before reporting so that RetryCommandTask, which resends only a non-null
        // pendingCommand, does not resend it after a later reconnect.
        this.wrapper.pendingCommand = null;
        if (command != null)
            BleWrapper.notifyResponse(this.wrapper, new CommandResponse(command.getCommandId(), -43, this.wrapper.context.getString(R.string.ble_command_notify_timeout)));
    }
}
