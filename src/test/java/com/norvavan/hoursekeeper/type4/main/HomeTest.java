package com.norvavan.hoursekeeper.type4.main;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.business.main.MainActivity;
import com.norvavan.hoursekeeper.host.Backend;
import com.norvavan.hoursekeeper.host.Phone;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.model.LockUserRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.Type4Bench;
import com.norvavan.hoursekeeper.type4.main.lock.detail.LockDetailActivity;
import com.norvavan.hoursekeeper.type4.main.lock.record.MainRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lock's home page, its unlock records and its alarms, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Type4Bench {

    @Test
    public void openingFromHomeUnlocksTheLockAndTheUnlockIsListedInRecords() {
        ownLock();
        MainActivity main = logIn();
        MainHomeFragment page = lockPage(main);
        assertTrue(Phone.texts(main).toString(), Phone.texts(main).contains("100%"));
        page.mDataBinding.ivOpen.performClick();
        // until polls for up to 20 seconds while simulated time passes, because the lock logs the
        // open asynchronously; one tap must produce exactly one record.
        until(() -> lock.records().size() == 1);
        assertTrue(lock.records().get(0).startsWith("opened by " + PHONE));
        // Tapped again while it stands open: the app says so and does not open it twice.
        until(() -> page.mDataBinding.ivProgress.getAnimation() == null);
        // The second tap waits until the first open's progress animation has been cleared, so it
        // is not made while that animation still runs.
        page.mDataBinding.ivOpen.performClick();
        assertEquals(main.getString(com.norvavan.hoursekeeper.type4.R.string.public_lock_open_repeat_tip),
                dialog(MessageDialog.class).getMessage());
        assertEquals(1, lock.records().size());

        main.findViewById(R.id.radiobutton_record).performClick();
        MainRecordFragment records = shown(main, MainRecordFragment.class);
        // One day group holding one record is expected, and that record's unlock method must be 4.
        until(() -> records.dataList.size() == 1);
        assertEquals(1, records.dataList.get(0).getItemList().size());
        assertEquals(Integer.valueOf(4), records.dataList.get(0).getItemList().get(0).getUnlockMethod());
    }

    /**
     * Concatenates each day's items in list order; an empty day list gives an empty result.
     */
    private static List<UnlockRecord> listed(List<MainRecordModel> days) {
        List<UnlockRecord> all = new ArrayList<>();
        for (MainRecordModel day : days) {
            all.addAll(day.getItemList());
        }
        return all;
    }

    @Test
    public void unlocksCanBeNarrowedToOneUserAndAlarmsAreListedApart() {
        ownLock();
        // signIn returns the main screen's intent without opening it, which leaves room to create
        // the nanny and the records on the backend first.
        Intent signedIn = signIn();
        LockUserRequest nanny = new LockUserRequest();
        nanny.setDeviceId(deviceId);
        nanny.setRoleName("Nanny");
        nanny.setRole(3);
        String nannyId = fetch((ResultCallback<LockUser> cb) -> ProtocolApi.LockApi.getLockUser(nanny, cb)).getUserId();
        server.lockRecord(deviceId, AntsApplication.getUserInfo().getUserId(), 2, 0);
        server.lockRecord(deviceId, nannyId, 3, 0);
        // Three records are seeded: one for the owner, one for the nanny, and one with no user and
        // 3 as its last argument. Only the first two count on the records tab, and the alarm tab
        // lists the third with alarm type 3.
        server.lockRecord(deviceId, null, 7, 3);
        MainActivity main = show(MainActivity.class, signedIn);
        lockPage(main);

        main.findViewById(R.id.radiobutton_record).performClick();
        MainRecordFragment records = shown(main, MainRecordFragment.class);
        // Waits for both unlocks and for the user list before opening the filter.
        until(() -> listed(records.dataList).size() == 2 && records.userList != null);
        records.mDataBinding.ivFilter.performClick();
        records.popwView.findViewById(com.norvavan.hoursekeeper.type4.R.id.tv_byname).performClick();
        tap(records.popwView, "Nanny");
        until(() -> listed(records.dataList).size() == 1);
        assertEquals(nannyId, listed(records.dataList).get(0).getUserId());

        main.findViewById(R.id.radiobutton_alarm).performClick();
        MainAlarmFragment alarms = shown(main, MainAlarmFragment.class);
        until(() -> listed(alarms.dataList).size() == 1);
        assertEquals(Integer.valueOf(3), listed(alarms.dataList).get(0).getAlarmType());
    }

    @Test
    public void anOrdinaryUserGetsNeitherTemporaryPasswordsNorUserManagementNorTheOwnersSettings() throws Exception {
        ownLock();
        Backend.register(server, "13700137005", "secret5");
        // The owner signs in only to add the member; the main screen is never opened for this
        // session.
        signIn();
        LockUserRequest member = new LockUserRequest();
        member.setDeviceId(deviceId);
        member.setRoleName("Son");
        member.setPhone("13700137005");
        member.setRole(3);
        fetch((ResultCallback<LockUser> cb) -> ProtocolApi.LockApi.getLockUser(member, cb));
        AntsApplication.getInstance2().logout();

        MainHomeFragment page = lockPage(show(MainActivity.class, signIn("13700137005", "secret5")));
        // Temporary passwords are removed from the layout, while user management is hidden but
        // keeps its space.
        assertEquals(View.GONE, page.mDataBinding.llTemp.getVisibility());
        assertEquals(View.INVISIBLE, page.mDataBinding.llUsermanage.getVisibility());
        page.mDataBinding.llSetting.performClick();
        // For this user the settings entry opens the detail screen rather than SettingActivity,
        // and opened fails the test if a different screen starts.
        LockDetailActivity detail = opened(LockDetailActivity.class);
        assertEquals(View.GONE, detail.mDataBinding.bottomLayout.getVisibility());
    }
}
