/*
 * Holds a device's reply to one command: its type byte, a status (0, SUCCESS, unless set), an
 * optional message and the parsed packet.
 */
package com.norvavan.ble.model;

import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.model.base.StatusCodes;

public class CommandResponse extends StatusCodes {
    protected int status = 0;
    protected String message = null;
    protected byte type;
    protected ParsedPacket payload;

    /**
     * Leaves payload null and status at 0.
     */
    public CommandResponse(byte type) {
        this.type = type;
    }

    /**
     * Needs at least three bytes: the type comes from data[2], and the whole array is parsed into
     * the payload.
     */
    public CommandResponse(byte[] data) {
        this(data[2]);
        this.payload = new ParsedPacket(data);
    }

    /**
     * Builds a locally made result, such as the -43 notify timeout, whose payload is an empty
     * ParsedPacket tagged with the type as command id.
     */
    public CommandResponse(byte type, int status, String message) {
        this.type = type;
        this.status = status;
        this.message = message;
        this.payload = new ParsedPacket();
        this.payload.setCommandId(type);
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public byte getType() {
        return this.type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ParsedPacket getPayload() {
        return this.payload;
    }

    public void setPayload(ParsedPacket payload) {
        this.payload = payload;
    }
}
