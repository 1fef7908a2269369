// Stand-in for the app's backend, which can't be had: accounts, SMS codes, passwords and tokens (/user/*).
package com.norvavan.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Locale;
import java.util.Map;

/**
 * The account area of api.md 3.1. Passwords arrive already hashed by the app (MD5 hex, upper-case
 * except on /user/password/verify); they are compared case-insensitively and stored salted
 * (SHA-256). Each login issues a new random token and ends the account's previous one.
 */
final class Accounts {
    static final int SMS_REGISTER = 0;
    static final int SMS_LOGIN = 1;
    static final int SMS_RESET_PASSWORD = 2;
    private static final long SMS_VALID_MS = 10 * 60 * 1000;

    private record SmsCode(String code, long expires) {
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** Keyed "phone/type". */
    private final Map<String, SmsCode> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCode = new HashMap<>();
    private int nextUserId = 10001;
    private BackendServer server;

    void register(BackendServer server) {
        this.server = server;
        server.open("/user/sms", this::sms);
        server.open("/user/register", this::register);
        server.open("/user/login", this::login);
        server.open("/user/password/change", this::changePassword); // updateType 0 needs the token
        server.authed("/user/password/verify", this::verifyPassword);
        server.authed("/user/userInfo/update", this::updateUserInfo);
    }

    User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    User userByPhone(String phone) {
        return usersByPhone.get(phone);
    }

    String lastSmsCode(String phone) {
        return lastSmsCode.get(phone);
    }

    /** /user/sms: phone, type (0 register, 1 login, 2 reset password). */
    private Object sms(Call call) {
        String phone = call.req("phone");
        Integer type = call.optInt("type");
        if (type == null || type < SMS_REGISTER || type > SMS_RESET_PASSWORD) {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown SMS type: " + call.opt("type"));
        }
        // Type 0 is also sent for an existing phone (WeChat registration binds to it), so only
        // login and reset require an account.
        if (type != SMS_REGISTER && !isRegistered(userByPhone(phone))) {
            throw new ApiError(ApiError.PHONE_UNKNOWN, "This phone number is not registered");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone + "/" + type, new SmsCode(code, System.currentTimeMillis() + SMS_VALID_MS));
        lastSmsCode.put(phone, code);
        System.out.println("[backend] SMS to " + phone + " (type " + type + "): code " + code);
        return null;
    }

    /**
     * /user/register: phone, password, sms, userAddress, userAddressCode; the WeChat path adds
     * openId (and WeChartAccessToken, which can't be checked). A WeChat registration with a phone
     * that already has an account binds the openId to it and keeps its password.
     */
    private Object register(Call call) {
        String phone = call.req("phone");
        String password = call.req("password");
        String openId = call.opt("openId");
        if (openId != null && openId.isEmpty()) {
            openId = null;
        }
        checkSms(phone, SMS_REGISTER, call.req("sms"));
        User owner = openId == null ? null : userByOpenId(openId);
        User user = userByPhone(phone);
        if (owner != null && owner != user) {
            throw new ApiError(ApiError.OPENID_TAKEN, "This WeChat account is bound to another user");
        }
        if (isRegistered(user) && openId == null) {
            throw new ApiError(ApiError.PHONE_REGISTERED, "This phone number is already registered");
        }
        if (user == null) {
            user = new User(String.valueOf(nextUserId++), phone);
            usersByPhone.put(phone, user);
        }
        if (!isRegistered(user)) {
            setPassword(user, password);
            user.userAddress = call.opt("userAddress");
            user.userAddressCode = call.opt("userAddressCode");
        }
        if (openId != null) {
            user.openId = openId;
        }
        return logIn(user);
    }

    /**
     * /user/login. The app's loginType values are wired inconsistently (api.md 3.1), so the mode
     * follows the fields: openId = WeChat, password = phone + password, otherwise the accessToken
     * header with phone (auto-login at start, which keeps its token).
     */
    private Object login(Call call) {
        String openId = call.opt("openId");
        if (openId != null) {
            User user = openId.isEmpty() ? null : userByOpenId(openId);
            if (user == null) {
                throw new ApiError(ApiError.WECHAT_UNBOUND, "This WeChat account is not bound yet, please register");
            }
            return logIn(user);
        }
        String phone = call.req("phone");
        String password = call.opt("password");
        if (password != null) {
            User user = userByPhone(phone);
            if (!isRegistered(user)) {
                throw new ApiError(ApiError.PHONE_UNKNOWN, "This phone number is not registered");
            }
            if (!passwordMatches(user, password)) {
                throw new ApiError(ApiError.PASSWORD_WRONG, "Wrong phone number or password");
            }
            return logIn(user);
        }
        User user = userByToken(call.headers.getFirst("accessToken"));
        if (user == null || !phone.equals(user.phone)) {
            throw ApiError.tokenInvalid();
        }
        return user;
    }

