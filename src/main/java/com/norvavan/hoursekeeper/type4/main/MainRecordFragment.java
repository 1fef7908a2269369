/*
 * Shows the unlock records of the device held in DeviceStorage as a paged list, with a popup
 * filter that narrows them by time range or by lock user. initView resolves the device, resets
 * user filtering when the device differs from the one stored in mOpenRecordFilter, and loads page
 * zero. The refresh, load-more and filter handlers all go through reqRecordList, whose mode
 * argument decides whether pageNum is reset or advanced and whether records replace or extend
 * mUnlockRecords. mOpenRecordFilter is the query state that the popup writes and every request
 * reads. userList, filled asynchronously by initUserForLock, feeds the by-name tab, and popwInit
 * must run before the device check because that check clicks a popup tab.
 */
package com.norvavan.hoursekeeper.type4.main;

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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.adapter.MainFilterAdapter;
import com.norvavan.hoursekeeper.type4.adapter.MainRecordAdapter;
import com.norvavan.hoursekeeper.type4.databinding.Type4FragmentMainRecordBinding;
import com.norvavan.hoursekeeper.type4.main.lock.record.MainRecordModel;
import com.norvavan.hoursekeeper.type4.utils.MyTools;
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
 * 主页-开门记录
 */
@Route(path = "/type4/home/record")
public class MainRecordFragment extends BaseBindingFragment<Type4FragmentMainRecordBinding> {
  /**
   * Backing list of the popup's filter adapter; both tab handlers clear and refill it in place, so
   * it must stay the same instance the adapter was built with.
   */
  List<String> filterList;
  MainRecordAdapter adapter;
  PopupWindow popw;
  View popwView;
  /**
   * Zero-based page index sent to the server; reqRecordList resets it to 0 for modes 0 and 1 and
   * increments it for mode 2.
   */
  int pageNum = 0;
  static final int pageSize = 50;
  /**
   * Active popup tab: 1 means the list shows time ranges and 2 means it shows user names, and item
   * clicks use it to decide which part of mOpenRecordFilter to change; the mode parameter of
   * reqRecordList shadows it there.
   */
  int type = 1;
  LoadingDialogHelper mProgressDialogUtil;
  Device mDevice;
  /**
   * Rows handed to MainRecordAdapter, rebuilt from mUnlockRecords after every non-empty response.
   */
  List<MainRecordModel> dataList;
  /**
   * All records fetched so far for the current query, across pages.
   */
  List<UnlockRecord> mUnlockRecords;
  OpenRecordFilter mOpenRecordFilter;//查询条件
  /**
   * Time-range labels from resources; popup position p of 1 or more shows array_2[p-1], and
   * position 0 is "all".
   */
  String[] array_2;
  /**
   * Selected positions of the time tab and the user tab, kept apart so switching tabs restores
   * each tab's highlight.
   */
  int filterSelect1 = 0;
  int filterSelect2 = 0;

  /**
   * Users of the current lock sorted by role; null until initUserForLock succeeds, and reset to
   * null when the device changes.
   */
  List<LockUser> userList;

  @Override
  protected int getContentLayout() {
    return R.layout.type4_fragment_main_record;
  }

  @Override
  protected void initView() {
    //取智能门锁
    mDevice = DeviceStorage.getSettingDevice();
    // Each object is created only while still null, so a repeated initView keeps the current
    // filter, loaded records and popup.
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
    // The popup must exist at this point, because the device-change branch below clicks its
    // by-type tab.
    if (popw == null) {
      popwInit();
    }

    // Without a configured device only the empty-state view is shown, with refresh and load more
    // turned off.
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
      // A different device, or the first load when deviceId is still null, clears the user filter
      // and its selection and switches the popup back to the time tab, since the old users belong
      // to another lock; the time range is kept.
      if (!mDevice.getDeviceId().equals(mOpenRecordFilter.deviceId)) {
        mOpenRecordFilter.roleName = null;
        mOpenRecordFilter.userId = null;
        filterSelect2 = 0;
        userList = null;
        popwView.findViewById(R.id.tv_bytype).performClick();
      }
      mOpenRecordFilter.deviceId = mDevice.getDeviceId();
      mDataBinding.llNoMessage.setVisibility(View.GONE);
      mDataBinding.llNoMessage.setEnableRefresh(true);
      // The record list stays hidden until a non-empty response makes it visible in reqRecordList.
      mDataBinding.refreshLayout.setVisibility(View.GONE);
      mDataBinding.ivFilter.setVisibility(View.VISIBLE);
      reqRecordList(0);
      // Users are loaded once per device; until then the by-name tab lists only the "all" entry.
      if (userList == null) {
        initUserForLock();
      }
    }

