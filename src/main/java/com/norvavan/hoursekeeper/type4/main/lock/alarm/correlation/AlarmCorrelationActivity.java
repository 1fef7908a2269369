/*
 * Shows the alarm contacts linked to the current setting device and lets the user delete one by
 * swiping its row left. initView reads the device from DeviceStorage and binds mAlarmPersons to an
 * adapter. initData fetches the contacts by device id and appends them to that list. The
 * swipe-menu listener deletes one contact by person id and then drops it from the list. Adding a
 * contact is handed off to AlarmCorrelationAddActivity through click.
 */
package com.norvavan.hoursekeeper.type4.main.lock.alarm.correlation;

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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4AlarmCorrelationActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.swipe.SwipeMenuDeleteCreator;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 功能: alarm correlation activity
 */
public class AlarmCorrelationActivity extends BaseAntsGPActivity<Type4AlarmCorrelationActivityBinding> {

    AlarmCorrelationAdapter adapter;
    /**
     * Holds the rows shown. It is created empty in initView and given to the adapter, and both
     * server callbacks change it before calling notifyDataSetChanged.
     */
    List<AlarmPerson> mAlarmPersons;
    /**
     * The setting device is read once in initView, and initData needs its id, so initView must run
     * before initData.
     */
    private Device mDevice;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_alarm_correlation_activity;
    }

    @Override
    protected void initView() {
        mAlarmPersons = new ArrayList<>();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        adapter = new AlarmCorrelationAdapter(this, mAlarmPersons);
        mDataBinding.alarmCorrelationListview.setMenuCreator(new SwipeMenuDeleteCreator(this));
        mDataBinding.alarmCorrelationListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mDataBinding.alarmCorrelationListview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mDataBinding.alarmCorrelationListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The person object is captured rather than the position, so the delayed removal
                // still drops the right entry even if row positions shift before it runs.
                final AlarmPerson person = mAlarmPersons.get(position);
                // The loading dialog opens in onStart and closes in onAfter, so it is dismissed
                // after both success and failure.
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
                    public void onSuccess(Object object, int requestId, String msg) {
                        ToastUtil.showToast(R.string.public_alarm_correlation_delete_success);
                        // The row is removed 300 ms after the success toast, on the handler from
                        // GlobalInfo. On failure the list is left unchanged.
                        GlobalInfo.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAlarmPersons.remove(person);
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);
                    }

                    @Override
                    public void onFailure(int retCode, String errMessage) {
                        ToastUtil.showToast(R.string.public_alarm_correlation_delete_failure);
                    }
                });
                // Returning false lets the swipe menu close after the tap.
                return false;
            }
        });
    }

    /**
     * Opens the add screen, which comes back here with FLAG_ACTIVITY_CLEAR_TOP after a successful
     * add.
     */
    public void click(View view) {
        startActivity(AlarmCorrelationAddActivity.class);
    }

    @Override
    protected void initData() {
        ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(mDevice.getDeviceId(), new ResultCallback<List<AlarmPerson>>() {
            @Override
            public void onStart(Request request, int requestId) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<AlarmPerson> list, int requestId, String msg) {
                // Appends to whatever the list already holds. No onAfter is overridden, so the
                // loading dialog is closed both here and in onFailure.
                mAlarmPersons.addAll(list);
                adapter.notifyDataSetChanged();
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int retCode, String errMessage) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

}
