/*
 * Drives the home page for one lock device. It reads the device and its page position from the
 * fragment arguments. It then fills the header, the battery and signal gauges, the door icon and a
 * strip of lock users from several asynchronous server calls. The unlock button runs a three-state
 * machine in isOpening, guarded by a server permission check for non-super-admins and a ten-second
 * timeout posted on mHandler. The user list loaded by reqLockUserList feeds the strip, the
 * bottom-dialog grid adapter, the JSON passed to the add screen and the remote-open time check.
 * EventBus subscriptions, registered in onCreate and dropped in onDestroy, reload the users or
 * update the door icon for this device only.
 */
package com.norvavan.hoursekeeper.type5.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.adapter.UserManagerAdapter;
import com.norvavan.hoursekeeper.type5.databinding.Type5MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type5.main.lock.SettingActivity;
import com.norvavan.hoursekeeper.type5.main.lock.far.FarOpenActivity;
import com.norvavan.hoursekeeper.type5.main.lock.password.LockTempPassActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type5.protocol.Response.AllowBluetoothResponse;
import com.norvavan.hoursekeeper.type5.protocol.Response.SignalAndPowerResp;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;
import com.norvavan.hoursekeeper.type5.utils.MyTools;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as a router destination under this path, so it can be created by path lookup instead
 * of by a direct class reference.
 */
@Route(path = "/type5/home/main")
public class MainHomeFragment extends BaseBindingFragment<Type5MainHomeFragmentBinding> {

    final static public String KEY_LAST_DEVICE_ID = "KEY_LAST_DEVICE_ID";
    /**
     * Unlock state: 0 is idle or failed, 1 is an unlock in progress (further taps are ignored),
     * and 2 is unlocked (further taps only show a repeat warning). Only startOpen, openSuccess and
     * openFailure change it.
     */
    private int isOpening = 0;
    /**
     * Carries only the unlock timeout; openSuccess, openFailure and onDestroy each clear every
     * pending message on it.
     */
    private Handler mHandler = new Handler();
    Device mDevice;
    private List<Device> mDeviceList;
    private OpenLookModel mOpenLookModel;
    /**
     * Total pages and this fragment's page, both taken from the arguments; setIndex draws one dot
     * per page and highlights index.
     */
    private int count;
    private int index;
    LoadingDialogHelper mProgressDialogUtil;
    private MessageDialog mAntsAlertDialog;
    private LockDevice bleLockDevice;

