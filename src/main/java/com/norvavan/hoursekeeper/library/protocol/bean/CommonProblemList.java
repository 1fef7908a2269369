/*
 * Mutable bean of one FAQ entry, with every field behind a plain getter and setter. The Chinese
 * and English versions sit side by side, and choosing between them is left to the caller.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

/**
 * One FAQ entry from /user/commonProblem, with Chinese and English title and link.
 */
public class CommonProblemList {

    /**
     * Paired with enTitle, as link is paired with enLink; either may be null if the reply lacks
     * it.
     */
    private String title;

    private String enTitle;

    private String link;

    private String enLink;

    /** Epoch milliseconds. */
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEnTitle() {
        return enTitle;
    }

    public void setEnTitle(String enTitle) {
        this.enTitle = enTitle;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getEnLink() {
        return enLink;
    }

    public void setEnLink(String enLink) {
        this.enLink = enLink;
    }

    /**
     * Primitive long, so a missing createTime reads as 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
