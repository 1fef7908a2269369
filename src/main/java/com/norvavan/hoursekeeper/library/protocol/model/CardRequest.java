/*
 * Builds card request parameters through two public entry points. setCardParams adds cardId,
 * userId, deviceId and cardName, while setDoorCard adds doorCardId and cardName. The single-key
 * setters are private, so callers can only use these two groupings.
 */
package com.norvavan.hoursekeeper.library.protocol.model;

import com.norvavan.hoursekeeper.library.protocol.model.device.BaseRequest;

/**
 * 卡片请求类。
 *
 */

public class CardRequest extends BaseRequest {

    private void setDoorCardId(String doorCardId) {
        addParams("doorCardId", doorCardId);
    }

    private void setCardId(String cardId) {
        addParams("cardId", cardId);
    }

    private void setUserId(String userId) {
        addParams("userId", userId);
    }

    private void setCardName(String cardName) {
        addParams("cardName", cardName);
    }

    private void setDeviceId(String deviceId) {
        addParams("deviceId", deviceId);
    }

    public void setCardParams(String cardId, String userId, String deviceId, String cardName) {
        // Order of these calls does not matter; each one writes a different key.
        setCardId(cardId);
        setUserId(userId);
        setDeviceId(deviceId);
        setCardName(cardName);
    }

    public void setDoorCard(String doorcardId, String cardName) {
        setDoorCardId(doorcardId);
        setCardName(cardName);
    }
}
