// Stand-in for the app's backend, which can't be had: locks, their users, keys, passwords, records and lock messages.
package com.norvavan.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Pattern;

/**
 * The lock area of api.md 3.1b–3.9 and 3.12. A lock belongs to the account that added it (role 1,
 * owner). Admins (2) and users (3) are added by phone — an account with that phone sees the lock in
 * its list; a phone without an account gets a stand-in userId ("s…") that becomes the account's
 * once one registers — or without a phone. Rights follow the app's DevicePermissions: reading needs
 * any role on the lock, managing a user needs role ≤ 2 and a lower-ranked target (or oneself),
 * deleting and handing over the lock need the owner. What only a lock can report (door state,
 * battery, NB signal, keys enrolled on an NB lock, its own unlock/alarm records) comes from the
 * test-facing methods at the end. Lock messages are made here: a followed user's unlock (type 5),
 * an alarm to the lock's admins (4), being added to / removed from / handed a lock, its deletion (2).
 */
final class Locks {
    /** The app reads these three. */
    static final int ALREADY_ADDED = 500;
    static final int PIRATED = 20226;
    static final int ON_PLATFORM = 20424;
    // The app only toasts msg for these; the values are this stand-in's choice.
    static final int NOT_FOUND = 20101;
    static final int FORBIDDEN = 20102;
    static final int FULL = 20103;
    static final int CONFLICT = 20104;
    static final int NO_TEMP_PASSWORD = 20105;

    private static final Gson GSON = new Gson();
    private static final Pattern MAC = Pattern.compile("(?i)[0-9a-f]{2}([:-]?[0-9a-f]{2}){5}");
    private static final Pattern IMEI = Pattern.compile("\\d{15}");

    /** MessageCenter; text kept in both languages, chosen by the listing request's languageType. */
    private static final class Message {
        String mid;
        int isRead;
        int messageType;
        int messagecContentType;
        String messageTitle;
        String messageContent;
        String messageLink;
        long createTime;
        transient String userId;
        transient String en;
    }

    /** DeviceVersionInfo; url is built per request from the served path. */
    private static final class Firmware {
        String lfwId;
        String model;
        String versionCode;
        String declaration;
        String firmwareName;
        long createTime;
        transient String path;
    }

    /** One call on a lock: the caller, the lock (field deviceId) and the caller's place on it. */
    private record Ctx(User user, Lock lock, Lock.Member self) {
        Ctx admin() {
            if (self.role > 2) {
                throw new ApiError(FORBIDDEN, "Only the lock's administrators can do this");
            }
            return this;
        }

        Ctx owner() {
            if (self.role != 1) {
                throw new ApiError(FORBIDDEN, "Only the lock's owner can do this");
            }
            return this;
        }
    }

    private record Hit<T>(Lock lock, T item) {
    }

    private final Accounts accounts;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Lock> locks = new LinkedHashMap<>();
    /** IMEIs registered on the (simulated) NB platform by /signalDelivery/device/create. */
    private final List<String> platform = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Firmware> firmware = new ArrayList<>();
    private BackendServer server;
    private int nextId = 1;

    Locks(Accounts accounts) {
        this.accounts = accounts;
    }

    void register(BackendServer server) {
        this.server = server;
        // Devices
        server.authed("/device/lock/verificationRegistration", this::verifyRegistration);
        server.authed("/device/lock/queryFingerImage", c -> null); // no model has an enrolment image here
        server.authed("/device/lock/add", this::add);
        server.authed("/device/lock/list", this::list);
        server.authed("/device/lockInfo", c -> deviceJson(ctx(c)));
        server.authed("/device/lock/update", this::update);
        server.authed("/device/lock/relation/update", this::updateRelation);
        server.authed("/device/lock/modifyLockUserIsVisible", this::unbind);
        server.authed("/device/destroy", this::destroy);
        server.authed("/device/lock/queryLockStatus", c -> ctx(c).lock.status);
        server.authed("/device/version/check", this::checkVersion);
        server.authed("/device/lock/network/find", c -> ctx(c).lock.wifi);
        server.authed("/device/lock/network/set", this::setNetwork);
        server.authed("/device/lock/Nbudp", this::openByUdp);
        server.authed("/device/lock/isAllowPhoneUnlock", this::isAllowPhoneUnlock);
        // Lock users
        server.authed("/device/lock/user/add", this::addUser);
        server.authed("/device/lock/user/list", this::listUsers);
        server.authed("/device/lock/user/detail", this::userDetail);
        server.authed("/device/lock/user/del", this::deleteUser);
        server.authed("/device/lock/relation/user/update", this::updateUser);
        server.authed("/device/lock/relation/phone/update", this::updateUserPhone);
        server.authed("/device/lock/relation/aging/set", this::setAging);
        server.authed("/device/lock/focus/set", this::setFocus);
        // Path invented: type3/type5 UserAllowRemoteRequest is missing and nothing reveals its path (api.md #37).
        server.authed("/device/lock/user/allowRemote", this::allowRemote);
        // Fingerprints and cards
        server.authed("/device/lock/finger/add", this::addFinger);
        server.authed("/device/lock/finger/update", this::updateFinger);
        server.authed("/device/lock/finger/del", this::deleteFinger);
        server.authed("/device/lock/user/fingers", this::listFingers);
        server.authed("/device/lock/checkFingerOrCardUsed", this::checkFingerOrCardUsed);
        server.authed("/device/lock/card/add", this::addCard);
        server.authed("/device/lock/card/update", this::updateCard);
        server.authed("/device/lock/card/delete", this::deleteCard);
        server.authed("/device/lock/card/list", this::listCards);
        // Passwords
        server.authed("/device/lock/addTemporaryPwd", this::setTempPasswords);
        server.authed("/device/unlock/sendTempPwd", this::nextTempPassword);
        server.authed("/device/temporary/remainNumber", c -> obj("remainNumber", ctx(c).lock.tempChunks.size()));
        server.authed("/device/lock/tempPassword", this::nbTempPassword);
        server.authed("/device/lock/tpss/update", this::setTpss);
        server.authed("/device/lock/check/alarmPassword", c -> checkLockPassword(c, "alarmPassword", false));
        server.authed("/device/lock/add/alarmPassword", c -> checkLockPassword(c, "alarmPassword", true));
        server.authed("/device/lock/check/unlockPassword", c -> checkLockPassword(c, "unlockPassword", false));
        server.authed("/device/lock/modifyUnlockPassword", c -> checkLockPassword(c, "unlockPassword", true));
        server.authed("/device/lock/modifyRemotePassword", this::setRemotePassword);
        server.authed("/device/lock/modifyRemotePasswordStatus", this::setRemotePasswordStatus);
        // Alarms
        server.authed("/device/lock/alarm/person/add", this::addAlarmPerson);
        server.authed("/device/lock/alarm/persons", c -> ctx(c).lock.alarmPersons);
        server.authed("/device/lock/alarm/person/del", this::deleteAlarmPerson);
        server.authed("/device/lock/alarm/finger/list", this::listAlarmFingers);
        // Records and messages
        server.authed("/device/lock/unlock/records", this::listRecords);
        server.authed("/device/lock/unlock/record/add", this::addRecord);
        server.authed("/device/lock/unlock/record/del", this::deleteRecord);
        server.authed("/device/lock/messageCenter", this::listMessages);
        server.authed("/device/lock/modifyMessageStatus", c -> { message(c).isRead = 1; return null; });
        server.authed("/device/lock/deleteMessage", c -> { messages.remove(message(c)); return null; });
        // NB platform bridge
        server.authed("/signalDelivery/device/create", this::platformCreate);
        server.authed("/signalDelivery/device/delete", this::platformDelete);
        server.authed("/signalDelivery/command/create", this::command);
        server.authed("/signalDelivery/device/oneNet", this::command);
        server.authed("/signalDelivery/device/unicom", this::command);
        server.authed("/signalDelivery/device/keyList", c -> keys(c, ctx(c).lock));
        server.authed("/signalDelivery/device/queryFingerOrCardUsed", c -> keys(c, ctx(c).lock).size());
        server.authed("/signalDelivery/device/modifyKeyName", this::renameKey);
        server.authed("/signalDelivery/device/delLockKey", this::deleteKey);
        server.authed("/signalDelivery/device/queryUEInfo", this::signal);
    }

