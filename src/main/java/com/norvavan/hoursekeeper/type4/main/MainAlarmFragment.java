/*
 * Shows the selected device's alarm records as a paged, pull-to-refresh list, with a popup that
 * filters by date range or by alarm type. initView builds the fragment's state once, then requests
 * the first page. popwInit builds the popup, and each item click rewrites the shared
 * OpenRecordFilter and reloads from page 0. reqRecordList turns the filter and pageNum into a
 * listUnlockRecords call. Its callback merges results into mUnlockRecords and rebuilds dataList,
 * the list the record adapter displays. popwInit must run after dayArray, alarmArray and
 * filterList exist, because it fills filterList from dayArray.
 */
package com.norvavan.hoursekeeper.type4.main;

import android.os.Build;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.adapter.MainFilterAdapter;
import com.norvavan.hoursekeeper.type4.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type4.databinding.Type4FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type4.main.lock.alarm.AlarmSettingActivity;
import com.norvavan.hoursekeeper.type4.main.lock.record.MainRecordModel;
import com.norvavan.hoursekeeper.type4.utils.MyTools;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

/**
 * The fields below are shared state read and written by initView, the popup listeners and the
 * request callbacks.
 */
@Route(path = "/type4/home/alarm")
public class MainAlarmFragment extends BaseBindingFragment<Type4FragmentMainAlarmBinding> {

    /**
     * Layout resource whose views are reached through mDataBinding throughout this class.
     */
    @Override protected int getContentLayout() {
        return R.layout.type4_fragment_main_alarm;
    }

    /**
     * 当前选中设备
     */
    Device mDevice;
    /**
     * 时间类型选择器
     */
    String[] dayArray;
    /**
     * 异常类型选择器
     */
    String[] alarmArray;
    /**
     * 总选择列表
     */
    List<String> filterList;
    /**
     * 加载提示
     */
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * 开门记录请求
     */
    OpenRecordFilter mOpenRecordFilter;
    /**
     * 页数记录
     */
    int pageNum = 0;
    /**
     * 每页条数
     */
    final static int pageSize = 50;
    /**
     * 开门记录
     */
    List<UnlockRecord> mUnlockRecords;
    /**
     * 展示数据
     */
    List<MainRecordModel> dataList;
    /**
     * 适配器
     */
    MainRecordAdapter adapter;

    /**
     * Built in popwInit and shown below llBar when the filter icon is tapped.
     */
    PopupWindow popw;

    /**
     * Content view of popw; its child views are looked up by id each time a listener runs.
     */
    View popwView;

    /**
     * 1：时间 2：异常
     */
    int type = 1;
    /**
     * 时间、异常筛选的选中位置
     */
    int filterSelect1 = 0;
    /**
     * Selected row in the alarm-type list; row 0 is the prepended "all" entry, so row p (p > 0)
     * stands for alarmArray[p - 1].
     */
    int filterSelect2 = 0;

    /**
     * The null checks let a repeated call reuse the existing lists and adapter; the adapter keeps
     * a reference to dataList, so later updates must change that list in place rather than replace
     * it.
     */
    @Override protected void initView() {

        // The device is read again on every call, so the name, deviceId and admin checks below
        // follow the current stored setting.
        mDevice = DeviceStorage.getSettingDevice();

        if (dayArray == null) {
            dayArray = getResources().getStringArray(R.array.public_filter_days);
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

        // With no device, only the empty view is shown, with its refresh and load-more turned off;
        // no request is made and alarmType stays null.
        if (mDevice == null) {
            mDataBinding.tvLockname.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
            mDataBinding.llNoMessage.setEnableLoadMore(false);
            mDataBinding.llNoMessage.setEnableRefresh(false);
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.llButton.setVisibility(View.INVISIBLE);
        } else {

            mDataBinding.tvLockname.setVisibility(View.VISIBLE);
            mDataBinding.tvLockname.setText(mDevice.getDeviceName());

            // Every later request reads the device id from the filter object.
            mOpenRecordFilter.deviceId = mDevice.getDeviceId();

            mDataBinding.llNoMessage.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setEnableRefresh(true);
            // The record list stays hidden until onSuccess receives a non-empty page.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.llButton.setVisibility(View.VISIBLE);

            // 9999 is the same value the "all" alarm-type row sets; reqRecordList(0) loads page 0
            // behind the loading dialog.
            mOpenRecordFilter.alarmType = 9999;
            reqRecordList(0);
        }

        // popwInit reads dayArray, filterList and mDevice, so it must come after the setup above.
        popwInit();

        // 判断是否是管理员
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.llBtnSetting.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llBtnSetting.setVisibility(View.GONE);
        }

        initLisenter();
    }

