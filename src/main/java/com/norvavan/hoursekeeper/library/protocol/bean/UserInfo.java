package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * The logged-in user as the login, register and profile replies carry it. Serializable
 * because LockUser, which is Serializable, holds one.
 */
public class UserInfo implements Serializable {

    private String userId;

    /** Lock-side id of the user, sent to the lock over BLE; callers fall back to phone when null. */
    private String uid;

    private String phone;

    private String nickName;

    /** Sent as the accessToken header of later requests. */
    private String accessToken;

    /** Avatar URL. */
    private String userIcon;

    /** WeChat openId; non-empty means bound. */
    private String openId;

    /** Remote-open password. */
    private String remotePassword;

    /** "1" on, "0" off. */
    private String remotePasswordStatus;

    private Integer gender;

    private String idCard;

    private String address;

    /** Epoch milliseconds. */
    private Long birthday;

    /** Location text picked by the user. */
    private String userAddress;

    /** City code of userAddress. */
    private String userAddressCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRemotePassword() {
        return remotePassword;
    }

    public void setRemotePassword(String remotePassword) {
        this.remotePassword = remotePassword;
    }

    public String getRemotePasswordStatus() {
        return remotePasswordStatus;
    }

    public void setRemotePasswordStatus(String remotePasswordStatus) {
        this.remotePasswordStatus = remotePasswordStatus;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserAddressCode() {
        return userAddressCode;
    }

    public void setUserAddressCode(String userAddressCode) {
        this.userAddressCode = userAddressCode;
    }
}
