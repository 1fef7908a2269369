/*
 * Shows the alarm contacts of the currently selected device in a left-swipe list, lets the user
 * delete them and opens the add screen. initView creates the shared list, the adapter, the loading
 * dialog and the device. initData uses those objects, so it relies on initView having run first.
 * Deleting a row sends that contact's id to the server. On success the entry is dropped from the
 * same list the adapter reads.
 */
package com.norvavan.hoursekeeper.type3.main.lock.alarm.correlation;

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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmCorrelationActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.swipe.SwipeMenuDeleteCreator;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AlarmCorrelationActivity extends BaseAntsGPActivity<Type3AlarmCorrelationActivityBinding> {

    /**
     * This one list instance is shared with the adapter and is changed only in place (addAll,
     * remove), so each notifyDataSetChanged shows its current contents.
     */
    List<AlarmPerson> mAlarmPersons;
    AlarmCorrelationAdapter adapter;
    LoadingDialogHelper mProgressDialogUtil;
    private Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_alarm_correlation_activity;
    }

    @Override
    protected void initView() {
        mAlarmPersons = new ArrayList<AlarmPerson>();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        // The adapter gets the same list object, not a copy of its contents.
        adapter = new AlarmCorrelationAdapter(this, mAlarmPersons);
        mDataBinding.alarmCorrelationListview.setMenuCreator(new SwipeMenuDeleteCreator(this));
        // Rows open only by swiping left, which reveals the menu built by SwipeMenuDeleteCreator.
        mDataBinding.alarmCorrelationListview.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mDataBinding.alarmCorrelationListview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

        mDataBinding.alarmCorrelationListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The position indexes the shared list, which is also what the adapter rows are
                // drawn from.
                final AlarmPerson person = mAlarmPersons.get(position);
                ProtocolApi.DeviceApi.AlarmApi.deleteAlarm(person.getPersonId(), new ResultCallback<Object>() {

                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object o, int id, String notice) {
                        ToastUtil.showRes(R.string.public_alarm_correlation_delete_success);
                        // The row is removed 300 ms after the toast on the global handler. It is
                        // removed by object rather than by position, so the captured contact is
                        // still the one taken out even if the list shifted in the meantime.
                        GlobalInfo.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAlarmPersons.remove(person);
                                adapter.notifyDataSetChanged();
                            }
                        }, 300);
                    }

                    @Override
                    public void onFailure(int id, String reason) {
                        ToastUtil.showRes(R.string.public_alarm_correlation_delete_failure);
                    }
                });

                // Returning false lets the swipe menu close after the click instead of staying
                // open.
                return false;
            }
        });
    }

    public void click(View view) {
        startActivity(AlarmCorrelationAddActivity.class);
    }

    @Override
    protected void initData() {
        // The results are appended with addAll, so running this again without clearing the list
        // would show each contact twice. Both success and failure dismiss the loading dialog
        // themselves because no onAfter is overridden here.
        ProtocolApi.DeviceApi.AlarmApi.listAlarmPersons(mDevice.getDeviceId(), new ResultCallback<List<AlarmPerson>>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<AlarmPerson> list, int id, String notice) {
                mAlarmPersons.addAll(list);
                adapter.notifyDataSetChanged();
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int id, String reason) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
