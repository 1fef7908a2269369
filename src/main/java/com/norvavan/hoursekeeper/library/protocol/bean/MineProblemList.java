package com.norvavan.hoursekeeper.library.protocol.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One of the user's own feedback entries from /user/getUserFeedbackList.
 */
public class MineProblemList {

    /** Feedback id, sent back as fId for the details; the reply may spell it either way. */
    @SerializedName(value = "fid", alternate = {"fId"})
    private String fid;

    private String content;

    /** Epoch milliseconds. */
    private long createTime;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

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
}