    BottomDialog mBottomDialog;
    UserManagerAdapter adapter;
    Context mContext;
    /**
     * Current lock users, sorted by role. The list object is kept and refilled in place, so the
     * adapter built over it sees every later reload.
     */
    List<LockUser> dataList = new ArrayList<>();
    /**
     * Cached door state: -1 unknown, 0 closed, 1 open. Only getDoorStatus and onDoorStatusEvent
     * set it.
     */
    int doorStatus = -1;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The device arrives as JSON under "device", and the page count and position arrive under
        // "count" and "index".
        mDevice = new Gson().fromJson(getArguments().getString("device"),Device.class);
        count = getArguments().getInt("count");
        index = getArguments().getInt("index");
        mProgressDialogUtil = new LoadingDialogHelper(getActivity());
        mAntsAlertDialog = MessageDialog.create(getActivity());
        // The Bluetooth lock handle is looked up by the device's address and channel code;
        // onResume disconnects it.
        bleLockDevice = RequestRegistry.getRequest(getActivity(), mDevice.getAddress(), mDevice.getChannelCode());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.type5_main_home_fragment;
    }

    /**
     * Clearing the handler stops a pending unlock timeout from running openFailure on a view that
     * is being torn down. It also balances the EventBus registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Role decides which entries show. A super admin gets temporary passwords but not remote
     * opening, an admin gets remote opening only, and any other role gets neither. Normal users
     * get INVISIBLE rather than GONE for user management, so its space in the layout is kept.
     */
    @Override
    protected void initView() {
        mDeviceList = new ArrayList<>();

        mOpenLookModel = new OpenLookModel(getActivity());
        mDataBinding.tvTitle.setText(mDevice.getDeviceName());
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.llTemp.setVisibility(View.VISIBLE);
            mDataBinding.llRemote.setVisibility(View.GONE);
        } else if (DevicePermissions.isAdmin(mDevice)) {
            mDataBinding.llTemp.setVisibility(View.GONE);
            mDataBinding.llRemote.setVisibility(View.VISIBLE);
        }else{
            mDataBinding.llTemp.setVisibility(View.GONE);
            mDataBinding.llRemote.setVisibility(View.GONE);
        }

        if (DevicePermissions.isNormalUser(mDevice)) {
            mDataBinding.llUsermanage.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.llUsermanage.setVisibility(View.VISIBLE);
        }
        setIndex(count, index);
        mDataBinding.tvModel.setText(mDevice.getProductInfo().getProductName());
        getSignalAndPower();
        // doorStatus starts at -1, so on first creation the server is queried. A cached 1 is drawn
        // straight away, but a cached 0 fails the > 0 test and is queried again.
        if(doorStatus>0) {
            if (doorStatus == 1) {
                mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_open);
            } else {
                mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_close);
            }
        }else {
            getDoorStatus();
        }
    }

    @Override
    protected void initListener() {
        mDataBinding.setHandler(this);
        // Super admins unlock at once. Every other role first asks the server whether this user
        // may unlock by phone, with a loading dialog shown from onStart until onAfter.
        mDataBinding.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DevicePermissions.isSuperAdmin(mDevice)) {
                    startOpen();
                } else {
                    Type5ProtocolLockDevice.TYPE5.isAllowBluetooth(mDevice.getDeviceId(), AntsApplication.getUserInfo().getUserId(), new ResultCallback<AllowBluetoothResponse>() {
                        @Override
                        public void onStart(Request request, int id) {
                            super.onStart(request, id);
                            mProgressDialogUtil.showLoading();
                        }

                        @Override
                        public void onSuccess(AllowBluetoothResponse response,int code, String errMsg) {
                            if (response.isIsAllowPhoneUnlock()) {
                                startOpen();
                            } else {
                                new MessageDialog(getActivity()).setSingleButton(true).setMessage(getActivity().getResources().getString(R.string.authority_not_allow_open_by_phone)).show();
                            }
                        }

                        @Override
                        public void onFailure(int code, String errMsg) {
                            ToastUtil.show(errMsg);
                        }

                        @Override
                        public void onAfter(int id) {
                            super.onAfter(id);
                            mProgressDialogUtil.dismissAll();
                        }
                    });

                }
            }
        });
        mDataBinding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingActivity.class);
            }
        });
        // The add screen receives the current user list as a JSON string under the key jumpData.
        mDataBinding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserAdminAddActivity.class);
                intent.putExtra("jumpData", new Gson().toJson(dataList));
                startActivity(intent);
            }
        });
        mDataBinding.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow();
            }
        });
    }

    @Override
    protected void initData() {
        reqLockUserList();
    }

    /**
     * Reloads the user list when a ValueHolder is posted whose value is this class and whose name
     * is this device's id; events for other classes or devices are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder event) {

        if (event.getValue() == MainHomeFragment.class) {
            if (mDevice.getDeviceId().equals(event.getName())) {
                reqLockUserList();
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorStatusEvent(com.norvavan.hoursekeeper.library.model.ValueHolder event) {

        // Events for other devices are ignored. The event updates both the icon and the cached
        // doorStatus.
        // Posted by MainHomeFragment2's queryLockStatus poll: label = device id, enabled = open.
        if (event.getLabel().equals(mDevice.getDeviceId())) {
            if (event.isEnabled()) {
                mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_open);
                doorStatus = 1;
            } else {
                mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_close);
                doorStatus = 0;
            }
        }

    }
    /**
     * mContext is used later to inflate user items, load icons and read strings inside callbacks;
     * onAttach runs before onCreate, so it is set before any of those.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * The bottom dialog is built once and reused, and its grid shares the adapter that
     * reqLockUserList builds over dataList. A tap on a position inside dataList stores that user
     * and opens its detail screen. A tap on any position at or past the list size opens the add
     * screen with the list as JSON.
     */
    final void popWindow() {
        if (this.mBottomDialog == null) {
            mBottomDialog = BottomDialog.create(getActivity().getSupportFragmentManager());
            mBottomDialog.setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View v) {
                    v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBottomDialog.dismiss();
                        }
                    });
                    NoScrollGridView gridView = (NoScrollGridView) v.findViewById(R.id.ngv_gv);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (position < dataList.size()) {
                                DeviceStorage.saveSettingDeviceUser(dataList.get(position));
                                startActivity(UserAdminDetailActivity.class);
                            } else {
                                Intent intent = new Intent(getActivity(), UserAdminAddActivity.class);
                                intent.putExtra("jumpData", new Gson().toJson(dataList));
                                startActivity(intent);
                            }
                        }
                    });
                }
            }).setLayoutRes(R.layout.type5_dialog_main_user_manage)
                    .setDimAmount(0.5f)
                    .setCancelOutside(true)
                    .setTag("BottomDialog")
                    .show();
        } else {
            mBottomDialog.show();
        }
    }

    /**
     * Each resume logs out when there is no user info or no uid. It also drops any Bluetooth
     * connection held by the lock handle; a failure to disconnect is only logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (AntsApplication.getInstance().getUserInfo() != null) {
            if (AntsApplication.getInstance().getUserInfo().getUid() == null) {
                ActivityManager2.getInstance().logout();
            }
        } else {
            ActivityManager2.getInstance().logout();
        }
        if (bleLockDevice != null) {
            try {
                bleLockDevice.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Taps while an unlock is running (state 1) do nothing, and taps after a success (state 2)
     * only show the repeat warning. From state 0 it starts the spinner and sets state 1. It then
     * either logs out when the session has no uid, or asks OpenLookModel to open the door and arms
     * the timeout.
     */
    final void startOpen() {
        if (isOpening != 1) {
            if (isOpening == 2) {
                mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_lock_open_repeat_tip)).show();
            } else {
                mDataBinding.ivProgress.setVisibility(View.VISIBLE);
                isOpening = 1;
                mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
                Animation animation;
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.public_rotate_anim);
                animation.setInterpolator(new LinearInterpolator());
                if (animation != null) {
                    mDataBinding.ivProgress.startAnimation(animation);
                } else {
                    mDataBinding.ivProgress.setAnimation(animation);
                    mDataBinding.ivProgress.startAnimation(animation);
                }
                if (AntsApplication.getInstance().getUserInfo() == null || AntsApplication.getInstance().getUserInfo().getUid() == null) {
                    ToastUtil.show(R.string.public_login_timeout);
                    ActivityManager2.getInstance().logout();
                } else {
                    mOpenLookModel.openTheDoor(getActivity(), mDevice, new OpenLookModel.OnOpenCallback() {
                        @Override
                        public void onSuccess() {
                            openSuccess();
                        }

                        @Override
                        public void onFailed() {
                            openFailure();
                        }
                    });
                    // If no success clears the handler within 10000 ms, openFailure returns the
                    // button to the idle state so the user can retry.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            openFailure();
                        }
                    }, 10000);
                }
            }
        }
    }

    /**
     * State 2 blocks further unlocks until openFailure resets it. Removing all handler messages
     * cancels the pending timeout, so it cannot later flip the button back.
     */
    final void openSuccess() {
        isOpening = 2;
        mHandler.removeCallbacksAndMessages(null);
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocked);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Back to state 0 so the next tap can retry. It is reached both from the model's failure
     * callback and from the timeout.
     */
    final void openFailure() {
        isOpening = 0;
        mHandler.removeCallbacksAndMessages(null);
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlcok_b);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the strip from at most the first four users, so with 6 users entries 0 to 3 are
     * shown and the rest stay reachable through the More dialog. Each item width is a fifth of
     * what is left of the window after 91 dp, computed once and cached in width. For example, if
     * the window is 1080 and 91 dp maps to 273, each item is (1080 - 273) / 5 = 161.
     */
    final void addUserItems(List<LockUser> dataLists) {
        List<LockUser> mData = new ArrayList<>();
        mDataBinding.llUserItems.removeAllViews();
        if (dataLists.size() < 4) {
            mData.addAll(dataLists);
        } else {
            mData.addAll(dataLists.subList(0, 4));
        }
        if (width == 0) {
            width = (MyTools.getWindowWidth(AntsApplication.getInstance()) - MyTools.dp2px(AntsApplication.getInstance(), 91.0F)) / 5;
        }
        for (final LockUser user : mData) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.type5_item_user_manage, null);
            // A user with no icon keeps the layout's default header image. Otherwise Glide loads
            // the icon and shows the placeholder until it arrives.
            if (user.getUserIcon() != null) {
                RequestOptions options = new RequestOptions().placeholder(R.mipmap.public_deflaut_header);
                Glide.with(mContext).load(user.getUserIcon()).apply(options).into((CircleImageView) view.findViewById(R.id.civ_header));
            }
            ((TextView) view.findViewById(R.id.tv_name)).setText(user.getRoleName());
            // The view is added before its layout params are read, because a view inflated with a
            // null parent only gets params from addView.
            mDataBinding.llUserItems.addView(view);
            ViewGroup.LayoutParams lps = view.getLayoutParams();
            lps.width = width;
            view.setLayoutParams(lps);
            // Tapping an item stores that user through DeviceStorage before opening the detail
            // screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceStorage.saveSettingDeviceUser(user);
                    startActivity(UserAdminDetailActivity.class);
                }
            });
        }
    }

    /**
     * 临时密码管理
     */
    public void onTempPwd(View view) {
        // The current device is saved through DeviceStorage before the temporary-password screen
        // opens.
        DeviceStorage.saveSettingDevice(mDevice);
        startActivity(LockTempPassActivity.class);
    }


    /**
     * 远程开门管理
     */
    public void onOpenFar(View view) {
        // Super admins open remote management directly. Admins must first pass the local
        // time-window check on their own lock-user entry, then get a server reply whose text is
        // exactly true. Any other role gets no response to the tap.
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            startActivity(FarOpenActivity.class);
        } else if (DevicePermissions.isAdmin(mDevice)) {
            if (checkRemoteTimeAging()) {
                Type5ProtocolLockDevice.TYPE5.isAllowRemoteOpen(AntsApplication.getUserInfo().getUserId(), mDevice.getDeviceId(), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object value, int code, String errMsg) {
                        if (value != null && "true".equals(value.toString())) {
                            startActivity(FarOpenActivity.class);
                        } else {
                            ToastUtil.show(R.string.public_main_open_far);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        ToastUtil.show(errMsg);
                    }
                });

            } else {
                ToastUtil.show(R.string.public_remote_check_error);
            }

        }
    }

    /**
     * Cached item width for the user strip; 0 means not yet computed, and addUserItems fills it on
     * first use.
     */
    private int width = 0;

    /**
     * num is a percentage: 30 or below draws the red bar, and above 30 the blue one. The bar
     * height scales a 25 dp full height by num with integer math. For example, if 25 dp is 75 px,
     * a level of 85 gives 75 * 85 / 100 = 63 px.
     */
    public void setBattery(int num) {
        if (num <= 30) {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_red_shape);
        } else {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_blue_shape);
        }
        mDataBinding.tvBattery.setText(num + "%");
        ViewGroup.LayoutParams param = mDataBinding.vBattery.getLayoutParams();
        param.height = MyTools.dp2px(AntsApplication.getInstance(), 25.0F) * num / 100;
        mDataBinding.vBattery.setLayoutParams(param);
    }

    /**
     * Draws one page dot per page and highlights the one at index. With totalNum 0 the row stays
     * empty, and an index outside 0 to totalNum - 1 highlights nothing.
     */
    public void setIndex(int totalNum, int index) {
        mDataBinding.llItems.removeAllViews();
        if (totalNum != 0) {
            for (int i = 0; i < totalNum; i++) {
                ImageView view = new ImageView(getActivity());
                if (i == index) {
                    view.setImageResource(R.mipmap.public_icon_main_index_red);
                } else {
                    view.setImageResource(R.mipmap.public_icon_main_index_nor);
                }
                mDataBinding.llItems.addView(view);
            }
        }
    }

    /**
     * 用户列表
     */
    private void reqLockUserList() {
        // On success the users are sorted by ascending role number, the strip is rebuilt, dataList
        // is refilled in place, and the adapter is either created over it or told to refresh. More
        // than four users shows the More entry and hides Add; four or fewer shows Add instead.
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onSuccess(List<LockUser> value, int code, String errMsg) {
                Collections.sort(value, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser o1, LockUser o2) {
                        return Integer.valueOf(o1.getRole()).compareTo(Integer.valueOf(o2.getRole()));
                    }
                });
                addUserItems(value);
                dataList.clear();
                dataList.addAll(value);
                if (adapter == null) {
                    adapter = new UserManagerAdapter(mContext, dataList);
                } else {
                    adapter.notifyDataSetChanged();
                }
                if (value.size() > 4) {
                    mDataBinding.llMore.setVisibility(View.VISIBLE);
                    mDataBinding.llAdd.setVisibility(View.GONE);
                } else {
                    mDataBinding.llMore.setVisibility(View.GONE);
                    mDataBinding.llAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                ToastUtil.show(errMsg);
            }
        });
    }

    /**
     * Finds the first lock-user entry whose user id matches the signed-in user. Without a time
     * limit (aging disabled) the check passes. With one, its dates and times are formatted as
     * yyyy-MM-dd and HH:mm strings for checkAgingTime. If dataList holds no entry for this user,
     * for example before the list has loaded, the result stays false.
     */
    private boolean checkRemoteTimeAging() {
        String mCurrentUserId = AntsApplication.getUserInfo().getUserId();
        boolean result = false;
        for (final LockUser user : dataList) {
            if (!user.getUserinfo().getUserId().equals(mCurrentUserId)) {
                continue;
            }
            if (user.getAgingEnable()) {
                String startDate = DateFormatUtil.format(user.getStartDate(), "yyyy-MM-dd");
                String endDate = DateFormatUtil.format(user.getEndDate(), "yyyy-MM-dd");
                String startTime = DateFormatUtil.format(user.getStartTime(), "HH:mm");
                String endTime = DateFormatUtil.format(user.getEndTime(), "HH:mm");
                result = checkAgingTime(startDate, endDate, user.getWeekRepeat(), startTime, endTime);
            } else {
                result = true;
            }
            break;
        }
        return result;
    }

    /**
     * Both gauges are shown whether the call succeeds or fails. A positive battery level is
     * divided by ten before display, so a reported 850 becomes 85. Zero, negative or missing
     * levels draw an empty bar with the not-synced text.
     */
    private void getSignalAndPower() {
        Type5ProtocolLockDevice.TYPE5.getWifiAndPower(mDevice.getDeviceId(), new ResultCallback<SignalAndPowerResp>() {
            @Override
            public void onSuccess(SignalAndPowerResp signalAndPowerResp,int code, String errMsg) {
                mDataBinding.llBattery.setVisibility(View.VISIBLE);
                mDataBinding.llSignal.setVisibility(View.VISIBLE);
                if (signalAndPowerResp != null) {
                    if (signalAndPowerResp.getBatteryLevel() != null) {
                        if (Integer.valueOf(signalAndPowerResp.getBatteryLevel()) > 0) {
                            setBattery(Integer.valueOf(signalAndPowerResp.getBatteryLevel()) / 10);
                        } else {
                            setBattery(0);
                            mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                        }
                    } else {
                        setBattery(0);
                        mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                    }
                    // Signal buckets: 20 and above shows four bars, 10 to 19 three, and 1 to 9
                    // two. 0 is caught first and shows the no-signal icon, and a negative value
                    // matches no branch and keeps the current icon.
                    if (signalAndPowerResp.getRssi() != 0) {
                        if (signalAndPowerResp.getRssi() >= 20) {
                            mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi4);
                        } else if (signalAndPowerResp.getRssi() < 20 && signalAndPowerResp.getRssi() >= 10) {
                            mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi3);
                        } else if (signalAndPowerResp.getRssi() < 10 && signalAndPowerResp.getRssi() >= 0) {
                            mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi2);
                        }
                        mDataBinding.tvSignal.setText("");
                    } else {
                        mDataBinding.tvSignal.setText("");
                        mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi_no);
                    }
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
                setBattery(0);
                mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                mDataBinding.llBattery.setVisibility(View.VISIBLE);
                mDataBinding.llSignal.setVisibility(View.VISIBLE);
                mDataBinding.tvSignal.setText("");
                mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi_no);
            }
        });
    }

    /**
     * Asks the server through countUsers, treating a returned 1 as open and any other value as
     * closed, and caches the result in doorStatus. A failure leaves the icon and the cache
     * untouched.
     */
    public void getDoorStatus() {
        ProtocolApi.ManageApi.countUsers(mDevice.getDeviceId(), new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer value, int code, String errMsg) {
                if (value == 1) {
                    mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                    mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_open);
                    doorStatus = 1;
                } else {
                    mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                    mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_close);
                    doorStatus = 0;
                }
            }

            @Override
            public void onFailure(int code, String errMsg) {
            }
        });
    }

    /**
     * Passes only when today lies in the date range, the current time lies in the daily window
     * and, when weekRepeat is given, today's weekday is in it. Today's date is rebuilt as an
     * unpadded year-month-day string, adding 1 because Calendar months start at 0. Every time is
     * anchored to today, so only the clock part is compared. Any parse error counts as a failure.
     */
    private boolean checkAgingTime(String startDate,String endDate,String weekRepeat,String startTime,String endTime){
        boolean result = true;
        Calendar toDay = Calendar.getInstance();
        int year,month,day,hour,minute;
        String week;
        year = toDay.get(Calendar.YEAR);
        month = toDay.get(Calendar.MONTH);
        day = toDay.get(Calendar.DAY_OF_MONTH);
        hour = toDay.get(Calendar.HOUR_OF_DAY);
        minute = toDay.get(Calendar.MINUTE);
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting one gives 0 for
        // Sunday up to 6 for Saturday. weekRepeat is matched against these as comma-separated
        // text; for example, 1,2,3 allows Monday to Wednesday.
        week = String.valueOf(toDay.get(Calendar.DAY_OF_WEEK)-1);
        String time = year+"-"+(month+1)+"-"+day;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            if(belongCalendar(sdf.parse(time), sdf.parse(startDate), sdf.parse(endDate))){
                // For example, a window of 08:00 to 18:00 passes at 9:5 and also at exactly 18:00,
                // since belongCalendar includes both ends.
                if(belongCalendar(sdf1.parse(time+" "+hour+":"+minute), sdf1.parse(time+" "+startTime), sdf1.parse(time+" "+endTime))) {
                    // A null weekRepeat means no weekday limit, so result stays true.
                    if(weekRepeat!=null) {
                        String[] weeks = weekRepeat.split(",");
                        boolean weekResult = false;
                        for (String s : weeks) {
                            if (s.equals(week)) {
                                weekResult = true;
                                break;
                            }
                        }
                        if (!weekResult) {
                            result = false;
                        }
                    }
                }else {
                    result = false;
                }
            }else {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Inclusive range test: true when nowTime is strictly between the bounds or equal to either
     * one. Calendar.equals also compares the calendar settings, which match here because all three
     * come from getInstance.
     */
    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        return (date.after(begin) && date.before(end)) || date.equals(begin) || date.equals(end);
    }
}