    // ---- devices ------------------------------------------------------------------------------

    /**
     * /device/lock/verificationRegistration: address (MAC or IMEI from the QR code) and/or lockIMEI.
     * 20226 when not a genuine device id, 500 when a lock with it is already added.
     */
    private Object verifyRegistration(Call c) {
        me(c);
        String address = blank(c.opt("address"));
        String imei = blank(c.opt("lockIMEI"));
        if (address == null && imei == null) {
            throw new ApiError(ApiError.BAD_PARAM, "Missing parameter: address");
        }
        genuine(address, imei);
        if (bound(address, imei) != null) {
            throw alreadyAdded();
        }
        return null;
    }

    /** /device/lock/add: every type's add fields (api.md #14); the caller becomes the owner. */
    private Object add(Call c) {
        User user = me(c);
        String address = c.req("address").trim();
        String imei = blank(c.opt("lockImei"));
        genuine(address, imei);
        if (bound(address, imei) != null) {
            throw alreadyAdded();
        }
        String model = blank(c.opt("model"));
        String name = first(blank(c.opt("deviceName")), blank(c.opt("productName")), model, "Lock");
        Lock l = create(user, address, imei, model, intOr(c, "type", 0), name);
        l.channelCode = c.opt("channelCode");
        l.productInfo.brand = c.opt("brand");
        l.productInfo.productName = c.opt("productName");
        l.version = c.opt("version");
        setPower(l, c.opt("power"));
        l.phoneAllowed = intOr(c, "phoneAllowed", l.phoneAllowed);
        l.phoneUsed = intOr(c, "phoneUsed", l.phoneUsed);
        l.fingerAllowed = intOr(c, "fingerAllowed", l.fingerAllowed);
        l.fingerUsed = intOr(c, "fingerUsed", l.fingerUsed);
        l.cardAllowed = intOr(c, "cardAllowed", l.cardAllowed);
        l.cardUsed = intOr(c, "cardUsed", l.cardUsed);
        l.timeZone = intOr(c, "timeZone", 0);
        l.env = c.opt("env");
        l.sim = c.opt("sim");
        l.unlockPassword = blank(c.opt("unlockPassword"));
        l.lockAddress = c.opt("lockAddress");
        l.lockCityCode = c.opt("lockCityCode");
        return deviceJson(l, l.members.get(0));
    }

    /** /device/lock/list: the caller's visible locks, each with the caller's alias and relation. */
    private Object list(Call c) {
        User user = me(c);
        List<Object> out = new ArrayList<>();
        for (Lock l : locks.values()) {
            Lock.Member m = member(l, user.userId);
            if (m != null && m.visible) {
                out.add(deviceJson(l, m));
            }
        }
        return out;
    }

    /** /device/lock/update: deviceId + newOwnerId | version | power | alarmEnable, fireAlarm | recordEnable. */
    private Object update(Call c) {
        Ctx x = ctx(c);
        Lock l = x.lock;
        String newOwner = blank(c.opt("newOwnerId"));
        if (newOwner != null) {
            x.owner();
            handOver(l, x.self, target(l, newOwner));
        }
        if (c.opt("version") != null) {
            l.version = c.opt("version");
        }
        setPower(l, c.opt("power"));
        Boolean alarm = bool(c, "alarmEnable");
        Boolean fire = bool(c, "fireAlarm");
        Boolean record = bool(c, "recordEnable");
        if (alarm != null || fire != null || record != null) {
            x.admin();
            l.alarmEnable = alarm != null ? alarm : l.alarmEnable;
            l.fireAlarm = fire != null ? fire : l.fireAlarm;
            l.recordEnable = record != null ? record : l.recordEnable;
        }
        return null;
    }

    /** /device/lock/relation/update: deviceId + deviceName (caller's alias) and/or userId + isAllowPhoneUnlock. */
    private Object updateRelation(Call c) {
        Ctx x = ctx(c);
        String name = c.opt("deviceName");
        if (name != null) {
            if (name.isBlank()) {
                throw new ApiError(ApiError.BAD_PARAM, "The lock name cannot be empty");
            }
            x.self.deviceName = name.trim();
        }
        Boolean allow = bool(c, "isAllowPhoneUnlock");
        if (allow != null) {
            Lock.Member t = target(x.lock, c.req("userId"));
            manage(x.self, t);
            t.allowPhoneUnlock = allow;
        }
        return null;
    }

    /** /device/lock/modifyLockUserIsVisible: the caller unbinds the lock (leaves their list); not the owner. */
    private Object unbind(Call c) {
        Ctx x = ctx(c);
        if (x.self.role == 1) {
            throw new ApiError(FORBIDDEN, "The owner cannot unbind the lock; hand it over or delete it");
        }
        x.self.visible = false;
        return null;
    }

    /** /device/destroy: the owner deletes the lock with its users, keys and records. */
    private Object destroy(Call c) {
        Ctx x = ctx(c).owner();
        locks.remove(x.lock.deviceId);
        for (Lock.Member m : x.lock.members) {
            if (m != x.self) {
                notify(m, 2, "门锁「%s」已被超级管理员删除", "The lock \"%s\" was deleted by its owner");
                pushDeleted(m, x.lock);
            }
        }
        return null;
    }

    /** /device/version/check: the newest published firmware for the lock's model above its version, or null. */
    private Object checkVersion(Call c) {
        Lock l = ctx(c).lock;
        Firmware best = null;
        for (Firmware f : firmware) {
            if (f.model.equals(l.model) && versionNumber(f.versionCode) > versionNumber(l.version)
                    && (best == null || versionNumber(f.versionCode) > versionNumber(best.versionCode))) {
                best = f;
            }
        }
        return best == null ? null : with(best, "url", Uploads.url(server, c, best.path));
    }

    /** /device/lock/network/set: networkName, networkPa, isEnable, isDelete (true clears the network). */
    private Object setNetwork(Call c) {
        Lock l = ctx(c).admin().lock;
        if (l.wifi == null) {
            l.wifi = new Lock.Wifi();
            l.wifi.networkId = id();
            l.wifi.deviceId = l.deviceId;
        }
        if (c.opt("networkName") != null) {
            l.wifi.networkName = c.opt("networkName");
            l.wifi.networkPa = c.opt("networkPa");
            l.wifi.isDelete = false;
        }
        Boolean enable = bool(c, "isEnable");
        l.wifi.isEnable = enable != null ? enable : l.wifi.isEnable;
        if (Boolean.TRUE.equals(bool(c, "isDelete"))) {
            l.wifi.networkName = null;
            l.wifi.networkPa = null;
            l.wifi.isDelete = true;
        }
        return null;
    }

    /** /device/lock/Nbudp: remote open of a type-2 lock; the lock opens and records it (method 8). */
    private Object openByUdp(Call c) {
        Ctx x = ctx(c);
        if (!phoneUnlockAllowed(x.self)) {
            throw new ApiError(FORBIDDEN, "You are not allowed to open this lock by phone");
        }
        record(x.lock, x.self, 8, 0, null);
        return null;
    }

