/*
 * Exercises the lock's command groups through LockDevice objects from lockKeyed, keyed either with
 * an empty string or with the channel code from register, and checks both the callback answers and
 * the state the bench lock keeps. Each call gets its own Outcome and blocks on done or refused.
 * Refusals seen are 1 for a wrong key or an unknown item, 4 for a finger or card already kept, and
 * 5 for an enrolment started without a new holdFinger. Enrolments are a read followed by
 * setLockState, true to keep and false to drop. The last add-flow test uses BleLockFactory
 * instead.
 */
package com.norvavan.ble.lock;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.ble.LockBench;
import com.norvavan.ble.bean.BleCommonBean;
import com.norvavan.ble.bean.BleDeviceRegisterBean;
import com.norvavan.ble.bean.BleFingerBean;
import com.norvavan.ble.bean.BleLockImeiBean;
import com.norvavan.ble.bean.BleLockStoreBean;
import com.norvavan.ble.client.BleLockFactory;
import com.norvavan.ble.client.lock.BleLockDevice;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.util.RandomKeyUtil;
import com.norvavan.lock.DoorLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Each command group of the lock, through LockDevice as the app calls it, against the stand-in lock. */
@RunWith(RobolectricTestRunner.class)
public class LockDeviceTest extends LockBench {

    private static final Date FROM = new Date(1767225600000L); // 2026-01-01 00:00:00 UTC
    private static final Date TO = new Date(1798761599000L);   // 2026-12-31 23:59:59 UTC

    @Test
    public void registrationHandsOutTheChannelCodeAndValidationChecksIt() {
        // Before registration the lock has no channel code; readVersion on the unkeyed device
        // registers and returns it.
        assertNull(lock.channelCode());
        Outcome<BleDeviceRegisterBean> registered = new Outcome<>();
        lockKeyed("").readVersion(registered);
        BleDeviceRegisterBean bean = done(registered);
        assertEquals(lock.channelCode(), bean.getChannelCode());
        // The code has 16 characters, the same length as the made-up keys used for the refused
        // cases.
        assertEquals(16, bean.getChannelCode().length());

        Outcome<ParsedPacket> valid = new Outcome<>();
        lockKeyed(bean.getChannelCode()).pairDevice(valid);
        assertTrue(done(valid).isValid());

        Outcome<ParsedPacket> invalid = new Outcome<>();
        // A well-formed but wrong 16-character code makes pairDevice fail with 1 rather than time
        // out.
        lockKeyed("0011223344556677").pairDevice(invalid);
        assertEquals(1, refused(invalid));
    }

    @Test
    public void openingWithTheChannelCodeIsRecordedAndReportsTheBattery() {
        String code = register();
        // 73 comes back in the answer's data hex as the digits 0073, not as the byte value 0x49.
        lock.setBattery(73);
        Outcome<ParsedPacket> opened = new Outcome<>();
        LockDevice device = lockKeyed(code);
        device.dispatch(PHONE, opened);
        assertEquals("0073", done(opened).getDataHex());
        assertEquals(1, lock.records().size());
        assertTrue(lock.records().get(0).contains(PHONE));
        // The device that opened still reports isBusy after its answer has arrived.
        assertTrue(device.isBusy());

        Outcome<ParsedPacket> wrongKey = new Outcome<>();
        // A wrong key is refused with 1 and adds no record, so the count stays at 1.
        lockKeyed("FFEEDDCCBBAA9988").dispatch(PHONE, wrongKey);
        assertEquals(1, refused(wrongKey));
        assertEquals(1, lock.records().size());
    }