    initLisenter();
  }


  void initLisenter() {
    // The empty-state view is itself a refresh layout; pulling it reruns the first-page query with
    // the loading dialog.
    mDataBinding.llNoMessage.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        reqRecordList(0);
      }
    });
    mDataBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Clears the no-more-data state left by an earlier empty load-more, so paging can resume
        // after the refresh.
        refreshlayout.setNoMoreData(false);
        reqRecordList(1);
      }
    });
    mDataBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Mode 2 fetches the next page and appends it to the records already shown.
        reqRecordList(2);
      }
    });


    mDataBinding.ivFilter.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // On API level 24 the popup is shown through MyTools.showAsDropDown instead of calling the
        // PopupWindow method directly.
        if (Build.VERSION.SDK_INT == 24) {
          MyTools.showAsDropDown(popw, mDataBinding.llBar, 0, 0);
        } else {
          popw.showAsDropDown(mDataBinding.llBar, 0, 0);
        }

        // Stretches the popup's root and outside areas to the window size; any exception is
        // printed and ignored, leaving the popup shown at its inflated sizes.
        try {
          ViewGroup.LayoutParams r_params = popwView.findViewById(R.id.ll_root).getLayoutParams();
          r_params.height = MyTools.getWindowHeight(getActivity());
          r_params.width = MyTools.getWindowWidth(getActivity());
          popwView.findViewById(R.id.ll_root).setLayoutParams(r_params);


          ViewGroup.LayoutParams o_params = popwView.findViewById(R.id.ll_outSide).getLayoutParams();
          o_params.height = MyTools.getWindowHeight(getActivity());
          o_params.width = MyTools.getWindowWidth(getActivity());
          popwView.findViewById(R.id.ll_outSide).setLayoutParams(o_params);

        } catch (Exception e) {
          e.printStackTrace();
        }

      }
    });


  }


  @Override
  public void onStart() {
    super.onStart();
    // Paired with onPageEnd in onStop so Umeng analytics measures the time spent on this page.
    MobclickAgent.onPageStart("开门记录页面");  //统计页面
  }

  @Override
  public void onStop() {
    super.onStop();
    MobclickAgent.onPageEnd("开门记录页面");
  }

  public void popwInit() {
    popwView = LayoutInflater.from(getActivity()).inflate(R.layout.type4_popw_filter, null);
    popw = new PopupWindow(popwView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    popw.setFocusable(true);
    popw.setBackgroundDrawable(new BitmapDrawable());
    popw.setAnimationStyle(R.style.public_AlphaAnim);
    // Tapping the area outside the list dismisses the popup without changing the filter.
    popwView.findViewById(R.id.ll_outSide).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        if (popw.isShowing()) {
          popw.dismiss();
        }
      }
    });


    // Adapter for the popup list, separate from the record adapter field it shadows; both tab
    // handlers and the item handler share this instance.
    final MainFilterAdapter adapter = new MainFilterAdapter(getActivity(), filterList);
    popwView.findViewById(R.id.tv_bytype).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // Highlights the time tab: its underline turns red at 2dp while the name tab's underline
        // goes back to 1dp in the plain color.
        popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.text_red);
        android.view.ViewGroup.LayoutParams params = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
        params.height = MyTools.dp2px(getActivity(), 2);
        popwView.findViewById(R.id.tv_type_line).setLayoutParams(params);

        popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.public_record_name);
        android.view.ViewGroup.LayoutParams params1 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
        params1.height = MyTools.dp2px(getActivity(), 1);
        popwView.findViewById(R.id.tv_name_line).setLayoutParams(params1);

        // Rebuilds the items as "all" followed by every entry of array_2, then restores the
        // highlight from filterSelect1.
        filterList.clear();
        filterList.add(getResources().getString(R.string.public_record_all));
        for (String filter : array_2) {
          filterList.add(filter);
        }
        adapter.notifyDataSetChanged();
        adapter.setSelected(filterSelect1);
        type = 1;

      }
    });

    popwView.findViewById(R.id.tv_byname).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        popwView.findViewById(R.id.tv_type_line).setBackgroundResource(R.color.public_record_name);
        android.view.ViewGroup.LayoutParams params = popwView.findViewById(R.id.tv_type_line).getLayoutParams();
        params.height = MyTools.dp2px(getActivity(), 1);
        popwView.findViewById(R.id.tv_type_line).setLayoutParams(params);


        popwView.findViewById(R.id.tv_name_line).setBackgroundResource(R.color.text_red);
        android.view.ViewGroup.LayoutParams params1 = popwView.findViewById(R.id.tv_name_line).getLayoutParams();
        params1.height = MyTools.dp2px(getActivity(), 2);
        popwView.findViewById(R.id.tv_name_line).setLayoutParams(params1);


        filterList.clear();
        filterList.add(getResources().getString(R.string.public_record_all));

        // Positions 1 to n map to userList entries 0 to n-1 once users have loaded.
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


    ListView view = (ListView) popwView.findViewById(R.id.lv_list);
    // The initial content matches the time tab, which is also the initial type 1.
    filterList.add(getResources().getString(R.string.public_record_all));
    for (String filter : array_2) {
      filterList.add(filter);
    }
    view.setAdapter(adapter);
    type = 1;
    view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Date date = null;
        if (type == 1) {
          filterSelect1 = position;
          adapter.setSelected(filterSelect1);
          // Position 0 sets both bounds back to the -1 sentinel, so reqRecordList sends no time
          // limits.
          if (position == 0) {
            mOpenRecordFilter.startTime = -1;
            mOpenRecordFilter.endTime = -1;
          } else {
            // The end bound is the current date passed through MyTools.formatDateToNoHours;
            // positions 1, 2 and 3 set the start to 3, 7 and 30 days before now, run through the
            // same method, so position 2 picks a start seven days back.
            mOpenRecordFilter.endTime = MyTools.formatDateToNoHours(new Date()).getTime();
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

              default:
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
            mOpenRecordFilter.roleName = null;
            mOpenRecordFilter.userId = null;
          } else {
            // Position p maps to userList entry p-1 because position 0 is "all".
            mOpenRecordFilter.roleName = userList.get(position - 1).getRoleName();
            mOpenRecordFilter.userId = userList.get(position - 1).getUserId();
          }
        }

        if (popw.isShowing()) {
          popw.dismiss();
        }

        // Any selection dismisses the popup and reloads the first page with the loading dialog.
        reqRecordList(0);
      }
    });
  }


  /**
   * 获取开门记录
   */
  public void reqRecordList(final int type) {
    // Mode 0 is the initial or filter-driven load, 1 is pull-to-refresh and 2 is load more; modes
    // 0 and 1 restart at page 0, so after two load-mores pageNum is 2 and a refresh sets it back
    // to 0.
    if (type == 2) {
      pageNum++;

    } else {
      pageNum = 0;
    }

    Long startTime = null;
    Long endTime = null;
    // Bounds that are not positive, such as the -1 sentinel, are sent as null, meaning no time
    // limit.
    if (mOpenRecordFilter.startTime > 0) {
      startTime = mOpenRecordFilter.startTime;
    }

    if (mOpenRecordFilter.endTime > 0) {
      endTime = mOpenRecordFilter.endTime;
    }
    // A null userId asks for all users; the two zero arguments are fixed for every request.
    ProtocolApi.DeviceApi.listUnlockRecords(mOpenRecordFilter.deviceId, pageNum, pageSize, startTime,
            endTime, mOpenRecordFilter.userId, 0, 0,
            new ResultCallback<List<UnlockRecord>>() {

              @Override
              public void onStart(Request request, int id) {
                // Only mode 0 shows the blocking loading dialog; the other modes rely on the
                // layout's own indicator.
                if (type == 0) {
                  mProgressDialogUtil.showLoading();
                }
              }

              @Override
              public void onAfter(int id) {
                // Runs for every outcome and ends whichever indicator was started, so none is left
                // spinning.
                mProgressDialogUtil.dismissAll();
                mDataBinding.refreshLayout.finishRefresh();
                mDataBinding.refreshLayout.finishLoadMore();
                mDataBinding.llNoMessage.finishRefresh();
              }

              @Override
              public void onSuccess(List<UnlockRecord> records, int id, String msg) {
                if (CollectionUtil.isNotEmpty(records)) {
                  mDataBinding.llNoMessage.setVisibility(View.GONE);
                  mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                  mDataBinding.refreshLayout.setEnableLoadMore(true);
                  // Modes 0 and 1 replace the accumulated records while mode 2 appends; the whole
                  // row list is then rebuilt from mUnlockRecords through MyTools.getDateArray
                  // instead of appending rows.
                  if (type != 2) {
                    mUnlockRecords.clear();
                  }
                  mUnlockRecords.addAll(records);
                  dataList.clear();
                  dataList.addAll(MyTools.getDateArray(mUnlockRecords));
                  adapter.notifyDataSetChanged();

                } else {
                  // An empty first page shows the empty state and a tip, while an empty later page
                  // only marks the end of paging.
                  if (type != 2) {
                    mUnlockRecords.clear();
                    new TipDialog(getActivity()).showFault(getString(R.string.public_lock_record_have_nothing));
                    mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                    mDataBinding.refreshLayout.setVisibility(View.GONE);
                    mDataBinding.refreshLayout.setEnableLoadMore(false);
                  } else {
                    //没有更多了
                    mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                  }
                }
              }

              @Override
              public void onFailure(int code, String error) {
                // Undoes the increment so the next load-more asks for the same page again; a
                // failed load of page 3 leaves pageNum at 2.
                if (type == 2) {
                  pageNum--;

                } else {
                  pageNum = 0;
                  // The empty state appears only if the record list is not visible, so a failed
                  // refresh leaves the old list on screen.
                  if (mDataBinding.refreshLayout.getVisibility() != View.VISIBLE) {
                    mDataBinding.llNoMessage.setVisibility(View.VISIBLE);
                  }
                }
                // Every failure shows the error text from the callback in a message dialog.
                new MessageDialog(getActivity()).setMessage(error).show();
              }
            });

  }


  private void initUserForLock() {
    ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(),
            new ResultCallback<List<LockUser>>() {
              @Override
              public void onStart(Request request, int id) {

              }

              @Override
              public void onAfter(int id) {

              }

              @Override
              public void onSuccess(List<LockUser> list, int id, String msg) {
                // Sorted ascending by the integer value of getRole, so the by-name tab lists users
                // in role order.
                Collections.sort(list, new Comparator<LockUser>() {
                  @Override
                  public int compare(LockUser o1, LockUser o2) {
                    return Integer.valueOf(o1.getRole()).compareTo(Integer.valueOf(o2.getRole()));
                  }
                });
                // A new list replaces the field, and the popup picks it up the next time the
                // by-name tab is clicked.
                userList = new ArrayList<>();
                userList.addAll(list);
              }

              @Override
              public void onFailure(int code, String error) {
                // On failure userList stays null, so the next initView for this device requests
                // the users again.
                ToastUtil.show(error);
              }
            });
  }

  /**
   * Query state written by the popup and initView and read by every reqRecordList call.
   */
  public static class OpenRecordFilter implements Serializable {
    public Integer alarmType;
    /**
     * Compared with the current device in initView to detect a device switch.
     */
    public String deviceId;
    public String deviceName;
    /**
     * -1 means no bound; reqRecordList sends only positive values.
     */
    public long startTime = -1;
    public long endTime = -1;
    public String roleName;
    /**
     * Null means records of all users; set together with roleName from the chosen userList entry.
     */
    public String userId;

  }
}
