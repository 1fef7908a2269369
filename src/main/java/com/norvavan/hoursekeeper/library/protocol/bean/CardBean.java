package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * A door card: doorCardId is the server id, cardId the value read from the lock.
 */
public class CardBean implements Serializable {
    private String doorCardId;
    private String cardId;
    private String cardName;
    private String deviceId;

    public String getDoorCardId() {
        return doorCardId;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
