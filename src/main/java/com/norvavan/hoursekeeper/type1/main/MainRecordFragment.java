/*
 * Shows the unlock records of the device currently selected in DeviceStorage, paged from the
 * server, with a pop-up filter by time range or by lock user. initView lazily builds the shared
 * state, resets the user filter when the device changes, then requests page 0 and the lock-user
 * list. Pull-to-refresh, load-more and filter picks all go through reqRecordList; its action type
 * decides whether the page resets, whether a loading dialog shows, and whether results replace or
 * append. Both filter tabs share one list and adapter, and the type field tells the item click
 * which filter field to set.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.adapter.MainFilterAdapter;
import com.norvavan.hoursekeeper.type1.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type1.databinding.Type1FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type1.main.lock.record.MainRecordModel;
import com.norvavan.hoursekeeper.type1.utils.MyTools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * 开门记录fragment
 */
@Route(path = "/type1/home/record")
public class MainRecordFragment extends BaseBindingFragment<Type1FragmentMainRecordBinding> {

    /**
     * Zero-based page index sent to the server; load-more increments it, any other request resets
     * it to 0, and a failed load-more rolls it back.
     */
    int pageNum = 0;
    final static int pageSize = 50;
    //0不筛选1三天内2七天内3一月内
    int filterSelect1 = 0;
    /**
     * Selected position in the user tab: 0 means all users, and position i maps to userList.get(i
     * - 1).
     */
    int filterSelect2 = 0;
    /**
     * 1 while the time tab is shown, 2 while the user tab is shown; the list item click reads it
     * to decide which filter fields the chosen position sets.
     */
    int type = 1; //类型筛选标记点
    PopupWindow popw;
    /**
     * Inflated content of popw; the tab, underline and list views are looked up from it by id.
     */
    View popwView;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Time-range labels from resources; the filter list shows them after the leading "all" entry,
     * so positions 1, 2 and 3 map to 3, 7 and 30 days in the item click.
     */
    String[] array_2;
    /**
     * Lock users sorted by role; null means not fetched for the current device, and initView sets
     * it back to null when the device changes so it is fetched again.
     */
    List<LockUser> userList;//权限列表

    Device mDevice;

    /**
     * Current filter criteria, read by every reqRecordList call; deviceId also records which
     * device the filter belongs to, so initView can detect a device switch.
     */
    OpenRecordFilter mOpenRecordFilter;
    public static class OpenRecordFilter implements Serializable {
        /**
         * -1 means no bound; reqRecordList sends only positive values and passes null otherwise.
         */
        public long startTime = -1;
        public long endTime = -1;
        public String deviceId;
        public String deviceName;
        public Integer alarmType;
        public String roleName;
        public String userId;
    }

