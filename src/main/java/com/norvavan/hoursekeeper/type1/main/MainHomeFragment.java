/*
 * Home page for one lock device: it shows the device name, model, battery level, page-index dots
 * and a row of up to four lock users, and drives a remote door-open button. onCreate parses the
 * arguments packed by newInstance, initView draws the device data, initListener wires the buttons
 * and initData fetches the user list. The list is fetched again when an EventBus ValueHolder names
 * this class and this device. startOpen, openSuccess and openFailure share the isOpening state and
 * a Handler timeout. dataList and adapter are shared by the tile row, the add button and a bottom
 * dialog listing all users.
 */
package com.norvavan.hoursekeeper.type1.main;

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
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseFragment;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.adapter.UserManagerAdapter;
import com.norvavan.hoursekeeper.type1.databinding.Type1MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type1.main.lock.SettingActivity;
import com.norvavan.hoursekeeper.type1.main.lock.password.LockTempPassActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type1.utils.MyTools;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;
import me.shaohui.bottomdialog.BottomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment registered with ARouter under the /type1/home/main path; mDataBinding is typed to the
 * home layout's generated binding.
 */
@Route(path = "/type1/home/main")
public class MainHomeFragment extends BaseFragment<Type1MainHomeFragmentBinding> {

    public final static String KEY_LAST_DEVICE_ID = "KEY_LAST_DEVICE_ID";

    /**
     * Device shown by this page, rebuilt in onCreate from the JSON "device" argument; initView and
     * the user request dereference it, so the JSON must parse to a device.
     */
    private Device mDevice;
    private List<Device> mDeviceList;

    /**
     * Open-button state: 0 is idle, 1 is waiting for a result, 2 is already opened. startOpen
     * ignores taps in state 1 and shows a repeat tip in state 2.
     */
    private int isOpening = 0;
    /**
     * Number of device pages and the position of this page; setIndex uses both to draw the dots.
     */
    private int count;
    private int index;

    /**
     * Created in initView with the host activity; startOpen sends the open command through it.
     */
    private OpenLookModel mOpenLookModel;

    /**
     * Grid adapter over dataList, created on the first successful fetch and shared with the bottom
     * dialog; it is package-visible, and the listener classes in this package read it.
     */
    UserManagerAdapter adapter;

    /**
     * Reusable single-button message dialog that shows the repeat-open tip.
     */
    private MessageDialog mAntsAlertDialog;

    /**
     * Handler bound to the creating thread's looper; it holds the open timeout, and onDestroy and
     * both result methods clear it.
     */
    private Handler mHandler = new Handler();

    /**
     * Packs the device as Gson JSON, plus the page count and index, into the arguments bundle;
     * onCreate reads the same keys, so the names must match.
     */
    public static final MainHomeFragment newInstance(Device mDevice, int count, int index) {
        MainHomeFragment fragment = new MainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device", new Gson().toJson(mDevice));
        bundle.putInt("count", count);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Context captured in onAttach; the adapter, tile inflation and Glide loads use it.
     */
    Context mContext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without the pair EventBus would keep this fragment
        // referenced after it is destroyed.
        EventBus.getDefault().register(this);
        // getArguments() is null when the fragment is built without newInstance, and this line
        // would then throw.
        mDevice = new Gson().fromJson(getArguments().getString("device"), Device.class);
        count = getArguments().getInt("count");
        index = getArguments().getInt("index");
        mAntsAlertDialog = MessageDialog.create(getActivity());

    }

