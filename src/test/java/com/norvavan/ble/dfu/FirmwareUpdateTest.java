/*
 * Builds a firmware zip from seeded random bytes through Backend.firmware, starts the update
 * through startDfu on the unkeyed lock, and passes simulated time until the phone has started
 * DfuService. It then waits for an event that ends the update and compares the whole ordered event
 * list, and the lock's new version, with what is expected. Events turns each callback into a short
 * string, so the many progress callbacks collapse into one entry and the list stays comparable.
 */
package com.norvavan.ble.dfu;

import com.norvavan.ble.LockBench;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.DfuCallback;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import no.nordicsemi.android.dfu.DfuServiceController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A firmware update as the lock-version screens start it: the lock is sent into its bootloader,
 * found there under its next address, the Nordic DFU service is started for that address and, run
 * by the phone, sends the firmware; the library passes each step of it on.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest extends LockBench {

    /**
     * Holds the zip; JUnit removes the folder after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The update's events as the screen hears them, a repeated one once. */
    static final class Events extends DfuCallback {
        /**
         * Order matters: the test compares this list with an exact sequence.
         */
        final List<String> seen = new ArrayList<>();
        DfuServiceController controller;

        /**
         * Only the last entry is compared, so progress, disconnected, progress would keep both
         * progress entries; only back-to-back repeats fold.
         */
        private void saw(String event) {
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(event)) {
                seen.add(event);
            }
        }

        /**
         * The first event expected, before started, arrives through onSuccess.
         */
        @Override public void onSuccess(ParsedPacket packet) { saw("written"); }
        @Override public void onFailed(int code, String message) { saw("failed " + code); }
        @Override public void bluetoothNoOpen() { saw("bluetooth off"); }
        /**
         * The DfuServiceController is kept as handed over when the service starts.
         */
        @Override public void onStart(DfuServiceController started) { controller = started; saw("started"); }
        /**
         * onDeviceConnecting is recorded but absent from the expected list, so if it fires the
         * comparison fails.
         */
        @Override public void onDeviceConnecting(String address) { saw("connecting"); }
        @Override public void onDeviceConnected(String address) { saw("connected"); }
        @Override public void onDfuProcessStarting(String address) { saw("process starting"); }
        @Override public void onDfuProcessStarted(String address) { saw("process started"); }
        @Override public void onProgressChanged(String address, int percent, float speed, float average, int part, int parts) { saw("progress"); }
        @Override public void onDeviceDisconnecting(String address) { saw("disconnecting"); }
        @Override public void onDeviceDisconnected(String address) { saw("disconnected"); }
        @Override public void onDfuCompleted(String address) { saw("completed"); }
        @Override public void onDfuAborted(String address) { saw("aborted"); }
        @Override public void onError(String address, int error, int type, String message) { saw("error " + error); }
    }

    @Test
    public void theLockTakesTheFirmwareInItsBootloaderAndRestartsOnItsVersion() throws Exception {
        // Seed 22 gives the same 6000 bytes on every run; the same array is passed twice to
        // Backend.firmware.
        byte[] image = new byte[6000];
        new Random(22).nextBytes(image);
        File zip = folder.newFile("S601-A0.1.064_20250101.zip");
        // The version string passed here is the one lock.version() must report at the end.
        Files.write(zip.toPath(), Backend.firmware("A0.1.064_20250101", image, image));
        Events events = new Events();
        lockKeyed("").startDfu(RuntimeEnvironment.getApplication(), zip.getPath(), false, events);
        // The phone runs the DFU service that the library starts once it finds the lock's bootloader.
        boolean running = false;
        // Up to 400 steps of 50 ms, 20 s of simulated time; runStartedServices runs what the
        // library has started, so the DFU service runs here once it has been started.
        for (int i = 0; i < 400 && !running; i++) {
            Phone.wait(Duration.ofMillis(50));
            running = Phone.runStartedServices().contains(DfuService.class.getName());
        }
        // By the time this loop ends the lock must already be in its bootloader.
        assertTrue(lock.inBootloader());
        // Ends on completed, aborted or any error event; a failed event alone does not end the
        // wait.
        Phone.waitFor(() -> !events.seen.isEmpty() && events.seen.get(events.seen.size() - 1).matches("completed|aborted|error.*"));
        assertEquals(Arrays.asList("written", "started", "connected", "process starting", "process started",
                "progress", "disconnecting", "disconnected", "completed"), events.seen);
        assertEquals("A0.1.064_20250101", lock.version());
        // After completion the lock has left the bootloader and reports the new version.
        assertFalse(lock.inBootloader());
    }
}
