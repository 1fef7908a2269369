/*
 * Robolectric tests that drive the lock detail screen, reached from the settings screen, and check
 * each action against the `lock` and `server` objects inherited from Type3Bench. Each test first
 * calls ownLock so the account holds a lock. It then opens the detail screen through detail() and
 * taps through the follow-up screens and dialogs. Finally it reads the state back from the lock or
 * through ProtocolApi. Results of network and BLE work are polled with await rather than asserted
 * straight after a click, because they arrive later.
 */
package com.norvavan.hoursekeeper.type3.main.lock.detail;

import android.content.Intent;

import com.norvavan.ble.dfu.DfuService;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.FirmwareUpdateDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.Type3Bench;
import com.norvavan.hoursekeeper.type3.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type3.main.lock.detail.roottransfer.RootTransferActivity;
import com.norvavan.hoursekeeper.type3.main.lock.detail.update.LockVersionUpdateActivity;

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

/** Lock information and what the owner does there: rename, firmware update, hand the lock over, delete it. */
@RunWith(RobolectricTestRunner.class)
public class LockDetailTest extends Type3Bench {

    /**
     * Opens the detail screen by tapping its title string on the settings screen, and returns the
     * LockDetailActivity that the tap started.
     */
    private LockDetailActivity detail() {
        tap(settings(), R.string.type3_lock_detail_title);
        return next(LockDetailActivity.class);
    }

    @Test
    public void theLockIsRenamedForTheAccount() {
        ownLock();
        LockDetailActivity detail = detail();
        // With only the owner on the lock, the used count is expected to read 1. The total beside
        // it is expected to be the format resource filled with 100.
        await(() -> "1".equals(detail.mDataBinding.phoneUsedText.getText().toString()));
        assertEquals(detail.getString(R.string.public_lock_detail_phone_num_, 100), detail.mDataBinding.phoneAllText.getText().toString());
        tap(detail, R.string.type3_lock_detail_name);
        LockNameChangeActivity rename = next(LockNameChangeActivity.class);
        // The new name is typed with a line break, but the home title expected afterwards reads
        // "Front door". So the rename has to turn the newline into a space before saving, and the
        // new name has to reach the home page.
        rename.mDataBinding.changeText.setText("Front\ndoor");
        rename.mDataBinding.toolbarComplete.performClick();
        await(rename::isFinishing);
        await(() -> "Front door".equals(home().mDataBinding.tvTitle.getText().toString()));
    }

    @Test
    public void aNewerFirmwareIsDownloadedAndTheLockStartsItsUpdate() throws Exception {
        ownLock();
        // Builds a small DFU package in memory: a manifest.json that names app.bin and app.dat for
        // the application, plus a 4096-byte app.bin of zeros.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("manifest.json"));
            out.write("{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}".getBytes("US-ASCII"));
            out.putNextEntry(new ZipEntry("app.bin"));
            out.write(new byte[4096]);
        }
        // Publishes the package on the server as a newer version for MODEL. The version check that
        // follows then finds it, and the prompt it shows contains this version string.
        server.publishFirmware(MODEL, "A0.2.000_20240101", "Faster NB reports", zip.toByteArray());
        tap(detail(), R.string.type3_lock_detail_update);
        LockVersionUpdateActivity update = next(LockVersionUpdateActivity.class);
        update.mDataBinding.checkVersionText.performClick();
        await(() -> message() != null && message().contains("A0.2.000_20240101"));
        // The first confirm accepts the version prompt, which opens the FirmwareUpdateDialog. The
        // second confirm accepts that dialog and starts the download.
        confirm();
        await(() -> showing(R.id.btn_confirm) instanceof FirmwareUpdateDialog);
        confirm();
        // A one-element array lets the lambda below record the intent it finds, because a local
        // variable captured by a lambda must be effectively final.
        Intent[] dfu = new Intent[1];
        await(() -> {
            // Drains every service start recorded so far and keeps the last one aimed at
            // DfuService. The loop ends when getNextStartedService returns null, and await repeats
            // the drain until one is found.
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                dfu[0] = DfuService.class.getName().equals(started.getComponent().getClassName()) ? started : dfu[0];
            }
            return dfu[0] != null;
        });
        // The lock must be in its bootloader, and DFU must target the bootloader address the lock
        // reports, not the normal BLE address. The file path must end in .zip, which shows the
        // downloaded package was handed over.
        assertTrue(lock.inBootloader());
        assertEquals(lock.bootloaderAddress(), dfu[0].getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertTrue(dfu[0].getStringExtra(DfuBaseService.EXTRA_FILE_PATH).endsWith(".zip"));
    }

    /**
     * Lists the lock's users through the protocol API and returns the first whose role name or
     * phone equals the argument. This lets one helper find "Bob" or "Nanny" by name and the owner
     * by PHONE. No match fails the test with an AssertionError.
     */
    private LockUser userByNameOrPhone(String name) {
        Answer<List<LockUser>> users = new Answer<>();
        ProtocolApi.LockApi.listLockUsers(deviceId, users);
        for (LockUser user : users.get()) {
            if (name.equals(user.getRoleName()) || name.equals(user.getPhone())) {
                return user;
            }
        }
        throw new AssertionError("no user " + name);
    }

    @Test
    public void theOwnerHandsTheLockToAUserWithAnAccountButNotToOneWithoutAPhone() throws Exception {
        ownLock();
        // Bob has a registered account with this phone, while Nanny is added with no phone at all.
        // Together with the owner, the transfer list therefore shows three rows.
        Backend.register(server, "13900139003", "secret9");
        addUser("13900139003", "Bob", 2);
        addUser(null, "Nanny", 3);
        tap(detail(), R.string.type3_lock_detail_transfer);
        RootTransferActivity transfer = next(RootTransferActivity.class);
        await(() -> transfer.mDataBinding.listview.getAdapter().getCount() == 3);

        // Picking a user with no phone only shows the no-phone message. That dialog is dismissed
        // before Bob is tried.
        tap(transfer, "Nanny");
        assertEquals(transfer.getString(R.string.public_lock_advanced_root_transfer_role_no_phone), message());
        showing(R.id.btn_confirm).dismiss();
        tap(transfer, "Bob");
        confirm();
        await(() -> transfer.getString(R.string.public_lock_advanced_root_transfer_success).equals(toast()));
        // After the transfer, Bob holds role 1 and the previous owner, found by PHONE, holds 2.
        // Nanny keeps role 3.
        assertEquals(1, userByNameOrPhone("Bob").getRole());
        assertEquals(2, userByNameOrPhone(PHONE).getRole());
        assertEquals(3, userByNameOrPhone("Nanny").getRole());
    }

    @Test
    public void theOwnerDeletesTheLockWhichLeavesTheList() {
        ownLock();
        // The reset entry opens an options dialog. Its second option is clicked, and then a
        // confirmation is accepted.
        tap(detail(), R.string.type3_lock_detail_reset);
        await(() -> showing(R.id.ll_option2) != null);
        showing(R.id.ll_option2).findViewById(R.id.ll_option2).performClick();
        confirm();
        await(() -> toast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.public_lock_advanced_device_logout_success), toast());
        // The success toast alone does not prove removal, so the server's device list for the
        // logged-in user is checked to be empty.
        Answer<List<Device>> locks = new Answer<>();
        ProtocolApi.ManageApi.listDevices(AntsApplication.getUserInfo().getUserId(), locks);
        assertTrue(locks.get().isEmpty());
    }
}
