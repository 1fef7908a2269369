/*
 * Builds the device validation command (type 0xF7) by appending the verification code pwd, as hex
 * text, to the fixed prefix and adding the checksum.
 */
package com.norvavan.ble.command;

import com.norvavan.ble.base.BaseRequest;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.util.TextUtils2;

public class DeviceValidateRequest extends BaseRequest {
    private static final String REQUEST_NAME = "DeviceValidateRequest";

        /**
         * 设备验证 | 命令：F7（0xAA 0x12 0xF7 ...）
         *
         * Data=验证码
         */
        public static String COMMAND = encodedValue + "F70008";

        public DeviceValidateRequest(String address, String pwd, OperationCallback callback) {
            super(address, callback);

            // pwd is used as given, with no length or format check.
            String command = COMMAND + pwd;
            setCommand(TextUtils2.appendChecksum(command));
        }

        @Override
        public byte getCommandType() {
            return (byte) 0xF7;
        }
    }
