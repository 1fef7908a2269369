/*
 * Shows a paged, filterable list of unlock records for the lock device currently saved in
 * DeviceStorage. initView reads that device, creates the lists, the adapter and the filter popup
 * on first use, and issues the first request; updateUI calls initView again when the saved device
 * changes. Every load goes through reqRecordList, which turns a mode into a page number and sends
 * the conditions held in mOpenRecordFilter to ProtocolApi. It then gathers the returned records in
 * mUnlockRecords and regroups them into dataList for the adapter. The filter popup switches
 * between date ranges and the lock's users (fetched by initUserForLock), writes the choice into
 * mOpenRecordFilter and reloads from page zero.
 */
package com.norvavan.hoursekeeper.type5.main;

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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.adapter.MainFilterAdapter;
import com.norvavan.hoursekeeper.type5.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type5.databinding.Type5FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type5.main.lock.record.MainRecordModel;
import com.norvavan.hoursekeeper.type5.utils.MyTools;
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
 * 开锁记录
 */
@Route(path = "/type5/home/record")
public class MainRecordFragment extends BaseBindingFragment<Type5FragmentMainRecordBinding> {

    /**
     * Loading dialog, shown only for mode 0 requests and dismissed in onAfter after every request.
     */
    LoadingDialogHelper mProgressDialogUtil;
    MainRecordAdapter adapter;
    /**
     * Backing list of the record adapter. It is cleared and refilled from mUnlockRecords rather
     * than replaced, because the adapter holds this same instance.
     */
    List<MainRecordModel> dataList;
    /**
     * Current query conditions. Its deviceId is compared with the saved device in initView to
     * decide whether the user filter must be reset.
     */
    OpenRecordFilter mOpenRecordFilter;
    /**
     * Raw records gathered across pages. It is cleared on a first page (modes 0 and 1) and
     * appended to on load more (mode 2).
     */
    List<UnlockRecord> mUnlockRecords;

    Device mDevice;
    /**
     * Lock users sorted by role, or null until initUserForLock succeeds. Popup row n in the user
     * tab maps to index n - 1, because row 0 is the "all" entry.
     */
    List<LockUser> userList;
    /**
     * Day filter labels from resources. Popup rows 1, 2 and 3 are matched in onItemClick to 3, 7
     * and 30 days, so the array order must follow that mapping.
     */
    String[] dayFilters;
    /**
     * Shared list behind the popup's MainFilterAdapter. The tab clicks clear and refill it in
     * place so the adapter keeps seeing it.
     */
    List<String> filterList;

    PopupWindow popw;
    View popwView;

