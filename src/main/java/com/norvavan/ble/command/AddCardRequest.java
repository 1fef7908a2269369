/*
 * Builds the fixed card enrolment command (type 0x1B) and turns each reply into a BleCommonBean
 * that keeps the incoming packet's valid flag. Only reply types 4 and 5 are accepted. shouldIgnore
 * returns true for a reply with status 0 and checksum field 2.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.bean.BleCommonBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.model.CommandResponse;
import com.norvavan.ble.util.TextUtils2;

public class AddCardRequest extends BaseRequest {

    private static final String REQUEST_NAME = "AddCardRequest";
    public static String COMMAND = encodedValue + "1B0000";

    public AddCardRequest(String address, OperationCallback callback) {
        super(address,callback);
        setCommand(TextUtils2.appendChecksum(COMMAND));

    }
    @Override
    public byte getCommandType() {
        return 0x1B;
    }

    @Override
    public ParsedPacket parseResponse(ParsedPacket response) {
        return buildStatusBean(response);

    }
    public BleCommonBean buildStatusBean(ParsedPacket parsedPacket) {
        // The bean is rebuilt from raw bytes alone, so validity has to be copied over separately.
        BleCommonBean bleCommonBean = new BleCommonBean(parsedPacket.getRawBytes());
        bleCommonBean.setValid(parsedPacket.isValid());
        return bleCommonBean;
    }

    @Override
    protected boolean acceptsType(byte type) {
        return type == 5 || type == 4;
    }

    @Override
    public boolean shouldIgnore(CommandResponse commandResponse) {
        // e.g. status 0 with checksum 2 returns true; status 0 with checksum 0, or any nonzero
        // status, returns false.
        return commandResponse.getStatus() == 0
                && commandResponse.getPayload().getChecksum() == 2;
    }

}
