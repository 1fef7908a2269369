/*
 * Shows the alarm contacts of the currently selected device in a list where swiping a row left
 * reveals a delete action. initView builds the shared list, loading dialog, device and adapter,
 * which initData and the swipe listener then use, so it must run before them. initData fetches the
 * contacts for the device id and appends them to the list. A delete request removes the captured
 * contact from that same list and refreshes the adapter. click opens the add screen.
 */
package com.norvavan.hoursekeeper.type5.main.lock.alarm.correlation;

import android.view.View;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.protocol.bean.AlarmPerson;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmCorrelationActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.swipe.SwipeMenuDeleteCreator;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 报警人列表
 */
public class AlarmCorrelationActivity extends BaseAntsGPActivity<Type5AlarmCorrelationActivityBinding> {

    /**
     * One loading dialog shared by the list request and every delete request.
     */
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Selected device; its id scopes the list request in initData, so it must be set before that
     * runs.
     */
    private Device mDevice;
    /**
     * Backing list handed to the adapter; every change here is followed by notifyDataSetChanged so
     * the rows match.
     */
    List<AlarmPerson> mAlarmPersons;
    AlarmCorrelationAdapter adapter;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_alarm_correlation_activity;
    }

    @Override
    protected void initView() {
        mAlarmPersons = new ArrayList<>();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        adapter = new AlarmCorrelationAdapter(this, mAlarmPersons);
        // The creator supplies the delete item, so swipe menu index 0 is the only action this
        // listener receives.
        mDataBinding.alarmCorrelationListview.setMenuCreator(new SwipeMenuDeleteCreator(this));
        mDataBinding.alarmCorrelationListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mDataBinding.alarmCorrelationListview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mDataBinding.alarmCorrelationListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The person is captured now so the later removal goes by object, not by a
                // position that may have shifted by the time the response arrives.
                final AlarmPerson person = mAlarmPersons.get(position);

                ProtocolApi.DeviceApi.AlarmApi.deleteAlarm(person.getPersonId(), new ResultCallback<Object>() {

                    @Override
                    public void onStart(Request request, int requestId) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int requestId) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object response, int requestId, String message) {
                        ToastUtil.show(R.string.public_alarm_correlation_delete_success);
                        // Removal runs 300 ms later on the global handler after the toast.
                        // Removing by object leaves the list unchanged if the person is already
                        // gone.
                        GlobalInfo.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAlarmPersons.remove(person);
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.show(R.string.public_alarm_correlation_delete_failure);
                    }
                });

                // Returning false lets the swipe menu close after the click instead of staying
                // open.
                return false;
            }
        });
    }

    /**
     * Public with a View argument so a view can call it directly; it only opens the add screen.
     */
    public void click(View view) {
        startActivity(AlarmCorrelationAddActivity.class);
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed in both onSuccess and onFailure here, because this
        // callback has no onAfter, unlike the delete callback.
        ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(mDevice.getDeviceId(), new ResultCallback<List<AlarmPerson>>() {

            @Override
            public void onStart(Request request, int requestId) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<AlarmPerson> response, int requestId, String message) {
                // Appends without clearing first. A list of 3 followed by a response of 3 shows 6
                // rows, so a second call repeats entries.
                mAlarmPersons.addAll(response);
                adapter.notifyDataSetChanged();
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
