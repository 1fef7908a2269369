/*
 * Drives store-info and settings reads against the bench lock while it is powered off, silent, or
 * set to drop the link, and checks which StatusCodes failure each case ends in through the Outcome
 * helpers. Each wait is simulated time passed by refused or done. The last case also checks that a
 * fresh call made after the loss succeeds.
 */
package com.norvavan.ble.connect;

import android.os.SystemClock;

import com.norvavan.ble.LockBench;
import com.norvavan.ble.bean.BleLockStoreBean;
import com.norvavan.ble.command.GetStoreInfoRequest;
import com.norvavan.ble.model.base.StatusCodes;
import com.norvavan.hoursekeeper.host.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The library's own error paths when the lock is missing, hangs, or leaves mid-command. */
@RunWith(RobolectricTestRunner.class)
public class LinkFailureTest extends LockBench {

    @Test
    public void aLockThatIsNotFoundGivesConnectTimeout() {
        lock.powerOff();
        Outcome<BleLockStoreBean> outcome = new Outcome<>();
        // With searchAgain false, onNotFound returns false to the library; the expected end is
        // CONNECT_TIMEOUT.
        outcome.searchAgain = false;
        long start = SystemClock.uptimeMillis();
        new GetStoreInfoRequest(ADDRESS, outcome).setTimeout(1000).execute();
        assertEquals(StatusCodes.CONNECT_TIMEOUT, refused(outcome));
        // Uptime is the simulated clock that refused moves forward in 50 ms steps, so at least the
        // 1000 ms timeout must have passed before the failure arrived.
        assertTrue(SystemClock.uptimeMillis() - start >= 1000);
    }

    @Test
    public void aLockThatStopsAnsweringGivesNotifyTimeout() {
        lock.stopAnswering();
        Outcome<BleLockStoreBean> outcome = new Outcome<>();
        // The retry interval is 1000 ms; the outcome must still be NOTIFY_TIMEOUT within the
        // minute of simulated time that refused allows.
        new GetStoreInfoRequest(ADDRESS, outcome).setRetryInterval(1000).execute();
        assertEquals(StatusCodes.NOTIFY_TIMEOUT, refused(outcome));
    }

    @Test
    public void aLinkLostMidCommandGivesDisconnectedAndTheNextCommandReconnects() {
        lock.dropLinkOnNextCommand();
        Outcome<BleLockStoreBean> lost = new Outcome<>();
        lockKeyed("").readSettings(lost);
        assertEquals(StatusCodes.DISCONNECTED, refused(lost));

        // The user tries again a moment later (the library's own reconnect, 100 ms after a loss, has run by then).
        Phone.wait(Duration.ofSeconds(1));
        Outcome<BleLockStoreBean> again = new Outcome<>();
        lockKeyed("").readSettings(again);
        // Any answer shows the second read ran over a new link; getCardLast is checked at 100.
        assertEquals(100, done(again).getCardLast());
    }
}
