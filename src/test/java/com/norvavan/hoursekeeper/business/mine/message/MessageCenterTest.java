/*
 * Tests the message center list against a backend that holds one lock per test, whose records
 * become messages for the account's owner. signIn registers the account, gives it the lock, logs
 * in and empties the start queue. alarms adds records, and openCenter launches the screen and
 * waits for the expected row count. row builds a row through the adapter so its views can be
 * checked. Tests read the activity's messages, loadingDialog, pageNum and pageSize directly.
 */
package com.norvavan.hoursekeeper.business.mine.message;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.account.login.LoginActivity;
import com.norvavan.hoursekeeper.business.mine.message.list.detail.MessageDetailActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message center: the account's lock messages listed, paged, opened (and so read) and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    private static final String PHONE = "13700137000";
    private BackendServer server;
    private String lock;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        AntsApplication.getInstance2().logout();
        Backend.register(server, PHONE, "secret1");
        // Returns the id of the lock that alarms records against.
        lock = server.giveLock(PHONE, "S601", 1, null, null);
        LoginActivity login = Phone.launch(LoginActivity.class);
        login.mDataBinding.phoneInput.setText(PHONE);
        login.mDataBinding.passwordInput.setText("secret1");
        login.mDataBinding.loginText.performClick();
        Phone.waitFor(AntsApplication::isLoggedIn);
        // Drops main's start from the login, so Phone.next later picks the detail screen and not
        // main.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void signOut() {
        AntsApplication.getInstance2().logout();
        server.stop();
    }

    /** Alarms of the account's lock: each one is a lock message to its owner. */
    private void alarms(int count) {
        for (int i = 0; i < count; i++) {
            // Each call adds one record, and each record appears as one row that is labelled as an
            // alarm.
            server.lockRecord(lock, null, 7, 2);
        }
    }

    private static MessageCenterActivity openCenter(int rows) {
        MessageCenterActivity center = Phone.launch(MessageCenterActivity.class);
        // Checks both the count and the dialog, so assertions never run while a load is still in
        // progress; rows is 0 for an empty center.
        Phone.waitFor(() -> center.messages.size() == rows && !center.loadingDialog.isShowing());
        return center;
    }

    private static View row(MessageCenterActivity center, int position) {
        ListView list = center.mDataBinding.listView;
        // A null convertView makes the adapter inflate a fresh row, so the visibilities reflect
        // the current item and not a recycled view.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theLockMessagesAreListedWithTheirKind() {
        alarms(2);
        MessageCenterActivity center = openCenter(2);
        assertEquals(View.VISIBLE, center.mDataBinding.refreshLayout.getVisibility());
        assertEquals(View.GONE, center.mDataBinding.noMessageLayout.getVisibility());
        View row = row(center, 0);
        assertEquals(center.getString(R.string.message_alarm), ((TextView) row.findViewById(R.id.type_text)).getText().toString());
        // The tip image marks an unread message; the read test shows it gone once the message has
        // been opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tip_image).getVisibility());
    }

    @Test
    public void openingAMessageShowsItAndMarksItReadOnTheServer() {
        alarms(1);
        MessageCenterActivity center = openCenter(1);
        ListView list = center.mDataBinding.listView;
        list.performItemClick(row(center, 0), 0, 0);
        MessageDetailActivity detail = (MessageDetailActivity) Phone.next();
        assertTrue(Phone.texts(detail).toString(), Phone.texts(detail).contains(center.messages.get(0).getMessageContent()));
        // The local flag turns to 1 only after the read has been reported.
        Phone.waitFor(() -> center.messages.get(0).getIsRead() == 1);
        // A fresh list from the server shows it read.
        MessageCenterActivity again = openCenter(1);
        assertEquals(1, again.messages.get(0).getIsRead());
        assertEquals(View.GONE, row(again, 0).findViewById(R.id.tip_image).getVisibility());
    }

    @Test
    public void aLongPressDeletesTheMessageOnlyWhenConfirmed() {
        alarms(2);
        MessageCenterActivity center = openCenter(2);
        ListView list = center.mDataBinding.listView;
        // Kept so the test can check that row 0, and not this one, is the row that gets deleted.
        String kept = center.messages.get(1).getMid();
        list.getOnItemLongClickListener().onItemLongClick(list, row(center, 0), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Gives a cancelled delete time to show up if it had been sent anyway.
        Phone.wait(Duration.ofMillis(100));
        assertEquals(2, center.messages.size());
        list.getOnItemLongClickListener().onItemLongClick(list, row(center, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Phone.waitFor(() -> center.messages.size() == 1);
        assertEquals(kept, center.messages.get(0).getMid());
        assertEquals(1, openCenter(1).messages.size());
    }

    @Test
    public void aMessageGoneFromTheServerIsNotDeletedFromTheList() {
        alarms(1);
        MessageCenterActivity center = openCenter(1);
        // Two screens load the same message; the second deletes it on the server, so the first
        // still lists a message the server no longer has.
        MessageCenterActivity other = openCenter(1);
        other.deleteMessage(0);
        Phone.waitFor(() -> other.messages.isEmpty());
        // Clears the earlier toast, so the wait below catches only the reply to this delete.
        ShadowToast.reset();
        ListView list = center.mDataBinding.listView;
        list.getOnItemLongClickListener().onItemLongClick(list, row(center, 0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This message does not exist", ShadowToast.getTextOfLatestToast().toString());
        assertEquals(1, center.messages.size());
    }

    /** Scrolls the list to its end and pulls up there; returns when the load has ended. */
    private static void pullUpAtTheEnd(MessageCenterActivity center) {
        ListView list = center.mDataBinding.listView;
        // Selecting the last row puts the list at its bottom, where an upward pull loads more; the
        // short wait lets the layout settle first.
        list.setSelection(list.getCount() - 1);
        Phone.wait(Duration.ofMillis(10));
        Phone.drag(center.mDataBinding.refreshLayout, -400);
        // The list moves back to zero translation once the pull has ended.
        Phone.waitFor(() -> list.getTranslationY() == 0);
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageUntilThereIsNoMore() {
        int page = MessageCenterActivity.pageSize;
        // One record more than a page: the first load shows pageSize rows, and one pull fetches
        // the single remaining row.
        alarms(page + 1);
        MessageCenterActivity center = openCenter(page);
        pullUpAtTheEnd(center);
        assertEquals(page + 1, center.messages.size());
        // The next page is empty: the list stays, and pulling up asks for no more.
        pullUpAtTheEnd(center);
        // pageNum is still 2 after an empty page, so an empty page does not move it forward, and
        // the third pull leaves it unchanged.
        assertEquals(2, center.pageNum);
        assertEquals(page + 1, center.messages.size());
        pullUpAtTheEnd(center);
        assertEquals(2, center.pageNum);
    }

    @Test
    public void anEmptyCenterShowsNoMessagesAndARefreshBringsNewOnes() {
        MessageCenterActivity center = openCenter(0);
        // An empty list hides the refresh layout and shows the empty view instead.
        Phone.waitFor(() -> center.mDataBinding.noMessageLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, center.mDataBinding.refreshLayout.getVisibility());
        alarms(1);
        // Pulling down on the empty view reloads, and the new message swaps the two views back.
        Phone.drag(center.mDataBinding.noMessageLayout, 400);
        Phone.waitFor(() -> center.messages.size() == 1);
        assertEquals(View.VISIBLE, center.mDataBinding.refreshLayout.getVisibility());
        assertEquals(View.GONE, center.mDataBinding.noMessageLayout.getVisibility());
    }
}
