/*
 * Lists the fingerprints linked to the current device's alarm, lets the user swipe a row left to
 * unlink it, and opens the user admin screen to link more. initView builds the list mAlarmPrint,
 * which the adapter shows and which both the load and the delete callbacks change in place.
 * reqAlarmFingerList refills that list on first load and again each time the activity restarts, so
 * links made on the admin screen appear on return. A delete sends a request first and removes the
 * row locally only after the server reports success.
 */
package com.norvavan.hoursekeeper.type4.main.lock.alarm.fingerprint;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmFingerprintActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.swipe.SwipeMenuDeleteCreator;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.UserAdminActivity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AlarmFingerPrintActivity extends BaseAntsGPActivity<Type4AlarmFingerprintActivityBinding> {

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    List<Fingerprint> mAlarmPrint;

    AlarmFingerprintAdapter adapter;

    LoadingDialogHelper mProgressDialogUtil;

    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_alarm_fingerprint_activity;
    }

    @Override
    protected void initView() {
        mAlarmPrint = new ArrayList<>();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // The stored device is read once; reqAlarmFingerList uses its id, so it must be set before
        // any list request is made.
        mDevice = DeviceStorage.getSettingDevice();
        adapter = new AlarmFingerprintAdapter(this, mAlarmPrint);
        SwipeMenuDeleteCreator mSwipeMenuCreator = new SwipeMenuDeleteCreator(this);
        mSwipeMenuCreator.setTitle(getString(R.string.common_delete));
        mDataBinding.alarmPrintListview.setMenuCreator(mSwipeMenuCreator);
        // Only a left swipe reveals the delete menu built by the creator above.
        mDataBinding.alarmPrintListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mDataBinding.alarmPrintListview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mDataBinding.alarmPrintListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The entry is captured as final, so the delayed removal below targets this object
                // by equals even if the list was refilled in the meantime; if it is gone, remove
                // does nothing.
                final Fingerprint fingerprint = mAlarmPrint.get(position);
                FingerprintRequest request = new FingerprintRequest();
                // Unlinking reuses the add call with the alarm flag false, sending the finger's
                // existing id and name.
                request.setFingerprintAlarm(fingerprint.getFingerId(), fingerprint.getFingerName(), false);
                ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object response, int id, String msg) {
                        ToastUtil.show(R.string.public_alarm_correlation_delete_success);
                        GlobalInfo.getHandler()
                                .postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The row is removed 300 ms after the success toast, on
                                        // the shared handler, and the adapter is then told to
                                        // redraw.
                                        mAlarmPrint.remove(fingerprint);
                                        adapter.notifyDataSetChanged();
                                    }
                                }, 300);
                    }

                    @Override
                    public void onFailure(int id, String errMsg) {
                        ToastUtil.show(R.string.public_alarm_correlation_delete_failure);
                    }
                });
                // Returning false lets the swipe menu close after the click.
                return false;
            }
        });
    }

    /**
     * Links are added on the user admin screen, flagged for alarm fingerprint setting; this list
     * is reloaded by onRestart when the user comes back.
     */
    public void onAddAlarmFinger(View v) {
        Intent intent = new Intent(this, UserAdminActivity.class);
        intent.putExtra(UserAdminActivity.ALARM_FINGER_SETTING, true);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading here picks up fingerprints linked or unlinked while another screen was in
        // front.
        reqAlarmFingerList();
    }

    @Override
    protected void initData() {
        reqAlarmFingerList();
    }

    public void reqAlarmFingerList() {
        // The loading dialog is dismissed on both success and failure; on failure the previous
        // list stays on screen unchanged.
        ProtocolApi.DeviceApi.AlarmApi.listAlarmFingerprints(mDevice.getDeviceId(), new ResultCallback<List<Fingerprint>>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<Fingerprint> response, int id, String msg) {
                // Clearing before addAll replaces the rows rather than appending duplicates on
                // each reload.
                mAlarmPrint.clear();
                mAlarmPrint.addAll(response);
                adapter.notifyDataSetChanged();
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int id, String errMsg) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
