/*
 * Walks the lock's settings screens under Robolectric, from the home page's settings entry into
 * the lock detail or the Wi-Fi gateway screen. Each action is checked both on screen and on the
 * bench's simulated lock or server. detail and gateway chain next() calls, so each expects the
 * activity opened by the click before it. title reads the home page's title, which is how a rename
 * is seen to arrive. The firmware test adds its lock through the app's own add flow, and the Wi-Fi
 * test feeds scan results through Robolectric's WifiManager shadow.
 */
package com.norvavan.hoursekeeper.type1.main.lock;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.widget.EditText;

import com.norvavan.ble.dfu.DfuService;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.dialog.FirmwareUpdateDialog;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.type1.Type1Bench;
import com.norvavan.hoursekeeper.type1.main.MainHomeFragment;
import com.norvavan.hoursekeeper.type1.main.lock.detail.LockDetailActivity;
import com.norvavan.hoursekeeper.type1.main.lock.detail.name.LockNameChangeActivity;
import com.norvavan.hoursekeeper.type1.main.lock.detail.roottransfer.RootTransferActivity;
import com.norvavan.hoursekeeper.type1.main.lock.detail.update.LockVersionUpdateActivity;
import com.norvavan.hoursekeeper.type1.main.lock.guide.AddLockDeviceActivity;
import com.norvavan.hoursekeeper.type1.main.lock.networking.GatewaySetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock's settings and detail screens: its counts, rename, firmware update, hand-over, delete, and the Wi-Fi gateway. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest extends Type1Bench {

    /** Home page, settings, then the lock detail screen as its owner reaches it. */
    private LockDetailActivity detail(MainHomeFragment home) {
        // Each step relies on the one before: next() takes the activity the last click started,
        // and the detail entry is found by its label text.
        home.mDataBinding.llSetting.performClick();
        SettingActivity settings = next(SettingActivity.class);
        Phone.tap(settings, text(R.string.type1_lock_detail_title));
        return next(LockDetailActivity.class);
    }

    private static ScanResult network(String ssid, String bssid, int frequency, int level) {
        // Only SSID, BSSID, frequency and level vary between networks; capabilities is the same
        // WPA2 string for every one.
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.frequency = frequency;
        result.level = level;
        result.capabilities = "[WPA2-PSK-CCMP][ESS]";
        return result;
    }

    private GatewaySetActivity gateway(MainHomeFragment home) {
        home.mDataBinding.llSetting.performClick();
        Phone.tap(next(SettingActivity.class), text(R.string.type1_setting_gateway));
        return next(GatewaySetActivity.class);
    }

    private static String title(MainActivity main) {
        return home(main).mDataBinding.tvTitle.getText().toString();
    }

    @Test
    public void theDetailShowsTheLocksCountsAndARenameReachesTheHomePage() {
        lockAdded();
        userAdded("13700137011", "Ann", 3);
        MainActivity main = logIn();
        LockDetailActivity detail = detail(home(main));
        // Two phones are in use: the owner and Ann, who was added just before login. The total
        // shown is the string formatted with 100.
        until(() -> detail.mDataBinding.phoneUsedText.getText().toString().equals("2"));
        assertEquals(text(R.string.public_lock_detail_phone_num_, 100), detail.mDataBinding.phoneAllText.getText().toString());

        Phone.tap(detail, text(R.string.type1_lock_name));
        LockNameChangeActivity rename = next(LockNameChangeActivity.class);
        // The rename screen starts with the lock's current name, S601.
        assertEquals("S601", rename.mDataBinding.changeText.getText().toString());
        rename.mDataBinding.changeText.setText("Garden gate");
        rename.mDataBinding.toolbarComplete.performClick();
        until(rename::isFinishing);
        // The new name must reach the home page's title, and only after the rename screen has
        // closed.
        until(() -> "Garden gate".equals(title(main)));
    }

    @Test
    public void aLockAddedInTheAppShowsItsVersionAndAFirmwareItsChecksumRefusesFailsTheUpdate() throws Exception {
        MainActivity main = logIn();
        // Here the lock is added through the app's own scan and add flow rather than lockAdded,
        // with its six-digit code keyed in. That flow ends on the gateway screen, which next()
        // takes before the test goes on.
        AddLockDeviceActivity add = scanned();
        add.mDataBinding.deviceName.setText("Front door");
        add.mDataBinding.confirmBtn.performClick();
        keyIn("583920");
        until(add::isFinishing);
        next(GatewaySetActivity.class);
        // The image was changed after its init packet was made.
        byte[] image = new byte[4096];
        byte[] signed = image.clone();
        // The copy differs from the image in its first byte only, and Backend.firmware is given
        // both.
        signed[0] = 1;
        server.publishFirmware("S601", "A0.1.064_20250101", "Quicker fingerprint reading", Backend.firmware("A0.1.064_20250101", image, signed));
        LockDetailActivity detail = detail(home(main));
        Phone.tap(detail, text(R.string.type1_lock_update));
        LockVersionUpdateActivity update = next(LockVersionUpdateActivity.class);
        // Before any check, the screen shows the version the simulated lock reports.
        assertEquals(text(R.string.public_device_current_version, lock.version()), update.mDataBinding.versionText.getText().toString());

        update.mDataBinding.checkVersionText.performClick();
        until(() -> message() != null);
        // The offer names the published version and its notes. answer(true) accepts it, and that
        // brings up the firmware dialog.
        assertTrue(message(), message().contains("A0.1.064_20250101") && message().contains("Quicker fingerprint reading"));
        answer(true);
        until(() -> Phone.dialog(FirmwareUpdateDialog.class) != null);
        Phone.dialog(FirmwareUpdateDialog.class).findViewById(R.id.btn_confirm).performClick();
        // Confirming puts the lock into its bootloader before any transfer is run.
        until(lock::inBootloader);
        // The phone runs the DFU service the app starts for the lock's bootloader.
        until(() -> Phone.runStartedServices().contains(DfuService.class.getName()));
        until(() -> text(R.string.public_lock_detail_device_update_fail_again).equals(message()));
        // The failed transfer leaves the lock on the version it started with.
        assertEquals("A0.1.000_20200101", lock.version());
    }

    @Test
    public void withoutNewerFirmwareTheCheckSaysTheLockIsUpToDate() {
        lockAdded();
        LockDetailActivity detail = detail(home(logIn()));
        Phone.tap(detail, text(R.string.type1_lock_update));
        LockVersionUpdateActivity update = next(LockVersionUpdateActivity.class);
        update.mDataBinding.checkVersionText.performClick();
        // With nothing published, the check ends in a toast rather than a dialog.
        until(() -> text(R.string.public_lock_detail_update_has_been).equals(toast()));
    }

    @Test
    public void theOwnerHandsTheLockOverToAUserWithAnAccount() throws Exception {
        lockAdded();
        Backend.register(server, "13700137012", "bob1234");
        // Bob both has an account and is a user of the lock. The transfer list is expected to hold
        // two rows once loaded.
        userAdded("13700137012", "Bob", 3);
        LockDetailActivity detail = detail(home(logIn()));
        Phone.tap(detail, text(R.string.type1_lock_transfer));
        RootTransferActivity transfer = next(RootTransferActivity.class);
        until(() -> transfer.mDataBinding.listview.getAdapter().getCount() == 2);
        Phone.tap(transfer, "Bob");
        answer(true);
        MainActivity main = next(MainActivity.class);
        // After the hand-over the app returns to the main screen, where llTemp must no longer be
        // visible.
        until(() -> home(main).mDataBinding.llTemp.getVisibility() != android.view.View.VISIBLE);
    }

    @Test
    public void deletingTheLockChecksItIsInReachThenRemovesItFromTheAccount() {
        lockAdded();
        LockDetailActivity detail = detail(home(logIn()));
        Phone.tap(detail, text(R.string.type1_lock_reset));
        // The confirmation appears as soon as reset is tapped, before any answer is given.
        assertEquals(text(R.string.public_lock_advanced_logout_or_not), message());
        answer(true);
        MainActivity main = next(MainActivity.class);
        assertEquals(text(R.string.public_lock_advanced_device_logout_success), toast());
        // Once the lock is removed from the account, the pager drops to a single page.
        until(() -> ((android.support.v4.app.FragmentStatePagerAdapter) pager(main).getAdapter()).getCount() == 1);
    }

    @Test
    public void aSeenNetworkAndItsPasswordGoToTheLockAndAreKept() {
        lockAdded();
        // The shadow makes the app's scan return these two networks, the 5 GHz one listed first.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                network("Office5G", "aa:bb:cc:00:00:02", 5180, -40), network("HomeNet", "aa:bb:cc:00:00:01", 2437, -50)));
        MainHomeFragment home = home(logIn());
        GatewaySetActivity gateway = gateway(home);
        gateway.mDataBinding.wifiSwitch.setChecked(true);
        until(() -> gateway.mDataBinding.wifiListview.getAdapter().getCount() == 2);

        // Strongest first: the 5 GHz network, then the 2.4 GHz one.
        gateway.mDataBinding.wifiListview.performItemClick(null, 0, 0);
        // Picking the 5180 MHz network is refused with a message; answer(true) dismisses it, and
        // no password dialog opens.
        assertEquals(text(R.string.public_lock_gateway_not_allow_wifi_5g), message());
        answer(true);
        gateway.mDataBinding.wifiListview.performItemClick(null, 1, 1);
        // The 2437 MHz network opens the password dialog instead.
        InputDialog password = Phone.dialog(InputDialog.class);
        ((EditText) password.findViewById(R.id.dialog_input)).setText("s3cret-wifi");
        password.findViewById(R.id.btn_confirm).performClick();
        until(() -> "HomeNet".equals(lock.configFirst()));
        assertEquals("s3cret-wifi", lock.configSecond());
        // The lock keeps the SSID as its first value and the password as its second, and its
        // config is enabled.
        assertTrue(lock.configEnabled());
        until(() -> "HomeNet".equals(gateway.mDataBinding.wifiSsid.getText().toString()));

        GatewaySetActivity again = gateway(home);
        until(() -> "HomeNet".equals(again.mDataBinding.wifiSsid.getText().toString()));
        // On opening the gateway screen again, the saved network and the switch state come back.
        assertTrue(again.mDataBinding.wifiSwitch.isChecked());
        // The saved network is not offered again.
        until(() -> again.mDataBinding.wifiListview.getAdapter().getCount() == 1);

        again.mDataBinding.wifiSwitch.setChecked(false);
        // Turning the switch off must reach the lock as a disabled config.
        until(() -> !lock.configEnabled());
    }
}
