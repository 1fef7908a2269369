/*
 * Plain data holder: each field is a boxed number, Boolean or String with a matching getter and
 * setter that store and return it without checks or conversion. Because every field is a wrapper
 * type, an unset field reads as null rather than zero or false, so callers must handle null before
 * unboxing.
 */
package com.norvavan.base.framework.global;

/**
 * No constructor is declared, so the default one leaves all fields null until setters run.
 */
public class DetailInfo {

    /** 标题 */
    private String title;
    /** 副标题 */
    private String subtitle;
    /** 级别 */
    private Short levelShort;
    /** 类型 */
    private Short typeShort;
    /** 状态 */
    private Short stateShort;
    /** 评分 */
    private Float rating;
    /** 计数 */
    private Integer count;
    /** 分页大小 */
    private Integer pageSize;
    /** 分页索引 */
    private Integer pageIndex;
    /** 描述 */
    private String description;
    /** 图片地址 */
    private String imageUrl;
    /** 是否可用 */
    private Boolean enabled;
    /** 创建时间 */
    private String createdAt;
    /** 更新时间 */
    private String updatedAt;
    /** 时间戳 */
    private Long timestamp;
    /** 创建人或更新人 */
    private String owner;
    /** 类别 */
    private String category;
    /** 标语 */
    private String tagLine;
    /** 角标 */
    private String footer;
    /** 优先级 */
    private Short priorityShort;
    /** 标识 */
    private Short flagShort;
    /** 摘要 */
    private String summary;
    /** 顺序 */
    private Short orderShort;
    /** 备注 */
    private String remark;
    /** 金额 */
    private Integer amount;
    /** 数量 */
    private Integer quantity;

    /** 扩展字段 */
    private String extraOne;
    /**
     * Second extension field; like extraOne it is a free-form String with no meaning fixed by this
     * class.
     */
    private String extraTwo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * The Short-typed fields (level, type, state, priority, flag, order) accept any value from
     * -32768 to 32767; nothing here limits them to known codes.
     */
    public Short getLevelShort() {
        return levelShort;
    }

    public void setLevelShort(Short levelShort) {
        this.levelShort = levelShort;
    }

    public Short getTypeShort() {
        return typeShort;
    }

    public void setTypeShort(Short typeShort) {
        this.typeShort = typeShort;
    }

    public Short getStateShort() {
        return stateShort;
    }

    public void setStateShort(Short stateShort) {
        this.stateShort = stateShort;
    }

    /**
     * Rating is a Float and may be null; assigning it to a float primitive unboxes it and throws
     * NullPointerException when unset.
     */
    public Float getRating() {
        return rating;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Page size and index are stored as given; zero or negative numbers are not rejected here.
     */
    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The image address is kept as a plain String; it is not parsed or validated.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns Boolean, so an unset flag is null, not false; use Boolean.TRUE.equals(getEnabled())
     * where null must count as false.
     */
    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Created and updated times are kept as Strings with no format enforced, separately from the
     * numeric timestamp field.
     */
    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Long wrapper; unboxing an unset timestamp throws NullPointerException.
     */
    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * The footer accessors are split around the tagLine pair, but each still reads or writes only
     * the footer field.
     */
    public String getFooter() {
        return footer;
    }

    public String getTagLine() {
        return tagLine;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public Short getPriorityShort() {
        return priorityShort;
    }

    public void setPriorityShort(Short priorityShort) {
        this.priorityShort = priorityShort;
    }

    public Short getFlagShort() {
        return flagShort;
    }

    public void setFlagShort(Short flagShort) {
        this.flagShort = flagShort;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Short getOrderShort() {
        return orderShort;
    }

    public void setOrderShort(Short orderShort) {
        this.orderShort = orderShort;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Amount and quantity are Integer wrappers with no range or sign checks.
     */
    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * The extension fields return whatever String was set, including null or empty.
     */
    public String getExtraOne() {
        return extraOne;
    }

    public void setExtraOne(String extraOne) {
        this.extraOne = extraOne;
    }

    public String getExtraTwo() {
        return extraTwo;
    }

    public void setExtraTwo(String extraTwo) {
        this.extraTwo = extraTwo;
    }
}