    /** /device/lock/isAllowPhoneUnlock: deviceId, userId → {isAllowPhoneUnlock}. */
    private Object isAllowPhoneUnlock(Call c) {
        Ctx x = ctx(c);
        String userId = blank(c.opt("userId"));
        return obj("isAllowPhoneUnlock", phoneUnlockAllowed(userId == null ? x.self : target(x.lock, userId)));
    }

    // ---- lock users ---------------------------------------------------------------------------

    /** /device/lock/user/add: deviceId, roleName, role (2 | 3), phone (optional) → LockUser. */
    private Object addUser(Call c) {
        Ctx x = ctx(c);
        int role = reqInt(c, "role");
        if (role != 2 && role != 3) {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown role: " + role);
        }
        if (x.self.role > 2 || role <= x.self.role) {
            throw new ApiError(FORBIDDEN, "You cannot add a user with the same or higher authority");
        }
        String roleName = c.req("roleName").trim();
        String phone = blank(c.opt("phone"));
        if (phone != null) {
            takePhone(x.lock, phone, true);
        }
        Lock.Member m = newMember(x.lock, phone == null ? "s" + id() : idForPhone(phone, null), phone, role, roleName);
        notify(m, 2, "您已被添加为门锁「%s」的用户", "You were added as a user of the lock \"%s\"");
        return userJson(x.lock, m, x.self);
    }

    /** /device/lock/user/list: deviceId → every user of the lock, focused as seen by the caller. */
    private Object listUsers(Call c) {
        Ctx x = ctx(c);
        List<Object> out = new ArrayList<>();
        for (Lock.Member m : x.lock.members) {
            out.add(userJson(x.lock, m, x.self));
        }
        return out;
    }

    /** /device/lock/user/detail: deviceId, userId or phone → LockUser with fingerprints, cards and recent records. */
    private Object userDetail(Call c) {
        Ctx x = ctx(c);
        String userId = blank(c.opt("userId"));
        String phone = blank(c.opt("phone"));
        Lock.Member m = userId != null ? member(x.lock, userId) : null;
        for (Lock.Member other : x.lock.members) {
            m = m == null && phone != null && phone.equals(other.phone) ? other : m;
        }
        if (m == null) {
            throw new ApiError(NOT_FOUND, "This user is not on the lock");
        }
        String id = m.userId;
        List<Object> fingers = new ArrayList<>();
        for (Lock.Finger f : x.lock.fingers) {
            if (id.equals(f.userId)) {
                fingers.add(fingerJson(x.lock, f));
            }
        }
        List<Lock.Record> records = newestFirst(x.lock, r -> id.equals(r.userId));
        JsonObject json = userJson(x.lock, m, x.self);
        json.add("fingerprintList", GSON.toJsonTree(fingers));
        json.add("doorCardList", GSON.toJsonTree(filter(x.lock.cards, card -> id.equals(card.userId))));
        json.add("unlockRecordList", GSON.toJsonTree(records.subList(0, Math.min(20, records.size()))));
        return json;
    }

    /** /device/lock/user/del: deviceId, userId; removes the user with their fingerprints and cards. */
    private Object deleteUser(Call c) {
        Ctx x = ctx(c);
        Lock l = x.lock;
        Lock.Member t = target(l, c.req("userId"));
        if (t.role == 1) {
            throw new ApiError(FORBIDDEN, "The owner cannot be deleted");
        }
        manage(x.self, t);
        l.members.remove(t);
        int fingers = l.fingers.size();
        int cards = l.cards.size();
        l.fingers.removeIf(f -> t.userId.equals(f.userId));
        l.cards.removeIf(card -> t.userId.equals(card.userId));
        l.fingerUsed = Math.max(0, l.fingerUsed - (fingers - l.fingers.size()));
        l.cardUsed = Math.max(0, l.cardUsed - (cards - l.cards.size()));
        l.phoneUsed = Math.max(0, l.phoneUsed - (t.phone == null ? 0 : 1));
        l.members.forEach(m -> m.follows.remove(t.userId));
        notify(t, 2, "您已被移出门锁「%s」", "You were removed from the lock \"%s\"");
        pushDeleted(t, l);
        return null;
    }

    /** /device/lock/relation/user/update: userId, roleName, role (1 = hand the lock over), deviceId. */
    private Object updateUser(Call c) {
        Ctx x = ctx(c);
        Lock.Member t = target(x.lock, c.req("userId"));
        Integer role = c.optInt("role");
        String roleName = blank(c.opt("roleName"));
        if (role != null && role != t.role) {
            if (role == 1) {
                x.owner();
                handOver(x.lock, x.self, t);
            } else if (role != 2 && role != 3) {
                throw new ApiError(ApiError.BAD_PARAM, "Unknown role: " + role);
            } else if (t.role == 1) {
                throw new ApiError(FORBIDDEN, "Hand the lock over to change the owner's role");
            } else {
                manage(x.self, t);
                if (role <= x.self.role) {
                    throw new ApiError(FORBIDDEN, "You cannot give the same or higher authority");
                }
                t.role = role;
            }
        }
        if (roleName != null && !roleName.equals(t.roleName)) {
            if (t != x.self) {
                manage(x.self, t);
            }
            t.roleName = roleName;
        }
        return null;
    }

    /** /device/lock/relation/phone/update: userId, phone (new), deviceId; links the phone's account if any. */
    private Object updateUserPhone(Call c) {
        Ctx x = ctx(c);
        Lock.Member t = target(x.lock, c.req("userId"));
        if (t != x.self) {
            manage(x.self, t);
        }
        String phone = c.req("phone").trim();
        if (phone.equals(t.phone)) {
            return null;
        }
        takePhone(x.lock, phone, t.phone == null);
        t.phone = phone;
        String id = idForPhone(phone, t.userId);
        if (!id.equals(t.userId)) {
            rekey(x.lock, t, id);
            notify(t, 2, "您已被添加为门锁「%s」的用户", "You were added as a user of the lock \"%s\"");
        }
        return null;
    }

    /** /device/lock/relation/aging/set: userId, deviceId, agingEnable, start/end Date/Time (ms), weekRepeat. */
    private Object setAging(Call c) {
        Ctx x = ctx(c);
        Lock.Member t = target(x.lock, c.req("userId"));
        manage(x.self, t);
        Boolean enable = bool(c, "agingEnable");
        t.agingEnable = enable != null ? enable : t.agingEnable;
        t.startDate = c.opt("startDate") != null ? c.optLong("startDate") : t.startDate;
        t.startTime = c.opt("startTime") != null ? c.optLong("startTime") : t.startTime;
        t.endDate = c.opt("endDate") != null ? c.optLong("endDate") : t.endDate;
        t.endTime = c.opt("endTime") != null ? c.optLong("endTime") : t.endTime;
        t.weekRepeat = c.opt("weekRepeat") != null ? c.opt("weekRepeat") : t.weekRepeat;
        return null;
    }

    /** /device/lock/focus/set: deviceId, focusedUserId, focusEnable; the caller follows that user's unlocks. */
    private Object setFocus(Call c) {
        Ctx x = ctx(c);
        Lock.Member t = target(x.lock, c.req("focusedUserId"));
        if (Boolean.TRUE.equals(reqBool(c, "focusEnable"))) {
            x.self.follows.add(t.userId);
        } else {
            x.self.follows.remove(t.userId);
        }
        return null;
    }

    /** userId, deviceId → whether that user may open remotely; with isAllow, sets it. */
    private Object allowRemote(Call c) {
        Ctx x = ctx(c);
        Lock.Member t = target(x.lock, c.req("userId"));
        Boolean allow = bool(c, "isAllow");
        if (allow == null) {
            return t.role == 1 || t.allowRemoteUnlock;
        }
        manage(x.self, t);
        t.allowRemoteUnlock = allow;
        return null;
    }

