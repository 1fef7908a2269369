/*
 * Shows the alarm contacts of the device returned by DeviceStorage.getSettingDevice() and lets the
 * user delete them by swiping a row. initView builds the loading dialog, the list and the adapter,
 * and initListener and initData both use those fields, so it has to run first. initData fetches
 * the contacts from the server and appends them to mAlarmPersons, the list handed to the adapter.
 * A swipe-menu delete sends the person's id to the server and, on success, removes that person
 * from the same list. Every change to mAlarmPersons is followed by notifyDataSetChanged so the
 * rows stay in step with it.
 */
package com.norvavan.hoursekeeper.type1.main.lock.alarm.correlation;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1AlarmCorrelationActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.swipe.SwipeMenuDeleteCreator;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 报警人员管理
 */
public class AlarmCorrelationActivity extends BaseAntsGPActivity<Type1AlarmCorrelationActivityBinding> {

    LoadingDialogHelper mProgressDialogUtil;
    private Device mDevice;
    AlarmCorrelationAdapter adapter;
    /**
     * Backing list for the adapter; initData fills it and successful deletes shrink it.
     */
    List<AlarmPerson> mAlarmPersons;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_alarm_correlation_activity;
    }

    @Override
    protected void initView() {
        mAlarmPersons = new ArrayList<>();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        adapter = new AlarmCorrelationAdapter(this, mAlarmPersons);

        // Each row gets a delete swipe menu, whose clicks are handled in initListener.
        mDataBinding.alarmCorrelationListview.setMenuCreator(new SwipeMenuDeleteCreator(this));
        mDataBinding.alarmCorrelationListview.setSwipeDirection(1);
        mDataBinding.alarmCorrelationListview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mDataBinding.alarmCorrelationListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The position is the row index, so it indexes mAlarmPersons directly. The person
                // is captured now because the list may change before the server replies.
                final AlarmPerson person = mAlarmPersons.get(position);
                ProtocolApi.DeviceApi.AlarmApi.deleteAlarm(person.getPersonId(), new ResultCallback<Object>() {

                    @Override
                    public void onStart(Request request, int i) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int i) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object o, int i, String s) {
                        ToastUtil.showToast(R.string.public_alarm_correlation_delete_success);
                        // The row is removed 300 ms after the toast rather than at once. Removal
                        // is by object, not by position, so it still hits the right person if the
                        // list shifted in between, and it does nothing if that person is already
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
                    public void onFailure(int i, String s) {
                        ToastUtil.showToast(R.string.public_alarm_correlation_delete_failure);
                    }
                });
                // Returning false lets the list close the swiped menu after the click.
                return false;
            }
        });
    }

    /**
     * This method is public with a single View parameter, the form a layout onClick attribute
     * calls. It opens the add screen.
     */
    public void click(View view) {
        startActivity(AlarmCorrelationAddActivity.class);
    }

    @Override
    protected void initData() {
        //查询关联联系人
        ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(mDevice.getDeviceId(), new ResultCallback<List<AlarmPerson>>() {

            @Override
            public void onStart(Request request, int i) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<AlarmPerson> alarmPersons, int i, String s) {
                // The results are appended rather than replacing the list, so they build on
                // whatever initView left in it, which is an empty list.
                mAlarmPersons.addAll(alarmPersons);
                adapter.notifyDataSetChanged();
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int i, String s) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
