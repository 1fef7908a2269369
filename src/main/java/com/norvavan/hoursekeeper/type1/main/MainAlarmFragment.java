/*
 * Shows a paged list of alarm records for the device currently held in DeviceStorage, with a popup
 * that filters by date range or by alarm type. initView reads the device, sets up lists and the
 * record adapter once, switches between the empty-state layout and the list, and loads the first
 * page. popwInit builds the filter popup; choosing an item changes the shared mOpenRecordFilter
 * and reloads from page 0. reqRecordList sends the query with the current pageNum and merges the
 * result into mUnlockRecords, which is regrouped into dataList for the adapter. updateUI reruns
 * initView when the stored device changes.
 */
package com.norvavan.hoursekeeper.type1.main;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.adapter.MainFilterAdapter;
import com.norvavan.hoursekeeper.type1.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type1.databinding.Type1FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type1.main.lock.alarm.AlarmSettingActivity;
import com.norvavan.hoursekeeper.type1.main.lock.record.MainRecordModel;
import com.norvavan.hoursekeeper.type1.utils.MyTools;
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
 * 报警记录
 */
@Route(path = "/type1/home/alarm")
public class MainAlarmFragment extends BaseBindingFragment<Type1FragmentMainAlarmBinding> {
    /**
     * Popup built by popwInit; a new one replaces it each time initView runs, because its layout
     * depends on whether the device user is a super admin.
     */
    PopupWindow popw;
    /**
     * Day-range labels; in the popup list, position i shows array_2[i-1], because position 0 is
     * the added "all" entry.
     */
    String[] array_2;
    /**
     * Alarm-type labels; an item click turns a label into a type code by comparing its text with
     * specific string resources.
     */
    String[] alarmArray;
    MainRecordAdapter adapter;
    /**
     * Backing list shared with the popup's MainFilterAdapter; the tab handlers clear and refill
     * this same instance so the adapter sees the new rows after notifyDataSetChanged.
     */
    List<String> filterList;
    /**
     * Raw records gathered across pages; cleared on every request that is not a load-more,
     * appended to on load-more.
     */
    List<UnlockRecord> mUnlockRecords;
    /**
     * Date-grouped rows built from mUnlockRecords; the record adapter holds this instance, so it
     * is cleared and refilled in place rather than reassigned.
     */
    List<MainRecordModel> dataList;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Zero-based page index: incremented for load-more, reset to 0 for other requests, and
     * decremented again when a load-more fails.
     */
    int pageNum = 0;
    /**
     * Active popup tab, 1 for date range and 2 for alarm type; onItemClick uses it to decide what
     * a clicked position means.
     */
    int type = 1;

    /**
     * Remembered selection of the date tab, restored when the user switches back to that tab.
     */
    int filterSelect1 = 0;
    /**
     * Remembered selection of the alarm-type tab.
     */
    int filterSelect2 = 0;

    /**
     * Query criteria read by reqRecordList; the object survives repeated initView calls, so
     * refresh and paging keep the current filter.
     */
    OpenRecordFilter mOpenRecordFilter;
    Device mDevice;

