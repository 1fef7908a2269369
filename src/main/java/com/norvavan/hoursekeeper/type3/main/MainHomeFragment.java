/*
 * Shows the home screen for one lock device: battery and signal, door state, a row of lock users
 * and buttons for unlocking, settings, temporary passwords and remote opening. onCreate reads the
 * device JSON and the page count and index from the arguments, then initView, initListener and
 * initData draw the screen and start three independent network requests whose callbacks fill in
 * the views. Unlocking is a small state machine in isOpening (0 idle, 1 in progress, 2 opened)
 * driven by OpenLookModel callbacks and a 10-second timeout posted to mHandler. The sorted user
 * list in dataList is shared by the avatar row, the bottom-sheet grid adapter, the add-user screen
 * and the remote-open time check; EventBus events refresh it or the door icon.
 */
package com.norvavan.hoursekeeper.type3.main;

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
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.adapter.UserManagerAdapter;
import com.norvavan.hoursekeeper.type3.databinding.Type3MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type3.main.lock.far.FarOpenActivity;
import com.norvavan.hoursekeeper.type3.main.lock.password.LockTempPassActivity;
import com.norvavan.hoursekeeper.type3.main.lock.SettingActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type3.protocol.Response.AllowBluetoothResponse;
import com.norvavan.hoursekeeper.type3.protocol.Response.SignalAndPowerResp;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;
import com.norvavan.hoursekeeper.type3.utils.MyTools;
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

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 普通锁详细信息
 */
@Route(path = "/type3/home/main")
public class MainHomeFragment extends BaseBindingFragment<Type3MainHomeFragmentBinding> {
    /**
     * Reused for the "already opened" tip in startOpen, so repeated taps show the same dialog
     * instance.
     */
    private MessageDialog mAntsAlertDialog;
    /**
     * Built in initView; startOpen relies on it, so unlocking must not be triggered before the
     * view is set up.
     */
    private OpenLookModel mOpenLookModel;
    /**
     * Parsed from the "device" argument in onCreate; nearly every method reads it, so the argument
     * must be present and valid JSON.
     */
    Device mDevice;
    private List<Device> mDeviceList;
    /**
     * Shown in onStart and dismissed in onAfter of the phone-unlock permission request.
     */
    LoadingDialogHelper mProgressDialogUtil;
    //开锁锁动画的标志
    private int isOpening = 0;
    /**
     * Holds only the unlock timeout runnable; removeCallbacksAndMessages(null) in openSuccess,
     * openFailure and onDestroy clears it so it cannot fire on a finished attempt or a destroyed
     * view.
     */
    private Handler mHandler = new Handler();
    /**
     * Refilled in place on each successful user fetch; the same list object is handed to
     * UserManagerAdapter, so clearing and re-adding it and then calling notifyDataSetChanged is
     * enough to update the grid.
     */
    List<LockUser> dataList = new ArrayList<>();
    /**
     * -1 means not yet known, 1 open, 0 closed; written by getDoorStatus and onDoorStatusEvent.
     */
    int doorStatus = -1;

    public static final String KEY_LAST_DEVICE_ID = "KEY_LAST_DEVICE_ID";
    /**
     * Set in onAttach and used for inflating user items, loading avatars with Glide and reading
     * strings inside callbacks.
     */
    Context mContext;
    /**
     * Total number of device pages and the position of this one, drawn as indicator dots by
     * setIndex.
     */
    private int count, index;

