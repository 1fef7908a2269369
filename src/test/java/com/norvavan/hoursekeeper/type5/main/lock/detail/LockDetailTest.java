/*
 * Tests the type-5 lock information screen, which detail opens through the lock settings, and what
 * the owner does from it. Each test puts the lock on the account with ownLock5 and drives one
 * action. It then checks the result on the server, on the lock or on another screen. The actions
 * covered are the fingerprint count, a rename shown on the home page, a firmware update that puts
 * the lock into its bootloader and starts a DFU service, handing the lock to another account, and
 * deleting it.
 */
package com.norvavan.hoursekeeper.type5.main.lock.detail;

import android.content.Intent;

import com.norvavan.ble.dfu.DfuService;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.FirmwareUpdateDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.Type5Bench;
import com.norvavan.hoursekeeper.type5.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type5.main.lock.detail.roottransfer.RootTransferActivity;
import com.norvavan.hoursekeeper.type5.main.lock.detail.update.LockVersionUpdateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import no.nordicsemi.android.dfu.DfuBaseService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lock information and what the owner does there: its counts, rename, firmware update, hand the lock over, delete it. */
@RunWith(RobolectricTestRunner.class)
public class LockDetailTest extends Type5Bench {

    private LockDetailActivity detail() {
        tap(settings5(), R.string.type5_lock_info);
        return next(LockDetailActivity.class);
    }

    @Test
    public void theDetailCountsTheQuickFingerprintsAndARenameReachesTheHomePage() {
        ownLock5();
        // One quick fingerprint is enrolled on the lock and registered on the server, so the
        // detail must count 1.
        server.lockKey(deviceId, 1, lock.enrolHere("right thumb"));
        LockDetailActivity detail = detail();
        await(() -> "1".equals(detail.mDataBinding.fingerUsedText.getText().toString()));
        tap(detail, R.string.type5_lock_name);
        LockNameChangeActivity rename = next(LockNameChangeActivity.class);
        rename.mDataBinding.changeText.setText("Front door");
        rename.mDataBinding.toolbarComplete.performClick();
        await(rename::isFinishing);
        // home5 is called on each poll, so the new title is read from the home page as it
        // currently stands.
        await(() -> "Front door".equals(home5().mDataBinding.tvTitle.getText().toString()));
    }

    @Test
    public void aNewerFirmwareIsDownloadedAndTheLockStartsItsUpdate() throws Exception {
        ownLock5();
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Builds a firmware package in memory: a manifest naming the application files, plus a
        // 4096-byte zeroed image.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("manifest.json"));
            out.write("{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}".getBytes("US-ASCII"));
            out.putNextEntry(new ZipEntry("app.bin"));
            out.write(new byte[4096]);
        }
        // The server offers this package as a newer firmware for the lock's model.
        server.publishFirmware(MODEL, "A0.2.000_20240101", "Faster NB reports", zip.toByteArray());
        tap(detail(), R.string.type5_firmware_update);
        LockVersionUpdateActivity update = next(LockVersionUpdateActivity.class);
        update.mDataBinding.checkVersionText.performClick();
        // The version check shows a prompt naming the published version.
        await(() -> message() != null && message().contains("A0.2.000_20240101"));
        confirm();
        // The first confirmation leads to the update dialog, which must be showing before the
        // second confirmation.
        await(() -> showing(R.id.btn_confirm) instanceof FirmwareUpdateDialog);
        confirm();
        Intent[] dfu = new Intent[1];
        await(() -> {
            // Drains every service started so far on each poll and keeps the latest DfuService
            // intent. getNextStartedService removes each intent it returns, so the other intents
            // are dropped.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                dfu[0] = DfuService.class.getName().equals(started.getComponent().getClassName()) ? started : dfu[0];
            }
            return dfu[0] != null;
        });
        assertTrue(lock.inBootloader());
        // The DFU service is pointed at the lock's bootloader address and at a zip file.
        assertEquals(lock.bootloaderAddress(), dfu[0].getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertTrue(dfu[0].getStringExtra(DfuBaseService.EXTRA_FILE_PATH).endsWith(".zip"));
    }

    @Test
    public void theOwnerHandsTheLockToAUserWithAnAccount() throws Exception {
        ownLock5();
        Backend.register(server, "13900139005", "secret9");
        home5();
        // The new member is the account the transfer screen must offer.
        addUser("13900139005", "Bob", 2);
        tap(detail(), R.string.type5_transfer_owner);
        RootTransferActivity transfer = next(RootTransferActivity.class);
        await(() -> shows(transfer, "Bob"));
        tap(transfer, "Bob");
        confirm();
        await(() -> toast() != null);
        Answer<List<LockUser>> users = new Answer<>();
        ProtocolApi.LockApi.listLockUsers(deviceId, users);
        for (LockUser user : users.get()) {
            // After the handover, the named account holds role 1 and every other user holds role
            // 2, the previous owner included; the role name is the assertion message.
            assertEquals(user.getRoleName(), "Bob".equals(user.getRoleName()) ? 1 : 2, user.getRole());
        }
    }

    @Test
    public void theOwnerDeletesTheLockWithinBluetoothReachWhichLeavesTheList() {
        ownLock5();
        tap(detail(), R.string.type5_lock_reset);
        confirm();
        await(() -> toast() != null);
        // Deleting within Bluetooth reach ends with the logout-success toast.
        assertEquals(main.getString(R.string.public_lock_advanced_device_logout_success), toast());
        Answer<List<Device>> locks = new Answer<>();
        ProtocolApi.ManageApi.listDevices(AntsApplication.getUserInfo().getUserId(), locks);
        // The lock no longer appears in the owner's device list on the server.
        assertTrue(locks.get().isEmpty());
    }
}
