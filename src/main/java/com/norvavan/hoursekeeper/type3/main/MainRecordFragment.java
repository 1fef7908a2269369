/*
 * Shows the unlock records of the device currently stored in DeviceStorage, fetched 50 at a time,
 * with pull-to-refresh, load-more and a popup filter by time range or by lock user. initView
 * lazily builds the shared objects once and, on each call, rebinds to the stored device, fires the
 * first page request and reloads the lock users. Filter clicks write into mOpenRecordFilter and
 * call reqRecordList, which reads that filter together with pageNum. Each successful page adds to
 * mUnlockRecords, and dataList, the list the adapter shows, is rebuilt from all of them. updateUI
 * repeats initView only when the stored device has changed.
 */
package com.norvavan.hoursekeeper.type3.main;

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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.adapter.MainFilterAdapter;
import com.norvavan.hoursekeeper.type3.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type3.databinding.Type3FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type3.main.lock.record.MainRecordModel;
import com.norvavan.hoursekeeper.type3.utils.MyTools;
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

//开门记录
@Route(path = "/type3/home/record")
public class MainRecordFragment extends BaseBindingFragment<Type3FragmentMainRecordBinding> {
    /**
     * Root view of the inflated popup; the tab underlines, the option list and the full-window
     * areas are all looked up from it.
     */
    View popwView;
    PopupWindow popw;
    /**
     * Day-range labels from resources; in the type tab they sit after the "all" entry, so their
     * list positions start at 1 and map to 3, 7 and 30 days in the item click handler.
     */
    String[] array_2;
    MainRecordAdapter adapter;
    /**
     * Criteria read by reqRecordList; the time bounds and the user filter are stored separately,
     * so both apply to one request.
     */
    OpenRecordFilter mOpenRecordFilter;
    /**
     * Raw records collected across pages; dataList is always rebuilt from this whole list, not
     * from the latest page alone.
     */
    List<UnlockRecord> mUnlockRecords;
    List<MainRecordModel> dataList; //列表显示的数据
    LoadingDialogHelper mProgressDialogUtil;
    List<String> filterList; //过滤列表
    /**
     * Zero-based page index; it is raised before a load-more request and lowered again if that
     * request fails.
     */
    int pageNum = 0;//翻页用的页数
    static final int pageSize = 50;//默认分页参数（条/每页）
    /**
     * Tells which tab the popup is showing, which decides whether a clicked position means a time
     * range or a user.
     */
    int type = 1; //1 按类型过滤 2 按名字过滤
    int filterSelect1 = 0; //按类型过滤时选择的index索引
    int filterSelect2 = 0; //按名字过滤时选择的index索引
    /**
     * Stays null until listLockUsers succeeds; it then holds the users sorted by role, in the same
     * order as the name tab rows after "all".
     */
    List<LockUser> userList; //当前门锁对应的用户数据列表
    Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_fragment_main_record;
    }

    @Override
    protected void initView() {
        // Read again on every call, so a device change made elsewhere is picked up here.
        mDevice = DeviceStorage.getSettingDevice();
        // Each null check lets initView run many times from updateUI while creating the arrays,
        // dialog helper, adapter and popup only once; the adapter is tied to the one dataList for
        // good.
        if (array_2 == null) {
            array_2 = getResources().getStringArray(R.array.public_filter_days);
        }
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
        if (mProgressDialogUtil == null)
            mProgressDialogUtil = new LoadingDialogHelper(getActivity());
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
        if (popw == null) {
            popwInit();
        }
        // With no device nothing can be queried: the empty view is shown with refresh and
        // load-more disabled, and the filter icon is hidden.
        if (mDevice == null) {
            mDataBinding.tvLockname.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
            mDataBinding.llNoMessage.setEnableLoadMore(false);
            mDataBinding.llNoMessage.setEnableRefresh(false);
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.ivFilter.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.tvLockname.setVisibility(View.VISIBLE);
            mDataBinding.tvLockname.setText(mDevice.getDeviceName());
            // A new device clears the user filter and its remembered row, because users belong to
            // one lock; the time bounds and filterSelect1 are kept.
            mOpenRecordFilter.deviceId = mDevice.getDeviceId();
            mOpenRecordFilter.userId = null;
            mOpenRecordFilter.roleName = null;
            filterSelect2 = 0;
            mDataBinding.llNoMessage.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setEnableRefresh(true);
            // The record list stays hidden until a request returns a non-empty page.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.ivFilter.setVisibility(View.VISIBLE);
            reqRecordList(0);
            // Lock users load for the current device and feed the filter-by-name list.
            userList = null;
            // With userList cleared first, the name tab shows only "all" until this async call
            // returns the new device's users.
            initUserForLock();
        }
        initLisenter();
    }

    void initLisenter() {
        // Refreshing the empty view uses action 0, so the loading dialog shows and page 0 is
        // fetched.
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reqRecordList(0);
            }
        });
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state set by finishLoadMoreWithNoMoreData, since this
                // refresh starts again from page 0.
                refreshLayout.setNoMoreData(false);
                reqRecordList(1);
            }
        });
        mDataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Action 2 moves to the next page and appends its records instead of replacing
                // them.
                reqRecordList(2);
            }
        });
        mDataBinding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Android 7.0 (API 24) 使用 MyTools.showAsDropDown 显示弹窗
                if (Build.VERSION.SDK_INT == 24) {
                    MyTools.showAsDropDown(popw, mDataBinding.llBar, 0, 0);
                } else {
                    popw.showAsDropDown(mDataBinding.llBar, 0, 0);
                }
                // After showing, the popup root and its outside area are stretched to the full
                // window, so a tap anywhere outside the option list lands on ll_outSide and
                // dismisses it; if this fails the exception is only printed and the popup stays at
                // wrap-content size.
                try {
                    ViewGroup.LayoutParams params = popwView.findViewById(R.id.ll_root).getLayoutParams();
                    params.height = MyTools.getWindowHeight(getActivity());
                    params.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_root).setLayoutParams(params);
                    ViewGroup.LayoutParams params2 = popwView.findViewById(R.id.ll_outSide).getLayoutParams();
                    params2.height = MyTools.getWindowHeight(getActivity());
                    params2.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_outSide).setLayoutParams(params2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the page statistic; onStop ends it under the same page name.
        MobclickAgent.onPageStart("开门记录页面"); //统计页面
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("开门记录页面");
    }

    public void popwInit() {
        // Inflated without a parent; the window size is set later in the filter icon click
        // handler.
        popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type3_popw_filter, null);
        popw = new PopupWindow(popwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focus together with a non-null background lets the popup close on an outside touch or
        // the back key.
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
        // This local adapter shadows the record adapter field; the two tab handlers and the item
        // click handler all update it, and it reads the shared filterList.
        MainFilterAdapter adapter = new MainFilterAdapter(getActivity(), filterList);
        popwView.findViewById(R.id.tv_bytype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen tab gets a red 2dp underline and the other a 1dp name-coloured one;
                // the name tab handler does the reverse.
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams linearParams = popwView.findViewById(R.id.tv_type_line).getLayoutParams(); //取控件当前的布局参数
                linearParams.height = MyTools.dp2px(getActivity(), 2.0F);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.public_record_name);
                linearParams = popwView.findViewById(R.id.tv_name_line).getLayoutParams(); //取控件当前的布局参数
                linearParams.height = MyTools.dp2px(getActivity(), 1.0F);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                // The list is rebuilt in place because the adapter holds this same filterList; row
                // 0 is "all", then the day labels.
                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String element : array_2) {
                    filterList.add(element);
                }
                adapter.notifyDataSetChanged();
                // Restores the highlighted row last chosen on this tab.
                adapter.setSelected(filterSelect1);
                type = 1;
            }
        });
        popwView.findViewById(R.id.tv_byname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.public_record_name);
                ViewGroup.LayoutParams linearParams = popwView.findViewById(R.id.tv_type_line).getLayoutParams(); //取控件当前的布局参数
                linearParams.height = MyTools.dp2px(getActivity(), 1.0F);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.text_red);
                linearParams = popwView.findViewById(R.id.tv_name_line).getLayoutParams(); //取控件当前的布局参数
                linearParams.height = MyTools.dp2px(getActivity(), 2.0F);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                // If the users have not loaded yet, only "all" is offered.
                if (userList != null) {
                    for (LockUser element : userList) {
                        filterList.add(element.getRoleName());
                    }
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect2);
                type = 2;
            }
        });
        ListView lv_list = (ListView) popwView.findViewById(R.id.lv_list);
        // Initial content for the default type tab; popwInit runs only while popw is null, so this
        // fill happens once.
        filterList.add(getResources().getString(R.string.public_record_all));
        for (String element : array_2) {
            filterList.add(element);
        }
        lv_list.setAdapter(adapter);
        this.type = 1;
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    filterSelect1 = position;
                    adapter.setSelected(filterSelect1);
                    // The -1 values mean no bound, because reqRecordList only sends times greater
                    // than zero.
                    if (position == 0) {
                        mOpenRecordFilter.startTime = -1;
                        mOpenRecordFilter.endTime = -1;
                    } else {
                        //按3、7、30天进行过滤
                        mOpenRecordFilter.endTime = MyTools.formatDateToNoHours(new Date()).getTime();
                        // For row 2, endTime is today passed through MyTools.formatDateToNoHours
                        // and startTime is the date 7 days earlier passed through the same call.
                        Date tempDate = null;
                        switch (position) {
                            case 1:
                                tempDate = MyTools.getDateBefore(new Date(), 3);
                                break;
                            case 2:
                                tempDate = MyTools.getDateBefore(new Date(), 7);
                                break;
                            case 3:
                                tempDate = MyTools.getDateBefore(new Date(), 30);
                                break;
                        }
                        // A row past 3 gives no date, so startTime keeps its previous value while
                        // endTime has already been updated.
                        if (tempDate != null) {
                            mOpenRecordFilter.startTime = MyTools.formatDateToNoHours(tempDate).getTime();
                        }
                    }
                } else {
                    filterSelect2 = position;
                    adapter.setSelected(filterSelect2);
                    if (position == 0) {
                        mOpenRecordFilter.roleName = null;
                        mOpenRecordFilter.userId = null;
                    } else {
                        // Subtracts 1 to skip the "all" row, which relies on the name tab having
                        // been filled from the current userList; roleName is stored but only
                        // userId goes into the request.
                        mOpenRecordFilter.roleName = userList.get(position - 1).getRoleName();
                        mOpenRecordFilter.userId = userList.get(position - 1).getUserId();
                    }
                }
                // The popup closes before reloading so the loading dialog from action 0 is not
                // hidden behind it.
                if (popw.isShowing()) {
                    popw.dismiss();
                }
                //查询开门记录列表
                reqRecordList(0);
            }
        });
    }

    /**
     * Re-initialises only when the device appears, disappears or changes id; the same device
     * leaves the list, page and filters untouched.
     */
    public void updateUI() {
        Device settingDevice = DeviceStorage.getSettingDevice();
        // A missing current device always leads to initView, even when the stored one is also
        // null, so the empty state is applied again.
        if (mDevice == null) {
            mDevice = settingDevice;
            initView();
        } else if (settingDevice == null) {
            mDevice = settingDevice;
            initView();
        } else {
            if (settingDevice.getDeviceId().equals(mDevice.getDeviceId()) == false) {
                mDevice = settingDevice;
                initView();
            }
        }
    }

    //查询 开门记录列表
    public void reqRecordList(final int actionType) {//0首次进入，1下拉刷新，2上拉加载
        // Example: after two load-mores pageNum is 2; a third raises it to 3, and if that fails
        // onFailure sets it back to 2. Any other action restarts at page 0.
        if (actionType == 2) {
            pageNum++;
        } else {
            pageNum = 0;
        }
        // The -1 defaults become null so the API receives no time bound.
        Long startTime = null;
        if (mOpenRecordFilter.startTime > 0) {
            startTime = mOpenRecordFilter.startTime;
        }
        Long endTime = null;
        if (mOpenRecordFilter.endTime > 0) {
            endTime = mOpenRecordFilter.endTime;
        }
        ProtocolApi.DeviceApi.listUnlockRecords(mOpenRecordFilter.deviceId, pageNum, pageSize, startTime, endTime,
                mOpenRecordFilter.userId, 0, 0, new ResultCallback<List<UnlockRecord>>() {

                    @Override
                    public void onStart(Request request, int id) {
                        // Only the first-load action shows the dialog; refresh and load-more
                        // already show their own indicators.
                        if (actionType == 0) {
                            mProgressDialogUtil.showLoading();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Every indicator is finished whatever action started the request, so none
                        // is left spinning after success or failure.
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.refreshLayout.finishLoadMore();
                        mDataBinding.llNoMessage.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<UnlockRecord> response, int id, String msg) {
                        if (CollectionUtil.isNotEmpty(response)) {
                            mDataBinding.llNoMessage.setVisibility(View.GONE);
                            mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                            mDataBinding.refreshLayout.setEnableLoadMore(true);
                            // Refresh, first load and filter changes replace the collected
                            // records; load-more appends to them.
                            if (actionType != 2) {//非上拉加载
                                mUnlockRecords.clear();
                            }
                            mUnlockRecords.addAll(response);
                            dataList.clear();
                            // Rebuilding from every collected record keeps the adapter rows
                            // consistent across page boundaries.
                            dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows a tip and the empty view and turns
                            // load-more off.
                            if (actionType != 2) {//非上拉加载
                                mUnlockRecords.clear();
                                TipDialog tipDialog = new TipDialog(getActivity());
                                tipDialog.showFault(getString(R.string.public_lock_record_have_nothing));
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                                mDataBinding.refreshLayout.setVisibility(View.GONE);
                                mDataBinding.refreshLayout.setEnableLoadMore(false);
                            } else {//上拉加载
                                // An empty later page marks the end; the footer stays in that
                                // state until a refresh clears it.
                                mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        // A failed load-more gives back the page it took, so the next attempt asks
                        // for the same page.
                        if (actionType == 2) {//上拉加载
                            pageNum--;
                        } else {
                            pageNum = 0;
                            // The empty view appears only when no records are on screen, so a
                            // failed refresh leaves the existing list visible.
                            if (mDataBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                            }
                        }
                        // Shows the failure text passed to this callback in a message dialog, for
                        // all three actions.
                        new MessageDialog(getActivity()).setMessage(s).show();
                    }
                });
    }

    //获取门锁用户列表
    private void initUserForLock() {
        // The result arrives asynchronously and replaces userList; the name tab reads it only when
        // that tab is next tapped.
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onSuccess(List<LockUser> response, int id, String msg) {
                // Sorts in ascending order of the numeric role value; row positions in the name
                // tab follow this order.
                Collections.sort(response, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lhs, LockUser rhs) {
                        Integer x = Integer.valueOf(lhs.getRole());
                        Integer y = Integer.valueOf(rhs.getRole());
                        return x.compareTo(y);
                    }
                });
                userList = new ArrayList<>();
                userList.addAll(response);
            }

            @Override
            public void onFailure(int i, String s) {
                // On failure only a toast is shown, and userList stays null, so the name tab
                // offers just "all".
                ToastUtil.show(s);
            }
        });
    }

    /**
     * 过滤条件
     */
    public static class OpenRecordFilter implements Serializable {
        public String deviceName;
        public String deviceId;
        public String userId;
        public String roleName;
        public Integer alarmType;
        public long startTime = -1;
        public long endTime = -1;
    }
}