    /**
     * BLE lock handle for this device's address and channel code; onResume disconnects it each
     * time the fragment comes back.
     */
    private LockDevice bleLockDevice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so both subscriber methods stay active for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
        mDevice = new Gson().fromJson(getArguments().getString("device"), Device.class);
        count = getArguments().getInt("count");
        index = getArguments().getInt("index");
        mProgressDialogUtil = new LoadingDialogHelper(getActivity());
        mAntsAlertDialog = MessageDialog.create(getActivity());
        // Needs mDevice, so it must come after the JSON is parsed above.
        bleLockDevice = RequestRegistry.getRequest(getActivity(), mDevice.getAddress(), mDevice.getChannelCode());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.type3_main_home_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending unlock timeout before unregistering, so openFailure cannot run against
        // a destroyed binding.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mDeviceList = new ArrayList<>();
        mOpenLookModel = new OpenLookModel(getActivity());
        mDataBinding.tvTitle.setText(mDevice.getDeviceName());
        //模式显示
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            // Super admins get the temporary-password entry, admins get remote opening, and every
            // other role gets neither.
            mDataBinding.llTemp.setVisibility(View.VISIBLE);
            mDataBinding.llRemote.setVisibility(View.GONE);
        } else if (DevicePermissions.isAdmin(mDevice)) {
            mDataBinding.llTemp.setVisibility(View.GONE);
            mDataBinding.llRemote.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llTemp.setVisibility(View.GONE);
            mDataBinding.llRemote.setVisibility(View.GONE);
        }
        //管理员新增功能
        if (DevicePermissions.isNormalUser(mDevice)) {
            // INVISIBLE rather than GONE keeps the space the user section occupies in the layout
            // for normal users.
            mDataBinding.llUsermanage.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.llUsermanage.setVisibility(View.VISIBLE);
        }
        // Uses the count and index taken from the arguments in onCreate.
        setIndex(count, index);
        mDataBinding.tvModel.setText(mDevice.getProductInfo().getProductName());
        //取电量和信号
        getSignalAndPower();
        //占空位隐藏
        if (mDevice.getDisplayDeviceStatus() == 1) {
            // The status row is shown only when the device reports getDisplayDeviceStatus() == 1;
            // any other value hides it.
            mDataBinding.llStatus.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llStatus.setVisibility(View.GONE);
        }
        //门状态显示
        if (doorStatus > 0) {
            // Only a cached value of 1 is reused; both -1 (unknown) and 0 (closed) fail the > 0
            // test and fall through to a fresh request.
            if (doorStatus == 1) {
                mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_open);
            } else {
                mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_close);
            }
        } else {
            getDoorStatus();
        }
    }

    @Override
    protected void initListener() {
        // Hands this fragment to the data-binding layout as its handler object.
        mDataBinding.setHandler(this);
        //开锁
        mDataBinding.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //除超级管理员外，其他权限的开锁先判断权限
                if (DevicePermissions.isSuperAdmin(mDevice)) {
                    // Super admins skip the server permission check and start unlocking at once.
                    startOpen();
                } else {
                    //实时更新权限
                    Type3ProtocolLockDevice.TYPE3.isAllowBluetooth(mDevice.getDeviceId(), AntsApplication.getUserInfo().getUserId(), new ResultCallback<AllowBluetoothResponse>() {
                        // Every tap by a non-super-admin asks the server again, so a permission
                        // revoked since the screen opened takes effect immediately.
                        @Override
                        public void onStart(Request request, int requestId) {
                            super.onStart(request, requestId);
                            mProgressDialogUtil.showLoading();
                        }

                        @Override
                        public void onSuccess(AllowBluetoothResponse response, int requestId, String tag) {
                            // Only an explicit phone-unlock permission starts unlocking; otherwise
                            // a single-button dialog explains the refusal.
                            if (response.isIsAllowPhoneUnlock()) {
                                startOpen();
                            } else {
                                new MessageDialog(getActivity()).setSingleButton(true).setMessage(getActivity().getResources().getString(com.norvavan.hoursekeeper.library.R.string.authority_not_allow_open_by_phone)).show();
                            }
                        }

                        @Override
                        public void onFailure(int requestId, String errorTag) {
                            // A failed permission request shows the error text and never starts
                            // unlocking.
                            ToastUtil.show(errorTag);
                        }

                        @Override
                        public void onAfter(int requestId) {
                            super.onAfter(requestId);
                            mProgressDialogUtil.dismissAll();
                        }
                    });
                }

            }
        });

        //设置
        mDataBinding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingActivity.class);
            }
        });

        //添加用户
        mDataBinding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserAdminAddActivity.class);
                // The add screen receives the current user list serialized as JSON under
                // "jumpData".
                intent.putExtra("jumpData", new Gson().toJson(dataList));
                startActivity(intent);
            }
        });

        //更多用户
        mDataBinding.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow();
            }
        });
    }

    @Override
    protected void initData() {
        // The user list drives the avatar row, the bottom sheet and the remote-open check, so it
        // is fetched as soon as data loading begins.
        reqLockUserList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder event) {
        // Refreshes only when the event names this class and carries this device's id, so
        // fragments for other devices ignore it.
        if (event.getValue() == MainHomeFragment.class && mDevice.getDeviceId().equals(event.getName())) {
            reqLockUserList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDoorStatusEvent(com.norvavan.hoursekeeper.library.model.ValueHolder event) {
        // Events for other devices are ignored; isEnabled true means open (icon and doorStatus 1),
        // false means closed (doorStatus 0).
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
     * Created lazily on the first successful user fetch; until then it is null, and popWindow
     * would hand the grid a null adapter.
     */
    UserManagerAdapter adapter;
    /**
     * Built once by popWindow and re-shown on later calls, so bindView and its listeners run only
     * the first time.
     */
    BottomDialog mBottomDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    //弹出窗口
    final void popWindow() {
        // The first call builds the bottom sheet from the user-management layout with half dim and
        // outside-tap cancel; later calls just show the existing one.
        if (mBottomDialog == null) {
            mBottomDialog = BottomDialog.create(getActivity().getSupportFragmentManager());
            mBottomDialog.setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View view) {
                    view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mBottomDialog.dismiss();
                        }
                    });
                    NoScrollGridView gridView = (NoScrollGridView) view.findViewById(R.id.ngv_gv);
                    // Binds whatever adapter exists when the sheet is first built; since adapter
                    // is the same object later notified, later fetches still update the grid.
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            //判断点击的时添加按钮还是用户
                            if (position < dataList.size()) {
                                // Positions inside dataList are users; any later position is
                                // handled as the add-user cell. The chosen user is stored in
                                // DeviceStorage before the detail screen opens.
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
            }).setLayoutRes(R.layout.type3_dialog_main_user_manage).setDimAmount(0.5f).setCancelOutside(true).setTag("BottomDialog").show();
        } else {
            mBottomDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing user info object or a null uid means the session is gone, so the app returns
        // to the login screen.
        if (AntsApplication.getInstance2().getUserInfo() != null) {
            if (AntsApplication.getInstance2().getUserInfo().getUid() == null) {
                ActivityManager2.getInstance().backToLogin();
            }
        } else {
            ActivityManager2.getInstance().backToLogin();
        }
        if (bleLockDevice != null) {
            // Exceptions from disconnecting are only printed, so a failing BLE call cannot stop
            // the resume.
            try {
                bleLockDevice.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Width in pixels of one avatar item, computed once on the first addUserItems call and then
     * reused.
     */
    private int width = 0;

    //确定开锁
    final void startOpen() {
        // State 1 ignores taps while an attempt runs; state 2 shows the repeat-open tip instead of
        // starting again. Only openFailure returns the state to 0.
        if (isOpening == 1) {
            return;
        }
        if (isOpening == 2) {
            mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_lock_open_repeat_tip)).show();
            return;
        }
        // Switches the button to its unlocking image and shows the spinner before the request goes
        // out.
        mDataBinding.ivProgress.setVisibility(View.VISIBLE);
        isOpening = 1;
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
        //旋转动画
        Animation mAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.public_rotate_anim);
        //设置匀速旋转
        mAnimation.setInterpolator(new LinearInterpolator());
        //开锁中转圈圈
        if (mAnimation != null) {
            // The spinner rotates at constant speed because of the linear interpolator set above.
            mDataBinding.ivProgress.startAnimation(mAnimation);
        } else {
            mDataBinding.ivProgress.setAnimation(mAnimation);
            mDataBinding.ivProgress.startAnimation(mAnimation);
        }
        // The login is re-checked before sending; with no user info or uid the user is sent back
        // to log in.
        if (AntsApplication.getInstance2().getUserInfo() != null) {
            if (AntsApplication.getInstance2().getUserInfo().getUid() != null) {
                // The model's success and failure callbacks map straight to openSuccess and
                // openFailure.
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
                // If neither callback arrives within 10 * 1000 ms (10 seconds), the attempt is
                // treated as failed and the button resets.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openFailure();
                    }
                }, 10 * 1000);
            } else {
                ToastUtil.showRes(R.string.public_login_timeout);
                ActivityManager2.getInstance().backToLogin();
            }
        } else {
            ToastUtil.showRes(R.string.public_login_timeout);
            ActivityManager2.getInstance().backToLogin();
        }
    }

    //开门成功
    final void openSuccess() {
        // Cancels the pending timeout first so it cannot later overwrite the success state with a
        // failure.
        mHandler.removeCallbacksAndMessages(null);
        // State 2 makes further taps show the repeat-open tip rather than unlock again.
        isOpening = 2;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocked);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    //开门失败
    final void openFailure() {
        // Cancels the timeout and returns to state 0, so the user can try again.
        mHandler.removeCallbacksAndMessages(null);
        isOpening = 0;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlcok_b);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    //添加用户头像
    final void addUserItems(List<LockUser> users) {
        // At most four users are shown as avatars; the rest are reached through the "more" bottom
        // sheet.
        List<LockUser> datas = new ArrayList<>();
        //清除容器中的所有用户控件对象
        mDataBinding.llUserItems.removeAllViews();
        //用户数量小于4时显示所有用户，否则只显示前4个用户
        if (users.size() < 4) {
            // With 3 users all three are shown; with 6, subList(0, 4) keeps the first four in role
            // order.
            datas.addAll(users);
        } else {
            datas.addAll(users.subList(0, 4));
        }
        //动态计算每个item的宽度
        if (width == 0) {
            // Subtracts 91 dp from the window width and splits the rest into five slots; a 1080 px
            // window where 91 dp is 273 px gives 807 / 5 = 161 px per item (integer division).
            width = (MyTools.getWindowWidth(AntsApplication.getInstance2()) - MyTools.dp2px(AntsApplication.getInstance2(), 91)) / 5;
        }

        // Each item is inflated without a parent, so it has no layout params until addView
        // supplies defaults; that is why the width is set only after adding.
        for (final LockUser user : datas) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View v = inflater.inflate(R.layout.type3_item_user_manage, null);
            // A null icon leaves the layout's own image in place; otherwise Glide loads the icon
            // with the default header as placeholder.
            if (user.getUserIcon() != null) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.public_deflaut_header);
                Glide.with(mContext).load(user.getUserIcon()).apply(requestOptions).into((CircleImageView) v.findViewById(R.id.civ_header));
            }
            TextView tvName = (TextView) v.findViewById(R.id.tv_name);
            // The label shows the user's role name, not a personal name.
            tvName.setText(user.getRoleName());
            mDataBinding.llUserItems.addView(v);
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.width = width;
            v.setLayoutParams(params);
            //查看用户
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped user is stored in DeviceStorage for the detail screen to read.
                    DeviceStorage.saveSettingDeviceUser(user);
                    startActivity(UserAdminDetailActivity.class);
                }
            });
        }
    }


    public void onTempPwd(View view) {
        // Stores the device in DeviceStorage before opening the temporary-password screen.
        DeviceStorage.saveSettingDevice(mDevice);
        startActivity(LockTempPassActivity.class);
    }

    public void onOpenFar(View view) {
        // Super admins open the remote screen directly; admins pass a time check and a server
        // check; other roles get no response.
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            startActivity(FarOpenActivity.class);
        } else if (DevicePermissions.isAdmin(mDevice)) {
            //判断是否允许远程开门，普通用户开门判断是否允许远程开门
            if (checkRemoteTimeAging()) {
                // checkRemoteTimeAging reads dataList, so before the user list loads it returns
                // false and only the error toast appears.
                Type3ProtocolLockDevice.TYPE3.isAllowRemoteOpen(AntsApplication.getUserInfo().getUserId(), mDevice.getDeviceId(), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object response, int requestId, String tag) {
                        // Comparing toString() with "true" accepts both a Boolean true and the
                        // string "true"; anything else, including null, shows the refusal toast.
                        if (response != null && "true".equals(response.toString())) {
                            startActivity(FarOpenActivity.class);
                        } else {
                            ToastUtil.showRes(R.string.public_main_open_far);
                        }
                    }

                    @Override
                    public void onFailure(int requestId, String errorTag) {
                        ToastUtil.show(errorTag);
                    }
                });
            } else {
                ToastUtil.showRes(R.string.public_remote_check_error);
            }
        }
    }

    //设置电量百分比
    public void setBattery(int battery) {
        // Levels of 30 or less get the red bar, higher levels the blue one.
        if (battery <= 30) {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_red_shape);
        } else {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_blue_shape);
        }
        mDataBinding.tvBattery.setText(battery + "%");
        ViewGroup.LayoutParams params = mDataBinding.vBattery.getLayoutParams();
        // The bar grows in proportion to the level out of a 25 dp maximum; if 25 dp is 75 px, a
        // level of 60 gives 75 * 60 / 100 = 45 px.
        params.height = MyTools.dp2px(AntsApplication.getInstance2(), 25) * battery / 100;
        mDataBinding.vBattery.setLayoutParams(params);
    }

    //设置设备列表的页面指示点
    public void setIndex(int count, int index) {
        // Old dots are removed first so repeated calls do not stack; a count of 0 leaves the row
        // empty.
        mDataBinding.llItems.removeAllViews();
        if (count == 0) return;
        for (int i = 0; i < count; i++) {
            ImageView view = new ImageView(getActivity());
            // Only the dot at this fragment's index uses the red image.
            if (i == index) {
                view.setImageResource(R.mipmap.public_icon_main_index_red);
            } else {
                view.setImageResource(R.mipmap.public_icon_main_index_nor);
            }
            mDataBinding.llItems.addView(view);
        }
    }


    private void reqLockUserList() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int requestId) {
            }

            @Override
            public void onSuccess(List<LockUser> users, int requestId, String tag) {
                //排序
                Collections.sort(users, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser o1, LockUser o2) {
                        // Roles are compared as integers, smallest first; Collections.sort is
                        // stable, so users with equal roles keep the server's order.
                        return Integer.valueOf(o1.getRole()).compareTo(Integer.valueOf(o2.getRole()));
                    }
                });

                // The avatar row receives the sorted list, so the four shown are those with the
                // lowest role values.
                addUserItems(users);
                dataList.clear();
                // Filled from the same sorted list so grid positions match the order used in
                // onItemClick.
                dataList.addAll(users);
                if (adapter == null) {
                    adapter = new UserManagerAdapter(mContext, dataList);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // With more than four users the "more" entry replaces the add button; with exactly
                // four, all are shown and the add button stays.
                if (users.size() > 4) {
                    mDataBinding.llMore.setVisibility(View.VISIBLE);
                    mDataBinding.llAdd.setVisibility(View.GONE);
                } else {
                    mDataBinding.llMore.setVisibility(View.GONE);
                    mDataBinding.llAdd.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int requestId, String errorTag) {
                ToastUtil.show(errorTag);
            }

            @Override
            public void onAfter(int requestId) {
            }
        });
    }


    //如果开启了时间限制，判断当前时间能否开锁
    private boolean checkRemoteTimeAging() {
        // Stays false when the current user is not in dataList, which denies remote opening.
        boolean flag = false;
        String userId = AntsApplication.getUserInfo().getUserId();
        for (LockUser user : dataList) {
            // Matches the logged-in user by user id; the first match decides the result.
            if (user.getUserinfo().getUserId().equals(userId)) {
                flag = true;
                // A user without an enabled time limit is allowed at any time.
                if (user.getAgingEnable()) {
                    //开启时间限制
                    String sd = DateFormatUtil.format(user.getStartDate(), "yyyy-MM-dd");
                    String ed = DateFormatUtil.format(user.getEndDate(), "yyyy-MM-dd");
                    String st = DateFormatUtil.format(user.getStartTime(), "HH:mm");
                    String et = DateFormatUtil.format(user.getEndTime(), "HH:mm");
                    flag = checkAgingTime(sd, ed, user.getWeekRepeat(), st, et);
                }
                return flag;
            }
        }
        return flag;
    }

    private void getSignalAndPower() {
        //获取电量、信号
        Type3ProtocolLockDevice.TYPE3.getWifiAndPower(mDevice.getDeviceId(), new ResultCallback<SignalAndPowerResp>() {
            @Override
            public void onSuccess(SignalAndPowerResp response, int requestId, String tag) {
                mDataBinding.llBattery.setVisibility(View.VISIBLE);
                mDataBinding.llSignal.setVisibility(View.VISIBLE);
                if (response != null) {
                    if (response.getBatteryLevel() != null) {
                        // The reported level is divided by 10 to get a percentage, so "850"
                        // becomes 85 and draws the blue bar.
                        if (Integer.valueOf(response.getBatteryLevel()) > 0) {
                            setBattery(Integer.valueOf(response.getBatteryLevel()) / 10);
                        } else {
                            //电量不大于0，则显示电量未同步
                            setBattery(0);
                            // The empty bar is drawn first and its text is then replaced by the
                            // "not synced" message.
                            mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                        }
                    } else {
                        setBattery(0);
                        mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                    }
                    // A reading of 0 means no signal; 20 and above shows four bars, 10 to 19 three
                    // and 1 to 9 two, while a negative reading keeps the current icon.
                    if (response.getRssi() != 0) {
                        if (response.getRssi() >= 20) {
                            mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi4);
                        } else if (response.getRssi() < 20 && response.getRssi() >= 10) {
                            mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi3);
                        } else if (response.getRssi() < 10 && response.getRssi() >= 0) {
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
            public void onFailure(int requestId, String errorTag) {
                // On failure both rows are still shown, with "not synced" battery text and the
                // no-signal icon.
                mDataBinding.llBattery.setVisibility(View.VISIBLE);
                mDataBinding.llSignal.setVisibility(View.VISIBLE);
                setBattery(0);
                mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                mDataBinding.tvSignal.setText("");
                mDataBinding.llBattery.setVisibility(View.VISIBLE);
                mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi_no);
            }
        });
    }

    //取当前门的状态
    public void getDoorStatus() {
        // The integer result is read as door state: 1 shows the open icon and any other value the
        // closed icon.
        ProtocolApi.ManageApi.countUsers(mDevice.getDeviceId(), new ResultCallback<Integer>() {

            @Override
            public void onSuccess(Integer response, int requestId, String tag) {
                if (response == 1) {
                    mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                    mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_open);
                    doorStatus = 1;
                } else {
                    mDataBinding.ivDoor.setVisibility(View.VISIBLE);
                    mDataBinding.ivDoor.setImageResource(R.mipmap.public_icon_door_close);
                    doorStatus = 0;
                }

            }

            // A failure leaves doorStatus and the icon as they were, so a later initView with -1
            // tries again.
            @Override
            public void onFailure(int requestId, String errorTag) {

            }
        });
    }


    //当前时间是否在开始时间和结束时间内
    private boolean checkAgingTime(String startDate, String endDate, String weekRepeat, String startTime, String endTime) {
        // Starts true; each branch that fails a check sets it false, and a parse error also ends
        // in false.
        boolean isAllow = true;
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int date = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int mintune = mCalendar.get(Calendar.MINUTE);
        //当前星期，周日为0
        String week = (mCalendar.get(Calendar.DAY_OF_WEEK) - 1) + "";
        // The month is zero-based, so 1 is added; parts are not zero-padded, which the yyyy-MM-dd
        // parser below still accepts.
        String curDate = year + "-" + (month + 1) + "-" + date;

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // First checks today against the date range, including both end days.
            if (belongCalendar(sdf1.parse(curDate), sdf1.parse(startDate), sdf1.parse(endDate))) {
                // Then places now, the start time and the end time all on today's date and checks
                // that now falls between them, ends included.
                if (belongCalendar(sdf2.parse(curDate + " " + hour + ":" + mintune), sdf2.parse(curDate + " " + startTime), sdf2.parse(curDate + " " + endTime))) {
                    // A null weekRepeat means no weekday limit, so inside the date and time
                    // windows the answer stays true.
                    if (weekRepeat != null) {
                        String[] weeks = weekRepeat.split(",");
                        for (String s : weeks) {
                            // Each comma-separated entry must equal the weekday number exactly;
                            // for example "1,2,3,4,5" allows Monday to Friday.
                            if (s.equals(week)) {
                                return isAllow;
                            }
                        }
                        // Inside the windows but on a weekday not listed, access is denied.
                        isAllow = false;
                    }
                } else {
                    isAllow = false;
                }
            } else {
                isAllow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, such as a null or malformed date string, denies access.
            isAllow = false;
        }
        return isAllow;
    }

    /**
     * 判断时间是否在时间段内
     */
    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        // Returns true when nowTime lies strictly between the bounds or equals either one, so both
        // ends count as inside.
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        if ((date.after(begin) && date.before(end)) || date.equals(begin) || date.equals(end)) {
            return true;
        } else {
            return false;
        }
    }


}
