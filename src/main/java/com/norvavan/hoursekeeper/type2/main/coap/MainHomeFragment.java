/*
 * Shows one smart lock's home panel: remote unlock, battery and signal, and a short list of the
 * lock's users. Remote unlock runs as a chain: isCanOpenFar checks permission and may ask for a
 * password, startOpen starts the spinner, and onOpenFar records the newest unlock time before
 * sending the open command. secondsRequest then polls the unlock records on a background thread
 * until a newer record appears, the command fails or about 30 seconds pass. isOpening, requestTime
 * and flag are shared across these callbacks and that thread. The user list is loaded in initData
 * and again whenever a matching EventBus event arrives.
 */
package com.norvavan.hoursekeeper.type2.main.coap;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.ImagePasswordDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.adapter.UserManagerAdapter;
import com.norvavan.hoursekeeper.type2.databinding.Type2MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type2.main.lock.detail.SettingActivity;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type2.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type2.protocol.http.Type2ProtocolLockDevice;
import com.norvavan.hoursekeeper.type2.protocol.response.CanOpenFar;
import com.norvavan.hoursekeeper.type2.protocol.response.SignalAndPowerResp;
import com.norvavan.hoursekeeper.type2.utils.MyTools;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.shaohui.bottomdialog.BottomDialog;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/type2/coap/main")
public class MainHomeFragment extends BaseBindingFragment<Type2MainHomeFragmentBinding> {
    /**
     * Unlock button state: 0 is idle or failed, 1 is opening (clicks ignored), 2 is opened (clicks
     * show a repeat-unlock tip). startOpen, openSuccess and openFailure set it to 1, 2 and 0.
     */
    int isOpening = 0;
    // 发Handler消息
    Handler mHandler = new Handler();

    /**
     * Stored in onAttach and used for dialogs, strings, inflation and image loading, so it is only
     * valid while the fragment is attached.
     */
    Context mContext;
    LoadingDialogHelper mProgressDialogUtil;
    ImagePasswordDialog inputPannelDialog;