    // ---- fingerprints and cards ---------------------------------------------------------------

    /** /device/lock/finger/add: pageId (lock slot), userId (absent = caller), deviceId, fingerName → Fingerprint. */
    private Object addFinger(Call c) {
        Ctx x = ctx(c);
        Lock l = x.lock;
        Lock.Member t = blank(c.opt("userId")) == null ? x.self : target(l, c.opt("userId").trim());
        manage(x.self, t);
        String pageId = c.req("pageId").trim();
        if (!filter(l.fingers, f -> f.pageId.equals(pageId)).isEmpty()) {
            throw new ApiError(CONFLICT, "This fingerprint is already registered on the lock");
        }
        if (l.fingerUsed >= l.fingerAllowed) {
            throw new ApiError(FULL, "The lock has no room for another fingerprint");
        }
        Lock.Finger f = new Lock.Finger();
        f.fingerId = id();
        f.pageId = pageId;
        f.fingerName = c.opt("fingerName");
        f.userId = t.userId;
        f.createTime = System.currentTimeMillis();
        l.fingers.add(f);
        l.fingerUsed++;
        return fingerJson(l, f);
    }

    /** /device/lock/finger/update: fingerId + fingerName and/or alarmEnable. */
    private Object updateFinger(Call c) {
        Hit<Lock.Finger> hit = find(l -> l.fingers, f -> f.fingerId.equals(c.req("fingerId")), "fingerprint");
        manage(access(hit.lock, me(c)), target(hit.lock, hit.item.userId));
        hit.item.fingerName = c.opt("fingerName") != null ? c.opt("fingerName") : hit.item.fingerName;
        Boolean alarm = bool(c, "alarmEnable");
        hit.item.alarmEnable = alarm != null ? alarm : hit.item.alarmEnable;
        return null;
    }

    /** /device/lock/finger/del: fingerId. */
    private Object deleteFinger(Call c) {
        Hit<Lock.Finger> hit = find(l -> l.fingers, f -> f.fingerId.equals(c.req("fingerId")), "fingerprint");
        manage(access(hit.lock, me(c)), target(hit.lock, hit.item.userId));
        hit.lock.fingers.remove(hit.item);
        hit.lock.fingerUsed = Math.max(0, hit.lock.fingerUsed - 1);
        return null;
    }

    /** /device/lock/user/fingers: deviceId, userId → that user's fingerprints. */
    private Object listFingers(Call c) {
        Ctx x = ctx(c);
        String userId = c.req("userId");
        List<Object> out = new ArrayList<>();
        for (Lock.Finger f : filter(x.lock.fingers, f -> userId.equals(f.userId))) {
            out.add(fingerJson(x.lock, f));
        }
        return out;
    }

    /** /device/lock/checkFingerOrCardUsed: deviceId, type (1 card, 2 fingerprint); fails when the lock is full. */
    private Object checkFingerOrCardUsed(Call c) {
        Lock l = ctx(c).lock;
        int type = reqInt(c, "type");
        if (type == 1 ? l.cardUsed >= l.cardAllowed : l.fingerUsed >= l.fingerAllowed) {
            throw new ApiError(FULL, type == 1 ? "The lock has no room for another card" : "The lock has no room for another fingerprint");
        }
        return null;
    }

    /** /device/lock/card/add: cardId (read from the lock), userId (absent = caller), deviceId, cardName → CardBean. */
    private Object addCard(Call c) {
        Ctx x = ctx(c);
        Lock l = x.lock;
        Lock.Member t = blank(c.opt("userId")) == null ? x.self : target(l, c.opt("userId").trim());
        manage(x.self, t);
        String cardId = c.req("cardId").trim();
        if (!filter(l.cards, card -> card.cardId.equalsIgnoreCase(cardId)).isEmpty()) {
            throw new ApiError(CONFLICT, "This card is already registered on the lock");
        }
        if (l.cardUsed >= l.cardAllowed) {
            throw new ApiError(FULL, "The lock has no room for another card");
        }
        Lock.Card card = new Lock.Card();
        card.doorCardId = id();
        card.cardId = cardId;
        card.cardName = c.opt("cardName");
        card.deviceId = l.deviceId;
        card.userId = t.userId;
        l.cards.add(card);
        l.cardUsed++;
        return card;
    }

    /** /device/lock/card/update: doorCardId, cardName. */
    private Object updateCard(Call c) {
        Hit<Lock.Card> hit = find(l -> l.cards, card -> card.doorCardId.equals(c.req("doorCardId")), "card");
        manage(access(hit.lock, me(c)), target(hit.lock, hit.item.userId));
        hit.item.cardName = c.opt("cardName") != null ? c.opt("cardName") : hit.item.cardName;
        return null;
    }

    /** /device/lock/card/delete: doorCardId, deviceId. */
    private Object deleteCard(Call c) {
        Hit<Lock.Card> hit = find(l -> l.cards, card -> card.doorCardId.equals(c.req("doorCardId")), "card");
        manage(access(hit.lock, me(c)), target(hit.lock, hit.item.userId));
        hit.lock.cards.remove(hit.item);
        hit.lock.cardUsed = Math.max(0, hit.lock.cardUsed - 1);
        return null;
    }

    /** /device/lock/card/list: deviceId, userId → that user's cards. */
    private Object listCards(Call c) {
        Ctx x = ctx(c);
        String userId = c.req("userId");
        return filter(x.lock.cards, card -> userId.equals(card.userId));
    }

    // ---- passwords ----------------------------------------------------------------------------

    /**
     * /device/lock/addTemporaryPwd: deviceId, tpss; with tpss=true also secretkey and temporaryPwd
     * (the lock's 16-hex chunks, comma-joined) as a new batch; tpss=false clears the batch.
     */
    private Object setTempPasswords(Call c) {
        Lock l = ctx(c).lock;
        boolean on = Boolean.TRUE.equals(reqBool(c, "tpss"));
        List<String> chunks = new ArrayList<>();
        if (on) {
            for (String chunk : c.req("temporaryPwd").split(",")) {
                if (!chunk.trim().matches("[0-9A-Fa-f]{16}")) {
                    throw new ApiError(ApiError.BAD_PARAM, "Malformed temporaryPwd");
                }
                chunks.add(chunk.trim());
            }
            l.tempKey = c.req("secretkey");
        }
        l.tempChunks.clear();
        l.tempChunks.addAll(chunks);
        l.tempPwdSize = chunks.size();
        l.tpss = on;
        return null;
    }

    /**
     * /device/unlock/sendTempPwd: deviceId, phone → TempPsd, the next password of the batch. The
     * 6-digit code of a chunk (the derivation is not in the app) is: the chunk as an unsigned 64-bit
     * number XOR the secret key (16 hex digits), mod 1 000 000, zero-padded.
     */
    private Object nextTempPassword(Call c) {
        Lock l = ctx(c).lock;
        if (!l.tpss || l.tempChunks.isEmpty()) {
            throw new ApiError(NO_TEMP_PASSWORD, "No temporary passwords left; please generate new ones");
        }
        String chunk = l.tempChunks.poll();
        l.tempPwdSize = l.tempChunks.size();
        long key = Long.parseUnsignedLong(l.tempKey, 16);
        long code = Long.remainderUnsigned(Long.parseUnsignedLong(chunk, 16) ^ key, 1_000_000);
        return obj("lockPwd", String.format("%06d", code), "remainder", l.tempChunks.size());
    }

