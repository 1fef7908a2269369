/*
 * Checks end to end that a daily time window saved on the type-4 time-limit screen reaches the
 * lock and the server. It first sets up a role-3 user with one fingerprint and one card. It then
 * drives the screen from the lock page through that user's detail screen. pickTime and its helper
 * find fill the time-picker dialogs by tag, and today builds the exact instants the lock and
 * server must hold. An empty window is tried and refused first, so the later assertions also show
 * that only the valid save wrote anything.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.time;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.norvavan.ble.bean.BleCommonBean;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.CardRequest;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.lock.DoorLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A user's time limit, set on their detail screen: written to each of their fingerprints and cards on the lock, then kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class TimeLimitTest extends Type4Bench {

    /** Picks hour:minute in the time picker the screen opened under this tag. */
    private static void pickTime(TimeManagerActivity screen, String tag, int hour, int minute) {
        // The one-element array lets the polling lambda hand the found fragment out, since a
        // lambda may only capture effectively final locals.
        DialogFragment[] picker = new DialogFragment[1];
        // Waits for both the fragment and its dialog, because the fragment can be registered under
        // the tag before its dialog has been created.
        until(() -> (picker[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && picker[0].getDialog() != null);
        AlertDialog dialog = (AlertDialog) picker[0].getDialog();
        // Searches the whole dialog window for the picker; if there is none, find returns null and
        // the next line throws.
        TimePicker wheel = find(dialog.getWindow().getDecorView());
        wheel.setHour(hour);
        wheel.setMinute(minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the dismissal keeps the caller from tapping on before the chosen time has
        // been handed back to the screen.
        until(() -> !dialog.isShowing());
    }

    /**
     * Depth-first search that returns the first TimePicker in pre-order: the view itself, then
     * each child in index order, recursing into nested groups. A plain view that is not a picker
     * yields null.
     */
    private static TimePicker find(View view) {
        if (view instanceof TimePicker) {
            return (TimePicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TimePicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns today at hour:00:00.000 in the default time zone, so hour 8 gives today 08:00
     * exactly. Seconds and milliseconds are cleared because the asserts compare millisecond values
     * for equality.
     */
    private static long today(int hour) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, 0);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        return at.getTimeInMillis();
    }

    @Test
    public void aDailyWindowReachesTheUsersFingerprintAndCardOnTheLockThenTheServer() {
        ownLock();
        Intent main = signIn();
        LockUserRequest request = new LockUserRequest();
        request.setDeviceId(deviceId);
        request.setRoleName("Nanny");
        request.setRole(3);
        // The server creates the user from the device id, role name and role 3, and its reply is
        // the user the fingerprint and card are tied to.
        LockUser nanny = fetch(cb -> ProtocolApi.LockApi.getLockUser(request, cb));
        Fingerprint finger = enrolled(nanny.getUserId(), "nanny, thumb", "Thumb");
        lock.holdCard("A1B2C3D4");
        BleCommonBean card = onLock(cb -> lockDevice().queryBattery(cb));
        onLock(cb -> lockDevice().setLockState(true, cb));
        CardRequest cardRequest = new CardRequest();
        cardRequest.setCardParams(card.getStatus(), nanny.getUserId(), deviceId, "Key card");
        // Registers the card on the server under the same user and device, so the time-limit save
        // has a card to carry the window to.
        CardBean kept = fetch(cb -> ProtocolApi.LockApi.CardApi.getCard(cardRequest, cb));
        assertEquals("Key card", kept.getCardName());

        tap(lockPage(show(MainActivity.class, main)).getView(), "Nanny");
        UserAdminDetailActivity detail = opened(UserAdminDetailActivity.class);
        // The detail screen fills in the name asynchronously, so the tap on the time limit waits
        // until the screen shows the user.
        until(() -> "Nanny".equals(detail.mDataBinding.userName.getText().toString()));
        tap(detail, R.string.type4_time_limit);
        TimeManagerActivity time = opened(TimeManagerActivity.class);
        // The switch must be on for a save to do anything; the first save then tries the untouched
        // times.
        time.mDataBinding.switchCheckbox.performClick();
        // 00:00 to 00:00 on the same day is no window at all.
        tap(time, R.string.type4_save);
        MessageDialog refused = dialog(MessageDialog.class);
        assertEquals(time.getString(R.string.public_time_manage_time_interval_error), refused.getMessage());
        refused.dismiss();
        // The refused save must leave the fingerprint on the lock untouched, with no validity
        // written.
        assertNull(lock.fingerprints().get(finger.getPageId()).validity);

        time.mDataBinding.startTime.performClick();
        pickTime(time, "startTime", 8, 0);
        time.mDataBinding.endTime.performClick();
        pickTime(time, "endTime", 18, 0);
        tap(time, R.string.type4_save);
        // The screen finishes only after its save completes, so the lock and server are read after
        // this point.
        until(time::isFinishing);

        DoorLock.Validity onFinger = lock.fingerprints().get(finger.getPageId()).validity;
        DoorLock.Validity onCard = lock.cards().get("A1B2C3D4");
        // The fingerprint and the card must carry identical windows: enabled, today 08:00 to today
        // 18:00, on all seven weekdays 0 to 6.
        for (DoorLock.Validity validity : Arrays.asList(onFinger, onCard)) {
            assertTrue(validity.enabled);
            assertEquals(today(8), validity.from.getTime());
            assertEquals(today(18), validity.to.getTime());
            assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6), validity.weekdays);
        }
        LockUser limited = fetch(cb -> ProtocolApi.LockApi.findLockUser(deviceId, nanny.getUserId(), null, cb));
        assertTrue(limited.getAgingEnable());
        assertEquals(Long.valueOf(today(8)), limited.getStartDate());
        // The server keeps the weekdays as a comma-joined string of the same seven values the lock
        // holds as a list.
        assertEquals("0,1,2,3,4,5,6", limited.getWeekRepeat());
    }
}