    @Test
    public void aFingerprintIsKeptOnConfirmationThenLimitedAndDeleted() {
        // The held finger is what the enrolment below reads.
        lock.holdFinger("alice, right thumb");
        Outcome<BleFingerBean> enrolled = new Outcome<>();
        // readCard(0, ...) runs the fingerprint enrolment here; done waits past the step answers,
        // which are not valid, until a valid one ends the exchange.
        lockKeyed("").readCard(0, enrolled);
        BleFingerBean done = done(enrolled);
        assertEquals(0, done.getChecksum());
        assertEquals("0001", done.getPageIdStr());
        // Seven answers: six presses with checksum 2 and index 0 to 5, then the final one with
        // checksum 0 and page id 0001.
        assertEquals(7, enrolled.answers.size());
        for (int press = 0; press < 6; press++) {
            assertEquals(2, enrolled.answers.get(press).getChecksum());
            assertEquals(press, enrolled.answers.get(press).getIndex());
        }
        // Enrolment alone stores nothing; the finger is kept only once setLockState(true) confirms
        // it.
        assertTrue(lock.fingerprints().isEmpty());

        Outcome<ParsedPacket> confirmed = new Outcome<>();
        lockKeyed("").setLockState(true, confirmed);
        done(confirmed);
        DoorLock.Fingerprint finger = lock.fingerprints().get("0001");
        assertEquals("alice, right thumb", finger.finger);
        // admin is true here, while the next test's kept finger, enrolled after an aborted
        // attempt, is not.
        assertTrue(finger.admin);

        Outcome<ParsedPacket> limited = new Outcome<>();
        // Arguments are the page id, permanent false, enabled true, the date range and weekdays,
        // and each one lands on the finger's validity as asserted below.
        lockKeyed("").queryRecords(done.getPageIdStr(), false, true, FROM, TO, Arrays.asList(1, 3, 5), limited);
        done(limited);
        assertFalse(finger.validity.permanent);
        assertTrue(finger.validity.enabled);
        assertEquals(FROM, finger.validity.from);
        assertEquals(TO, finger.validity.to);
        assertEquals(Arrays.asList(1, 3, 5), finger.validity.weekdays);

        Outcome<ParsedPacket> deleted = new Outcome<>();
        // queryStatus with the page id deletes the finger; a second delete of the same id is
        // refused with 1.
        lockKeyed("").queryStatus(done.getPageIdStr(), deleted);
        done(deleted);
        assertTrue(lock.fingerprints().isEmpty());
        Outcome<ParsedPacket> again = new Outcome<>();
        lockKeyed("").queryStatus(done.getPageIdStr(), again);
        assertEquals(1, refused(again));
    }

    @Test
    public void fingerprintEnrolmentIsDroppedOnAbortRefusedForAKnownFingerAndTimesOutWithoutOne() {
        // All three enrolments hold the same finger, so the third meets a finger already kept.
        lock.holdFinger("bob, left index");
        Outcome<BleFingerBean> first = new Outcome<>();
        lockKeyed("").addFingerprint(first);
        assertEquals("0001", done(first).getPageIdStr());
        Outcome<ParsedPacket> aborted = new Outcome<>();
        // setLockState(false) drops the enrolment, and the second attempt is stored again under
        // page id 0001.
        lockKeyed("").setLockState(false, aborted);
        done(aborted);
        assertTrue(lock.fingerprints().isEmpty());

        lock.holdFinger("bob, left index");
        Outcome<BleFingerBean> second = new Outcome<>();
        lockKeyed("").addFingerprint(second);
        done(second);
        Outcome<ParsedPacket> kept = new Outcome<>();
        lockKeyed("").setLockState(true, kept);
        done(kept);
        assertFalse(lock.fingerprints().get("0001").admin);

        lock.holdFinger("bob, left index");
        Outcome<BleFingerBean> known = new Outcome<>();
        lockKeyed("").addFingerprint(known);
        // A finger that is already kept is refused with 4.
        assertEquals(4, refused(known));

        Outcome<BleFingerBean> nobody = new Outcome<>();
        // No holdFinger precedes this attempt; it is refused with 5 and the stored count stays 1.
        lockKeyed("").addFingerprint(nobody);
        assertEquals(5, refused(nobody));
        assertEquals(1, lock.fingerprints().size());
    }

    @Test
    public void aCardIsReadKeptOnConfirmationLimitedAndDeleted() {
        lock.holdCard("A1B2C3D4");
        Outcome<BleCommonBean> read = new Outcome<>();
        // queryBattery reads the card here: the first answer has checksum 2, the final one
        // checksum 0 and the card id as status.
        lockKeyed("").queryBattery(read);
        BleCommonBean card = done(read);
        assertEquals(2, read.answers.get(0).getChecksum());
        assertEquals(0, card.getChecksum());
        // The id is held in upper case and comes back lower case; later calls pass this lower-case
        // value and the lock still finds the card under A1B2C3D4.
        assertEquals("a1b2c3d4", card.getStatus());
        Outcome<ParsedPacket> confirmed = new Outcome<>();
        lockKeyed("").setLockState(true, confirmed);
        done(confirmed);
        assertTrue(lock.cards().containsKey("A1B2C3D4"));

        lock.holdCard("A1B2C3D4");
        Outcome<BleCommonBean> twice = new Outcome<>();
        lockKeyed("").queryBattery(twice);
        // Reading a card that is already kept is refused with 4, as with fingers.
        assertEquals(4, refused(twice));

        Outcome<ParsedPacket> limited = new Outcome<>();
        // With permanent true, the weekdays 0 and 6 are still stored alongside it.
        lockKeyed("").queryLogs(card.getStatus(), true, true, FROM, TO, Arrays.asList(0, 6), limited);
        done(limited);
        DoorLock.Validity validity = lock.cards().get("A1B2C3D4");
        assertTrue(validity.permanent);
        assertEquals(Arrays.asList(0, 6), validity.weekdays);

        Outcome<ParsedPacket> deleted = new Outcome<>();
        // changePassword with the card id deletes the card.
        lockKeyed("").changePassword(card.getStatus(), deleted);
        done(deleted);
        assertTrue(lock.cards().isEmpty());
    }