    /** /device/lock/tempPassword: deviceId → GetTempPasswordResp (lock fields + the NB temp password) or null. */
    private Object nbTempPassword(Call c) {
        Ctx x = ctx(c);
        Lock l = x.lock;
        Lock.NbTempPassword t = l.nbTemp;
        return t == null ? null : with(l, "deviceName", x.self.deviceName, "imei", l.imei,
                "tempPassword", t.tempPassword, "tempCreateTime", t.tempCreateTime,
                "startTime", t.startTime, "endTime", t.endTime, "times", t.times);
    }

    /** /device/lock/tpss/update: deviceId, tpss (type3/5 temporary-password switch). */
    private Object setTpss(Call c) {
        ctx(c).admin().lock.tpss = Boolean.TRUE.equals(reqBool(c, "tpss"));
        return null;
    }

    /**
     * check/alarmPassword, add/alarmPassword, check/unlockPassword, modifyUnlockPassword: the alarm
     * (anti-tamper) and unlock passwords must differ; store = after the lock took it.
     */
    private Object checkLockPassword(Call c, String key, boolean store) {
        Lock l = ctx(c).admin().lock;
        String password = c.req(key).trim();
        boolean alarm = key.equals("alarmPassword");
        if (password.equals(alarm ? l.unlockPassword : l.alarmPassword)) {
            throw new ApiError(CONFLICT, "The alarm password must differ from the unlock password");
        }
        if (store && alarm) {
            l.alarmPassword = password;
        } else if (store) {
            l.unlockPassword = password;
        }
        return null;
    }

    /** /device/lock/modifyRemotePassword: userId, remotePassword (6 digits; empty clears it). */
    private Object setRemotePassword(Call c) {
        User user = me(c);
        String password = blank(c.opt("remotePassword"));
        if (password == null) {
            user.remotePassword = null;
            return null;
        }
        if (!password.matches("\\d{6}")) {
            throw new ApiError(ApiError.BAD_PARAM, "The remote-open password must be 6 digits");
        }
        user.remotePassword = password;
        user.remotePasswordStatus = "1";
        return null;
    }

    /** /device/lock/modifyRemotePasswordStatus: userId, status "1" | "0". */
    private Object setRemotePasswordStatus(Call c) {
        User user = me(c);
        String status = c.req("status").trim();
        if (!status.equals("1") && !status.equals("0")) {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown status: " + status);
        }
        user.remotePasswordStatus = status;
        return null;
    }

    // ---- alarms -------------------------------------------------------------------------------

    /** /device/lock/alarm/person/add: deviceId, personName, phone. */
    private Object addAlarmPerson(Call c) {
        Lock l = ctx(c).admin().lock;
        Lock.AlarmPerson p = new Lock.AlarmPerson();
        p.personId = id();
        p.personName = c.req("personName").trim();
        p.phone = c.req("phone").trim();
        l.alarmPersons.add(p);
        return null;
    }

    /** /device/lock/alarm/person/del: personId. */
    private Object deleteAlarmPerson(Call c) {
        Hit<Lock.AlarmPerson> hit = find(l -> l.alarmPersons, p -> p.personId.equals(c.req("personId")), "alarm contact");
        if (access(hit.lock, me(c)).role > 2) {
            throw new ApiError(FORBIDDEN, "Only the lock's administrators can do this");
        }
        hit.lock.alarmPersons.remove(hit.item);
        return null;
    }

    /** /device/lock/alarm/finger/list: deviceId → the fingerprints marked as alarm (duress) fingerprints. */
    private Object listAlarmFingers(Call c) {
        Lock l = ctx(c).lock;
        List<Object> out = new ArrayList<>();
        for (Lock.Finger f : filter(l.fingers, f -> f.alarmEnable)) {
            out.add(fingerJson(l, f));
        }
        return out;
    }

    // ---- records and messages -----------------------------------------------------------------

    /**
     * /device/lock/unlock/records: deviceId, pageNum (0-based), pageSize, startTime, endTime, userId,
     * unlockMethod (7 = alarm records, filtered by alarmType unless 9999; 0 = unlock records; other =
     * unlock records of that method), alarmType → newest first. endTime names the last day wanted
     * by its first moment (the record screens send today's midnight), so that whole day counts.
     */
    private Object listRecords(Call c) {
        Lock l = ctx(c).lock;
        Long from = c.optLong("startTime");
        Long to = c.optLong("endTime") == null ? null : c.optLong("endTime") + 24L * 3600 * 1000 - 1;
        String userId = blank(c.opt("userId"));
        Integer method = c.optInt("unlockMethod");
        Integer alarmType = c.optInt("alarmType");
        return page(c, newestFirst(l, r -> {
            boolean alarm = r.alarmType != null && r.alarmType > 0;
            return (from == null || r.unlockTime >= from) && (to == null || r.unlockTime <= to)
                    && (userId == null || userId.equals(r.userId))
                    && (method == null
                        || (method == 7 ? alarm && (alarmType == null || alarmType == 0 || alarmType == 9999 || alarmType.equals(r.alarmType))
                            : !alarm && (method == 0 || method.equals(r.unlockMethod))));
        }));
    }

    /** /device/lock/unlock/record/add: deviceId, userId (the caller), phoneUnlockMethod, electric (battery %). */
    private Object addRecord(Call c) {
        Ctx x = ctx(c);
        String userId = blank(c.opt("userId"));
        if (userId != null && !userId.equals(x.user.userId)) {
            throw new ApiError(FORBIDDEN, "You can only record your own unlocks");
        }
        setPower(x.lock, c.opt("electric"));
        record(x.lock, x.self, 4, 0, c.optInt("phoneUnlockMethod"));
        return null;
    }

    /** /device/lock/unlock/record/del: recordId. */
    private Object deleteRecord(Call c) {
        Hit<Lock.Record> hit = find(l -> l.records, r -> r.recordId.equals(c.req("recordId")), "record");
        if (access(hit.lock, me(c)).role > 2) {
            throw new ApiError(FORBIDDEN, "Only the lock's administrators can do this");
        }
        hit.lock.records.remove(hit.item);
        return null;
    }