    /** /user/password/change: updateType 0 = oldPwd + newPwd (logged in); 1 = phone + sms + newPwd. */
    private Object changePassword(Call call) {
        Integer updateType = call.optInt("updateType");
        String newPwd = call.req("newPwd");
        if (updateType != null && updateType == 0) {
            User user = call.user();
            if (!passwordMatches(user, call.req("oldPwd"))) {
                throw new ApiError(ApiError.PASSWORD_WRONG, "The old password is wrong");
            }
            setPassword(user, newPwd);
        } else if (updateType != null && updateType == 1) {
            String phone = call.req("phone");
            User user = userByPhone(phone);
            if (!isRegistered(user)) {
                throw new ApiError(ApiError.PHONE_UNKNOWN, "This phone number is not registered");
            }
            checkSms(phone, SMS_RESET_PASSWORD, call.req("sms"));
            setPassword(user, newPwd);
            logOut(user); // a reset ends the session a lost password may have left open
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown updateType: " + call.opt("updateType"));
        }
        return null;
    }

    /** /user/password/verify: password (hash, not upper-cased) of the caller. */
    private Object verifyPassword(Call call) {
        if (!passwordMatches(call.user(), call.req("password"))) {
            throw new ApiError(ApiError.PASSWORD_WRONG, "The password is wrong");
        }
        return null;
    }

    /** /user/userInfo/update: fields that are present replace the stored ones. */
    private Object updateUserInfo(Call call) {
        User user = call.user();
        if (call.opt("nickName") != null) user.nickName = call.opt("nickName");
        if (call.opt("idCard") != null) user.idCard = call.opt("idCard");
        if (call.opt("address") != null) user.address = call.opt("address");
        if (call.opt("gender") != null) user.gender = call.optInt("gender");
        if (call.opt("birthday") != null) user.birthday = call.optLong("birthday");
        if (call.opt("userAddress") != null) user.userAddress = call.opt("userAddress");
        if (call.opt("userAddressCode") != null) user.userAddressCode = call.opt("userAddressCode");
        return user;
    }

    User userByOpenId(String openId) {
        return usersByPhone.values().stream().filter(u -> openId.equals(u.openId)).findFirst().orElse(null);
    }

    private static boolean isRegistered(User user) {
        return user != null && user.passwordHash != null;
    }

    /**
     * Ends the old token and issues a new one; the answer is the UserInfo with it. The phone of an
     * ended session is told by push (1/2, OfflineNotice: MD5 of its token, the text to show).
     */
    private User logIn(User user) {
        if (user.accessToken != null) {
            server.push(user.userId, null, "Your account has logged in on another phone",
                    1, 2, Map.of("mdToken", md5(user.accessToken),
                            "content", "Your account has logged in on another phone. Please log in again."));
        }
        logOut(user);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        user.accessToken = HexFormat.of().formatHex(bytes);
        usersByToken.put(user.accessToken, user);
        return user;
    }

    private void logOut(User user) {
        if (user.accessToken != null) {
            usersByToken.remove(user.accessToken);
            user.accessToken = null;
        }
    }

    /** A code is good once, for its phone and type, within its validity. */
    private void checkSms(String phone, int type, String code) {
        SmsCode sent = smsCodes.get(phone + "/" + type);
        if (sent == null || !sent.code.equals(code.trim()) || System.currentTimeMillis() > sent.expires) {
            throw new ApiError(ApiError.SMS_CODE_WRONG, "The verification code is wrong or has expired");
        }
        smsCodes.remove(phone + "/" + type);
    }

    private void setPassword(User user, String appHash) {
        byte[] salt = new byte[16];
        random.nextBytes(salt);
        user.passwordSalt = HexFormat.of().formatHex(salt);
        user.passwordHash = saltedHash(user.passwordSalt, appHash);
    }

    private static boolean passwordMatches(User user, String appHash) {
        return MessageDigest.isEqual(
                saltedHash(user.passwordSalt, appHash).getBytes(StandardCharsets.US_ASCII),
                user.passwordHash.getBytes(StandardCharsets.US_ASCII));
    }

    /** Lower-case hex MD5, as the app hashes its token for the push tag mdToken. */
    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String saltedHash(String salt, String appHash) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(salt.getBytes(StandardCharsets.US_ASCII));
            sha.update(appHash.trim().toUpperCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(sha.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
