/*
 * Shows paged alarm records for the device held in DeviceStorage, using two refresh layouts: an
 * empty-state layout and a list layout. initView builds the shared lists and adapter, then either
 * shows the empty state (no device) or starts the first load. Every load goes through
 * reqRecordList with an action code: 0 is the first load with a loading dialog, 1 is
 * pull-to-refresh and 2 is load-more. pageNum, mUnlockRecords and dataList are shared between the
 * request callbacks and the adapter, and the callback decides which layout is visible.
 */
package com.norvavan.hoursekeeper.type2.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type2.databinding.Type2FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type2.model.MainRecordModel;
import com.norvavan.hoursekeeper.type2.utils.MyTools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import android.support.annotation.NonNull;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

@Route(path = "/type2/home/alarm")
public class MainAlarmFragment extends BaseBindingFragment<Type2FragmentMainAlarmBinding> {

    /**
     * Read again from DeviceStorage each time initView runs, so the shown lock follows the stored
     * setting.
     */
    Device mDevice;

    private String[] filterDayArray;//筛选查询天数
    private String[] alarmArray;
    private List<String> filterList;
    private OpenRecordFilter mOpenRecordFilter;
    List<UnlockRecord> mUnlockRecords;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than replaced; the adapter only sees changes made to this object.
     */
    List<MainRecordModel> dataList;
    MainRecordAdapter adapter;
    /**
     * Records requested per page; pageNum below is zero-based and is sent with it.
     */
    static final int pageSize = 50;
    int pageNum = 0;
    LoadingDialogHelper mProgressDialogUtil;


    @Override
    protected int getContentLayout() {
        return R.layout.type2_fragment_main_alarm;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        // Each field is created only when null, so running initView again on the same fragment
        // instance keeps the earlier state.
        if (filterDayArray == null) {
            filterDayArray = getResources().getStringArray(R.array.public_filter_days);//筛选查询天数
        }
        if (alarmArray == null) {
            alarmArray = getResources().getStringArray(R.array.public_alarm_type);
        }
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        if (mProgressDialogUtil == null) {
            mProgressDialogUtil = new LoadingDialogHelper(getActivity());
        }

        if (mOpenRecordFilter == null) {
            mOpenRecordFilter = new OpenRecordFilter();
        }
        if (mUnlockRecords == null) {
            mUnlockRecords = new ArrayList<>();
        }
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new MainRecordAdapter(getActivity(), dataList);
            adapter.setThemeColor(111);
            mDataBinding.listView.setDividerHeight(0);
            mDataBinding.listView.setAdapter(adapter);
        }


        // With no device, no request is made and only the empty layout shows, with both refresh
        // and load-more disabled on it.
        if (mDevice == null) {
            mDataBinding.tvLockname.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
            mDataBinding.llNoMessage.setEnableLoadMore(false);
            mDataBinding.llNoMessage.setEnableRefresh(false);
            mDataBinding.refreshLayout.setVisibility(View.GONE);
        } else {
            mDataBinding.tvLockname.setVisibility(View.VISIBLE);
            mDataBinding.tvLockname.setText(mDevice.getDeviceName());
            mOpenRecordFilter.deviceId = mDevice.getDeviceId();
            mDataBinding.llNoMessage.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setEnableRefresh(true);
            // Both layouts stay hidden here; the request callback later makes one of them visible
            // depending on whether records arrived.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mOpenRecordFilter.alarmType = 9999;
            reqRecordList(0);
        }

        initLisenter();
    }

    void initLisenter() {
        // A pull on the empty layout counts as a first load (action 0), so it resets to page 0 and
        // shows the loading dialog.
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reqRecordList(0);
            }
        });
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state set by an earlier empty load-more, so load-more
                // works again after this refresh.
                refreshLayout.setNoMoreData(false);
                reqRecordList(1);
            }
        });
        mDataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reqRecordList(2);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        /**友盟统计界面**/
        MobclickAgent.onPageStart("报警记录页面");
    }

    @Override
    public void onStop() {
        super.onStop();
        /**友盟统计界面**/
        MobclickAgent.onPageEnd("报警记录页面");
    }

    /**
     * Load-more advances the page, and any other action restarts at page 0; for example, two
     * load-mores give pageNum 2, and a refresh then sends page 0 again.
     */
    public void reqRecordList(final int actionType) {
        if (actionType == 2) {
            pageNum++;
        } else {
            pageNum = 0;
        }
        // Filter times default to -1; any non-positive value is sent as null.
        Long startTime = null;
        Long endTime = null;
        if (mOpenRecordFilter.startTime > 0) {
            startTime = mOpenRecordFilter.startTime;
        }
        if (mOpenRecordFilter.endTime > 0) {
            endTime = mOpenRecordFilter.endTime;
        }
        ProtocolApi.DeviceApi.listUnlockRecords(mOpenRecordFilter.deviceId, pageNum, pageSize, startTime, endTime, mOpenRecordFilter.userId, 7,
                mOpenRecordFilter.alarmType, new ResultCallback<List<UnlockRecord>>() {
                    @Override
                    public void onStart(Request request, int id) {
                        // Only the first load shows the dialog, because the pull gestures have
                        // their own indicators.
                        if (actionType == 0) {
                            mProgressDialogUtil.showLoading();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after either outcome and stops every indicator, whichever action
                        // started it.
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.refreshLayout.finishLoadMore();
                        mDataBinding.llNoMessage.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<UnlockRecord> unlockRecords, int id, String des) {
                        if (CollectionUtil.isNotEmpty(unlockRecords)) {
                            mDataBinding.llNoMessage.setVisibility(View.GONE);
                            mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                            mDataBinding.refreshLayout.setEnableLoadMore(true);
                            // Refresh and first load replace the accumulated records, while
                            // load-more appends to them, and dataList is then rebuilt from the
                            // whole list. For example, page 0 returning 50 records and a load-more
                            // returning 20 leaves 70 in mUnlockRecords.
                            if (actionType != 2) {
                                mUnlockRecords.clear();
                            }
                            mUnlockRecords.addAll(unlockRecords);
                            dataList.clear();
                            dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty page 0 clears the records and switches to the empty layout
                            // with a tip. An empty later page keeps the current list and only
                            // marks that no more data exists.
                            if (actionType != 2) {
                                mUnlockRecords.clear();
                                new TipDialog(getActivity()).showFault(getString(R.string.public_lock_alarm_nothing_tip));
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                                mDataBinding.refreshLayout.setVisibility(View.GONE);
                                mDataBinding.refreshLayout.setEnableLoadMore(false);

                            } else {
                                mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int id, String errMsg) {
                        // A failed load-more undoes its increment, so the next load-more asks for
                        // the same page again. Other failures reset to page 0, and a failed first
                        // load also shows the empty layout.
                        if (actionType == 2) {
                            pageNum--;
                        } else {
                            pageNum = 0;
                            if (actionType == 0) {
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                            }
                        }
                        new MessageDialog(getActivity()).setMessage(errMsg).show();
                    }
                });
    }

    /**
     * Query filter read by reqRecordList. Its -1 start and end times mean no time bound, and the
     * fragment fills deviceId from the stored device.
     */
    public static class OpenRecordFilter implements Serializable {
        public String deviceId;
        public long startTime = -1;
        public long endTime = -1;
        public String userId;
        public String deviceName;
        public Integer alarmType;
        public String roleName;
    }
}
