/*
 * Builds the fingerprint enrolment command (type 0x11) with a one-byte mode suffix and parses each
 * reply into a BleFingerBean. Reply types 4 and 5 are accepted. shouldIgnore returns true only
 * when the response status is 0 and the checksum field is none of 0, 1, 4 or 5, e.g. 2 or 3.
 * Checksum 0 logs that fingerprint capture has ended and is not ignored.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.bean.BleFingerBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.model.CommandResponse;
import com.norvavan.ble.util.BleLog;
import com.norvavan.ble.util.TextUtils2;

public class AddFingerprintModeRequest extends BaseRequest {

    private static final String REQUEST_NAME = "AddFingerprintRequest";
    public static String COMMAND = encodedValue + "110001";

    public AddFingerprintModeRequest(String address, int type, OperationCallback<BleFingerBean> callback) {
        super(address, callback);
        String command;
        // type 0 appends "01"; any other value, negatives included, appends "00".
        if (type == 0) {

            command = COMMAND + "01";
        }else {

            command = COMMAND + "00";
        }
        setCommand(TextUtils2.appendChecksum(command));
    }

    @Override
    public byte getCommandType() {
        return 0x11;
    }

    @Override
    public ParsedPacket parseResponse(ParsedPacket response) {
        return buildFingerBean(response);
    }

    /**
     * 构造 BleFingerBean
     *
     * @return BleFingerBean 对象
     */
    public BleFingerBean buildFingerBean(ParsedPacket parsedPacket) {
        // Validity is copied from the incoming packet because the bean is rebuilt from raw bytes
        // alone.
        BleFingerBean fingerBean = new BleFingerBean(parsedPacket.getRawBytes());
        fingerBean.setValid(parsedPacket.isValid());
        return fingerBean;
    }



    @Override
    protected boolean acceptsType(byte type) {
        return type == 4
                || type == 5;
    }

    @Override
    public boolean shouldIgnore(CommandResponse commandResponse) {
        ParsedPacket parsedPacket =commandResponse.getPayload();
        // Checksums 5, 4 and 1 skip this block and return false, as does any nonzero status.
        if (commandResponse.getStatus() == 0
                && parsedPacket.getChecksum() != BleFingerBean.STATE_5
                && parsedPacket.getChecksum() != BleFingerBean.STATE_4
                && parsedPacket.getChecksum() != 1
        ) {
            // Both branches log and return false for checksum 0, whatever the data length, so only
            // values outside 0, 1, 4 and 5 reach the return true below.
            if ((parsedPacket.getChecksum() == 0) && parsedPacket.getData().length>=3) {
                BleLog.info("指纹获取结束");
                return false;
            } else if (parsedPacket.getChecksum()==0){
                BleLog.info("指纹获取结束");
                return false;
            }

            return true;

        }
        return false;

    }

}
