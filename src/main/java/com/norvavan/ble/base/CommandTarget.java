/*
 * Holds a device address and a command string. dispatch points the shared BleApi client at the
 * address and sends the command passed as an argument, not the stored field; disconnect closes
 * that client's connection.
 */
package com.norvavan.ble.base;

import com.norvavan.ble.api.BleApi;
import com.norvavan.ble.callback.DataCallback;

public class CommandTarget {
    public String address;
    public String command;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void dispatch(String command, DataCallback callback) {
        BleApi.getClient().setDeviceAddress(address);
        BleApi.sendCommandWithCallback(command, callback);
    }

    public void disconnect() {
        BleApi.getClient().disconnect();
    }
}
