/*
 * Shows the alarm-linked fingerprints of the current setting device and lets the user unlink one
 * by swiping it. initView builds an empty list, the loading helper and the adapter over that list.
 * initData and each onRestart fetch the list from the server and replace its contents. An unlink
 * sends a request and, only after success, drops the row locally.
 */
package com.norvavan.hoursekeeper.type1.main.lock.alarm.fingerprint;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmFingerprintActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.swipe.SwipeMenuDeleteCreator;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.UserAdminActivity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AlarmFingerPrintActivity extends BaseAntsGPActivity<Type1AlarmFingerprintActivityBinding> {
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * Filled only by reqAlarmFingerList and shrunk only by the delayed removal after an unlink;
     * the swipe handler looks rows up in it by the clicked position.
     */
    List<Fingerprint> mAlarmPrint;
    AlarmFingerprintAdapter adapter;
    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_alarm_fingerprint_activity;
    }

    @Override
    protected void initView() {
        mAlarmPrint = new ArrayList<>();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // Read once here; reqAlarmFingerList needs it to be non-null for the device id.
        mDevice = DeviceStorage.getSettingDevice();
        adapter = new AlarmFingerprintAdapter(AlarmFingerPrintActivity.this, mAlarmPrint);

        SwipeMenuDeleteCreator deleteCreator = new SwipeMenuDeleteCreator(this);
        deleteCreator.setTitle(getString(R.string.common_delete));
        mDataBinding.alarmPrintListview.setMenuCreator(deleteCreator);
        mDataBinding.alarmPrintListview.setSwipeDirection(1);
        mDataBinding.alarmPrintListview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mDataBinding.alarmPrintListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Captured before the async call so that the later removal targets this object
                // even if positions shift in the meantime.
                final Fingerprint fingerprint = mAlarmPrint.get(position);
                FingerprintRequest request = new FingerprintRequest();
                // Clears the alarm flag of this fingerprint
                request.setFingerprintAlarm(fingerprint.getFingerId(), fingerprint.getFingerName(), false);
                // No delete call is made: the link is dropped by resending the fingerprint through
                // addFingerprint, and the list changes only once the server accepts it.
                ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {

                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int i) {
                        // Closes the dialog for both outcomes, so the success and failure branches
                        // do not have to.
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object o, int code, String msg) {
                        ToastUtil.show(R.string.public_alarm_correlation_delete_success);

                        // The row is removed 300 ms later on the global handler. List.remove
                        // matches by equals, so if a refresh replaced the contents in between, the
                        // list stays as fetched.
                        GlobalInfo.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAlarmPrint.remove(fingerprint);
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.show(R.string.public_alarm_correlation_delete_failure);
                    }
                });
                // Returning false lets SwipeMenuListView close the menu after the click.
                return false;
            }
        });
    }

    /**
     * Nothing is returned from UserAdminActivity, so new alarm fingerprints appear through the
     * onRestart refresh.
     */
    public void onAddAlarmFinger(View v) {
        Intent intent = new Intent(this, UserAdminActivity.class);
        intent.putExtra(UserAdminActivity.ALARM_FINGER_SETTING, true);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        // Refetches on each return from the stopped state, for example coming back from the user
        // manager.
        super.onRestart();
        reqAlarmFingerList();
    }

    @Override
    protected void initData() {
        reqAlarmFingerList();
    }

    /**
     * Clears the list and then adds the result, so earlier loads never pile up. onAfter is not
     * overridden here, so both onSuccess and onFailure close the dialog themselves.
     */
    public void reqAlarmFingerList() {

        ProtocolApi.DeviceApi.AlarmApi.listAlarmFingerprints(mDevice.getDeviceId(), new ResultCallback<List<Fingerprint>>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<Fingerprint> fingerprints, int code, String msg) {
                mAlarmPrint.clear();
                mAlarmPrint.addAll(fingerprints);
                adapter.notifyDataSetChanged();
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int code, String msg) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