    /**
     * Parsed from the "device" JSON argument in onCreate; every request here is keyed by its
     * device id.
     */
    Device mDevice;
    private int count, index;//index:区别设备下标
    private List<Device> mDeviceList;
    UserManagerAdapter adapter;
    /**
     * The same list object the adapter is built on, so it is cleared and refilled in place and the
     * adapter only needs notifyDataSetChanged.
     */
    List<LockUser> dataList = new ArrayList<>();
    MessageDialog mAntsAlertDialog;
    /**
     * Unlock time of the newest record read just before the open command, or 0 if there was none;
     * polling treats any record with a different time as the new unlock.
     */
    long requestTime = 0;
    /**
     * Volatile because the polling thread reads it while UI-thread callbacks set it; true means
     * the unlock attempt is finished (success or command failure) and polling should stop.
     */
    volatile boolean flag = false;
    int times = 0;
    /**
     * Width of one user cell in pixels, computed once in addUserItems and cached here; 0 means not
     * computed yet.
     */
    private int width = 0;
    BottomDialog mBottomDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Requires arguments that hold "device" JSON plus "count" and "index"; count and index
        // only drive the page dots drawn by setIndex.
        mDevice = new Gson().fromJson(getArguments().getString("device"), Device.class);
        count = getArguments().getInt("count");
        index = getArguments().getInt("index");
        // Registration here is paired with the unregister in onDestroy, so events reach this
        // fragment for its whole created lifetime.
        mAntsAlertDialog = MessageDialog.create(getActivity());
    }

    @Override
    protected int getContentLayout() {
        return R.layout.type2_main_home_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initView() {
        mProgressDialogUtil = new LoadingDialogHelper(mContext);
        mDeviceList = new ArrayList<>();
        mDataBinding.tvTitle.setText(mDevice.getDeviceName());
        // Draws the page dots before the rest of the header so the current device's dot is shown
        // highlighted.
        setIndex(count, index);
        mDataBinding.tvModel.setText(mDevice.getProductInfo().getProductName());
        mDataBinding.llButton.setVisibility(View.VISIBLE);
        inputPannelDialog = new ImagePasswordDialog(getActivity());
        inputPannelDialog.setListener(new ImagePasswordDialog.InputDialogCallback() {
            @Override
            public boolean onFinish(String result) {
                // The entered remote password is compared with the one saved in PassPrefs; only a
                // match goes on to startOpen, and the dialog is dismissed in both cases.
                if (result.equals(PassPrefs.getPass(getActivity())))
                    startOpen();
                else
                    ToastUtil.show(getString(R.string.public_faropen_again_e));
                inputPannelDialog.dismiss();
                return super.onFinish(result);
            }

            @Override
            public void onClick(View view, String pass) {
                super.onClick(view, pass);
            }
        });
        // Loads battery and signal once, when the view is built; the result is not refreshed later
        // in this class.
        getSignalAndPower();
    }

    @Override
    protected void initListener() {
        mDataBinding.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any state other than 1 or 2 falls to the default branch and starts the
                // permission check, so a failed or reset button can be pressed again.
                switch (isOpening) {
                    default:
                        isCanOpenFar();
                        break;
                    case 1:
                        break;
                    case 2:
                        mAntsAlertDialog.setSingleButton(true).setMessage(mContext.getString(R.string.public_lock_open_repeat_tip)).show();
                        break;
                }
            }
        });
        mDataBinding.llButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Super admins get the settings screen; other users get the read-only detail
                // screen.
                if (DevicePermissions.isSuperAdmin(mDevice))
                    startActivity(SettingActivity.class);
                else
                    startActivity(LockDetailActivity.class);
            }
        });
        mDataBinding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserAdminAddActivity.class);
                // Passes the currently loaded users as JSON under "jumpData" so the add screen
                // sees the existing list.
                intent.putExtra("jumpData", new Gson().toJson(dataList));
                startActivity(intent);
            }
        });
        mDataBinding.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow();
            }
        });
    }

    @Override
    protected void initData() {
        reqLockUserList();
    }

    /**
     * Runs on a background thread. Only events whose value is this class and whose name equals
     * this device's id reload the list, so instances showing other devices ignore it.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ValueHolder event) {
        if (event.getValue() == MainHomeFragment.class) {
            if (mDevice.getDeviceId().equals(event.getName()))
                reqLockUserList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开锁动画
     */
    final void startOpen() {
        mDataBinding.ivProgress.setVisibility(View.VISIBLE);
        isOpening = 1;
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
        final Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                getActivity(), R.anim.public_rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        hyperspaceJumpAnimation.setInterpolator(lin);
        if (hyperspaceJumpAnimation != null) {
            mDataBinding.ivProgress.startAnimation(hyperspaceJumpAnimation);
        } else {
            mDataBinding.ivProgress.setAnimation(hyperspaceJumpAnimation);
            mDataBinding.ivProgress.startAnimation(hyperspaceJumpAnimation);
        }

        onOpenFar();
    }

    /**
     * 开锁成功，底部动画
     */
    final void openSuccess() {
        isOpening = 2;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocked);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * 开锁失败，底部动画
     */
    final void openFailure() {
        isOpening = 0;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlcok_r);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    //设置索引
    public void setIndex(int count, int index) {
        mDataBinding.llItems.removeAllViews();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                ImageView img = new ImageView(getActivity());
                if (i == index) {
                    img.setImageResource(R.mipmap.public_icon_main_index_red);
                } else {
                    img.setImageResource(R.mipmap.public_icon_main_index_nor);
                }
                mDataBinding.llItems.addView(img);
            }
        }
    }

    //接口远程开门
    public void onOpenFar() {
        //先查询最近一条开门记录的时间，再调接口(farOpenDoorAndValidTime)远程开门，之后轮询开门记录对比时间
        ProtocolApi.DeviceApi.listUnlockRecords(mDevice.getDeviceId(), 0, 1, null, null, null, 0, 0, new ResultCallback<List<UnlockRecord>>() {

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                openFailure();
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onSuccess(List<UnlockRecord> objects, int id, String statusMessage) {
                if (CollectionUtil.isNotEmpty(objects)) {
                    // Only the newest record is needed as the baseline; an empty list stores 0 so
                    // that any later record counts as new.
                    requestTime = objects.get(0).getUnlockTime();
                } else
                    requestTime = 0;
                Type2ProtocolLockDevice.TYPE2.farOpenDoorAndValidTime(mDevice.getDeviceId(), new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int id) {
                        // Polling starts as soon as the open command is sent, not when it returns,
                        // so the one-second checks run in parallel with the command.
                        secondsRequest();
                    }

                    @Override
                    public void onAfter(int id) {

                    }

                    @Override
                    public void onSuccess(Object objects, int id, String statusMessage) {
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        // Setting flag stops the polling loop at its next check, so a failed
                        // command does not also end with the 30-second timeout message.
                        flag = true;
                        openFailure();
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });

    }

    //轮询远程开门结果
    public void secondsRequest() {
        //每秒查询一次开门记录，第8秒弹出提示，30秒仍未成功则开门失败
        flag = false;
        times = 0;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int index = 0;
                while (true) {
                    try {
                        // 页面已离开时停止轮询
                        if (getActivity() == null)
                            break;
                        // 查询最新开门记录，时间与开门前不同即视为开门成功
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ProtocolApi.DeviceApi.listUnlockRecords(mDevice.getDeviceId(), 0, 1, null, null, null,0, 0, new ResultCallback<List<UnlockRecord>>() {
                                    @Override
                                    public void onStart(Request request, int id) {
                                    }

                                    @Override
                                    public void onAfter(int id) {

                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMessage) {

                                    }

                                    @Override
                                    public void onSuccess(List<UnlockRecord> objects, int id, String statusMessage) {

                                        if (CollectionUtil.isNotEmpty(objects)) {

                                            for (UnlockRecord unlockRecord : objects) {
                                                // Matches the first record whose time differs from
                                                // the baseline. For example, a baseline of 1000 and
                                                // a newest record at 1000 means no unlock yet, while
                                                // a newest record at 1005 counts as success.
                                                if (unlockRecord.getUnlockTime() != requestTime || (requestTime == 0 && unlockRecord.getUnlockTime() != 0)) {
                                                    try {
                                                        // A response that arrives after success or after the
                                                        // command failed does nothing, so the success toast
                                                        // and the five-second reset are not repeated.
                                                        if (flag)
                                                            break;
                                                        openSuccess();
                                                        if (!flag) {
                                                            flag = true;
                                                            ToastUtil.show("远程开门成功");
                                                        }
                                                        mHandler.postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //五秒后改为未开门状态
                                                                openFailure();
                                                            }
                                                        }, 5000);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        });
                        // This check runs right after the request is posted, before its reply, so
                        // a success found in pass k is seen here in pass k+1.
                        if (flag)
                            break;
                        // At pass 8, about eight seconds in, the user is prompted about waking the
                        // lock, but polling continues.
                        if (index == 8) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_remote_wakeup)).show();
                                }
                            });
                        }
                        // Pass 30 is the last one: the loop ends here whether or not the failure
                        // message is shown.
                        if (index == 30) {
                            if (!flag) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        openFailure();
                                        ToastUtil.show(getString(R.string.public_remote_error));
                                    }
                                });
                            }
                            break;
                        }
                        // Sets the polling interval; if the sleep throws, the catch below is
                        // reached before index++, so that pass is repeated with the same count.
                        Thread.sleep(1000);
                        index++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * 用户列表
     */
    private void reqLockUserList() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {

            @Override
            public void onFailure(int statusCode, String errorMessage) {
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onSuccess(List<LockUser> objects, int id, String statusMessage) {
                // Orders users by ascending numeric role value, so roles with lower numbers come
                // first in both the row and the grid.
                Collections.sort(objects, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lhs, LockUser rhs) {
                        Integer a = Integer.valueOf(lhs.getRole());
                        Integer b = Integer.valueOf(rhs.getRole());
                        return a.compareTo(b);
                    }
                });
                // Called with the sorted list before dataList is replaced; addUserItems reads only
                // its argument.
                addUserItems(objects);
                dataList.clear();
                dataList.addAll(objects);
                if (adapter == null) {
                    adapter = new UserManagerAdapter(mContext, dataList);
                    // The adapter is created only once, so the super-admin choice passed to setNum
                    // is fixed from the first successful load.
                    if (DevicePermissions.isSuperAdmin(mDevice)) {
                        adapter.setNum(1);
                    } else {
                        adapter.setNum(0);
                    }
                } else {
                    adapter.notifyDataSetChanged();
                }
                // With more than four users the row cannot show them all, so "more" opens the full
                // grid and "add" is hidden. With four or fewer users, "add" appears only for super
                // admins.
                if (objects.size() > 4) {
                    mDataBinding.llMore.setVisibility(View.VISIBLE);
                    mDataBinding.llAdd.setVisibility(View.GONE);
                } else {
                    mDataBinding.llMore.setVisibility(View.GONE);
                    if (DevicePermissions.isSuperAdmin(mDevice)) {
                        mDataBinding.llAdd.setVisibility(View.VISIBLE);
                    } else {
                        mDataBinding.llAdd.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Shows at most the first four users as fixed-width cells and replaces any previous cells on
     * each call.
     */
    final void addUserItems(List<LockUser> users) {
        List<LockUser> userList = new ArrayList<>();
        mDataBinding.llUserItems.removeAllViews();
        if (users.size() < 4) {
            userList.addAll(users);
        } else {
            userList.addAll(users.subList(0, 4));
        }
        if (width == 0)
            width = (int) (MyTools.getWindowWidth(AntsApplication.getInstance2()) - MyTools.dp2px(AntsApplication.getInstance2(), 91)) / 5;
        for (final LockUser user : userList) {
            try {
                View view = LayoutInflater.from(mContext).inflate(R.layout.type2_item_user_manage, null);
                // Users without an icon keep the layout's default header image, because Glide is
                // skipped.
                if (user.getUserIcon() != null) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.public_deflaut_header);
                    Glide.with(mContext).load(user.getUserIcon()).apply(options).into((CircleImageView) view.findViewById(R.id.civ_header));
                }
                ((TextView) view.findViewById(R.id.tv_name)).setText(user.getRoleName());
                mDataBinding.llUserItems.addView(view);
                // The layout params are read after addView because the view was inflated with a
                // null parent and gets its params when it is added to the row.
                ViewGroup.LayoutParams linearParams = view.getLayoutParams();
                linearParams.width = width;
                view.setLayoutParams(linearParams);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the tapped user to shared storage before opening the detail
                        // screen, which takes the user from there instead of from intent extras.
                        DeviceStorage.saveSettingDeviceUser(user);
                        startActivity(UserAdminDetailActivity.class);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the bottom dialog once and reuses it on later calls. Its grid shares adapter, which
     * exists because llMore is made visible only in the load callback after the adapter has been
     * set.
     */
    final void popWindow() {
        if (mBottomDialog == null) {
            mBottomDialog = BottomDialog.create(getActivity().getSupportFragmentManager());
            mBottomDialog.setViewListener(new BottomDialog.ViewListener() {
                @Override
                public void bindView(View v) {
                    v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mBottomDialog.dismiss();
                        }
                    });
                    final NoScrollGridView gridView = (NoScrollGridView) v.findViewById(R.id.ngv_gv);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Positions inside dataList open that user's detail screen, and
                            // positions at or past its end open the add screen with the current
                            // list.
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
            }).setLayoutRes(R.layout.type2_dialog_main_user_manage)
                    .setDimAmount(0.5f)
                    .setCancelOutside(true)
                    .setTag("BottomDialog")
                    .show();
        } else {
            mBottomDialog.show();
        }
    }

    /**
     * Asks the server whether this user may unlock this device remotely, with a loading dialog
     * from onStart to onAfter. If allowed, users whose remote password status is "1" must pass the
     * password dialog first; others go straight to startOpen.
     */
    final void isCanOpenFar() {
        Type2ProtocolLockDevice.TYPE2.isOpenFar(mDevice.getDeviceId(), AntsApplication.getInstance2().getUserInfo().getUserId(), new ResultCallback<CanOpenFar>() {
            @Override
            public void onFailure(int statusCode, String errorMessage) {
                ToastUtil.show(errorMessage);
            }

            @Override
            public void onStart(Request request, int id) {
                super.onStart(request, id);
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(CanOpenFar objects, int id, String statusMessage) {
                if (objects.isIsAllowPhoneUnlock()) {
                    if ("1".equals(AntsApplication.getUserInfo().getRemotePasswordStatus())) {
                        inputPannelDialog.showWithTitle("请输入远程开门密码");
                    } else
                        startOpen();
                } else {
                    ToastUtil.show(R.string.public_main_open_far);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    private void getSignalAndPower() {
        // A failed request leaves the battery and signal views as the layout defines them.
        Type2ProtocolLockDevice.TYPE2.getWifiAndPower(mDevice.getDeviceId(), new ResultCallback<SignalAndPowerResp>() {
            @Override
            public void onFailure(int statusCode, String errorMessage) {

            }

            @Override
            public void onSuccess(SignalAndPowerResp objects, int id, String statusMessage) {
                mDataBinding.llPower.setVisibility(View.VISIBLE);
                mDataBinding.llSignal.setVisibility(View.VISIBLE);
                if (objects != null) {
                    // A non-null reply hides the model row and shows the signal and power row
                    // instead.
                    mDataBinding.llModel.setVisibility(View.GONE);

                    mDataBinding.llSignalPower.setVisibility(View.VISIBLE);
                    if (objects.getBatteryLevel() != null) {
                        if (Integer.valueOf(objects.getBatteryLevel()) > 0) {
                            // A positive level is divided by ten before being passed to
                            // setBattery, which treats its argument as a percentage.
                            setBattery(Integer.valueOf(objects.getBatteryLevel()) / 10);
                        } else {
                            setBattery(0);
                            // Must come after setBattery(0), which writes "0%", so the not-synced
                            // text replaces it.
                            mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                        }
                    } else {
                        setBattery(0);
                        mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                    }
                    // An rssi of 0 shows the no-signal icon. Values of 20 and above, 10 to 19, and
                    // 0 to 9 pick the three signal icons, and the text label is cleared in each
                    // case.
                    if (objects.getRssi() != 0) {
                        if (objects.getRssi() >= 20) {
                            mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi4);
                        } else if (objects.getRssi() < 20 && objects.getRssi() >= 10) {
                            mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi3);
                        } else if (objects.getRssi() < 10 && objects.getRssi() >= 0) {
                            mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi2);
                        }
                        mDataBinding.tvSignal.setText("");
                    } else {
                        mDataBinding.tvSignal.setText("");
                        mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi_no);
                    }
                } else {
                    // A null reply is shown like an unsynced device: 0 battery with the not-synced
                    // text, and the no-signal icon.
                    mDataBinding.llModel.setVisibility(View.GONE);
                    mDataBinding.llSignalPower.setVisibility(View.VISIBLE);
                    setBattery(0);
                    mDataBinding.tvBattery.setText(mContext.getString(R.string.public_power_not_syn));
                    mDataBinding.tvSignal.setText("");
                    mDataBinding.ivSignal.setImageResource(R.mipmap.public_door_icon_wifi_no);
                }
            }
        });
    }

    /**
     * At 30 or below the bar is red, and above that it is blue. The bar height is that percentage
     * of 34 dp, with the multiply done before the divide so integer math keeps precision. For
     * example, if dp2px returns 102, battery 50 gives 102 * 50 / 100 = 51 pixels.
     */
    public void setBattery(int battery) {
        if (battery <= 30) {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_red_shape);
        } else
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_blue_shape);
        mDataBinding.tvBattery.setText(battery + "%");
        ViewGroup.LayoutParams linearParams = mDataBinding.vBattery.getLayoutParams();
        linearParams.height = MyTools.dp2px(AntsApplication.getInstance2(), 34) * battery / 100;
        mDataBinding.vBattery.setLayoutParams(linearParams);
    }
}
