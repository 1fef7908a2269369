package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * One message-centre entry from /device/lock/messageCenter or a push. Serializable
 * because it is passed to the detail screen as an intent extra.
 */
public class MessageCenter implements Serializable {

    private String mid;

    private String lmid;

    /** 0 unread, 1 read. */
    private int isRead;

    /** 1 system, 2 device, 3 activity, 4 alarm, 5 record, 6 timeout, 7/8 network. */
    private int messageType;

    /** 1 shows the native detail screen, else messageLink in a web view. */
    private int messagecContentType;

    private String messageTitle;

    private String messageContent;

    private String messageLink;

    /** Epoch milliseconds. */
    private long createTime;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getLmid() {
        return lmid;
    }

    public void setLmid(String lmid) {
        this.lmid = lmid;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessagecContentType() {
        return messagecContentType;
    }

    public void setMessagecContentType(int messagecContentType) {
        this.messagecContentType = messagecContentType;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageLink() {
        return messageLink;
    }

    public void setMessageLink(String messageLink) {
        this.messageLink = messageLink;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
