package com.norvavan.hoursekeeper.library.protocol.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Details of one feedback entry from /user/getUserFeedbackItem.
 */
public class UserFeedbackItem {

    private String content;

    /** Epoch milliseconds. */
    private long createTime;

    /** Empty when not yet answered. */
    private String reply;

    /** Epoch milliseconds. */
    private long replyTime;

    /** URLs of the attached images; empty, not null, when the reply has none. */
    private List<String> imageUrlList = new ArrayList<>();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }
}