    /**
     * Raw records accumulated across loaded pages; dataList is rebuilt from the whole of this list
     * after each successful page.
     */
    List<UnlockRecord> mUnlockRecords;
    MainRecordAdapter adapter;
    /**
     * Display models for the list; the adapter holds this same instance, so it is cleared and
     * refilled rather than replaced.
     */
    List<MainRecordModel> dataList;
    /**
     * Backing list of the filter pop-up adapter, rewritten each time a tab is clicked.
     */
    List<String> filterList;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_fragment_main_record;
    }

    /**
     * updateUI calls this again on device changes, so each object is created only when still null
     * and later calls only refresh the state and the UI.
     */
    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();

        if (array_2 == null) {
            array_2 = getResources().getStringArray(R.array.public_filter_days);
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
            mDataBinding.listView.setDividerHeight(0);
            mDataBinding.listView.setAdapter(adapter);
        }
        // popwInit fills filterList from array_2, so both must already exist at this point.
        if (popw == null) {
            popwInit();
        }

        // Without a device, the empty view is shown with refresh and load-more disabled, the
        // filter icon is hidden, and all loaded records are dropped.
        if (mDevice == null) {
            mDataBinding.tvLockname.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
            mDataBinding.llNoMessage.setEnableLoadMore(false);
            mDataBinding.llNoMessage.setEnableRefresh(false);
            mDataBinding.ivFilter.setVisibility(View.INVISIBLE);
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mUnlockRecords.clear();
            dataList.clear();
            adapter.notifyDataSetChanged();
        } else {
            // On the first run deviceId is still null, so this branch also runs then. The user
            // filter is cleared, and clicking the time tab synchronously rebuilds the pop-up list
            // with time entries, while the chosen time range is kept.
            if (!mDevice.getDeviceId().equals(mOpenRecordFilter.deviceId)) {
                userList = null;
                filterSelect2 = 0;
                mOpenRecordFilter.roleName = null;
                mOpenRecordFilter.userId = null;
                popwView.findViewById(R.id.tv_bytype).performClick();
            }
            mDataBinding.tvLockname.setVisibility(View.VISIBLE);
            mDataBinding.tvLockname.setText(mDevice.getDeviceName());
            mOpenRecordFilter.deviceId = mDevice.getDeviceId();
            mDataBinding.llNoMessage.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setEnableRefresh(true);
            // The record list stays hidden until onSuccess receives a non-empty page.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.ivFilter.setVisibility(View.VISIBLE);
            //获取开锁记录
            reqRecordList(0);
            //获取权限人列表
            if (userList == null) {
                // The fetch is asynchronous; until it returns, the user tab lists only the "all"
                // entry.
                initUserForLock();
            }
        }

        // Called on every initView, so each call replaces the listeners set before.
        initLisenter();
    }

    /**
     * Three entry points: refreshing the empty view reloads with a loading dialog (action 0),
     * refreshing the list reloads without one (action 1), and load-more fetches the next page
     * (action 2).
     */
    void initLisenter() {
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reqRecordList(0);
            }
        });
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the end-of-data state left by finishLoadMoreWithNoMoreData, so load-more
                // works again after a refresh.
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

        mDataBinding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // API 24 shows the drop-down through MyTools instead of PopupWindow directly
                if (Build.VERSION.SDK_INT == 24) {
                    MyTools.showAsDropDown(popw, mDataBinding.llBar, 0, 0);
                } else {
                    popw.showAsDropDown(mDataBinding.llBar, 0, 0);
                }
                try {
                    // Stretches the pop-up root and its outside area to the window size, so the
                    // outside area covers the screen and a tap on it dismisses the pop-up; any
                    // failure is only printed and the pop-up stays shown.
                    ViewGroup.LayoutParams ll = popwView.findViewById(R.id.ll_root).getLayoutParams();
                    ll.height = MyTools.getWindowHeight(getActivity());
                    ll.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_root).setLayoutParams(ll);
                    ViewGroup.LayoutParams ll1 = popwView.findViewById(R.id.ll_outSide).getLayoutParams();
                    ll1.height = MyTools.getWindowHeight(getActivity());
                    ll1.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_outSide).setLayoutParams(ll1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Umeng page statistics; every onPageStart here is paired with onPageEnd in onStop under
        // the same page name.
        MobclickAgent.onPageStart("开门记录页面"); //统计页面
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("开门记录页面");
    }

    /**
     * 初始化popw个选择框
     */
    public void popwInit() {
        popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type1_popw_filter, null);
        popw = new PopupWindow(popwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background drawable, so PopupWindow can dismiss itself on an outside
        // touch or the back key.
        popw.setFocusable(true);
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setAnimationStyle(R.style.public_AlphaAnim);
        popwView.findViewById(R.id.ll_outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popw.isShowing()) {
                    popw.dismiss();
                }
            }
        });
        // This local adapter, not the record list field, backs the filter list; every tab handler
        // and the item click use it through filterList.
        final MainFilterAdapter adapter = new MainFilterAdapter(getActivity(), filterList);
        // Time tab: its underline becomes a 2dp red line and the name underline 1dp, the list
        // becomes "all" plus the time labels, and the saved time selection is restored.
        popwView.findViewById(R.id.tv_bytype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource((R.color.text_red));
                ViewGroup.LayoutParams params = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                params.height = MyTools.dp2px(getActivity(), 2.0F);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(params);
                popwView.findViewById(R.id.tv_name_line).setBackgroundResource((R.color.public_record_name));
                ViewGroup.LayoutParams params1 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                params1.height = MyTools.dp2px(getActivity(), 1.0F);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(params1);

                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String str : array_2) {
                    filterList.add(str);
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect1);
                type = 1;
            }
        });
        // User tab, mirroring the time tab: the list becomes "all" plus the role names in userList
        // order, or only "all" while userList is null.
        popwView.findViewById(R.id.tv_byname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource((R.color.public_record_name));
                ViewGroup.LayoutParams params = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                params.height = MyTools.dp2px(getActivity(), 1.0F);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(params);
                popwView.findViewById(R.id.tv_name_line).setBackgroundResource((R.color.text_red));
                ViewGroup.LayoutParams params1 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                params1.height = MyTools.dp2px(getActivity(), 2.0F);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(params1);

                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                if (userList != null) {
                    for (LockUser user : userList) {
                        filterList.add(user.getRoleName());
                    }
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect2);
                type = 2;
            }
        });
        ListView lv = popwView.findViewById(R.id.lv_list);

        // Initial content matches the time tab without restyling the underlines, so the pop-up
        // opens on the time filter.
        filterList.add(getResources().getString(R.string.public_record_all));
        for (String str : array_2) {
            filterList.add(str);
        }

        lv.setAdapter(adapter);
        type = 1;
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes filterList as built by the current tab, so the type field
                // must match the tab last clicked.
                if (type == 1) {
                    filterSelect1 = i;
                    adapter.setSelected(filterSelect1);
                    //按时间筛选
                    switch (i) {
                        case 0:
                            mOpenRecordFilter.startTime = -1;
                            mOpenRecordFilter.endTime = -1;
                            break;
                        default:
                            Date startTime = null;
                            // Any time range ends at MyTools.formatDateToNoHours of now; for
                            // example, position 2 sets startTime from getDateBefore(now, 7),
                            // passed through the same formatting.
                            mOpenRecordFilter.endTime = MyTools.formatDateToNoHours(new Date()).getTime();
                            switch (i) {
                                case 1:
                                    startTime = MyTools.getDateBefore(new Date(), 3);
                                    break;
                                case 2:
                                    startTime = MyTools.getDateBefore(new Date(), 7);
                                    break;
                                case 3:
                                    startTime = MyTools.getDateBefore(new Date(), 30);
                                    break;
                            }
                            if (startTime != null) {
                                mOpenRecordFilter.startTime = MyTools.formatDateToNoHours(startTime).getTime();
                            }
                            break;
                    }
                } else {
                    filterSelect2 = i;
                    adapter.setSelected(filterSelect2);
                    //根据权限人筛选
                    if (i == 0) {
                        mOpenRecordFilter.roleName = null;
                        mOpenRecordFilter.userId = null;
                    } else {
                        // Position 0 is the "all" entry, so user positions are shifted by one;
                        // position 2 picks the second user in the role-sorted list. Only userId is
                        // sent to the server.
                        mOpenRecordFilter.roleName = userList.get(i - 1).getRoleName();
                        mOpenRecordFilter.userId = userList.get(i - 1).getUserId();
                    }
                }
                if (popw.isShowing()) {
                    popw.dismiss();
                }
                // Every pick reloads from page 0 with the loading dialog.
                reqRecordList(0);
            }
        });
    }

    /**
     * initView runs again when a device appears, disappears or changes id; with the same id
     * nothing is reloaded. With no device held before, it always runs, even when there is still no
     * device.
     */
    public void updateUI() {
        Device device = DeviceStorage.getSettingDevice();
        if (mDevice == null) {
            mDevice = device;
            initView();
        } else {
            if (device == null || !device.getDeviceId().equals(mDevice.getDeviceId())) {
                mDevice = device;
                initView();
            }
        }
    }

    /**
     * 请求 获取开锁列表
     */
    public void reqRecordList(final int actionType) {
        // For example, after two load-mores pageNum is 2; a refresh or filter change starts again
        // at 0.
        if (actionType == 2) {
            pageNum = pageNum + 1;
        } else {
            pageNum = 0;
        }

        // Turns the -1 "no bound" marker into null so the request carries no time limit.
        Long startTime = mOpenRecordFilter.startTime > 0 ? mOpenRecordFilter.startTime : null;
        Long endTime = mOpenRecordFilter.endTime > 0 ? mOpenRecordFilter.endTime : null;

        ProtocolApi.DeviceApi.listUnlockRecords(mOpenRecordFilter.deviceId, pageNum, pageSize,
                startTime, endTime, mOpenRecordFilter.userId, 0, 0,
                new ResultCallback<List<UnlockRecord>>() {
                    @Override
                    public void onStart(Request request, int id) {
                        // Only action 0 shows the blocking dialog; pull-to-refresh and load-more
                        // rely on the refresh layout's own indicator.
                        if (actionType == 0) {
                            mProgressDialogUtil.showLoading();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs whatever the outcome, stopping the dialog and every refresh and
                        // load-more indicator.
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.refreshLayout.finishLoadMore();
                        mDataBinding.llNoMessage.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<UnlockRecord> models, int code, String message) {
                        if (CollectionUtil.isNotEmpty(models)) {
                            mDataBinding.llNoMessage.setVisibility(View.GONE);
                            mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                            mDataBinding.refreshLayout.setEnableLoadMore(true);
                            // Actions 0 and 1 replace the records, and action 2 appends. dataList
                            // is then rebuilt from all accumulated records rather than from only
                            // the new page.
                            if (actionType != 2) {
                                mUnlockRecords.clear();
                            }
                            mUnlockRecords.addAll(models);

                            dataList.clear();
                            dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page clears the records, shows a tip and the empty
                            // view, and disables load-more; an empty later page only marks the end
                            // of data.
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
                    public void onFailure(int code, String message) {
                        // A failed load-more undoes the increment, so the next load-more asks for
                        // the same page again; for example, 3 goes back to 2.
                        if (actionType == 2) {
                            pageNum = pageNum - 1;
                        } else {
                            pageNum = 0;
                            // Shows the empty view only if no record list is visible, so records
                            // that are already shown stay on screen after a failed refresh.
                            if (mDataBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                            }
                        }
                        new MessageDialog(getActivity()).setMessage(message).show();
                    }
                });
    }

    /**
     * 请求网络 获取权限人列表
     */
    private void initUserForLock() {
        // A failure only shows a toast; userList stays null, so the next initView tries again.
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onSuccess(List<LockUser> models, int code, String message) {
                // Sorts by numeric role, lowest first; Collections.sort is stable, so users with
                // equal roles keep the server's order.
                Collections.sort(models, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser p1, LockUser p2) {
                        return Integer.valueOf(p1.getRole()).compareTo(Integer.valueOf(p2.getRole()));
                    }
                });
                // A new list replaces the old one; the user tab reads it the next time that tab is
                // clicked.
                userList = new ArrayList<>();
                userList.addAll(models);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(message);
            }
        });
    }

}
