/*
 * Shows a paged list of door unlock records for the currently selected lock, regrouped by date for
 * the list adapter. initView reads the selected device and binds the adapter to dataList. When a
 * device is selected, it also sends the first record request and a lock-user fetch. All refresh
 * and load-more listeners go through reqRecordList, which pages with pageNum and the criteria in
 * mOpenRecordFilter. Raw records build up in mUnlockRecords, and dataList is rebuilt from all of
 * them after each non-empty page, while llNoMessage and refreshLayout take turns as the visible
 * view.
 */
package com.norvavan.hoursekeeper.type2.main;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type2.databinding.Type2FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type2.model.MainRecordModel;
import com.norvavan.hoursekeeper.type2.utils.MyTools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

@Route(path = "/type2/home/record")
public class MainRecordFragment extends BaseBindingFragment<Type2FragmentMainRecordBinding> {

    /**
     * Query criteria sent with every record request; deviceId comes from the selected device, and
     * the time bounds start at -1, which reqRecordList treats as no bound.
     */
    private OpenRecordFilter mOpenRecordFilter;

    /**
     * Every record loaded since the last reset, in page order; dataList is derived from this whole
     * list, not just the newest page.
     */
    List<UnlockRecord> mUnlockRecords;
    List<MainRecordModel> dataList; // 原始数据转化成日期与数据的结构集合
    /**
     * Zero-based page index; only load-more moves it forward, and a failed load-more moves it
     * back.
     */
    int pageNum = 0;
    static final int pageSize = 50;
    MainRecordAdapter adapter;

    Device mDevice;

    LoadingDialogHelper mProgressDialogUtil;
    private String[] filterDayArray; // 所有时间段
    private List<String> filterList; //当前选择的日期

    List<LockUser> userList;

    @Override
    protected int getContentLayout() {
        return R.layout.type2_fragment_main_record;
    }

