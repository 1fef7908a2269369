/*
 * Shows the alarm records of the currently selected device as a paged list, with a popup that
 * filters them by date range or by alarm type. initView reads the device from DeviceStorage,
 * creates the shared lists, filter and adapter only when they are still null, and then either
 * shows the empty state or requests the first page. popwInit builds the filter popup; each item
 * click rewrites mOpenRecordFilter and calls reqRecordList(0). reqRecordList pages through the
 * server with pageNum, collects raw records in mUnlockRecords and rebuilds dataList from all of
 * them for the adapter. updateUI calls initView again whenever the stored device changes.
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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.adapter.MainFilterAdapter;
import com.norvavan.hoursekeeper.type3.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type3.databinding.Type3FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type3.main.lock.alarm.AlarmSettingActivity;
import com.norvavan.hoursekeeper.type3.main.lock.record.MainRecordModel;
import com.norvavan.hoursekeeper.type3.utils.MyTools;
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
 * ARouter registers the fragment under this path, so other code can create it by path lookup
 * rather than by class.
 */
@Route(path = "/type3/home/alarm")
public class MainAlarmFragment extends BaseBindingFragment<Type3FragmentMainAlarmBinding> {
    /**
     * Created once in initView; reqRecordList shows it only for actionType 0 and onAfter always
     * dismisses it.
     */
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * 每页显示的数量
     */
    static final int pageSize = 50;
    /**
     * Zero-based page index sent to the server; reqRecordList advances it on load-more, resets it
     * otherwise, and rolls it back when a load-more fails.
     */
    int pageNum = 0;

    /**
     * Holds the raw records of every page loaded so far; load-more appends to it and any other
     * action replaces it.
     */
    List<UnlockRecord> mUnlockRecords;         // 开门记录列表
    Device mDevice;                            // 操作中的设备

    /**
     * pop 筛选记录
     */
    PopupWindow popw;                // 筛选记录的弹出菜单
    /**
     * Inflated from one of two layouts in popwInit, depending on whether the device's user is
     * super admin.
     */
    View popwView;                   // 筛选记录的菜单视图
    String[] filterDays;             // 日期filter
    String[] alarmArray;
    /**
     * 1 means the popup list shows date ranges and 2 means it shows alarm types; onItemClick reads
     * the clicked position according to this value.
     */
    int type = 1;                    // 筛选的类型
    /**
     * Selected date row, restored when the user switches back to the date tab; 0 is the prepended
     * "all" row.
     */
    int filterSelect1 = 0;           // 时间筛选项记录
    /**
     * Selected alarm-type row, restored the same way for the type tab.
     */
    int filterSelect2 = 0;           // 类型筛选项记录
    /**
     * Backs the popup list for both tabs: "all" followed by either filterDays or alarmArray,
     * refilled whenever the tab changes.
     */
    List<String> filterList;         // 筛选记录的列表

    /**
     * 记录筛选条件
     */
    OpenRecordFilter mOpenRecordFilter;