    @Test
    public void phoneUsersAreAddedWithTheirRoleCountedAndDeleted() {
        String code = register();
        Outcome<ParsedPacket> added = new Outcome<>();
        // readLockInfo adds a phone user that is not admin; addCard with role 0 below adds one
        // that is, as the FALSE and TRUE values show.
        lockKeyed(code).readLockInfo(PHONE, added);
        done(added);
        Outcome<ParsedPacket> admin = new Outcome<>();
        lockKeyed(code).addCard("13900139000", 0, admin);
        done(admin);
        assertEquals(Boolean.FALSE, lock.phones().get(PHONE));
        assertEquals(Boolean.TRUE, lock.phones().get("13900139000"));

        Outcome<ParsedPacket> deleted = new Outcome<>();
        // syncTime with the number deletes that user; repeating it is refused with 1.
        lockKeyed(code).syncTime(PHONE, deleted);
        done(deleted);
        assertFalse(lock.phones().containsKey(PHONE));
        Outcome<ParsedPacket> unknown = new Outcome<>();
        lockKeyed(code).syncTime(PHONE, unknown);
        assertEquals(1, refused(unknown));

        Outcome<BleLockStoreBean> store = new Outcome<>();
        lockKeyed(code).readSettings(store);
        BleLockStoreBean counts = done(store);
        // After two adds and one delete, used is 1 and last is 99, which together make 100.
        assertEquals(1, counts.getPhoneUsed());
        assertEquals(99, counts.getPhoneLast());
    }

    @Test
    public void passwordsAndTheConfigurationPairAreSetUnderTheSessionKey() {
        String code = register();
        Outcome<ParsedPacket> unlock = new Outcome<>();
        // syncKey sets the open password, bindKey the alarm one, setNotify the flag and
        // configuration pair, verifyPassword the admin account and password.
        lockKeyed(code).syncKey("123456", unlock);
        done(unlock);
        Outcome<ParsedPacket> alarm = new Outcome<>();
        lockKeyed(code).bindKey("654321", alarm);
        done(alarm);
        Outcome<ParsedPacket> wifi = new Outcome<>();
        lockKeyed(code).setNotify(true, "HomeWiFi", "wifi-pass", wifi);
        done(wifi);
        Outcome<ParsedPacket> adminPassword = new Outcome<>();
        lockKeyed(code).verifyPassword("admin", "pw123", adminPassword);
        done(adminPassword);
        assertEquals("123456", lock.openPassword());
        assertEquals("654321", lock.alarmPassword());
        assertTrue(lock.configEnabled());
        assertEquals("HomeWiFi", lock.configFirst());
        assertEquals("wifi-pass", lock.configSecond());
        // The account is sent as admin and stored as ADMIN.
        assertEquals("ADMIN", lock.adminAccount());
        assertEquals("pw123", lock.adminPassword());

        Outcome<ParsedPacket> wrongKey = new Outcome<>();
        // A wrong key is refused and leaves the open password as it was.
        lockKeyed("0102030405060708").syncKey("999999", wrongKey);
        assertEquals(1, refused(wrongKey));
        assertEquals("123456", lock.openPassword());
    }

    @Test
    public void temporaryPasswordsComeFromTheSecretAndAreCleared() {
        // The random secret sent with deleteFingerprint is stored by the lock, which answers with
        // five temporary passwords.
        String secret = RandomKeyUtil.generate(8);
        Outcome<ParsedPacket> created = new Outcome<>();
        lockKeyed("").deleteFingerprint(secret, created);
        String batch = done(created).getDataHex();
        assertEquals(secret, lock.tempSecret());
        assertEquals(5, lock.tempPasswords().size());
        // 5 * 16 = 80 hex characters come back for the five passwords.
        assertEquals(5 * 16, batch.length());

        Outcome<BleCommonBean> cleared = new Outcome<>();
        // getDeviceInfo clears both the passwords and the stored secret.
        lockKeyed("").getDeviceInfo(cleared);
        done(cleared);
        assertTrue(lock.tempPasswords().isEmpty());
        assertNull(lock.tempSecret());
    }

