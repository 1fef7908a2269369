/*
 * Builds a focus request for one device and one user with an on/off flag. Only setFocus is public,
 * so all three keys are always set together.
 */
package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 关注按钮请求类。
 *
 */


public class FocusRequest extends BaseRequest {

    private void setDeviceId(String deviceId) {
        addParams("deviceId", deviceId);
    }

    private void setFocusedUserId(String focusedUserId) {
        addParams("focusedUserId", focusedUserId);
    }

    private void setFocusEnable(Boolean focusEnable) {
        addParams("focusEnable", focusEnable);
    }

    /**
     * The primitive focusEnable is boxed when passed to setFocusEnable.
     */
    public void setFocus(String deviceId, String focusedUserId, boolean focusEnable) {
        setDeviceId(deviceId);
        setFocusedUserId(focusedUserId);
        setFocusEnable(focusEnable);
    }
}
