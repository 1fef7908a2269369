/*
 * Builds the fixed temporary password delete command (type 0x1E), adding only the checksum; the
 * generic type ties its callback to BleCommonBean.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.bean.BleCommonBean;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.TextUtils2;

public class DeleteTempPwdRequest extends BaseRequest<BleCommonBean> {
    private static final String REQUEST_NAME = "DeleteTempPwdRequest";

    /**
     * 删除临时密码 | 命令：1E（0xAA 0x12 0x1E ...）
     */
    public static String COMMAND = encodedValue + "1E0000";

    public DeleteTempPwdRequest(String address, OperationCallback<BleCommonBean> callback) {
        super(address, callback);

        setCommand(TextUtils2.appendChecksum(COMMAND));
    }

    @Override
    public byte getCommandType() {
        return 0x1E;
    }
}