    /**
     * Created only once, so running initView again reuses the same adapter and the same dataList
     * instance.
     */
    MainRecordAdapter adapter;
    /**
     * Derived data: reqRecordList clears it and refills it from the whole of mUnlockRecords
     * through MyTools.getDateArray, and never appends to it directly.
     */
    List<MainRecordModel> dataList;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_fragment_main_alarm;
    }

    /**
     * Each field is created only while it is null, so running initView again from updateUI keeps
     * the existing lists, filter and adapter and only resets the view state.
     */
    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        if (filterDays == null) {
            filterDays = getResources().getStringArray(R.array.public_filter_days);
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

        // With no device, the records are cleared and the empty view is shown with pull-to-refresh
        // turned off, so no request can start without a device id.
        if (mDevice == null) {
            mDataBinding.tvLockname.setVisibility(View.GONE);
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mUnlockRecords.clear();
            dataList.clear();
            adapter.notifyDataSetChanged();
            mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
            mDataBinding.llNoMessage.setEnableLoadMore(false);
            mDataBinding.llNoMessage.setEnableRefresh(false);
            mDataBinding.llButton.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.tvLockname.setVisibility(View.VISIBLE);
            mDataBinding.tvLockname.setText(mDevice.getDeviceName());
            // reqRecordList reads the device id from the filter, so it has to be set before the
            // request below.
            mOpenRecordFilter.deviceId = mDevice.getDeviceId();
            mDataBinding.llNoMessage.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setEnableRefresh(true);
            // The record list stays hidden until onSuccess receives a non-empty page.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.llButton.setVisibility(View.VISIBLE);
            // Before the first page is requested, the type filter goes back to "all" (9999); the
            // start and end times in mOpenRecordFilter are not reset here.
            mOpenRecordFilter.alarmType = 9999;
            reqRecordList(0);
        }
        // The popup is rebuilt on every initView, because its layout depends on the current
        // device's super-admin status.
        popwInit();
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.llBtnSetting.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llBtnSetting.setVisibility(View.GONE);
        }
        initLisenter();
    }

    /**
     * Connects the three refresh gestures to reqRecordList: a pull on the empty view sends 0, a
     * pull on the list sends 1, and load-more sends 2. Repeated calls replace the earlier
     * listeners.
     */
    void initLisenter() {
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reqRecordList(0);
            }
        });
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state that an earlier empty load-more set with
                // finishLoadMoreWithNoMoreData, so paging can go on after a refresh.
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
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT == 24) {//7.0单独处理
                    MyTools.showAsDropDown(popw, mDataBinding.llBar, 0, 0);
                } else {
                    popw.showAsDropDown(mDataBinding.llBar, 0, 0);
                }
                // After the popup is shown, ll_root and ll_outSide are sized to the full window,
                // so the outside area can take taps that dismiss the popup. A failure here is only
                // logged and the popup stays at its wrapped size.
                try {
                    ViewGroup.LayoutParams linearParams = popwView.findViewById(R.id.ll_root).getLayoutParams(); //取控件当前的布局参数
                    linearParams.height = MyTools.getWindowHeight(getActivity());
                    linearParams.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_root).setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                    ViewGroup.LayoutParams linearParams1 = popwView.findViewById(R.id.ll_outSide).getLayoutParams(); //取控件当前的布局参数
                    linearParams1.height = MyTools.getWindowHeight(getActivity());
                    linearParams1.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_outSide).setLayoutParams(linearParams1); //使设置好的布局参数应用到控件
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mDataBinding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AlarmSettingActivity.class);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts page analytics under this page name; onStop ends it with the same name, so the
        // two calls have to stay paired.
        MobclickAgent.onPageStart("报警记录页面");  //统计页面
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("报警记录页面"); //统计页面
    }

    /**
     * Builds the popup and its tabs, fills the list with the date options by default, and turns a
     * clicked item into filter values before reloading page 0.
     */
    public void popwInit() {
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type3_popw_filter_m, null);
        } else {
            popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type3_popw_filter_m2, null);
        }
        // Created with WRAP_CONTENT; the filter click handler resizes the inner views to the
        // window each time the popup is shown.
        popw = new PopupWindow(popwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popw.setFocusable(true);
        // With focusable set, a background drawable lets the back key and outside touches dismiss
        // the popup on platform versions that need a background for that.
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setAnimationStyle(R.style.public_AlphaAnim);
        popwView.findViewById(R.id.ll_outSide).setOnClickListener(new View.OnClickListener() {//点击外侧收起
            @Override
            public void onClick(View v) {
                if (popw.isShowing()) {
                    popw.dismiss();
                }
            }
        });
        // This local adapter hides the field of the same name; it drives only the popup list and
        // shares filterList with both tabs.
        final MainFilterAdapter adapter = new MainFilterAdapter(getActivity(), filterList);
        // Date tab: its underline turns red at 2dp and the type underline goes to 1dp, the list is
        // refilled with "all" plus filterDays, and the saved date selection is restored before
        // type is set to 1.
        popwView.findViewById(R.id.tv_bytype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams linearParams = popwView.findViewById(R.id.tv_type_line).getLayoutParams(); //取控件当前的布局参数
                linearParams.height = MyTools.dp2px(getActivity(), 2.0f);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.public_record_name);
                ViewGroup.LayoutParams linearParams1 = popwView.findViewById(R.id.tv_name_line).getLayoutParams(); //取控件当前的布局参数
                linearParams1.height = MyTools.dp2px(getActivity(), 1.0f);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(linearParams1); //使设置好的布局参数应用到控件

                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String filterDay : filterDays) {
                    filterList.add(filterDay);
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect1);
                type = 1;
            }
        });
        // Type tab, the mirror of the date tab: the list is refilled with "all" plus alarmArray,
        // filterSelect2 is restored, and type is set to 2.
        popwView.findViewById(R.id.tv_byname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(
                        R.color.public_record_name);
                ViewGroup.LayoutParams linearParams = popwView.findViewById(R.id.tv_type_line).getLayoutParams(); //取控件当前的布局参数
                linearParams.height = MyTools.dp2px(getActivity(), 1.0f);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams linearParams1 = popwView.findViewById(R.id.tv_name_line).getLayoutParams(); //取控件当前的布局参数
                linearParams1.height = MyTools.dp2px(getActivity(), 2.0f);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(linearParams1); //使设置好的布局参数应用到控件

                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String anAlarmArray : alarmArray) {
                    filterList.add(anAlarmArray);
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect2);
                type = 2;
            }
        });

        ListView lv = (ListView) popwView.findViewById(R.id.lv_list);
        // initView may run again on device change, so start from an empty list
        filterList.clear();
        filterList.add(getResources().getString(R.string.public_record_all));
        for (String filterDay : filterDays) {
            filterList.add(filterDay);
        }
        lv.setAdapter(adapter);
        // The popup opens on the date tab, matching the list filled just above.
        type = 1;
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: position 2 sets endTime to MyTools.formatDateToNoHours(now) and
                // startTime to the same function applied to the date seven days earlier. Position
                // 0 sets both to -1, which reqRecordList turns into null.
                if (type == 1) {//按时间筛选
                    filterSelect1 = position;
                    adapter.setSelected(filterSelect1);
                    if (position == 0) {//全部
                        mOpenRecordFilter.startTime = -1;
                        mOpenRecordFilter.endTime = -1;
                    } else {//3天前 7天前 一个月前
                        // endTime is set before the switch, so it also changes for positions that
                        // have no case.
                        mOpenRecordFilter.endTime = MyTools.formatDateToNoHours(new Date())
                                .getTime();
                        Date date = null;
                        switch (position) {
                            case 1:     // 3天前
                                date = MyTools.getDateBefore(new Date(), 3);
                                break;
                            case 2:     // 7天前
                                date = MyTools.getDateBefore(new Date(), 7);
                                break;
                            case 3:     // 30天前
                                date = MyTools.getDateBefore(new Date(), 30);
                                break;
                        }
                        // For a position above 3 no case matches and date stays null, so startTime
                        // keeps its earlier value.
                        if (date != null) {
                            mOpenRecordFilter.startTime = MyTools.formatDateToNoHours(date)
                                    .getTime();
                        }
                    }
                } else { // 按类型筛选
                    // Position minus one indexes alarmArray because filterList has "all" at row 0.
                    // Example: if the entry equals the unlock_alarm_fire string, alarmType becomes
                    // 9. An entry that matches none of the strings leaves alarmType unchanged.
                    filterSelect2 = position;
                    adapter.setSelected(filterSelect2);
                    if (position == 0) {
                        mOpenRecordFilter.alarmType = 9999;
                    } else {
                        if (alarmArray[position - 1]
                                .equals(getResources().getString(R.string.unlock_alarm_outgoing))) {
                            mOpenRecordFilter.alarmType = 1;
                        } else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_stress_fingerprint))) {
                            mOpenRecordFilter.alarmType = 2;
                        } else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_intrusion))) {
                            mOpenRecordFilter.alarmType = 3;
                        } else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_broken))) {
                            mOpenRecordFilter.alarmType = 4;
                        } else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_stress_password))) {
                            mOpenRecordFilter.alarmType = 6;
                        } else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_fire))) {
                            mOpenRecordFilter.alarmType = 9;
                        } else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_illegal))) {
                            mOpenRecordFilter.alarmType = 33;
                        }
                    }
                }
                // After any selection the popup closes, and page 0 is reloaded with the loading
                // dialog using the updated filter.
                if (popw.isShowing()) {
                    popw.dismiss();
                }
                reqRecordList(0);
            }
        });
    }

    /**
     * Case by case: with no current device, the stored one is adopted and the view is rebuilt, and
     * then the ids compare equal, so the second check does nothing. With a current device, the
     * view is rebuilt only when the stored device is gone or has a different id.
     */
    public void updateUI() {
        Device device = DeviceStorage.getSettingDevice();
        if (mDevice == null) {
            mDevice = device;
            initView();
        }
        if (device == null || !device.getDeviceId().equals(mDevice.getDeviceId())) {
            mDevice = device;
            initView();
        }
    }

    /**
     * actionType 0 is the first load or a filter change, 1 is pull-to-refresh and 2 is load-more.
     * Example: after pages 0 and 1, load-more asks for page 2, and if that request fails, pageNum
     * goes back to 1.
     */
    public void reqRecordList(final int actionType) {
        //上拉加载更多
        if (actionType == 2) {
            pageNum++;
        } else {
            pageNum = 0;
        }

        // The default -1 and any other non-positive time are passed as null rather than as a
        // number, so an unset bound is sent as null.
        Long startTime = mOpenRecordFilter.startTime > 0 ? Long.valueOf(mOpenRecordFilter.startTime) : null;
        Long endTime = mOpenRecordFilter.endTime > 0 ? Long.valueOf(mOpenRecordFilter.endTime) : null;

        ProtocolApi.DeviceApi
                .listUnlockRecords(mOpenRecordFilter.deviceId, pageNum, pageSize, startTime, endTime,
                        mOpenRecordFilter.userId, 7, mOpenRecordFilter.alarmType,
                        new ResultCallback<List<UnlockRecord>>() {
                            @Override
                            public void onStart(Request request, int index) {
                                //首次加载时显示进度框
                                if (actionType == 0) {
                                    mProgressDialogUtil.showLoading();
                                }
                            }

                            @Override
                            public void onAfter(int index) {
                                // Stops the dialog and every refresh and load-more indicator,
                                // whichever action started the request.
                                mProgressDialogUtil.dismissAll();
                                mDataBinding.refreshLayout.finishRefresh();     // 刷新完成
                                mDataBinding.refreshLayout.finishLoadMore();     // 加载更多完成
                                mDataBinding.llNoMessage.finishRefresh();
                            }

                            @Override
                            public void onSuccess(List<UnlockRecord> response, int index, String msg) {
                                // A non-empty page shows the list and enables load-more. Only a
                                // load-more keeps the earlier records, and dataList is then
                                // rebuilt from the full record list.
                                if (CollectionUtil.isNotEmpty(response)) {
                                    mDataBinding.llNoMessage.setVisibility(View.GONE);
                                    mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                                    mDataBinding.refreshLayout.setEnableLoadMore(true);
                                    if (actionType != 2) {
                                        mUnlockRecords.clear();
                                    }
                                    mUnlockRecords.addAll(response);
                                    dataList.clear();
                                    dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty first page or refresh clears the records, shows a
                                    // tip and switches to the empty view with load-more off. An
                                    // empty load-more only marks the end of the data, and pageNum
                                    // stays advanced.
                                    if (actionType != 2) {
                                        mUnlockRecords.clear();
                                        new TipDialog(getActivity())
                                                .showFault(getString(R.string.public_lock_alarm_nothing_tip));
                                        mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                                        mDataBinding.refreshLayout.setVisibility(View.GONE);
                                        mDataBinding.refreshLayout.setEnableLoadMore(false);
                                    } else {
                                        mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int index, String msg) {
                                // A failed load-more rolls back pageNum so the next attempt asks
                                // for the same page. Any other failure resets pageNum to 0 and
                                // shows the empty view unless the list is already visible.
                                if (actionType == 2) {
                                    pageNum--;
                                } else {
                                    pageNum = 0;
                                    if (mDataBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                                        mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The message passed to onFailure is shown as it is, whatever the
                                // action.
                                new MessageDialog(getActivity()).setMessage(msg).show();
                            }
                        });

    }

    /**
     * 开门记录筛选类
     */
    public static class OpenRecordFilter implements Serializable {
        /**
         * Set from the current device in initView and sent with every request.
         */
        public String deviceId;
        public String deviceName;

        /////////////// ↓ 高级筛选 ↓ ////////////////

        public long startTime = -1;
        /**
         * -1 means no bound, like startTime; reqRecordList sends any value of 0 or less as null.
         */
        public long endTime = -1;

        /**
         * 用户 ID
         */
        public String userId;

        /**
         * 角色名
         */
        public String roleName;

        /**
         * 报警类型 （9999 全部）
         */
        public Integer alarmType;

    }
}
