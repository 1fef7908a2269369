/*
 * Read-only bean of a message-center row filled by deserialization: unreadCount reads 0 when
 * absent, and latestMessage may be null, so its getTitle needs a null check.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * A message-center category row: icon, name, unread count and latest message.
 */
public class MessageCategory implements Serializable {
    private String iconUrl;
    private String name;
    private int unreadCount;
    private Message latestMessage;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public Message getLatestMessage() {
        return latestMessage;
    }
}