    /**
     * Number of records requested per page, sent with every request.
     */
    static final int pageSize = 50;
    /**
     * Zero-based page index. It is incremented before a load more and rolled back if that request
     * fails.
     */
    int pageNum = 0;
    /**
     * Active popup tab, which decides whether a tapped row sets the date range or the user. The
     * parameter of reqRecordList hides this field inside that method.
     */
    int type = 1;//筛选按什么排序   //1是日期筛选    2是用户筛选
    /**
     * Selected row in the date tab, restored when the tab is shown again. filterSelect2 does the
     * same for the user tab.
     */
    int filterSelect1 = 0;
    int filterSelect2 = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_fragment_main_record;
    }

    @Override
    protected void initView() {
        // Called on first display and again from updateUI. The null checks make the lists, adapter
        // and popup get built once, while the device-dependent state below is reapplied on every
        // call.
        mDevice = DeviceStorage.getSettingDevice();

        if (dayFilters == null) {
            dayFilters = getResources().getStringArray(R.array.public_filter_days);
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
            mUnlockRecords = new ArrayList<UnlockRecord>();
        }

        if (dataList == null) {
            dataList = new ArrayList<MainRecordModel>();
        }

        if (adapter == null) {
            // Created once with dataList. The list divider is removed and the adapter is attached
            // only on this first pass.
            adapter = new MainRecordAdapter(getActivity(), dataList);
            mDataBinding.listView.setDividerHeight(0);
            mDataBinding.listView.setAdapter(adapter);
        }

        if (popw == null) {
            // popwInit fills filterList with dayFilters entries, so both are created above before
            // it runs.
            popwInit();
        }

        // Without a device, only the empty-state layout shows, with pull and load more disabled
        // and the filter icon hidden. No request is made.
        if (mDevice == null) {
            mDataBinding.tvLockname.setVisibility(View.GONE);
            mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
            mDataBinding.llNoMessage.setEnableLoadMore(false);
            mDataBinding.llNoMessage.setEnableRefresh(false);
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.ivFilter.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.tvLockname.setVisibility(View.VISIBLE);
            mDataBinding
                    .tvLockname.setText(mDevice.getDeviceName());
            // When the saved device differs from the one the filter was built for, the user filter
            // and cached users are cleared, so a user of another lock is never sent. The date
            // range is kept. On the first run deviceId is null, so the reset always happens.
            if (!mDevice.getDeviceId().equals(mOpenRecordFilter.deviceId)) {
                mOpenRecordFilter.roleName = null;
                mOpenRecordFilter.userId = null;
                filterSelect2 = 0;
                userList = null;
            }
            mOpenRecordFilter.deviceId = mDevice.getDeviceId();

            mDataBinding
                    .llNoMessage.setVisibility(View.GONE);
            mDataBinding
                    .llNoMessage.setEnableRefresh(true);
            // The record list stays hidden until a response brings records; onSuccess makes it
            // visible.
            mDataBinding.refreshLayout.setVisibility(View.GONE);
            mDataBinding.ivFilter.setVisibility(View.VISIBLE);

            // Mode 0 resets to page 0 and shows the loading dialog.
            reqRecordList(0);//第一次进来时加载

            if (userList == null) {
                // Users are fetched only when none are cached for this device.
                initUserForLock();
            }
        }

        // Listeners are set again on every initView call.
        initLisenter();
    }

    /**
     * Wires three entry points into reqRecordList. Pulling the empty-state layout uses mode 0,
     * pulling the list uses mode 1, and reaching the list's end uses mode 2.
     */
    void initLisenter() {

        mDataBinding
                .llNoMessage.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reqRecordList(0);
            }
        });

        mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the end-of-data flag set by finishLoadMoreWithNoMoreData, so a refreshed
                // list can page again.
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

        mDataBinding.ivFilter.setOnClickListener(new
                                                         View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View v) {
                                                                 // On API level 24 the popup is shown through
                                                                 // MyTools.showAsDropDown. Other levels use
                                                                 // PopupWindow.showAsDropDown directly, anchored
                                                                 // below llBar.
                                                                 if (Build.VERSION.SDK_INT == 24) {
                                                                     MyTools.showAsDropDown(popw, mDataBinding.llBar, 0, 0);
                                                                 } else {
                                                                     popw.showAsDropDown(mDataBinding.llBar, 0, 0);
                                                                 }

                                                                 // After showing, ll_root and ll_outSide are
                                                                 // stretched to the window size, so the outside area
                                                                 // fills the screen and its click handler can dismiss
                                                                 // the popup. Any exception is printed and the popup
                                                                 // stays at its wrapped size.
                                                                 try {
                                                                     ViewGroup.LayoutParams params = popwView.findViewById(R.id.ll_root).getLayoutParams();
                                                                     params.height = MyTools.getWindowHeight(getActivity());
                                                                     params.width = MyTools.getWindowWidth(getActivity());
                                                                     popwView.findViewById(R.id.ll_root).setLayoutParams(params);

                                                                     ViewGroup.LayoutParams params1 = popwView.findViewById(R.id.ll_outSide).getLayoutParams();
                                                                     params1.height = MyTools.getWindowHeight(getActivity());
                                                                     params1.width = MyTools.getWindowWidth(getActivity());
                                                                     popwView.findViewById(R.id.ll_outSide).setLayoutParams(params1);
                                                                 } catch (Exception e) {
                                                                     e.printStackTrace();
                                                                 }
                                                             }
                                                         }
        );

    }

    @Override
    public void onStart() {
        super.onStart();
        // Page analytics start. onStop ends it with the same page name, so the two strings must
        // match.
        MobclickAgent.onPageStart("开门记录页面"); //统计页面
    }


    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("开门记录页面"); //统计页面
    }


    /**
     * Builds the filter popup once. It is focusable and given a background drawable, which
     * PopupWindow uses to dismiss on outside touches and the back key.
     */
    public void popwInit() {
        popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type5_popw_filter, null);
        popw = new PopupWindow(popwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popw.setFocusable(true);
        popw.setBackgroundDrawable(new BitmapDrawable());
        popw.setAnimationStyle(R.style.public_AlphaAnim);


        // Taps on the dimmed area around the content close the popup.
        popwView.findViewById(R.id.ll_outSide).setOnClickListener(new
                                                                          View.OnClickListener() {
                                                                              @Override
                                                                              public void onClick(View v) {
                                                                                  if (popw.isShowing()) {
                                                                                      popw.dismiss();
                                                                                  }
                                                                              }
                                                                          });

        // Local filter adapter that hides the record adapter field. All click listeners below
        // capture this local instance.
        final MainFilterAdapter adapter = new MainFilterAdapter(getActivity(), filterList);
        //初始化点击
        popwView.findViewById(R.id.tv_bytype).setOnClickListener(new
                                                                         View.OnClickListener() {
                                                                             @Override
                                                                             public void onClick(View v) {
                                                                                 // Date tab selected: the date underline becomes red
                                                                                 // and 2dp tall, and the name underline returns to
                                                                                 // 1dp in the plain colour.
                                                                                 popwView
                                                                                         .findViewById(R.id.tv_type_line).setBackgroundResource(R.color.text_red);
                                                                                 ViewGroup.LayoutParams params = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                                                                                 params.height = MyTools.dp2px(getActivity(), 2);
                                                                                 popwView.findViewById(R.id.tv_type_line).setLayoutParams(params);

                                                                                 popwView
                                                                                         .findViewById(R.id.tv_name_line).setBackgroundResource(R.color.public_record_name);
                                                                                 ViewGroup.LayoutParams params1 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                                                                                 params1.height = MyTools.dp2px(getActivity(), 1);
                                                                                 popwView.findViewById(R.id.tv_name_line).setLayoutParams(params1);

                                                                                 // Rebuilds the rows as "all" followed by every day
                                                                                 // label, then restores the date selection and
                                                                                 // switches the tap handling to dates.
                                                                                 filterList.clear();
                                                                                 filterList.add(getResources().getString(R.string.public_record_all));
                                                                                 for (String day : dayFilters) {
                                                                                     filterList.add(day);
                                                                                 }
                                                                                 adapter.notifyDataSetChanged();
                                                                                 adapter.setSelected(filterSelect1);
                                                                                 type = 1;
                                                                             }
                                                                         });


        popwView.findViewById(R.id.tv_byname).setOnClickListener(new
                                                                         View.OnClickListener() {
                                                                             @Override
                                                                             public void onClick(View v) {
                                                                                 popwView
                                                                                         .findViewById(R.id.tv_type_line).setBackgroundResource(R.color.public_record_name);
                                                                                 ViewGroup.LayoutParams params = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
                                                                                 params.height = MyTools.dp2px(getActivity(), 1);
                                                                                 popwView.findViewById(R.id.tv_type_line).setLayoutParams(params);

                                                                                 // User tab selected: the underline styling is the
                                                                                 // mirror of the date tab's.
                                                                                 popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.text_red);
                                                                                 ViewGroup.LayoutParams params1 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
                                                                                 params1.height = MyTools.dp2px(getActivity(), 2);
                                                                                 popwView.findViewById(R.id.tv_name_line).setLayoutParams(params1);


                                                                                 filterList.clear();
                                                                                 filterList.add(getResources().getString(R.string.public_record_all));
                                                                                 // If users have not loaded yet, only "all" is
                                                                                 // listed, so no user row can be tapped.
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
        final ListView listView = (ListView) popwView.findViewById(R.id.lv_list);
        //默认选中
        filterList.add(getResources().getString(R.string.public_record_all));
        for (String day : dayFilters) {
            filterList.add(day);
        }
        listView.setAdapter(adapter);
        type = 1;
        listView.setOnItemClickListener(new
                                                AdapterView.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                                        Date d = null;
                                                        // In the date tab, the tap sets a millisecond range;
                                                        // in the user tab, it sets a user id.
                                                        if (type == 1) {
                                                            filterSelect1 = position;
                                                            adapter.setSelected(filterSelect1);
                                                            // Row 0 sets both bounds to -1, which reqRecordList
                                                            // turns into null, meaning no time limit.
                                                            if (position == 0) {
                                                                mOpenRecordFilter.startTime = -1;
                                                                mOpenRecordFilter.endTime = -1;
                                                            } else {
                                                                // The end bound is MyTools.formatDateToNoHours
                                                                // applied to the current date. Example: tapping row
                                                                // 2 sets the start bound to the same formatting
                                                                // applied to getDateBefore(now, 7).
                                                                mOpenRecordFilter.endTime = MyTools.formatDateToNoHours(new Date()).getTime();
                                                                switch (position) {
                                                                    case 1:
                                                                        d = MyTools.getDateBefore(new Date(), 3);
                                                                        break;
                                                                    case 2:
                                                                        d = MyTools.getDateBefore(new Date(), 7);
                                                                        break;
                                                                    case 3:
                                                                        d = MyTools.getDateBefore(new Date(), 30);
                                                                        break;
                                                                }
                                                                // A row beyond 3 leaves d null, so only endTime
                                                                // changes and startTime keeps its earlier value.
                                                                if (d != null) {
                                                                    mOpenRecordFilter.startTime = MyTools.formatDateToNoHours(d).getTime();
                                                                }
                                                            }
                                                        } else {
                                                            filterSelect2 = position;
                                                            adapter.setSelected(filterSelect2);
                                                            if (position == 0) {
                                                                mOpenRecordFilter.roleName = null;
                                                                mOpenRecordFilter.userId = null;
                                                            } else {
                                                                // Row position minus one indexes userList. Only
                                                                // userId goes into the request; roleName is stored
                                                                // with it.
                                                                mOpenRecordFilter
                                                                        .roleName = userList.get(position - 1).getRoleName();
                                                                mOpenRecordFilter.userId = userList.get(position - 1).getUserId();
                                                            }

                                                        }
                                                        // The popup closes before the reload, and the reload
                                                        // starts from page 0 with the loading dialog.
                                                        if (popw.isShowing()) {
                                                            popw.dismiss();
                                                        }
                                                        reqRecordList(0);
                                                    }
                                                });
    }

    public void updateUI() {

        // Rebuilds only when no device was held yet, or when the saved device is now absent or has
        // another id. Returning to the same device triggers no reload.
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
     * 请求开锁数据
     *
     * @param type 0 是加载，1是刷新，2是加载更多
     */
    public void reqRecordList(final int type) {
        // Mode 2 advances the page; modes 0 and 1 restart at page 0. Example: after two load-mores
        // pageNum is 2, and a refresh sets it back to 0.
        if (type == 2) {
            pageNum++;
        } else {
            pageNum = 0;
        }
        // Non-positive bounds, including the -1 default, are sent as null so the query has no time
        // limit on that side.
        Long startTime = mOpenRecordFilter.startTime > 0 ? mOpenRecordFilter.startTime : null;
        Long endTime = mOpenRecordFilter.endTime > 0 ? mOpenRecordFilter.endTime : null;
        ProtocolApi.DeviceApi.listUnlockRecords(
                mOpenRecordFilter.deviceId,
                pageNum,
                pageSize,
                startTime,
                endTime,
                mOpenRecordFilter.userId,
                0,
                0,
                new ResultCallback<List<UnlockRecord>>() {
                    @Override
                    public void onStart(Request request, int id) {
                        // Only mode 0 shows the dialog; pulls rely on the refresh layout's own
                        // indicator.
                        if (type == 0) {
                            mProgressDialogUtil.showLoading();
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after every outcome and stops the dialog plus both layouts' refresh
                        // and load-more animations, whichever one started the request.
                        mProgressDialogUtil.dismissAll();
                        mDataBinding.refreshLayout.finishRefresh();
                        mDataBinding.refreshLayout.finishLoadMore();
                        mDataBinding
                                .llNoMessage.finishRefresh();
                    }


                    @Override
                    public void onSuccess(List<UnlockRecord> alarmLogList, int code, String msg) {
                        // When records come back, the list is shown and load more enabled. Modes 0
                        // and 1 replace the gathered records and mode 2 appends, then dataList is
                        // rebuilt from all of them through MyTools.getDateArray. Example: 50
                        // records on page 0 plus 20 on page 1 gives 70 gathered records, regrouped
                        // together.
                        if (CollectionUtil.isNotEmpty(alarmLogList)) {
                            mDataBinding
                                    .llNoMessage.setVisibility(View.GONE);
                            mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                            mDataBinding.refreshLayout.setEnableLoadMore(true);

                            if (type != 2) {
                                mUnlockRecords.clear();
                            }
                            mUnlockRecords.addAll(alarmLogList);
                            dataList.clear();
                            dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                            adapter.notifyDataSetChanged();

                        } else {
                            // An empty first page clears the records, shows a tip dialog and
                            // switches to the empty state with load more off. An empty later page
                            // only marks the end of data and keeps pageNum advanced.
                            if (type != 2) {
                                mUnlockRecords.clear();
                                new TipDialog(getActivity()).showFault(getString(R.string.public_lock_record_have_nothing));
                                mDataBinding
                                        .llNoMessage.setVisibility(View.VISIBLE);
                                mDataBinding.refreshLayout.setVisibility(View.GONE);
                                mDataBinding.refreshLayout.setEnableLoadMore(false);
                            } else {
                                mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed load more rolls the page back, so a retry asks for the same
                        // page. Other modes reset to page 0 and show the empty state only if the
                        // list is not already visible, so shown records stay. The server message
                        // is shown in a dialog in every case.
                        if (type == 2) {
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
     * Fetches the device's lock users asynchronously. On failure a toast is shown and userList
     * stays null, so the next initView asks again.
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
            public void onSuccess(List<LockUser> lockUsers, int code, String msg) {
                // Sorts ascending by getRole in place, then copies the result into a new list, so
                // user tab rows follow role order.
                Collections.sort(lockUsers, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser o1, LockUser o2) {
                        return Integer.valueOf(o1.getRole()).compareTo(o2.getRole());
                    }
                });

                userList = new ArrayList<>();
                userList.addAll(lockUsers);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Serializable holder for the query conditions. A startTime or endTime of -1 means that bound
     * is unset.
     */
    public static class OpenRecordFilter implements Serializable {
        public String deviceId;
        public String deviceName;
        public Integer alarmType;
        public String roleName;
        public String userId;
        public long startTime = -1;
        public long endTime = -1;
    }
}
