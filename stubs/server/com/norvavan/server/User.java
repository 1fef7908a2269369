// Stand-in for the app's backend, which can't be had: one account.
package com.norvavan.server;

/**
 * An account. Serialized with Gson its non-transient fields are exactly the app's UserInfo
 * (lib.protocol.bean.UserInfo), so handlers answer with the User itself.
 */
final class User {
    String userId;
    /** Lock-side id of the phone user; api.md recommends the phone. */
    String uid;
    String phone;
    String nickName;
    /** The one live token of this account, null when logged out. */
    String accessToken;
    String userIcon;
    String openId;
    String remotePassword;
    String remotePasswordStatus = "0";
    Integer gender = 0;
    String idCard;
    String address;
    Long birthday;
    String userAddress;
    String userAddressCode;

    /** Salted SHA-256 of the password hash the app sends; null = no password set yet. */
    transient String passwordSalt;
    transient String passwordHash;

    User(String userId, String phone) {
        this.userId = userId;
        this.uid = phone;
        this.phone = phone;
        this.nickName = phone;
    }
}
