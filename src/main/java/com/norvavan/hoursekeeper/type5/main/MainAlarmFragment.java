/*
 * Shows a paged list of alarm records for the currently stored device, with pull-to-refresh,
 * load-more and a full-screen popup that filters by time range or by alarm type. initView builds
 * the shared state lazily and requests the first page. Popup selections write into
 * mOpenRecordFilter and then reload from page 0. reqRecordList moves pageNum and merges the
 * returned pages into mUnlockRecords, which is regrouped into dataList for the list adapter. Two
 * refresh layouts take turns: llNoMessage is the empty state and refreshLayout holds the records.
 */
package com.norvavan.hoursekeeper.type5.main;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import android.support.annotation.NonNull;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.adapter.MainFilterAdapter;
import com.norvavan.hoursekeeper.type5.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type5.databinding.Type5FragmentMainAlarmBinding;
import com.norvavan.hoursekeeper.type5.main.lock.alarm.AlarmSettingActivity;
import com.norvavan.hoursekeeper.type5.main.lock.record.MainRecordModel;
import com.norvavan.hoursekeeper.type5.utils.MyTools;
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
 *
 */
@Route(path = "/type5/home/alarm")
public class MainAlarmFragment extends BaseBindingFragment<Type5FragmentMainAlarmBinding> {

    /**
     * Day-range labels. In the filter list, row i (i >= 1) shows array_2[i - 1], because row 0 is
     * always the "all" entry.
     */
    String[] array_2;
    /**
     * Alarm-type labels. The item click turns the chosen label back into a numeric code by
     * comparing it with individual string resources, so each label must match one of those strings
     * exactly.
     */
    String[] alarmArray;

    /**
     * Sent with every request. Pages are counted from 0 through pageNum.
     */
    static final int pageSize = 50;
    Device mDevice;//设备
    OpenRecordFilter mOpenRecordFilter;//筛选条件
    /**
     * Raw records from every page loaded so far. A reload (action 0 or 1) replaces them and a
     * load-more (action 2) appends to them.
     */
    List<UnlockRecord> mUnlockRecords;//全部数据
    /**
     * Backing list of the record adapter. It is rebuilt in place from mUnlockRecords after each
     * non-empty page, so it must stay the same instance the adapter was given.
     */
    List<MainRecordModel> dataList;
    /**
     * Zero-based index of the last requested page. It is raised before a load-more and lowered
     * again on failure, so a failed load-more retries the same page.
     */
    int pageNum = 0;
    PopupWindow popw;
    View popwView;
    /**
     * Shared by the two tab clicks and the item click listener, which reads it to decide whether a
     * row position means a day range or an alarm type.
     */
    int type = 1;//筛选1 ：筛选按时段；2：筛选按报警
    MainRecordAdapter adapter;
    /**
     * Backing list of the popup's filter adapter. The tab clicks swap its contents in place.
     */
    List<String> filterList;//筛选数组
    /**
     * Each tab remembers its own selection, so switching tabs restores the highlighted row.
     */
    int filterSelect1 = 0;
    int filterSelect2 = 0;
    LoadingDialogHelper mProgressDialogUtil;

