package com.norvavan.hoursekeeper.type4.main.lock.detail;

import android.widget.TextView;

import com.norvavan.ble.dfu.DfuService;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.ProgressBarDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.WifiInfo;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.lock.SettingActivity;
import com.norvavan.hoursekeeper.type4.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type4.main.lock.detail.roottransfer.RootTransferActivity;
import com.norvavan.hoursekeeper.type4.main.lock.detail.update.LockVersionUpdateActivity;
import com.norvavan.hoursekeeper.type4.main.lock.networking.GatewaySetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The lock's settings and detail screens, reached from its home page by the owner. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest extends Type4Bench {

    private LockDetailActivity detail() {
        ownLock();
        SettingActivity settings = settings();
        tap(settings, R.string.type4_lock_info);
        return opened(LockDetailActivity.class);
    }

    @Test
    public void theDetailShowsTheLocksCountsAndARenameReachesTheHomePage() {
        LockDetailActivity detail = detail();
        // The phone count label must show 100 formatted into its string; the check polls because
        // the label may fill in after the screen opens.
        until(() -> detail.mDataBinding.phoneAllText.getText().toString()
                .equals(detail.getString(R.string.public_lock_detail_phone_num_, 100)));
        tap(detail, R.string.type4_lock_name);
        LockNameChangeActivity rename = opened(LockNameChangeActivity.class);
        rename.mDataBinding.changeText.setText("Back door");
        rename.mDataBinding.toolbarComplete.performClick();
        until(rename::isFinishing);
        Device device = fetch(cb -> ProtocolApi.DeviceApi.getDevice(deviceId, cb));
        assertEquals("Back door", device.getDeviceName());
    }

    @Test
    public void aNewerFirmwareIsDownloadedAndTheLockUpdatedToIt() throws Exception {
        LockDetailActivity detail = detail();
        tap(detail, R.string.type4_firmware_update);
        LockVersionUpdateActivity update = opened(LockVersionUpdateActivity.class);
        tap(update, R.string.type4_check_update);
        // With nothing published yet, the check ends either in the status text or in a toast. The
        // assertion then requires a toast whose text says the version is current.
        until(() -> update.mDataBinding.checkVersionText.getText().toString()
                .equals(update.getString(R.string.public_lock_detail_update_has_been_hit))
                || ShadowToast.shownToastCount() > 0);
        assertEquals(update.getString(R.string.public_lock_detail_update_has_been), ShadowToast.getTextOfLatestToast());

        byte[] image = new byte[2048];
        // A fixed seed makes the 2048 image bytes the same on every run.
        new Random(4).nextBytes(image);
        // Both image arguments are the same array here; in the second update below, the two differ
        // only in their first byte.
        server.publishFirmware("S604", "A0.1.064_20280101", "Faster unlocking", Backend.firmware("A0.1.064_20280101", image, image));
        tap(update, R.string.type4_check_update);
        // The offer dialog must name the published version, and a second confirmation dialog
        // follows before the lock enters its bootloader.
        MessageDialog offer = dialog(MessageDialog.class);
        assertTrue(offer.getMessage(), offer.getMessage().contains("A0.1.064_20280101"));
        confirm(offer);
        MessageDialog upgrade = dialog(MessageDialog.class);
        assertEquals(update.getString(R.string.public_lock_detail_upgrade_confirm), upgrade.getMessage());
        confirm(upgrade);
        until(lock::inBootloader);
        // The phone runs the DFU service the app starts for the lock's bootloader.
        until(() -> Phone.runStartedServices().contains(DfuService.class.getName()));
        // The progress dialog is polled alongside the success tip. percent records whether its
        // text ever ended in "%" during polling, because the text may have changed by the time the
        // tip shows.
        ProgressBarDialog progress = dialog(ProgressBarDialog.class);
        String success = update.getString(R.string.public_lock_detail_device_update_success);
        boolean[] percent = new boolean[1];
        until(() -> {
            percent[0] |= progress.percentView.getText().toString().endsWith("%");
            return ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof TipDialog
                    && success.equals(((TextView) shown.findViewById(R.id.tip_msg)).getText().toString()));
        });
        assertTrue(percent[0]);
        // After success the version is checked in three places: on the lock, in the update
        // screen's current-version line, and on the backend's device.
        assertEquals("A0.1.064_20280101", lock.version());
        assertEquals(update.getString(R.string.public_device_current_version, "A0.1.064_20280101"),
                update.mDataBinding.versionText.getText().toString());
        Device device = fetch(cb -> ProtocolApi.DeviceApi.getDevice(deviceId, cb));
        assertEquals("A0.1.064_20280101", device.getVersion());

        // A second update in the same run, with an image the lock's check refuses: it keeps the first one's version.
        byte[] changed = image.clone();
        // Incrementing a byte wraps 127 to -128, so the copy always differs from the original in
        // exactly one byte.
        changed[0]++;
        server.publishFirmware("S604", "A0.1.065_20290101", "Longer battery life", Backend.firmware("A0.1.065_20290101", changed, image));
        tap(update, R.string.type4_check_update);
        confirm(dialog(MessageDialog.class));
        confirm(dialog(MessageDialog.class));
        until(lock::inBootloader);
        until(() -> Phone.runStartedServices().contains(DfuService.class.getName()));
        String again = update.getString(R.string.public_lock_detail_device_update_fail_again);
        // This failure must end in a showing message dialog that asks to try again.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof MessageDialog
                && shown.isShowing() && again.equals(((MessageDialog) shown).getMessage())));
        assertEquals("A0.1.064_20280101", lock.version());
        device = fetch(cb -> ProtocolApi.DeviceApi.getDevice(deviceId, cb));
        assertEquals("A0.1.064_20280101", device.getVersion());
    }

    @Test
    public void ownershipGoesToAUserWithAPhoneAndTheFormerOwnerBecomesAMember() throws Exception {
        LockDetailActivity detail = detail();
        // A second account is registered so the new member can be added under its phone number.
        Backend.register(server, "13700137005", "secret5");
        LockUserRequest wife = new LockUserRequest();
        wife.setDeviceId(deviceId);
        wife.setRoleName("Wife");
        wife.setPhone("13700137005");
        wife.setRole(3);
        LockUser added = fetch(cb -> ProtocolApi.LockApi.getLockUser(wife, cb));
        assertNotNull(added);

        tap(detail, R.string.type4_transfer_ownership);
        RootTransferActivity transfer = opened(RootTransferActivity.class);
        until(() -> transfer.mDataBinding.listview.getAdapter().getCount() == 2);
        tap(transfer.mDataBinding.listview, "Wife");
        confirm(dialog(MessageDialog.class));
        // After confirming, the app starts the main screen, and opened fails the test if any other
        // screen was started.
        opened(MainActivity.class);
        List<LockUser> users = fetch(cb -> ProtocolApi.LockApi.listLockUsers(deviceId, cb));
        for (LockUser user : users) {
            // Each user's role name serves as the failure message: Wife must hold role 1 and every
            // other user role 2.
            assertEquals(user.getRoleName(), "Wife".equals(user.getRoleName()) ? 1 : 2, user.getRole());
        }
    }

    @Test
    public void resettingTheLockDeletesItFromTheAccount() {
        LockDetailActivity detail = detail();
        tap(detail, R.string.type4_reset_lock);
        confirm(dialog(MessageDialog.class));
        opened(MainActivity.class);
        // The account's device list must come back empty.
        List<Device> locks = fetch(cb -> ProtocolApi.ManageApi.listDevices(AntsApplication.getUserInfo().getUserId(), cb));
        assertTrue(locks.isEmpty());
    }

    @Test
    public void aGatewayNetworkIsGivenToTheLockAndKept() {
        ownLock();
        SettingActivity settings = settings();
        tap(settings, R.string.type4_gateway_settings);
        GatewaySetActivity gateway = opened(GatewaySetActivity.class);
        // Turning the switch on lists the networks from the phone's scan results; the bench
        // provides exactly one, so a count of 1 means it is listed.
        gateway.mDataBinding.wifiSwitch.performClick();
        until(() -> gateway.mDataBinding.wifiListview.getAdapter().getCount() == 1);
        tap(gateway.mDataBinding.wifiListview, "HomeWiFi");
        // Tapping the network opens an input dialog for its password, which answer fills in and
        // confirms.
        answer(dialog(InputDialog.class), "wifi-pass");
        // The network name shown on the screen marks the end of the flow; after it, the lock's
        // stored pair and the backend's copy are checked.
        until(() -> "HomeWiFi".equals(gateway.mDataBinding.wifiSsid.getText().toString()));
        assertTrue(lock.configEnabled());
        assertEquals("HomeWiFi", lock.configFirst());
        assertEquals("wifi-pass", lock.configSecond());
        WifiInfo kept = fetch(cb -> ProtocolApi.DeviceApi.getWifiInfo(deviceId, cb));
        assertNotNull(kept);
        assertEquals("HomeWiFi", kept.getNetworkName());
        assertTrue(kept.isIsEnable());
    }
}