    /** /device/lock/messageCenter: userId (the caller), pageNum (0-based), pageSize → MessageCenter newest first. */
    private Object listMessages(Call c) {
        User user = me(c);
        String language = c.opt("languageType");
        boolean zh = language == null || language.toLowerCase(Locale.ROOT).startsWith("zh");
        List<Object> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.userId.equals(user.userId)) {
                out.add(zh ? m : with(m, "messageContent", m.en));
            }
        }
        return page(c, out);
    }

    /** The caller's message named by field mid. */
    private Message message(Call c) {
        String mid = c.req("mid");
        String userId = me(c).userId;
        for (Message m : messages) {
            if (m.mid.equals(mid) && m.userId.equals(userId)) {
                return m;
            }
        }
        throw new ApiError(NOT_FOUND, "This message does not exist");
    }

    // ---- NB platform bridge -------------------------------------------------------------------

    /** /signalDelivery/device/create: lockIMEI, deviceType, productType, env, isAEP, userId; 20424 when registered. */
    private Object platformCreate(Call c) {
        me(c);
        String imei = c.req("lockIMEI").trim();
        genuine(null, imei);
        if (platform.contains(imei)) {
            throw new ApiError(ON_PLATFORM, "This lock is already registered on the IoT platform");
        }
        platform.add(imei);
        return null;
    }

    /** /signalDelivery/device/delete: deviceId (the lock's owner) or lockIMEI (rolling back an add). */
    private Object platformDelete(Call c) {
        User user = me(c);
        String deviceId = blank(c.opt("deviceId"));
        String imei = blank(c.opt("lockIMEI"));
        Lock l = deviceId != null ? lock(deviceId) : imei != null ? bound(null, imei) : null;
        if (deviceId == null && imei == null) {
            throw new ApiError(ApiError.BAD_PARAM, "Missing parameter: deviceId");
        }
        if (l != null) {
            new Ctx(user, l, access(l, user)).owner();
            imei = l.imei;
        }
        platform.remove(imei);
        return null;
    }

    /**
     * /signalDelivery/command/create, /device/oneNet, /device/unicom: deviceId, commandType 1 (open:
     * the lock opens and records it, method 21) or 2 (tempPassword, startTime/endTime yyyyMMddHHmm,
     * times: the NB temporary password).
     */
    private Object command(Call c) {
        Ctx x = ctx(c);
        Lock l = x.lock;
        if (!reachable(l)) {
            throw new ApiError(NOT_FOUND, "This lock is not registered on the IoT platform");
        }
        int type = reqInt(c, "commandType");
        if (type == 1) {
            if (!(x.self.role == 1 || x.self.allowRemoteUnlock
                    || (l.productInfo.productType == 2 && phoneUnlockAllowed(x.self)))) {
                throw new ApiError(FORBIDDEN, "You are not allowed to open this lock remotely");
            }
            record(l, x.self, 21, 0, null);
        } else if (type == 2) {
            x.admin();
            Lock.NbTempPassword t = new Lock.NbTempPassword();
            t.tempPassword = c.req("tempPassword").trim();
            t.startTime = blank(c.opt("startTime"));
            t.endTime = blank(c.opt("endTime"));
            t.times = intOr(c, "times", 0);
            t.tempCreateTime = System.currentTimeMillis();
            l.nbTemp = t;
        } else {
            throw new ApiError(ApiError.BAD_PARAM, "Unknown commandType: " + type);
        }
        return null;
    }

    /** Whether the IoT platform knows the lock: registered (/signalDelivery/device/create), or an S607_MO, on OneNet from its maker. */
    private boolean reachable(Lock l) {
        return l.imei != null && (platform.contains(l.imei) || "S607_MO".equals(l.model));
    }

    /** An unlock or alarm an NB lock reports through the platform: its IMEI and the lock-side user id (uid, the phone) or null. */
    void platformReport(String imei, String uid, int unlockMethod, int alarmType) {
        Lock l = bound(null, imei);
        if (l != null && reachable(l)) {
            Lock.Member who = l.members.stream().filter(m -> uid != null && uid.equals(m.phone)).findFirst().orElse(null);
            record(l, who, unlockMethod, alarmType, null);
        }
    }

    /** The lock's platform keys of field keyType (1 fingerprint, 2 card). */
    private static List<Lock.Key> keys(Call c, Lock l) {
        int keyType = reqInt(c, "keyType");
        return filter(l.keys, k -> k.keyType == keyType);
    }

    /** /signalDelivery/device/modifyKeyName: id, keyName. */
    private Object renameKey(Call c) {
        Hit<Lock.Key> hit = find(l -> l.keys, k -> k.id.equals(c.req("id")), "key");
        User user = me(c);
        new Ctx(user, hit.lock, access(hit.lock, user)).admin();
        hit.item.keyName = c.req("keyName").trim();
        return null;
    }

    /** /signalDelivery/device/delLockKey: id (the app's FastFingerprintParams carry no deviceId here), keyType. */
    private Object deleteKey(Call c) {
        Hit<Lock.Key> hit = find(l -> l.keys, k -> k.id.equals(c.req("id")), "key");
        User user = me(c);
        new Ctx(user, hit.lock, access(hit.lock, user)).admin();
        hit.lock.keys.remove(hit.item);
        return null;
    }

    /** /signalDelivery/device/queryUEInfo: deviceId → SignalAndPowerResp (batteryLevel in tenths of %). */
    private Object signal(Call c) {
        Lock l = ctx(c).lock;
        return obj("deviceId", l.deviceId, "signalPower", l.rssi, "rssi", l.rssi, "snr", 0, "pci", 0,
                "batteryLevel", l.power == null ? null : String.valueOf(l.power * 10));
    }

    // ---- for tests: what only a lock (or the vendor) can bring about --------------------------

    /**
     * Gives the account with this phone a lock as its own add flow would (owner, role 1). address:
     * the BLE MAC (for type 2 the IMEI), null = a made-up one; types 2, 3, 5 get an IMEI registered
     * on the NB platform. Returns the deviceId.
     */
    String giveLock(String phone, String model, int type, String address, String channelCode) {
        User owner = accounts.userByPhone(phone);
        if (owner == null) {
            throw new IllegalArgumentException("no account with phone " + phone);
        }
        int n = nextId;
        boolean nb = type == 2 || type == 3 || type == 5;
        String imei = nb ? String.format("86%013d", n) : null;
        if (address == null) {
            address = type == 2 ? imei : String.format("C0:FF:EE:%02X:%02X:%02X", (n >> 16) & 0xff, (n >> 8) & 0xff, n & 0xff);
        }
        imei = type == 2 ? address : imei;
        genuine(address, imei);
        if (bound(address, imei) != null) {
            throw new IllegalArgumentException("a lock with address " + address + " is already added");
        }
        Lock l = create(owner, address, imei, model, type, model == null || model.isBlank() ? "Lock" : model);
        byte[] code = new byte[8];
        random.nextBytes(code);
        l.channelCode = channelCode != null ? channelCode : HexFormat.of().formatHex(code);
        l.version = "A0.1.000_20200101";
        setPower(l, "100");
        if (imei != null && !platform.contains(imei)) {
            platform.add(imei);
        }
        return l.deviceId;
    }

    /** A user the owner added to the lock (role 2 or 3, phone or null), as /device/lock/user/add does; returns the userId. */
    String giveLockUser(String deviceId, String phone, int role, String roleName) {
        Lock l = testLock(deviceId);
        if (phone != null) {
            takePhone(l, phone, true);
        }
        return newMember(l, phone == null ? "s" + id() : idForPhone(phone, null), phone, role, roleName).userId;
    }

    /** A fingerprint of this user enrolled on the lock at pageId, as /device/lock/finger/add records it; returns the fingerId. */
    String giveFingerprint(String deviceId, String userId, String pageId, String fingerName) {
        Lock l = testLock(deviceId);
        Lock.Finger f = new Lock.Finger();
        f.fingerId = id();
        f.pageId = pageId;
        f.fingerName = fingerName;
        f.userId = target(l, userId).userId;
        f.createTime = System.currentTimeMillis();
        l.fingers.add(f);
        l.fingerUsed++;
        return f.fingerId;
    }

    /** An unlock or alarm the lock itself records (userId of a user of the lock, or null); makes messages. */
    void lockRecord(String deviceId, String userId, int unlockMethod, int alarmType) {
        Lock l = testLock(deviceId);
        Lock.Member who = userId == null ? null : member(l, userId);
        if (userId != null && who == null) {
            throw new IllegalArgumentException("no user " + userId + " on lock " + deviceId);
        }
        record(l, who, unlockMethod, alarmType, null);
    }

    /** What the lock reports: door/online status, battery %, NB signal (rssi); null = unchanged. */
    void lockReport(String deviceId, Integer status, Integer power, Integer rssi) {
        Lock l = testLock(deviceId);
        l.status = status != null ? status : l.status;
        setPower(l, power == null ? null : String.valueOf(power));
        l.rssi = rssi != null ? rssi : l.rssi;
    }

    /** A fingerprint (keyType 1) or card (2) enrolled on an NB lock at slot, as the platform reports it; returns its id. */
    String lockKey(String deviceId, int keyType, int slot) {
        Lock.Key k = new Lock.Key();
        k.id = id();
        k.keyType = keyType;
        k.keyId = String.valueOf(slot);
        k.userId_1 = slot;
        k.userId_2 = slot;
        testLock(deviceId).keys.add(k);
        return k.id;
    }

    /** An IMEI registered on the NB platform with no lock added for it (an add that stopped half-way). */
    void registerOnPlatform(String imei) {
        genuine(null, imei);
        if (!platform.contains(imei)) {
            platform.add(imei);
        }
    }

    boolean onPlatform(String imei) {
        return platform.contains(imei);
    }

    /** Publishes firmware for a model; the zip is served at /file/firmware/&lt;model&gt;-&lt;versionCode&gt;.zip. */
    void publishFirmware(String model, String versionCode, String declaration, byte[] zip) {
        if (versionNumber(versionCode) < 0 || zip == null || zip.length == 0) {
            throw new IllegalArgumentException("firmware needs a versionCode like A0.1.064_20180101 and a zip");
        }
        Firmware f = new Firmware();
        f.lfwId = id();
        f.model = model;
        f.versionCode = versionCode;
        f.declaration = declaration == null ? "" : declaration;
        f.firmwareName = model + "-" + versionCode + ".zip";
        f.createTime = System.currentTimeMillis();
        f.path = "/file/firmware/" + f.firmwareName.replaceAll("[^A-Za-z0-9._-]", "_");
        server.serve(f.path, "application/zip", zip);
        firmware.add(f);
        // 2/2 UpdataDeviceNotice to the phones with a lock of the model (their tag model_<model>).
        server.push(null, "model_" + model, "New firmware " + versionCode + " for " + model,
                2, 2, obj("lfwId", f.lfwId, "model", model, "versionCode", versionCode,
                        "declaration", f.declaration, "createTime", f.createTime));
    }

    // ---- shared helpers -----------------------------------------------------------------------

    private String id() {
        return String.valueOf(nextId++);
    }

    /** The caller, after taking over lock users added with their phone before they had an account. */
    private User me(Call c) {
        User user = c.user();
        for (Lock l : locks.values()) {
            for (Lock.Member m : l.members) {
                if (user.phone != null && user.phone.equals(m.phone) && !user.userId.equals(m.userId)) {
                    rekey(l, m, user.userId);
                }
            }
        }
        return user;
    }

    /** The caller on the lock of field deviceId. */
    private Ctx ctx(Call c) {
        User user = me(c);
        Lock l = lock(c.req("deviceId"));
        return new Ctx(user, l, access(l, user));
    }

    private Lock lock(String deviceId) {
        Lock l = locks.get(deviceId);
        if (l == null) {
            throw new ApiError(NOT_FOUND, "This lock does not exist or was deleted");
        }
        return l;
    }

    private Lock testLock(String deviceId) {
        Lock l = locks.get(deviceId);
        if (l == null) {
            throw new IllegalArgumentException("no lock " + deviceId);
        }
        return l;
    }

    private static Lock.Member access(Lock l, User user) {
        Lock.Member m = member(l, user.userId);
        if (m == null) {
            throw new ApiError(FORBIDDEN, "You are not a user of this lock");
        }
        return m;
    }

    private static Lock.Member member(Lock l, String userId) {
        for (Lock.Member m : l.members) {
            if (m.userId.equals(userId)) {
                return m;
            }
        }
        return null;
    }

    private static Lock.Member target(Lock l, String userId) {
        Lock.Member m = member(l, userId);
        if (m == null) {
            throw new ApiError(NOT_FOUND, "This user is not on the lock");
        }
        return m;
    }

    /** As DevicePermissions: an admin or owner, acting on themselves or on a lower-ranked user. */
    private static void manage(Lock.Member actor, Lock.Member target) {
        if (actor.role > 2) {
            throw new ApiError(FORBIDDEN, "Only the lock's administrators can do this");
        }
        if (actor != target && target.role <= actor.role) {
            throw new ApiError(FORBIDDEN, "You cannot manage a user with the same or higher authority");
        }
    }

    private static boolean phoneUnlockAllowed(Lock.Member m) {
        return m.role == 1 || Boolean.TRUE.equals(m.allowPhoneUnlock);
    }

    private Lock create(User owner, String address, String imei, String model, int type, String name) {
        Lock l = new Lock();
        l.deviceId = id();
        l.address = address;
        l.imei = imei;
        l.model = model == null ? "" : model;
        l.productInfo.model = l.model;
        l.productInfo.productType = type;
        l.name = name;
        l.ownerId = owner.userId;
        l.createTime = System.currentTimeMillis();
        l.phoneUsed = 1; // the owner's phone, registered on the lock while adding it
        newMember(l, owner.userId, owner.phone, 1, owner.nickName);
        locks.put(l.deviceId, l);
        return l;
    }

    private static Lock.Member newMember(Lock l, String userId, String phone, int role, String roleName) {
        Lock.Member m = new Lock.Member();
        m.userId = userId;
        m.deviceId = l.deviceId;
        m.deviceName = l.name;
        m.phone = phone;
        m.role = role;
        m.roleName = roleName;
        l.members.add(m);
        return m;
    }

    /** A phone not yet on the lock; newSlot = it takes one of the lock's phone places. */
    private static void takePhone(Lock l, String phone, boolean newSlot) {
        for (Lock.Member m : l.members) {
            if (phone.equals(m.phone)) {
                throw new ApiError(CONFLICT, "This phone number is already a user of the lock");
            }
        }
        if (newSlot && l.phoneUsed >= l.phoneAllowed) {
            throw new ApiError(FULL, "The lock has no room for another phone user");
        }
        l.phoneUsed += newSlot ? 1 : 0;
    }

    /** The account's userId for a phone, else current (if a stand-in id) or a new stand-in id. */
    private String idForPhone(String phone, String current) {
        User account = accounts.userByPhone(phone);
        if (account != null) {
            return account.userId;
        }
        return current != null && current.startsWith("s") ? current : "s" + id();
    }

    /** The account a user of the lock is, or null. */
    private User account(Lock.Member m) {
        User account = m.phone == null ? null : accounts.userByPhone(m.phone);
        return account != null && account.userId.equals(m.userId) ? account : null;
    }

    /** A user of the lock gets another userId (an account took the phone over). */
    private static void rekey(Lock l, Lock.Member m, String userId) {
        String old = m.userId;
        l.fingers.stream().filter(f -> old.equals(f.userId)).forEach(f -> f.userId = userId);
        l.cards.stream().filter(card -> old.equals(card.userId)).forEach(card -> card.userId = userId);
        l.records.stream().filter(r -> old.equals(r.userId)).forEach(r -> r.userId = userId);
        for (Lock.Member other : l.members) {
            if (other.follows.remove(old)) {
                other.follows.add(userId);
            }
        }
        m.userId = userId;
    }

    private void handOver(Lock l, Lock.Member from, Lock.Member to) {
        if (to == from) {
            return;
        }
        if (account(to) == null) {
            throw new ApiError(FORBIDDEN, "Only a user with an app account can own the lock");
        }
        from.role = 2;
        to.role = 1;
        to.visible = true;
        l.ownerId = to.userId;
        notify(to, 2, "您已成为门锁「%s」的超级管理员", "You are now the owner of the lock \"%s\"");
        // 2/4 RootTransferNotice: the new owner's userId.
        server.push(to.userId, null, String.format("You are now the owner of the lock \"%s\"", to.deviceName),
                2, 4, obj("userId", to.userId));
    }

    /** The lock is gone from this user's list: a custom message 2/3 (DeleteDeviceNotice) to their phone. */
    private void pushDeleted(Lock.Member m, Lock l) {
        if (account(m) != null) {
            server.push(m.userId, null, null, 2, 3, obj("deviceId", l.deviceId));
        }
    }

    /** Appends a record (now) and tells followers (unlocks) or the admins (alarms). */
    private void record(Lock l, Lock.Member who, int unlockMethod, int alarmType, Integer phoneUnlockMethod) {
        Lock.Record r = new Lock.Record();
        r.recordId = id();
        r.deviceId = l.deviceId;
        r.createTime = System.currentTimeMillis();
        r.unlockTime = r.createTime;
        r.unlockMethod = unlockMethod;
        r.alarmType = alarmType;
        r.phoneUnlockMethod = phoneUnlockMethod;
        r.userId = who == null ? null : who.userId;
        r.roleName = who == null ? null : who.roleName;
        l.records.add(r);
        for (Lock.Member m : l.members) {
            if (alarmType > 0 && m.role <= 2) {
                notify(m, 4, "门锁「%s」报警（类型 " + alarmType + "）", "Alarm on the lock \"%s\" (type " + alarmType + ")");
            } else if (alarmType <= 0 && who != null && m != who && m.follows.contains(who.userId)) {
                notify(m, 5, who.roleName + " 打开了门锁「%s」", who.roleName + " opened the lock \"%s\"");
            }
        }
        if (alarmType > 0) {
            for (Lock.AlarmPerson p : l.alarmPersons) {
                System.out.println("[backend] alarm SMS to " + p.phone + " (" + p.personName + "): lock " + l.name + ", alarm type " + alarmType);
            }
        }
    }

    /** A lock message to this user of the lock if it is an account; %s = their name for the lock. */
    private void notify(Lock.Member to, int type, String zh, String en) {
        User account = account(to);
        if (account != null) {
            send(account, type, to.deviceName, String.format(zh, to.deviceName), String.format(en, to.deviceName), null);
        }
    }

    /** A message published to the account with this phone (type as MessageCenter's), with a web page link or null. */
    void publishMessage(String phone, int type, String title, String content, String link) {
        send(accounts.userByPhone(phone), type, title, content, content, link);
    }

    /** A message to this account; one with a link is a link message (content type 2: the app opens the link), else 1. */
    private void send(User account, int type, String title, String zh, String en, String link) {
        Message m = new Message();
        m.mid = id();
        m.userId = account.userId;
        m.messageType = type;
        m.messagecContentType = link == null ? 1 : 2;
        m.messageTitle = title;
        m.messageContent = zh;
        m.messageLink = link;
        m.en = en;
        m.createTime = System.currentTimeMillis();
        messages.add(m);
        // 2/1 system message: the MessageCenter itself, in English (the push has no language).
        server.push(account.userId, null, m.en, 2, 1, with(m, "messageContent", m.en));
    }

    private JsonObject deviceJson(Ctx x) {
        return deviceJson(x.lock, x.self);
    }

    /** Device as the app's bean, as seen by this user of the lock. */
    private JsonObject deviceJson(Lock l, Lock.Member viewer) {
        return with(l, "deviceName", viewer.deviceName, "lockUser", userJson(l, viewer, viewer));
    }

    /**
     * LockUser, focused as seen by viewer. Every user has a userinfo with its userId (the type3/5
     * home pages read userinfo.userId of each user of the lock); uid and phone for a user with a phone.
     */
    private JsonObject userJson(Lock l, Lock.Member m, Lock.Member viewer) {
        User account = account(m);
        Object info = m.phone == null ? obj("userId", m.userId)
                : account == null ? obj("userId", m.userId, "uid", m.phone, "phone", m.phone)
                : obj("userId", account.userId, "uid", account.uid, "phone", account.phone,
                        "nickName", account.nickName, "userIcon", account.userIcon);
        return with(m, "focused", viewer.follows.contains(m.userId),
                "userIcon", account == null ? null : account.userIcon, "userinfo", info);
    }

    /** Fingerprint with its user's name on the lock and icon. */
    private JsonObject fingerJson(Lock l, Lock.Finger f) {
        Lock.Member owner = member(l, f.userId);
        User account = owner == null ? null : account(owner);
        return with(f, "roleName", owner == null ? null : owner.roleName,
                "userIcon", account == null ? null : account.userIcon);
    }

    /** 20226 unless the id is a MAC (BLE) or a 15-digit IMEI (NB): the stand-in's rule, having no factory list. */
    private static void genuine(String address, String imei) {
        if ((address != null && !MAC.matcher(address).matches() && !IMEI.matcher(address).matches())
                || (imei != null && !IMEI.matcher(imei).matches())) {
            throw new ApiError(PIRATED, "This lock is not a genuine device");
        }
    }

    /** The lock already added with this address or IMEI, or null. */
    private Lock bound(String address, String imei) {
        for (Lock l : locks.values()) {
            for (String id : new String[] {address, imei}) {
                if (id != null && (same(id, l.address) || same(id, l.imei))) {
                    return l;
                }
            }
        }
        return null;
    }

    private static boolean same(String a, String b) {
        return b != null && a.replaceAll("[:-]", "").equalsIgnoreCase(b.replaceAll("[:-]", ""));
    }

    private static ApiError alreadyAdded() {
        return new ApiError(ALREADY_ADDED, "This lock has already been added");
    }

    /** As the app compares firmware versions: drop the first character, dots and '_'; -1 if not a number. */
    private static long versionNumber(String version) {
        try {
            return Long.parseLong(version.substring(1).replace(".", "").replace("_", ""));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static void setPower(Lock l, String percent) {
        try {
            if (percent != null && !percent.isBlank()) {
                l.power = Math.max(0, Math.min(100, (int) Double.parseDouble(percent.trim())));
                l.powerTime = System.currentTimeMillis();
            }
        } catch (NumberFormatException ignored) {
            // The lock's battery reading is not a number: keep the last one.
        }
    }

    private List<Lock.Record> newestFirst(Lock l, Predicate<Lock.Record> keep) {
        List<Lock.Record> out = filter(l.records, keep);
        out.sort(Comparator.comparing((Lock.Record r) -> r.unlockTime).thenComparing(r -> Long.valueOf(r.recordId)).reversed());
        return out;
    }

    private <T> Hit<T> find(Function<Lock, List<T>> list, Predicate<T> match, String what) {
        for (Lock l : locks.values()) {
            for (T item : list.apply(l)) {
                if (match.test(item)) {
                    return new Hit<>(l, item);
                }
            }
        }
        throw new ApiError(NOT_FOUND, "This " + what + " does not exist");
    }

    private static <T> List<T> filter(List<T> items, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        for (T item : items) {
            if (keep.test(item)) {
                out.add(item);
            }
        }
        return out;
    }

    /** Fields pageNum (0-based) and pageSize; without pageSize, everything. */
    private static <T> List<T> page(Call c, List<T> all) {
        Integer pageNum = c.optInt("pageNum");
        Integer pageSize = c.optInt("pageSize");
        if (pageSize == null || pageSize <= 0) {
            return all;
        }
        long from = (long) Math.max(0, pageNum == null ? 0 : pageNum) * pageSize;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    /** The model's JSON plus these key/value pairs (null values left out). */
    private static JsonObject with(Object model, Object... pairs) {
        JsonObject json = GSON.toJsonTree(model).getAsJsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                json.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
            }
        }
        return json;
    }

    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> json = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        }
        return json;
    }

    private static String blank(String s) {
        return s == null || s.isBlank() ? null : s.trim();
    }

    @SafeVarargs
    private static <T> T first(T... values) {
        for (T value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    private static int intOr(Call c, String key, int absent) {
        Integer value = c.optInt(key);
        return value == null ? absent : value;
    }

    private static int reqInt(Call c, String key) {
        c.req(key);
        return c.optInt(key);
    }

    private static Boolean bool(Call c, String key) {
        String value = blank(c.opt(key));
        return value == null ? null : Boolean.parseBoolean(value) || value.equals("1");
    }

    private static Boolean reqBool(Call c, String key) {
        c.req(key);
        return bool(c, key);
    }
}
