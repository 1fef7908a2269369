/*
 * Plain holder for one contact phone entry. ContactQueryHandler fills name, phone, sortKey,
 * photoId and lookupKey. It leaves position, contactId, pinyin and firstLetter at their defaults,
 * for other code to set through the setters.
 */
package com.dalmevan.contact;

/**
 * 联系人封装类
 */
public class ContactItem {

    private int position;

    private String name;

    private String phone;

    /**
     * Primary sort key from the contacts provider. The handler's results arrive ordered by this
     * value.
     */
    private String sortKey;

    private Long photoId;

    /**
     * Together with phone, this forms the key ContactQueryHandler uses to drop duplicate rows.
     */
    private String lookupKey;

    /**
     * Stays 0 until setContactId is called.
     */
    private int contactId = 0;

    private String pinyin;
    private String firstLetter;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public Long getPhotoId() {
        return photoId;
    }

    public void setPhotoId(Long photoId) {
        this.photoId = photoId;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public void setLookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }
}
