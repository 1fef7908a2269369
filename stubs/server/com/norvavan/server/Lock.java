// Stand-in for the app's backend, which can't be had: one lock and what hangs off it.
package com.norvavan.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A lock. Serialized with Gson its non-transient fields are the app's Device bean
 * (lib.protocol.bean.Device) except the per-caller deviceName and lockUser, which {@link Locks}
 * adds. The nested classes are likewise the app's beans (LockUser, Fingerprint, CardBean, ...) in
 * their non-transient fields.
 */
final class Lock {
    String deviceId;
    String channelCode;
    /** BLE MAC, or the IMEI for a lock without BLE (type 2). */
    String address;
    int displayDeviceStatus;
    boolean alarmEnable;
    boolean fireAlarm;
    Boolean recordEnable = true;
    String model;
    int phoneAllowed = 100;
    int phoneUsed;
    int fingerAllowed = 100;
    int fingerUsed;
    int cardAllowed = 100;
    int cardUsed;
    Integer power;
    long powerTime;
    String version;
    /** Temporary passwords (BLE batch) left; kept equal to tempChunks.size(). */
    int tempPwdSize;
    int timeZone;
    boolean tpss;
    String ownerId;
    long createTime;
    ProductInfo productInfo = new ProductInfo();

    /** The name given when it was added: the alias a newly added user starts with. */
    transient String name;
    transient String imei;
    transient String env;
    transient String sim;
    transient String lockAddress;
    transient String lockCityCode;
    transient String unlockPassword;
    transient String alarmPassword;
    /** Door / online state as the lock last reported it (/device/lock/queryLockStatus). */
    transient int status;
    /** NB signal as the lock last reported it (0 = no signal). */
    transient int rssi;
    /** BLE temporary passwords: the app's secret key and the lock's 16-hex chunks not handed out yet. */
    transient String tempKey;
    transient final Deque<String> tempChunks = new ArrayDeque<>();
    /** NB temporary password (commandType 2), or null. */
    transient NbTempPassword nbTemp;
    transient Wifi wifi;
    transient final List<Member> members = new ArrayList<>();
    transient final List<Finger> fingers = new ArrayList<>();
    transient final List<Card> cards = new ArrayList<>();
    transient final List<AlarmPerson> alarmPersons = new ArrayList<>();
    /** Keys the lock reported through the NB platform (/signalDelivery/device/keyList). */
    transient final List<Key> keys = new ArrayList<>();
    /** Oldest first. */
    transient final List<Record> records = new ArrayList<>();

    static final class ProductInfo {
        String brand;
        String productName;
        String model;
        int productType;
        String productImage;
        String productDescription;
        String fingerImage;
    }

    /** LockUser: one user of the lock; userId is the account's, or "s…" for a user without an account. */
    static final class Member {
        String userId;
        String deviceId;
        /** This user's own name for the lock. */
        String deviceName;
        String phone;
        int role;
        String roleName;
        Boolean allowPhoneUnlock = true;
        boolean allowRemoteUnlock;
        Boolean agingEnable = false;
        Long startDate;
        Long endDate;
        Long startTime;
        Long endTime;
        String weekRepeat;

        /** False once the user unbound the lock: it leaves their list, they stay a user of the lock. */
        transient boolean visible = true;
        /** userIds on this lock this user follows (their unlocks become messages). */
        transient final Set<String> follows = new HashSet<>();
    }

    /** Fingerprint; roleName and userIcon are added per answer. */
    static final class Finger {
        String fingerId;
        String pageId;
        String fingerName;
        boolean alarmEnable;
        long createTime;
        transient String userId;
    }

    /** CardBean. */
    static final class Card {
        String doorCardId;
        String cardId;
        String cardName;
        String deviceId;
        String userId;
    }

    static final class AlarmPerson {
        String personId;
        String personName;
        String phone;
    }

    /** The NB "key" form of Fingerprint / LockKeyResp. */
    static final class Key {
        String id;
        String keyId;
        String keyName;
        int userId_1;
        int userId_2;
        transient int keyType;
    }

    /** UnlockRecord; roleName is the user's name on the lock at the time. */
    static final class Record {
        String recordId;
        String deviceId;
        long createTime;
        Long unlockTime;
        Integer unlockMethod;
        Integer alarmType;
        Integer phoneUnlockMethod;
        String userId;
        String roleName;
    }

    /** WifiInfo. */
    static final class Wifi {
        String networkId;
        String networkName;
        String networkPa;
        boolean isEnable;
        boolean isDelete;
        String deviceId;
    }

    /** The temporary-password part of GetTempPasswordResp; times yyyyMMddHHmm UTC as sent. */
    static final class NbTempPassword {
        String tempPassword;
        long tempCreateTime;
        String startTime;
        String endTime;
        int times;
    }
}