    @Override
    protected void initView() {
        // Read on each initView, so a change of selected lock shows up here; a null result
        // switches to the empty state below.
        mDevice = DeviceStorage.getSettingDevice();

        // The null checks keep the lists, adapter and filter from an earlier initView run, so
        // records already loaded are not dropped if initView runs again.
        if (filterDayArray == null) {
            filterDayArray = getResources().getStringArray(R.array.public_filter_days);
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

        // The adapter is built once over this dataList instance, so later updates must clear and
        // refill the same list rather than replace it.
        if (null == adapter) {
            adapter = new MainRecordAdapter(getActivity(), dataList);
            mDataBinding.listView.setDividerHeight(0);
            mDataBinding.listView.setAdapter(adapter);
        }

        if (mDevice == null) { // 当前未选中设备
            mDataBinding.tvLockname.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
            // llNoMessage is itself a refresh layout; with no device both its pulls are turned off
            // because there is nothing to query.
            mDataBinding.llNoMessage.setEnableLoadMore(false);
            mDataBinding.llNoMessage.setEnableRefresh(false);
            mDataBinding.refreshLayout.setVisibility(View.GONE);
        } else { // 当前已选中锁
            mDataBinding.tvLockname.setVisibility(View.VISIBLE);
            mDataBinding.tvLockname.setText(mDevice.getDeviceName());

            mOpenRecordFilter.deviceId = mDevice.getDeviceId();

            mDataBinding.llNoMessage.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setEnableRefresh(true);
            // refreshLayout stays hidden until the first non-empty page makes it visible in
            // onSuccess.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            // Action 0 starts at page 0 and shows the loading dialog.
            reqRecordList(0);

            // userList is assigned only when the user request succeeds, so this runs again on a
            // later initView after a failure.
            if (userList == null) {
                initUserForLock();
            }
        }

        initLisenter();
    }

    /**
     * Pulling the empty view uses action 0 (with loading dialog), pulling the list uses action 1
     * (no dialog), and loading more uses action 2.
     */
    void initLisenter() {

        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                reqRecordList(0);
            }
        });

        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears the no-more-data state set by an earlier empty load-more page, so
                // load-more works again after a refresh.
                refreshlayout.setNoMoreData(false);
                reqRecordList(1);
            }
        });
        mDataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                reqRecordList(2);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page name here must match the one in onStop so the analytics agent can pair page
        // start and end.
        MobclickAgent.onPageStart("开门记录页面");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("开门记录页面");
    }

    /**
     * Only actionType 2 keeps existing records and advances the page; 0 and 1 restart at page 0.
     * Example: after two successful load-mores pageNum is 2, so page 2 of size 50 is requested.
     */
    public void reqRecordList(final int actionType) {

        if (actionType == 2) {
            pageNum = pageNum + 1;
        } else {
            pageNum = 0;
        }

        Long startTimeSearch = null;
        Long endTimeSearch = null;


        // Only positive times are sent; the default -1, or 0, becomes null so no bound is passed.
        if (mOpenRecordFilter.startTime > 0) {
            startTimeSearch = Long.valueOf(mOpenRecordFilter.startTime);
        }
        if (mOpenRecordFilter.endTime > 0) {
            endTimeSearch = Long.valueOf(mOpenRecordFilter.endTime);
        }

        ProtocolApi.DeviceApi.listUnlockRecords(mOpenRecordFilter.deviceId, Integer.valueOf(pageNum),
                Integer.valueOf(pageSize), startTimeSearch, endTimeSearch, mOpenRecordFilter.userId,
                Integer.valueOf(0), Integer.valueOf(0), new ResultCallback<List<UnlockRecord>>() {
                    @Override
                    public void onStart(Request request, int id) {
                        if (actionType == 0) {
                            mProgressDialogUtil.showLoading();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Every indicator is closed whichever action started the request, since
                        // this runs after both success and failure.
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.refreshLayout.finishLoadMore();
                        mDataBinding.llNoMessage.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<UnlockRecord> response, int subCode, String subMsg) {
                        if (CollectionUtil.isNotEmpty(response)) {

                            mDataBinding.llNoMessage.setVisibility(View.GONE);
                            mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                            mDataBinding.refreshLayout.setEnableLoadMore(true);

                            // Initial loads and refreshes replace the records; load-more appends
                            // to them.
                            if (actionType != 2) {
                                mUnlockRecords.clear();
                            }

                            mUnlockRecords.addAll(response);

                            // Regrouped from the full record list each time rather than appending
                            // only the new page.
                            dataList.clear();
                            dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows a tip and the empty view; an empty
                            // load-more page only marks the list as fully loaded.
                            if (actionType != 2) {
                                mUnlockRecords.clear();
                                new TipDialog(getActivity()).showFault(getString(R.string.public_lock_record_have_nothing));
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                                mDataBinding.refreshLayout.setVisibility(View.GONE);
                                mDataBinding.refreshLayout.setEnableLoadMore(false);
                            } else {
                                mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                    }

                    @Override
                    public void onFailure(int errorCode, String failureReason) {
                        // A failed load-more steps pageNum back, so the next attempt asks for the
                        // same page; e.g. pageNum 2 becomes 3 for the request and returns to 2 on
                        // failure.
                        if (actionType == 2) {
                            pageNum = pageNum - 1;
                        } else {
                            pageNum = 0;
                            // Only a failed initial load shows the empty view; a failed
                            // pull-to-refresh leaves the current list on screen.
                            if (actionType == 0) {
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                            }
                        }
                        new MessageDialog(getActivity()).setMessage(failureReason).show();
                    }
                });
    }

    /******
     * 开门记录 内部JavaBean
     *******/
    public static class OpenRecordFilter implements Serializable {

        public String deviceId;
        public String deviceName;
        /**
         * -1 marks no bound; reqRecordList sends a time only when it is above 0.
         */
        public long startTime = -1;
        public long endTime = -1;
        public String roleName;
        public Integer alarmType;
        public String userId;
    }

    /**
     * Loads the users of the selected lock, ordered by ascending role value, into a new userList.
     */
    private void initUserForLock() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onSuccess(List<LockUser> response, int subCode, String subMsg) {
                // Sorts the response list in place before it is copied into userList.
                Collections.sort(response, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser o1, LockUser o2) {
                        return Integer.valueOf(o1.getRole()).compareTo(Integer.valueOf(o2.getRole()));
                    }
                });
                userList = new ArrayList<>();
                userList.addAll(response);
            }

            @Override
            public void onFailure(int errorCode, String failureReason) {
                ToastUtil.show(failureReason);
            }
        });
    }
}
