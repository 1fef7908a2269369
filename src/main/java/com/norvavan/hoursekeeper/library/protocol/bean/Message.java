package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * An app message (/user/message/app/list); only the title is read (latest message of a category).
 */
public class Message implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }
}