    @Override
    protected int getContentLayout() {
        return R.layout.type1_main_home_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback, so a queued open timeout cannot call
        // openFailure after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mDeviceList = new ArrayList<>();

        mOpenLookModel = new OpenLookModel(getActivity());
        mDataBinding.tvTitle.setText(mDevice.getDeviceName());
        // Only super admins see the temporary-password entry; for normal users the user-management
        // block is made INVISIBLE, so it still takes its layout space.
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.llTemp.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llTemp.setVisibility(View.GONE);
        }
        if (DevicePermissions.isNormalUser(mDevice)) {
            mDataBinding.llUsermanage.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.llUsermanage.setVisibility(View.VISIBLE);
        }
        // Draws the page dots from the count and index read out of the arguments.
        setIndex(count, index);
        setBattery(mDevice.getPower());
        // getProductInfo() must be non-null for the device shown here.
        mDataBinding.tvModel.setText(mDevice.getProductInfo().getProductName());
    }

    @Override
    protected void initListener() {
        // Makes this fragment the layout's handler variable for data-binding expressions.
        mDataBinding.setHandler(this);

        mDataBinding.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startOpen();
            }
        });

        mDataBinding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SettingActivity.class);
            }
        });

        // Visible when there are four or fewer users; it passes the whole current list as
        // "jumpData" JSON to the add screen.
        mDataBinding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserAdminAddActivity.class);
                intent.putExtra("jumpData", new Gson().toJson(dataList));
                startActivity(intent);
            }
        });

        // Shown instead of add when there are more than four users; it opens the full list in the
        // bottom dialog.
        mDataBinding.llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow();
            }
        });
    }

    @Override
    protected void initData() {
        // First fetch of lock users; later fetches are triggered by onMessageEvent.
        reqLockUserList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder message) {
        // The value is compared by reference with this class, and the name must equal this
        // device's id. For example, a ValueHolder with value MainHomeFragment.class and name "A"
        // refreshes only the page whose device id is "A".
        if (message.getValue() == MainHomeFragment.class) {
            if (mDevice.getDeviceId().equals(message.getName())) {
                reqLockUserList();
            }
        }
    }

    /**
     * Created on the first popWindow call and reused after that; package-visible for the close
     * listener.
     */
    BottomDialog mBottomDialog;

    /**
     * The first call builds and shows the dialog with the user-manage layout, half dimming and
     * outside-tap cancel; later calls show the same instance again.
     */
    final void popWindow() {
        if (mBottomDialog == null) {
            mBottomDialog = BottomDialog.create(getActivity().getSupportFragmentManager());
            mBottomDialog
                    .setViewListener(new BottomDialog.ViewListener() {
                        @Override
                        public void bindView(View v) {
                            v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBottomDialog.dismiss();
                                }
                            });
                            NoScrollGridView ngv = (NoScrollGridView) v.findViewById(R.id.ngv_gv);
                            // adapter is still null here if no user fetch has succeeded yet.
                            ngv.setAdapter(adapter);
                            ngv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Positions below dataList.size() are users; any higher
                                    // position opens the add screen with the current list.
                                    if(i < dataList.size()){
                                        DeviceStorage.saveSettingDeviceUser(dataList.get(i));
                                        startActivity(UserAdminDetailActivity.class);
                                    }else{
                                        Intent intent = new Intent(getActivity(), UserAdminAddActivity.class);
                                        intent.putExtra("jumpData", new Gson().toJson(dataList));
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    })
                    .setLayoutRes(R.layout.type1_dialog_main_user_manage)
                    .setDimAmount(0.5f)
                    .setCancelOutside(true)
                    .setTag("BottomDialog")
                    .show();
        } else {
            mBottomDialog.show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time the page resumes without a logged-in user id, the app returns to login.
        if (AntsApplication.getInstance().getUserInfo() == null || AntsApplication.getInstance().getUserInfo().getUid() == null) {
            ActivityManager2.getInstance().backToLogin();
        }
    }


    /**
     * Open sequence: check isOpening, show a spinning progress ring, check login, send the open
     * command and arm a 10-second timeout that reports failure if no result arrives.
     */
    final void startOpen() {
        // A request is already in flight, so the tap is dropped.
        if (isOpening == 1)
            return;

        // The door has already been reported open, so a tip is shown instead of a second command.
        if (isOpening == 2){
            mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_lock_open_repeat_tip)).show();
            return;
        }

        mDataBinding.ivProgress.setVisibility(View.VISIBLE);
        // Set before the request is sent, so taps made while waiting hit the guard above.
        isOpening = 1;

        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.public_rotate_anim);
        anim.setInterpolator(new LinearInterpolator());

        if (anim != null) {
            mDataBinding.ivProgress.startAnimation(anim);
        } else {
            mDataBinding.ivProgress.setAnimation(anim);
            mDataBinding.ivProgress.startAnimation(anim);
        }

        // On this path no open command is sent and no timeout is armed.
        if(AntsApplication.getInstance().getUserInfo() == null || AntsApplication.getInstance().getUserInfo().getUid() == null){
            ToastUtil.show(R.string.public_login_timeout);
            ActivityManager2.getInstance().backToLogin();
            return;
        }

        // Either result calls openSuccess or openFailure, and both cancel the timeout posted
        // below.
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
        // After 10000 ms without a result, openFailure resets the button to idle; a success that
        // arrives after the timeout still calls openSuccess and moves the state to 2.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openFailure();
            }
        }, 10000);

    }

    /**
     * Cancels the timeout, stops the spinner, shows the unlocked image and moves to state 2, where
     * further taps only show the repeat tip.
     */
    final void openSuccess() {
        // Clears every pending message on mHandler; in this class the only one posted is the open
        // timeout.
        mHandler.removeCallbacksAndMessages(null);
        isOpening = 2;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocked);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Cancels the timeout, stops the spinner and returns to state 0, so the button can be tapped
     * again.
     */
    final void openFailure() {
        mHandler.removeCallbacksAndMessages(null);
        isOpening = 0;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlcok_b);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Current lock users sorted by role; each fetch clears and refills this list in place, so the
     * adapter keeps the same list object.
     */
    List<LockUser> dataList = new ArrayList<>();
    /**
     * Tile width in pixels; 0 means it has not been computed yet, and it is computed once on first
     * use.
     */
    private int width = 0;

    /**
     * Rebuilds the tile row from the first four users of the given list, whose parameter shadows
     * the field. Each tile gets an avatar, the role name, a fixed width and a click that opens
     * that user's details.
     */
    final void addUserItems(List<LockUser> dataList) {
        List<LockUser> showList = new ArrayList<>();
        mDataBinding.llUserItems.removeAllViews();
        // Fewer than four users are shown whole; otherwise subList(0, 4) takes indices 0 to 3, so
        // with 6 users the tiles show users 0 through 3.
        if (dataList.size() < 4) {
            showList.addAll(dataList);
        } else {
            showList.addAll(dataList.subList(0, 4));
        }
        if(width == 0){
            // Screen width minus 91 dp, split into five slots. If 91 dp converts to 273 px on a
            // 1080 px screen, each tile is (1080 - 273) / 5 = 161 px with integer division.
            width =(MyTools.getWindowWidth(AntsApplication.getInstance())-MyTools.dp2px(AntsApplication.getInstance(),91))/5;
        }
        for (LockUser item : showList) {
            try {
                // Inflated with a null parent, so the view has no layout params until addView
                // supplies them; this is why the width is set after adding.
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.type1_item_user_manage, null);
                // Glide loads an avatar only when the user has an icon, and the placeholder shows
                // while it loads.
                if (item.getUserIcon() != null) {
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.public_deflaut_header);
                    Glide.with(mContext).load(item.getUserIcon()).apply(options).into(((CircleImageView) inflate.findViewById(R.id.civ_header)));
                }
                ((TextView) inflate.findViewById(R.id.tv_name)).setText(item.getRoleName());
                mDataBinding.llUserItems.addView(inflate);
                ViewGroup.LayoutParams par = inflate.getLayoutParams();
                par.width = width;
                inflate.setLayoutParams(par);
                inflate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DeviceStorage.saveSettingDeviceUser(item);
                        startActivity(UserAdminDetailActivity.class);
                    }
                });
            }catch (Exception e){
                // A failure on one tile is printed and the loop continues with the next user.
                e.printStackTrace();
            }

        }
    }

    public void onTempPwd(View view) {
        // The device is stored through DeviceStorage before LockTempPassActivity is started.
        DeviceStorage.saveSettingDevice(mDevice);
        startActivity(LockTempPassActivity.class);
    }


    /**
     * Colours the battery bar red at 30% or below and blue above, then scales its height against a
     * full 34 dp bar and shows the percentage as text.
     */
    public void setBattery(int battery) {
        if (battery <= 30) {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_red_shape);
        } else {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_blue_shape);
        }
        mDataBinding.tvBattery.setText(battery + "%");
        ViewGroup.LayoutParams par = mDataBinding.vBattery.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, if 34 dp is 102 px,
        // battery 50 gives 102 * 50 / 100 = 51 px.
        par.height = MyTools.dp2px(AntsApplication.getInstance(),34) * battery / 100;
        mDataBinding.vBattery.setLayoutParams(par);
    }

    /**
     * Draws one dot per device page, red at index and plain for the others; an index outside
     * 0..count-1 leaves every dot plain. For example, count 3 and index 1 give plain, red, plain.
     */
    public void setIndex(int count, int index) {
        mDataBinding.llItems.removeAllViews();

        // With a count of 0, the row stays empty after the clear above.
        if (count == 0) {
            return;
        }

        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getActivity());

            if (i == index) {
                imageView.setImageResource(R.mipmap.public_icon_main_index_red);
            } else {
                imageView.setImageResource(R.mipmap.public_icon_main_index_nor);
            }

            mDataBinding.llItems.addView(imageView);
        }
    }

    /**
     * 开锁用户列表
     */
    private void reqLockUserList() {
        // Requests this device's lock users; the callback sorts them, redraws the tiles, refreshes
        // the adapter and switches the add and more buttons.
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onSuccess(List<LockUser> data, int code, String message) {
                // Ascending numeric role, so lower role values fill the first tiles.
                Collections.sort(data, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lockUser, LockUser t1) {
                        return Integer.valueOf(lockUser.getRole()).compareTo(Integer.valueOf(t1.getRole()));
                    }
                });
                // The tiles are built from the sorted data before dataList is replaced.
                addUserItems(data);
                dataList.clear();
                dataList.addAll(data);
                // The first success creates the adapter around dataList; later successes only
                // notify it, which works because dataList is refilled rather than replaced.
                if (adapter == null) {
                    adapter = new UserManagerAdapter(mContext, dataList);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Five or more users show more instead of add; with exactly four, add stays
                // visible.
                if (data.size() > 4) {
                    mDataBinding.llMore.setVisibility(View.VISIBLE);
                    mDataBinding.llAdd.setVisibility(View.GONE);
                } else {
                    mDataBinding.llMore.setVisibility(View.GONE);
                    mDataBinding.llAdd.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the server message is toasted, and dataList, the tiles and the
                // adapter keep their previous contents.
                ToastUtil.show(message);
            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

}