    @Test
    public void alarmSwitchesAreKeptAndReported() {
        Outcome<ParsedPacket> infrared = new Outcome<>();
        // The switches form one mask: the three setVoice or setAlarm flags are worth 1, 2 and 4,
        // so (true,false,true) gives 5 and (false,true,true) gives 6, not 7, because each call
        // replaces the whole mask.
        lockKeyed("").setAutoLock(true, false, infrared);
        done(infrared);
        assertEquals(1, lock.alarmSwitches());
        Outcome<BleLockStoreBean> on = new Outcome<>();
        lockKeyed("").readSettings(on);
        // isAlarmOpen is true with mask 1 and false once setAlarm clears all three switches.
        assertTrue(done(on).isAlarmOpen());

        Outcome<ParsedPacket> options = new Outcome<>();
        lockKeyed("").setVoice(true, false, true, options);
        done(options);
        assertEquals(5, lock.alarmSwitches());
        Outcome<ParsedPacket> shockAndThird = new Outcome<>();
        lockKeyed("").setAlarm(false, true, true, shockAndThird);
        done(shockAndThird);
        assertEquals(6, lock.alarmSwitches());

        Outcome<ParsedPacket> off = new Outcome<>();
        lockKeyed("").setAlarm(false, false, false, off);
        done(off);
        Outcome<BleLockStoreBean> reported = new Outcome<>();
        lockKeyed("").readSettings(reported);
        assertFalse(done(reported).isAlarmOpen());
    }

    @Test
    public void timeSyncSetsTheLockClockAndZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is set to UTC+8 so the offset sent is known, and it is restored in
        // finally so later tests keep their own zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            long before = System.currentTimeMillis();
            Outcome<ParsedPacket> synced = new Outcome<>();
            lockKeyed("").calibrate(synced);
            done(synced);
            long after = System.currentTimeMillis();
            // The lock stores the hour offset, here 8, the same value
            // DateFormatUtil.getTimeZoneOffset gives.
            assertEquals(8, lock.timeZone());
            assertEquals(DateFormatUtil.getTimeZoneOffset(), lock.timeZone());
            long clock = lock.clock().getTime();
            // The lock's clock must fall between one second before the call and one minute after
            // done returned.
            assertTrue(clock >= before - 1000 && clock <= after + 60000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theNbAddFlowReadsImeiAndStoreInfoThenRegistersAndBindsThePhone() {
        // An unkeyed BleLockDevice serves the reads before registration; registerDevice then hands
        // out the code.
        BleLockDevice adding = BleLockFactory.create(activity, ADDRESS, "");
        Outcome<BleLockImeiBean> imei = new Outcome<>();
        adding.readImeiInfo(imei);
        BleLockImeiBean module = done(imei);
        assertEquals(lock.imei(), module.getImei());
        // The SIM field is trimmed before the comparison, and the version below likewise.
        assertEquals(lock.iccid(), module.getSim().trim());

        Outcome<BleLockStoreBean> store = new Outcome<>();
        adding.readStoreInfo(store);
        BleLockStoreBean info = done(store);
        assertEquals(lock.version(), info.getVersion().trim());
        // Without setBattery the reading is the digits 0085.
        assertEquals("0085", info.getElectricity());
        assertEquals(100, info.getFingerLast());

        Outcome<BleDeviceRegisterBean> registered = new Outcome<>();
        adding.registerDevice(registered);
        String code = done(registered).getChannelCode();
        // A second device keyed with the new code carries the commands after registration.
        BleLockDevice added = BleLockFactory.create(activity, ADDRESS, code);
        Outcome<ParsedPacket> phone = new Outcome<>();
        added.addPhone(PHONE, phone);
        done(phone);
        Outcome<ParsedPacket> password = new Outcome<>();
        added.setOpenPassword("246810", password);
        done(password);
        Outcome<ParsedPacket> nb = new Outcome<>();
        // The false flag and the first value are checked against the lock below.
        added.setNbConfig(false, "CMNET", "apn-secret", nb);
        done(nb);
        assertTrue(lock.phones().containsKey(PHONE));
        assertEquals("246810", lock.openPassword());
        assertFalse(lock.configEnabled());
        assertEquals("CMNET", lock.configFirst());
    }

    @Test
    public void aFactoryResetForgetsUsersAndKeys() {
        String code = register();
        Outcome<ParsedPacket> phone = new Outcome<>();
        lockKeyed(code).readLockInfo(PHONE, phone);
        done(phone);
        Outcome<ParsedPacket> password = new Outcome<>();
        lockKeyed(code).syncKey("112233", password);
        done(password);

        Outcome<ParsedPacket> reset = new Outcome<>();
        // reboot here resets the lock: the phone users, the open password and the channel code are
        // gone.
        lockKeyed(code).reboot(reset);
        done(reset);
        assertTrue(lock.phones().isEmpty());
        assertNull(lock.openPassword());
        assertNull(lock.channelCode());

        Outcome<ParsedPacket> oldKey = new Outcome<>();
        lockKeyed(code).dispatch(PHONE, oldKey);
        // The old code is refused with 1, and a new registration hands out a different one.
        assertEquals(1, refused(oldKey));
        assertNotEquals(code, register());
    }
}