    /**
     * Listeners pass action types to reqRecordList: 0 from the empty view's pull (full reload with
     * the loading dialog), 1 from the list's pull-to-refresh, and 2 from load-more.
     */
    void initLisenter() {
        // 无数据搜索下拉
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reqRecordList(0);
            }
        });

        //下拉刷新
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by finishLoadMoreWithNoMoreData, so load-more
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);
                reqRecordList(1);
            }
        });
        //加载更多
        mDataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                reqRecordList(2);
            }
        });

        //筛选出现
        mDataBinding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // On API level 24 exactly, the drop-down goes through MyTools.showAsDropDown
                // instead of the PopupWindow method.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                    MyTools.showAsDropDown(popw, mDataBinding.llBar, 0, 0);
                } else {
                    popw.showAsDropDown(mDataBinding.llBar, 0, 0);
                }
                // After showing, ll_root and ll_outSide are resized to the window's height and
                // width; any exception, such as a missing view or a null activity, is printed
                // instead of ending the click.
                try {
                    ViewGroup.LayoutParams params =
                            popwView.findViewById(R.id.ll_root).getLayoutParams();
                    params.height = MyTools.getWindowHeight(getActivity());
                    params.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_root).setLayoutParams(params);

                    ViewGroup.LayoutParams paramsHide =
                            popwView.findViewById(R.id.ll_outSide).getLayoutParams();
                    paramsHide.height = MyTools.getWindowHeight(getActivity());
                    paramsHide.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_outSide).setLayoutParams(paramsHide);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //报警设置
        mDataBinding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(AlarmSettingActivity.class);
            }
        });
    }

    @Override public void onStart() {
        super.onStart();
        // Page timing for the analytics agent; the name here must match the one passed to
        // onPageEnd in onStop.
        MobclickAgent.onPageStart("报警记录页面");
    }

    @Override public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("报警记录页面");
    }

    /**
     * Builds the filter popup once per initView call; super admins get a different layout from
     * other users, but the same ids are used for both.
     */
    public void popwInit() {
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type4_popw_filter_m, null);
        } else {
            popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type4_popw_filter_m2, null);
        }
        popw = new PopupWindow(popwView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key events such as back while it is shown.
        popw.setFocusable(true);
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setAnimationStyle(R.style.public_AlphaAnim);

        // A tap on the outside area closes the popup.
        popwView.findViewById(R.id.ll_outSide).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (popw.isShowing()) {
                    popw.dismiss();
                }
            }
        });

        // This local adapter shadows the record adapter field; it shows filterList and is captured
        // by both tab listeners and the item listener.
        final MainFilterAdapter adapter = new MainFilterAdapter(getActivity(), filterList);

        // Date tab: its underline becomes red and 2dp high, and the alarm underline becomes 1dp.
        // The filter list is rebuilt as "all" plus dayArray, the last date choice is restored, and
        // type is set to 1 so item clicks edit the time range.
        popwView.findViewById(R.id.tv_bytype).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams params =
                        popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                params.height = MyTools.dp2px(getActivity(), 2);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(params);

                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.public_record_name);
                ViewGroup.LayoutParams params1 =
                        popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                params1.height = MyTools.dp2px(getActivity(), 1);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(params1);

                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String item : dayArray) {
                    filterList.add(item);
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect1);
                type = 1;
            }
        });

        // Alarm tab: mirrors the date tab, filling the list with "all" plus alarmArray and
        // restoring filterSelect2, so item clicks edit alarmType.
        popwView.findViewById(R.id.tv_byname).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.public_record_name);
                ViewGroup.LayoutParams params =
                        popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                params.height = MyTools.dp2px(getActivity(), 1);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(params);

                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams params1 =
                        popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                params1.height = MyTools.dp2px(getActivity(), 2);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(params1);

                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String item : alarmArray) {
                    filterList.add(item);
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect2);
                type = 2;
            }
        });
        ListView lv = (ListView) popwView.findViewById(R.id.lv_list);

        // The popup first opens on the date list, with type 1.
        filterList.clear();
        filterList.add(getResources().getString(R.string.public_record_all));
        for (String item : dayArray) {
            filterList.add(item);
        }
        lv.setAdapter(adapter);
        type = 1;
        // Each pick updates mOpenRecordFilter, closes the popup and reloads from page 0 with the
        // loading dialog.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    filterSelect1 = position;
                    adapter.setSelected(filterSelect1);
                    switch (position) {
                        case 0:
                            // -1 means "no bound"; reqRecordList sends non-positive times as null.
                            mOpenRecordFilter.startTime = -1L;
                            mOpenRecordFilter.endTime = -1L;
                            break;
                        default:

                            // The range ends at today with the time stripped by
                            // formatDateToNoHours. Position 1 starts 3 days back, position 2
                            // starts 7 days back and position 3 starts 30 days back. For example,
                            // position 2 sets startTime to the date 7 days before, also stripped.
                            // Any other position leaves date null, so startTime keeps its previous
                            // value while endTime moves to today.
                            mOpenRecordFilter.endTime =
                                    MyTools.formatDateToNoHours(new Date()).getTime();
                            Date date = null;
                            switch (position) {
                                case 1:
                                    date = MyTools.getDateBefore(new Date(), 3);
                                    break;
                                case 2:
                                    date = MyTools.getDateBefore(new Date(), 7);
                                    break;
                                case 3:
                                    date = MyTools.getDateBefore(new Date(), 30);
                                    break;
                            }
                            if (date != null) {
                                mOpenRecordFilter.startTime =
                                        MyTools.formatDateToNoHours(date).getTime();
                            }
                            break;
                    }
                } else {
                    filterSelect2 = position;
                    adapter.setSelected(filterSelect2);
                    // The alarm code is found by comparing the label text at alarmArray[position -
                    // 1] with string resources, so the mapping depends on those labels matching,
                    // not on their order. A label that matches none leaves alarmType unchanged.
                    if (position == 0) {
                        mOpenRecordFilter.alarmType = 9999;
                    } else if (alarmArray[position - 1].equals(
                            getResources().getString(R.string.unlock_alarm_outgoing))) {
                        mOpenRecordFilter.alarmType = 1;
                    } else if (alarmArray[position - 1].equals(
                            getResources().getString(R.string.unlock_alarm_stress_fingerprint))) {
                        mOpenRecordFilter.alarmType = 2;
                    } else if (alarmArray[position - 1].equals(
                            getResources().getString(R.string.unlock_alarm_intrusion))) {
                        mOpenRecordFilter.alarmType = 3;
                    } else if (alarmArray[position - 1].equals(
                            getResources().getString(R.string.unlock_alarm_broken))) {
                        mOpenRecordFilter.alarmType = 4;
                    } else if (alarmArray[position - 1].equals(
                            getResources().getString(R.string.unlock_alarm_stress_password))) {
                        mOpenRecordFilter.alarmType = 6;
                    } else if (alarmArray[position - 1].equals(
                            getResources().getString(R.string.unlock_alarm_fire))) {
                        mOpenRecordFilter.alarmType = 9;
                    } else if (alarmArray[position - 1].equals(
                            getResources().getString(R.string.unlock_alarm_illegal))) {
                        mOpenRecordFilter.alarmType = 33;
                    }
                }
                // The popup closes before the reload starts.
                if (popw.isShowing()) {
                    popw.dismiss();
                }
                reqRecordList(0);
            }
        });
    }

    /**
     * Action type 2 asks for the next page by raising pageNum before the call; 0 and 1 restart at
     * page 0. onFailure undoes the increment. For example, after pages 0 and 1, load-more asks for
     * page 2, and a failure sets pageNum back to 1.
     */
    public void reqRecordList(final int actionType) {
        if (actionType == 2) {
            pageNum++;
        } else {
            pageNum = 0;
        }
        // The filter's default of -1 (and any value up to 0) is sent as null, so no time bound is
        // applied.
        Long startTime = null;
        if (mOpenRecordFilter.startTime > 0) {
            startTime = mOpenRecordFilter.startTime;
        }
        Long endTime = null;
        if (mOpenRecordFilter.endTime > 0) {
            endTime = mOpenRecordFilter.endTime;
        }

        // Sends the filter fields together with the page index, the page size of 50 and the
        // constant 7.
        ProtocolApi.DeviceApi.listUnlockRecords(mOpenRecordFilter.deviceId,

                pageNum, pageSize,
                startTime, endTime,
                mOpenRecordFilter.userId, 7,
                mOpenRecordFilter.alarmType,
                new ResultCallback<List<UnlockRecord>>() {
                    @Override
                    public void onStart(Request request, int requestId) {
                        // Only action type 0 shows the loading dialog, because the pull gestures
                        // show their own indicators.
                        if (actionType == 0) {
                            mProgressDialogUtil.showLoading();
                        }
                    }

                    @Override
                    public void onAfter(int requestId) {
                        // Runs after every request, whatever the result, so both refresh layouts
                        // stop their animations and the dialog closes.
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.refreshLayout.finishLoadMore();
                        mDataBinding.llNoMessage.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<UnlockRecord> datas, int requestId, String msg) {
                        // With data, the list is shown and load-more is enabled. A reload (type 0
                        // or 1) replaces mUnlockRecords, while load-more appends to it. dataList
                        // is then rebuilt from all records through MyTools.getDateArray, so the
                        // adapter always shows the full accumulated set. For example, a first page
                        // of 50 and a next page of 20 give 70 records, grouped again from scratch.
                        if (CollectionUtil.isNotEmpty(datas)) {
                            mDataBinding.llNoMessage.setVisibility(View.GONE);
                            mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                            mDataBinding.refreshLayout.setEnableLoadMore(true);
                            if (actionType != 2) {
                                mUnlockRecords.clear();
                            }
                            mUnlockRecords.addAll(datas);
                            dataList.clear();
                            dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty reload clears the records, shows a tip and switches to the
                            // empty view with load-more off. An empty load-more only marks the
                            // list as having no more data.
                            if (actionType != 2) {
                                mUnlockRecords.clear();
                                new TipDialog(getActivity()).showFault(
                                        getString(R.string.public_lock_alarm_nothing_tip));
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                                mDataBinding.refreshLayout.setVisibility(View.GONE);
                                mDataBinding.refreshLayout.setEnableLoadMore(false);
                            } else {
                                mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override public void onFailure(int code, String msg) {
                        // A failed load-more restores pageNum. A failed reload resets it and shows
                        // the empty view only if the list is not visible, so records already on
                        // screen stay. Either way, the server message is shown in a dialog.
                        if (actionType == 2) {
                            pageNum--;
                        } else {
                            pageNum = 0;
                            if (mDataBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                            }
                        }
                        new MessageDialog(getActivity()).setMessage(msg).show();
                    }
                });
    }

    /**
     * Holds the current query: it is shared by the popup's item clicks and every reqRecordList
     * call. Times are epoch milliseconds from Date.getTime, with -1 meaning unset.
     */
    public static class OpenRecordFilter implements Serializable {

        public String deviceId, deviceName, userId, roleName;

        /**
         * A boxed Integer, so it stays null until initView sets it for a present device or the
         * alarm filter assigns a code.
         */
        public Integer alarmType;

        public long startTime = -1L;

        public long endTime = -1L;
    }
}