    public MainAlarmFragment() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.type5_fragment_main_alarm;
    }

    @Override
    protected void initView() {
        // Every creation below is guarded by a null check, so updateUI can run this method again
        // without replacing lists, the adapter or the filter. Only the device, the visibility
        // states and the popup are refreshed.
        mDevice = DeviceStorage.getSettingDevice();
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
            // The adapter is created and bound only once. Later runs change only the contents of
            // dataList.
            adapter = new MainRecordAdapter(getActivity(), dataList);
            adapter.setThemeColor(111);
            mDataBinding.listView.setDividerHeight(0);
            mDataBinding.listView.setAdapter(adapter);
        }


        // With no device, the empty-state view stays on screen with refresh and load-more turned
        // off, and this method sends no request.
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
            mOpenRecordFilter.deviceId = mDevice.getDeviceId();

            mDataBinding.llNoMessage.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setEnableRefresh(true);
            // refreshLayout stays hidden until a request returns records. onSuccess then swaps the
            // two views.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.llButton.setVisibility(View.VISIBLE);
            // Resets the type filter to the value that the "all" row also uses, so a newly shown
            // device starts without a type filter.
            mOpenRecordFilter.alarmType = 9999;
            reqRecordList(0);
        }
        // The popup is rebuilt on each run because its layout depends on whether the user is a
        // super admin of the current device.
        popwInit();

        // The alarm settings entry is shown only to a super admin.
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.llBtnSetting.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llBtnSetting.setVisibility(View.GONE);
        }

        initLisenter();
    }

    void initLisenter() {
        mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A pull on the empty-state view counts as an initial load (action 0), so it also
                // shows the loading dialog.
                reqRecordList(0);
            }
        });
        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Clears the no-more-data state left by an earlier empty load-more, so paging
                // works again after the refresh.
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
        //筛选按钮监听
        mDataBinding.ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API level 24 the popup is shown through MyTools.showAsDropDown rather than by
                // calling the PopupWindow method directly.
                if (Build.VERSION.SDK_INT == 24) {
                    MyTools.showAsDropDown(popw, mDataBinding.llBar, 0, 0);
                } else {
                    popw.showAsDropDown(mDataBinding.llBar, 0, 0);
                }

                // After the popup is shown, the root and backdrop views are resized to the full
                // window. Any exception is only printed, and the popup stays open.
                try {
                    ViewGroup.LayoutParams lp = popwView.findViewById(R.id.ll_root).getLayoutParams();
                    lp.height = MyTools.getWindowHeight(getActivity());
                    lp.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_root).setLayoutParams(lp);

                    ViewGroup.LayoutParams lp2 = popwView.findViewById(R.id.ll_outSide).getLayoutParams();
                    lp2.height = MyTools.getWindowHeight(getActivity());
                    lp2.width = MyTools.getWindowWidth(getActivity());
                    popwView.findViewById(R.id.ll_outSide).setLayoutParams(lp2);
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
        // Analytics page tracking. It is paired with the page end in onStop.
        MobclickAgent.onPageStart("报警记录页面");
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("报警记录页面");
    }

    //初始化筛选Popwindow
    public void popwInit() {

        // Admins and other users get different popup layouts. Both must contain the view ids
        // looked up below.
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type5_popw_filter_m, null);
        } else {
            popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type5_popw_filter_m2, null);
        }

        int height = MyTools.getWindowHeight(getActivity());
        // The popup is created as wrap_content and then set to the full window width and height.
        // Turning clipping off lets it extend past the screen bounds.
        popw = new PopupWindow(popwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //获取焦点
        popw.setFocusable(true);
        //触摸外部取消
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setAnimationStyle(R.style.public_AlphaAnim);  //设置加载动画
        popw.setWidth(MyTools.getWindowWidth(getActivity()));
        popw.setHeight(height);
        popw.setClippingEnabled(false);

        // A single LayoutParams object, taken from ll_outSide and sized to the window, is given to
        // ll_root, to ll_outSide and to the root view, so all three share that instance.
        ViewGroup.LayoutParams lp = popwView.findViewById(R.id.ll_outSide).getLayoutParams();
        lp.height = height;
        lp.width = MyTools.getWindowWidth(getActivity());
        popwView.findViewById(R.id.ll_root).setLayoutParams(lp);
        popwView.findViewById(R.id.ll_outSide).setLayoutParams(lp);
        popwView.setLayoutParams(lp);

        // Tapping the full-screen backdrop closes the popup.
        popwView.findViewById(R.id.ll_outSide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popw.isShowing()) {
                    popw.dismiss();
                }
            }
        });

        // This local filter adapter is captured by the tab and item listeners. It is separate from
        // the record adapter field.
        final MainFilterAdapter adapter = new MainFilterAdapter(getActivity(), filterList);

        // Time tab: thickens its own underline to 2dp and red, thins the other underline to 1dp,
        // refills the list with "all" plus the day labels, and restores filterSelect1.
        popwView.findViewById(R.id.tv_bytype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams lp = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                lp.height = MyTools.dp2px(getActivity(), 2);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(lp);

                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.public_record_name);
                ViewGroup.LayoutParams lp2 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                lp2.height = MyTools.dp2px(getActivity(), 1);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(lp2);

                // The list is refilled in place so that the adapter's reference to it stays valid.
                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String s : array_2) {
                    filterList.add(s);
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect1);
                type = 1;
            }
        });

        // Alarm tab: the mirror of the time tab. It fills the list with "all" plus the alarm
        // labels and restores filterSelect2.
        popwView.findViewById(R.id.tv_byname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.public_record_name);
                ViewGroup.LayoutParams lp = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                lp.height = MyTools.dp2px(getActivity(), 1);
                popwView.findViewById(R.id.tv_type_line).setLayoutParams(lp);

                popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.text_red);
                ViewGroup.LayoutParams lp2 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                lp2.height = MyTools.dp2px(getActivity(), 2);
                popwView.findViewById(R.id.tv_name_line).setLayoutParams(lp2);

                filterList.clear();
                filterList.add(getResources().getString(R.string.public_record_all));
                for (String s : alarmArray) {
                    filterList.add(s);
                }
                adapter.notifyDataSetChanged();
                adapter.setSelected(filterSelect2);
                type = 2;
            }
        });

        // The initial popup content is the time tab with type 1. The underline styling at this
        // point comes from the layout itself.
        ListView listView = (ListView) popwView.findViewById(R.id.lv_list);
        filterList.clear();
        filterList.add(getResources().getString(R.string.public_record_all));
        for (String s : array_2) {
            filterList.add(s);
        }

        listView.setAdapter(adapter);
        type = 1;

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example for the time tab: position 2 sets endTime from the current date and
                // startTime from the date 7 days earlier, both passed through formatDateToNoHours
                // and stored as epoch milliseconds.
                if (type == 1) {
                    filterSelect1 = position;
                    adapter.setSelected(filterSelect1);

                    if (position == 0) {
                        // A value of -1 means no bound. reqRecordList turns it into null.
                        mOpenRecordFilter.startTime = -1;
                        mOpenRecordFilter.endTime = -1;
                    } else {
                        mOpenRecordFilter.endTime = MyTools.formatDateToNoHours(new Date()).getTime();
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
                            mOpenRecordFilter.startTime = MyTools.formatDateToNoHours(date).getTime();
                        }
                    }
                } else {
                    filterSelect2 = position;
                    adapter.setSelected(filterSelect2);
                    if (position == 0) {
                        mOpenRecordFilter.alarmType = 9999;
                    } else {
                        // The label is read at position - 1 because row 0 is "all". It is compared
                        // with each string resource in turn, and the first match sets the code. A
                        // label that matches none leaves alarmType unchanged.
                        if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_outgoing))) {
                            mOpenRecordFilter.alarmType = 1;
                        } else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_stress_fingerprint))) {
                            mOpenRecordFilter.alarmType = 2;
                        }else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_intrusion))) {
                            mOpenRecordFilter.alarmType = 3;
                        }else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_broken))) {
                            mOpenRecordFilter.alarmType = 4;
                        }else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_stress_password))) {
                            mOpenRecordFilter.alarmType = 6;
                        }else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_fire))) {
                            mOpenRecordFilter.alarmType = 9;
                        }else if (alarmArray[position - 1].equals(getResources().getString(R.string.unlock_alarm_illegal))) {
                            mOpenRecordFilter.alarmType = 33;
                        }
                    }
                }

                // Every selection closes the popup and reloads from page 0 with the loading
                // dialog.
                if (popw.isShowing()) {
                    popw.dismiss();
                }
                reqRecordList(0);
            }
        });
    }

    /**
     * 更新界面
     */
    public void updateUI() {
        // Runs initView again when the stored device is null or its id differs from mDevice's id.
        // This picks up a device switch made elsewhere.
        Device device = DeviceStorage.getSettingDevice();
        if (mDevice == null) {
            mDevice = device;
            initView();
        }
        if (null != device && device.getDeviceId().equals(mDevice.getDeviceId())) {

        } else {
            mDevice = device;
            initView();
        }
    }


    /**
     * 请求日志列表
     *
     * @param actionType 动作类型： 0 : 初始加载； 1 ：下拉刷新  2：上拉加载
     */
    public void reqRecordList(final int actionType) {
        // Load-more moves to the next page. Initial load and refresh restart at page 0.
        if (actionType == 2) {
            pageNum++;
        } else {
            pageNum = 0;
        }
        // Times that are not positive (the default of -1) are sent as null, so the request has no
        // bound on that side.
        Long startTime = mOpenRecordFilter.startTime > 0 ? mOpenRecordFilter.startTime : null;
        Long endTime = mOpenRecordFilter.endTime > 0 ? mOpenRecordFilter.endTime : null;
        ProtocolApi.DeviceApi.listUnlockRecords(mOpenRecordFilter.deviceId, pageNum, pageSize, startTime, endTime, mOpenRecordFilter.userId, 7, mOpenRecordFilter.alarmType,
                new ResultCallback<List<UnlockRecord>>() {
                    @Override
                    public void onStart(Request request, int id) {
                        // The dialog is shown only for action 0. Pull and load-more use the
                        // refresh layout's own indicators.
                        if (actionType == 0) {
                            mProgressDialogUtil.showLoading();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Closes the dialog and stops the indicators on both layouts, whichever
                        // action started the request.
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.refreshLayout.finishLoadMore();
                        mDataBinding.llNoMessage.finishRefresh();
                    }

                    @Override
                    public void onSuccess(List<UnlockRecord> response, int code, String msg) {
                        // Non-empty page: the list is shown. Example: a load-more that returns 50
                        // records on top of 100 makes mUnlockRecords 150, and dataList is then
                        // regrouped from all 150 by MyTools.getDateArray.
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
                            // Empty reload: clears the raw records, shows a tip and switches to
                            // the empty-state view. Empty load-more: marks the list as having no
                            // more data.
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
                    public void onFailure(int code, String msg) {
                        // Load-more failure undoes the page increment, for example from 3 back to
                        // 2, so the next pull asks for the same page.
                        if (actionType == 2) {
                            pageNum--;
                        } else {
                            pageNum = 0;
                            // On a reload failure, the empty-state view is shown only when the
                            // list is not already visible, so earlier results stay on screen.
                            if (mDataBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                                mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                            }
                        }
                        new MessageDialog(getActivity()).setMessage(msg).show();
                    }
                });
    }

    /**
     * Query state shared by the popup and reqRecordList. startTime and endTime default to -1 for
     * "no bound", and alarmType holds the code chosen in the popup.
     */
    public static class OpenRecordFilter implements Serializable {
        public String deviceId;
        public String deviceName;
        public String userId;
        public String roleName;
        public Integer alarmType;
        public long startTime = -1;
        public long endTime = -1;
    }
}
