package com.norvavan.ble.dfu;

import android.content.Intent;

import com.norvavan.ble.LockBench;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.DfuCallback;
import com.norvavan.hoursekeeper.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A firmware update as the lock-version screens start it: the lock is sent into its bootloader,
 * found there under its next address, and the Nordic DFU service is started for that address.
 * Robolectric records the service start but runs no service (see the README on how far the update gets).
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest extends LockBench {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The update's events as the screen hears them. */
    static final class Events extends DfuCallback {
        final List<String> seen = new ArrayList<>();
        DfuServiceController controller;

        @Override public void onSuccess(ParsedPacket packet) { seen.add("written"); }
        @Override public void onFailed(int code, String message) { seen.add("failed " + code); }
        @Override public void bluetoothNoOpen() { seen.add("bluetooth off"); }
        @Override public void onStart(DfuServiceController started) { controller = started; seen.add("started"); }
        @Override public void onDeviceConnecting(String address) { seen.add("connecting"); }
        @Override public void onDeviceConnected(String address) { seen.add("connected"); }
        @Override public void onDfuProcessStarting(String address) { seen.add("process starting"); }
        @Override public void onDfuProcessStarted(String address) { seen.add("process started"); }
        @Override public void onProgressChanged(String address, int percent, float speed, float average, int part, int parts) { seen.add("progress"); }
        @Override public void onDeviceDisconnecting(String address) { seen.add("disconnecting"); }
        @Override public void onDeviceDisconnected(String address) { seen.add("disconnected"); }
        @Override public void onDfuCompleted(String address) { seen.add("completed"); }
        @Override public void onDfuAborted(String address) { seen.add("aborted"); }
        @Override public void onError(String address, int error, int type, String message) { seen.add("error " + error); }
    }

    /** A firmware package of the kind the server hands out: manifest, image and init packet. */
    private File firmware() throws Exception {
        File zip = folder.newFile("S601-V2.2.0.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("manifest.json"));
            out.write("{\"manifest\":{\"application\":{\"bin_file\":\"app.bin\",\"dat_file\":\"app.dat\"}}}"
                    .getBytes(StandardCharsets.US_ASCII));
            out.putNextEntry(new ZipEntry("app.bin"));
            out.write(new byte[4096]);
            out.putNextEntry(new ZipEntry("app.dat"));
            out.write(new byte[14]);
        }
        return zip;
    }

    @Test
    public void theLockRestartsInItsBootloaderAndTheDfuServiceIsStartedForIt() throws Exception {
        File zip = firmware();
        Events events = new Events();
        lockKeyed("").startDfu(RuntimeEnvironment.getApplication(), zip.getPath(), false, events);
        for (int i = 0; i < 400 && events.controller == null; i++) {
            Phone.wait(Duration.ofMillis(50));
        }
        assertEquals(Arrays.asList("written", "started"), events.seen);
        assertNotNull(events.controller);
        assertTrue(lock.inBootloader());

        Intent start = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (DfuService.class.getName().equals(next.getComponent().getClassName())) {
                start = next;
            }
        }
        assertNotNull(start);
        assertEquals(lock.bootloaderAddress(), start.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(zip.getPath(), start.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
        assertTrue(start.getBooleanExtra(DfuBaseService.EXTRA_DISABLE_NOTIFICATION, false));
        assertFalse(start.getBooleanExtra(DfuBaseService.EXTRA_PACKET_RECEIPT_NOTIFICATIONS_ENABLED, true));
    }
}
