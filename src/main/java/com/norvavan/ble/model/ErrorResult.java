/*
 * Reports the outcome of a command: the CommandPacket it concerns (response), a status code and a
 * message. The connect package passes sentCommand here, and it may be null.
 */
package com.norvavan.ble.model;

import com.norvavan.ble.core.CommandPacket;
import com.norvavan.ble.model.base.StatusCodes;

public class ErrorResult extends StatusCodes {
    protected CommandPacket response;
    protected int status = 0;
    protected String message = null;

    public ErrorResult(CommandPacket response) {
        this.response = response;
    }

    /**
     * Wraps the raw bytes in a new CommandPacket; status stays 0 and message stays null.
     */
    public ErrorResult(byte[] data) {
        this.response = new CommandPacket(data);
    }

    public ErrorResult(CommandPacket response, int status, String message) {
        this(response);
        this.status = status;
        this.message = message;
    }

    /**
     * Builds a result with no command, so getType and getCategory return -1.
     */
    public ErrorResult(int status, String message) {
        this.response = null;
        this.status = status;
        this.message = message;
    }

    public CommandPacket getResponse() {
        return this.response;
    }

    public void setResponse(CommandPacket response) {
        this.response = response;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns -1 (StatusCodes.UNSET) whenever response is null, otherwise the packet's type byte;
     * getCategory does the same with the command id.
     */
    public byte getType() {
        return this.response != null ? this.response.getType() : -1;
    }

    public byte getCategory() {
        return this.response != null ? this.response.getCommandId() : -1;
    }
}