    static final int pageSize = 50;
    /**
     * Root of the popup content; the filter button resizes two of its children each time the popup
     * is shown.
     */
    View popwView;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_fragment_main_alarm;
    }

    @Override
    protected void initView() {
        // Reread from storage on every call, so updateUI reaches the same device through this line
        // after setting mDevice itself.
        mDevice = DeviceStorage.getSettingDevice();

        // The null checks make one-time setup survive repeated initView calls from updateUI; the
        // adapter is bound to dataList only once, which is why dataList must keep its identity.
        if (array_2 == null) {
            array_2 = getResources().getStringArray(R.array.public_filter_days);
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


        // With no device: the name is hidden, the empty-state layout is shown with refresh and
        // load-more off, and no request is sent.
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
            // The device id is set only in this branch, so requests always carry the device shown
            // here.
            mOpenRecordFilter.deviceId = mDevice.getDeviceId();


            mDataBinding.llNoMessage.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setEnableRefresh(true);

            // The list stays hidden until a request returns records; onSuccess then makes it
            // visible.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.llButton.setVisibility(View.VISIBLE);

            // Only the type filter is reset to the "all" value, so a date range chosen earlier
            // stays in mOpenRecordFilter. Page 0 then loads with the loading dialog (reqType 0).
            mOpenRecordFilter.alarmType = 9999;
            reqRecordList(0);
        }

        popwInit();

        if (DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.llBtnSetting.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llBtnSetting.setVisibility(View.GONE);
        }

        // Listeners are attached again on every initView call.
        initLisenter();
    }

    void initLisenter() {
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull on the empty-state view reloads as reqType 0, so it also shows the
                // loading dialog.
                reqRecordList(0);
            }
        });

        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that an earlier empty load-more set through
                // finishLoadMoreWithNoMoreData; otherwise paging would stay blocked after a
                // refresh.
                refreshLayout.setNoMoreData(false);
                reqRecordList(1);
            }
        });

        mDataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // reqType 2 advances pageNum and appends the next page to the records already
                // shown.
                reqRecordList(2);
            }
        });

        mDataBinding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT == 24) {// Android 7.0 单独处理
                    MyTools.showAsDropDown(popw, mDataBinding.llBar, 0, 0);
                } else {
                    popw.showAsDropDown(mDataBinding.llBar, 0, 0);
                }

                // After the popup is shown, its root and its outside layer are stretched to the
                // full window size so the backdrop covers the screen and catches dismiss taps; any
                // exception is printed and the popup stays as it is.
                try {
                    ViewGroup.LayoutParams layoutParams = popwView.findViewById(R.id.ll_root).getLayoutParams();
                    layoutParams.height = MyTools.getWindowHeight(getActivity());
                    layoutParams.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_root).setLayoutParams(layoutParams);

                    ViewGroup.LayoutParams params = popwView.findViewById(R.id.ll_outSide).getLayoutParams();
                    params.height = MyTools.getWindowHeight(getActivity());
                    params.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_outSide).setLayoutParams(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mDataBinding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(AlarmSettingActivity.class);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Umeng page tracking; onStop uses the same page name string, so start and end are
        // recorded as one page visit.
        MobclickAgent.onPageStart("报警记录页面");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("报警记录页面");
    }

    /**
     * Inflates the admin or non-admin filter layout, makes the popup close on outside touches,
     * wires the two tabs, and handles item selection. The popup starts on the date tab.
     */
    public void popwInit() {
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type1_popw_filter_m, null);
        } else {
            popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type1_popw_filter_m2, null);
        }
        popw = new PopupWindow(popwView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 点击外部popueWindow消失
        popw.setFocusable(true);
        // 需要设置一下此参数，点击外边可消失
        popw.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出动画
        popw.setAnimationStyle(R.style.public_AlphaAnim);

        // A tap on the full-size backdrop closes the popup.
        popwView.findViewById(R.id.ll_outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popw.isShowing()) {
                    popw.dismiss();
                }
            }
        });

        // This local filter adapter hides the record-list field of the same name; every handler
        // below uses the filter adapter.
        final MainFilterAdapter adapter = new MainFilterAdapter(getActivity(), filterList);
        popwView.findViewById(R.id.tv_bytype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The active tab gets a 2dp red underline and the other tab a 1dp plain one; the
                // by-name handler applies the reverse.
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams layoutParams1 = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                layoutParams1.height = MyTools.dp2px(getActivity(), 2);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(layoutParams1);
                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.public_record_name);
                ViewGroup.LayoutParams layoutParams2 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                layoutParams2.height = MyTools.dp2px(getActivity(), 1);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(layoutParams2);

                // Refills the shared list with "all" plus the day labels, notifies the adapter,
                // then restores this tab's saved selection.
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
        popwView.findViewById(R.id.tv_byname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.public_record_name);
                ViewGroup.LayoutParams layoutParams1 = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                layoutParams1.height = MyTools.dp2px(getActivity(), 1);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(layoutParams1);
                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams layoutParams2 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                layoutParams2.height = MyTools.dp2px(getActivity(), 2);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(layoutParams2);

                // Same refill for the alarm-type tab, using alarmArray and filterSelect2.
                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String str : alarmArray) {
                    filterList.add(str);
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect2);
                type = 2;
            }
        });

        // Initial state matches the date tab: "all" plus day labels, with type set to 1.
        ListView view = (ListView) popwView.findViewById(R.id.lv_list);
        filterList.clear();
        filterList.add(getResources().getString(R.string.public_record_all));
        for (String str : array_2) {
            filterList.add(str);
        }
        view.setAdapter(adapter);
        type = 1;
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Date tab: position 0 clears the range. Positions 1, 2 and 3 set startTime to 3,
                // 7 or 30 days before now, passed through MyTools.formatDateToNoHours. endTime is
                // set from today the same way. Example: position 2 gives a range from the
                // converted date 7 days back to the converted current date.
                if (type == 1) {
                    filterSelect1 = i;
                    adapter.setSelected(filterSelect1);
                    if (i == 0) {
                        // -1 means unset; reqRecordList sends null for any non-positive time.
                        mOpenRecordFilter.startTime = -1;
                        mOpenRecordFilter.endTime = -1;
                    } else {
                        mOpenRecordFilter.endTime = MyTools.formatDateToNoHours(new Date()).getTime();
                        Date date = null;
                        switch (i) {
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
                        if (date != null)
                            mOpenRecordFilter.startTime = MyTools.formatDateToNoHours(date).getTime();
                    }
                } else {
                    filterSelect2 = i;
                    adapter.setSelected(filterSelect2);
                    if (i == 0) {
                        // Position 0 ("all") sets the 9999 value, the same value initView sets on
                        // reset.
                        mOpenRecordFilter.alarmType = 9999;
                    } else {
                        // Steps past the "all" entry so i indexes alarmArray. Each label is
                        // compared against a string resource to pick a numeric code; a label that
                        // matches none leaves the previous alarmType in place.
                        i--;
                        if (alarmArray[i].equals(getResources().getString(R.string.unlock_alarm_outgoing))) {
                            mOpenRecordFilter.alarmType = 1;
                        } else if (alarmArray[i].equals(getResources().getString(R.string.unlock_alarm_stress_fingerprint))) {
                            mOpenRecordFilter.alarmType = 2;
                        } else if (alarmArray[i].equals(getResources().getString(R.string.unlock_alarm_intrusion))) {
                            mOpenRecordFilter.alarmType = 3;
                        } else if (alarmArray[i].equals(getResources().getString(R.string.unlock_alarm_broken))) {
                            mOpenRecordFilter.alarmType = 4;
                        } else if (alarmArray[i].equals(getResources().getString(R.string.unlock_alarm_stress_password))) {
                            mOpenRecordFilter.alarmType = 6;
                        } else if (alarmArray[i].equals(getResources().getString(R.string.unlock_alarm_fire))) {
                            mOpenRecordFilter.alarmType = 9;
                        } else if (alarmArray[i].equals(getResources().getString(R.string.unlock_alarm_illegal))) {
                            mOpenRecordFilter.alarmType = 33;
                        }
                    }
                }
                // The popup closes first, then page 0 reloads with the loading dialog.
                if (popw.isShowing()) {
                    popw.dismiss();
                }
                reqRecordList(0);
            }
        });
    }


    /**
     * Re-initializes when no device was shown before, when storage no longer holds a device, or
     * when the stored device id differs. Example: if mDevice is null and storage holds device A,
     * the first block loads A; the id check then matches, so initView runs only once.
     */
    public void updateUI() {
        Device currentDevice = DeviceStorage.getSettingDevice();
        if (mDevice == null) {
            mDevice = currentDevice;
            initView();
        }

        if (currentDevice == null || !currentDevice.getDeviceId().equals(mDevice.getDeviceId())) {
            mDevice = currentDevice;
            initView();
        }
    }


    /**
     * reqType 0 is a first load or filter change and shows the loading dialog; 1 is a pull
     * refresh; 2 is a load-more that appends. Callbacks use reqType to decide between replacing
     * and appending.
     */
    public void reqRecordList(final int reqType) {
        if (reqType == 2) {
            pageNum++;
        } else {
            pageNum = 0;
        }

        // Non-positive times, including the -1 default, become null so the request is sent without
        // that bound.
        Long startTime = null;
        if (mOpenRecordFilter.startTime > 0) {
            startTime = mOpenRecordFilter.startTime;
        }
        Long endTime = null;
        if (mOpenRecordFilter.endTime > 0) {
            endTime = mOpenRecordFilter.endTime;
        }
        ProtocolApi.DeviceApi.listUnlockRecords(mOpenRecordFilter.deviceId, pageNum, pageSize, startTime, endTime,
                mOpenRecordFilter.userId, 7, mOpenRecordFilter.alarmType, new ResultCallback<List<UnlockRecord>>() {
                    @Override
                    public void onStart(Request request, int tag) {
                        if (reqType == 0) {
                            mProgressDialogUtil.showLoading();
                        }
                    }

                    @Override
                    public void onAfter(int tag) {
                        // Every spinner and dialog is ended whatever started the request, so each
                        // request leaves no loading indicator running.
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.refreshLayout.finishLoadMore();
                        mDataBinding.llNoMessage.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<UnlockRecord> records, int tag, String res) {
                        // Pages build up in mUnlockRecords and the whole set is regrouped into
                        // dataList each time. Example: page 0 returns 50 and load-more returns 20,
                        // so 70 records are regrouped.
                        if (CollectionUtil.isNotEmpty(records)) {
                            mDataBinding.llNoMessage.setVisibility(View.GONE);
                            mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                            mDataBinding.refreshLayout.setEnableLoadMore(true);

                            if(reqType != 2)
                                mUnlockRecords.clear();
                            mUnlockRecords.addAll(records);

                            dataList.clear();
                            dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                            adapter.notifyDataSetChanged();

                        } else if (reqType != 2) {
                            mUnlockRecords.clear();
                            new TipDialog(getActivity()).showFault(getString(R.string.public_lock_alarm_nothing_tip));
                            mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                            mDataBinding.refreshLayout.setVisibility(View.GONE);
                            mDataBinding.refreshLayout.setEnableLoadMore(false);
                        } else {
                            // An empty load-more page marks the end of data; refreshing clears
                            // this mark again.
                            mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String message) {
                        // A failed load-more undoes its increment so the next attempt asks for the
                        // same page. Other failures reset to page 0 and show the empty state
                        // unless the list is already visible.
                        if (reqType == 2) {
                            pageNum--;
                        } else {
                            pageNum = 0;
                            if (mDataBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                            }
                        }

                        new MessageDialog(getActivity()).setMessage(message).show();
                    }
                });
    }

    /**
     * Mutable query holder kept by the fragment: the times are millisecond values where -1 means
     * unset, and alarmType holds the code picked in the popup. userId is sent with every request.
     */
    public static class OpenRecordFilter implements Serializable {
        public String userId;               // 用户Id
        public String deviceId;             // 设备Id
        public long startTime = -1;         // 开始时间
        public long endTime = -1;           // 结束时间
        public Integer alarmType;           // 检索条件-报警类型

        public String roleName;             // 角色名(暂未使用)
        public String deviceName;           // 设备name对象

    }
}
