/*
 * Read-only bean with getters alone, so its three fields are set only by reflective
 * deserialization or Java serialization.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * A person notified on a lock's alarms.
 */
public class AlarmPerson implements Serializable {
    private String personId;
    private String personName;
    private String phone;

    public String getPersonId() {
        return personId;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPhone() {
        return phone;
    }
}
