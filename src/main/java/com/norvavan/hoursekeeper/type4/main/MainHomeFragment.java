/*
 * Shows one lock device's home page: its name, model, battery level, a row of page-indicator dots,
 * the lock's users and an unlock button. newInstance packs the device as JSON plus the dot count
 * and index into the arguments, and onCreate unpacks them. initView fills the static widgets, and
 * initData starts reqLockUserList, whose result fills both the avatar bar (addUserItems) and the
 * shared dataList behind the bottom-sheet grid (popWindow). The unlock button runs a small state
 * machine: startOpen moves to opening and arms a timeout, and openSuccess or openFailure settles
 * it. EventBus events naming this fragment's class and device id reload the user list.
 */
package com.norvavan.hoursekeeper.type4.main;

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
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.global.ActivityManager2;
import com.norvavan.base.framework.widget.NoScrollGridView;
import com.norvavan.base.modular.ValueHolder;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.adapter.UserManagerAdapter;
import com.norvavan.hoursekeeper.type4.databinding.Type4MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type4.main.lock.SettingActivity;
import com.norvavan.hoursekeeper.type4.main.lock.detail.LockDetailActivity;
import com.norvavan.hoursekeeper.type4.main.lock.password.LockTempPassActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.add.UserAdminAddActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.UserAdminDetailActivity;
import com.norvavan.hoursekeeper.type4.utils.MyTools;
import com.google.gson.Gson;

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

/**
 * Registers this fragment with ARouter under this path.
 */
@Route(path = "/type4/home/main")
public class MainHomeFragment extends BaseBindingFragment<Type4MainHomeFragmentBinding> {

    public static final String KEY_LAST_DEVICE_ID = "KEY_LAST_DEVICE_ID";
    /**
     * 未开锁
     */
    private static final int STATUS_OPEN_NOT = 0;
    /**
     * 开锁中
     */
    private static final int STATUS_OPENING = 1;
    /**
     * 开锁成功
     */
    private static final int STATUS_OPEN_SUCCESS = 2;
    private MessageDialog mAntsAlertDialog;
    private OpenLookModel mOpenLookModel;
    /**
     * Holds one of the three STATUS_ constants. startOpen reads it to refuse a second tap;
     * openSuccess and openFailure write it.
     */
    private int isOpening = STATUS_OPEN_NOT;

    Device mDevice;
    private List<Device> mDeviceList;
    Context mContext;

    /**
     * Used only for the unlock timeout, so clearing all of its callbacks cancels that timeout.
     */
    private Handler mHandler = new Handler();

    /**
     * count is the number of indicator dots and index is the one drawn highlighted, both read from
     * the arguments.
     */
    private int count, index;//指示器个数

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers here and unregisters in onDestroy, so onMessageEvent can be
        // delivered for the whole created lifetime.
        EventBus.getDefault().register(this);
        // Requires arguments built by newInstance; the device arrives as a JSON string and is
        // rebuilt with Gson, giving this fragment its own Device object.
        mDevice = new Gson().fromJson(getArguments().getString("device"), Device.class);
        count = getArguments().getInt("count");
        index = getArguments().getInt("index");
        // One dialog is created per fragment and reused for the repeat-unlock tip.
        mAntsAlertDialog = MessageDialog.create(getActivity());
    }

    /**
     * Factory that serialises the device to JSON so it fits into a Bundle alongside the indicator
     * count and selected index.
     */
    public static final MainHomeFragment newInstance(Device device, int count, int index) {
        MainHomeFragment fragment = new MainHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("device", new Gson().toJson(device));
        bundle.putInt("count", count);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.type4_main_home_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending unlock timeout, so openFailure cannot run against views after the
        // fragment is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        mDeviceList = new ArrayList<>();
        mOpenLookModel = new OpenLookModel(getActivity());
        mDataBinding.tvTitle.setText(mDevice.getDeviceName());

        // The temporary-password entry is shown only to super admins.
        if (DevicePermissions.isSuperAdmin(mDevice)) {
            mDataBinding.llTemp.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.llTemp.setVisibility(View.GONE);
        }

        // Normal users lose the user-management area; INVISIBLE keeps its space in the layout,
        // whereas GONE would collapse it.
        if (DevicePermissions.isNormalUser(mDevice)) {
            mDataBinding.llUsermanage.setVisibility(View.INVISIBLE);
        } else {
            mDataBinding.llUsermanage.setVisibility(View.VISIBLE);
        }

        setIndex(count, index);
        setBattery(mDevice.getPower());
        mDataBinding.tvModel.setText(mDevice.getProductInfo().getProductName());
    }

    @Override
    protected void initListener() {
        mDataBinding.setHandler(this);
        mDataBinding.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOpen();
            }
        });

        mDataBinding.llSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Super admins go to the full settings screen; everyone else only gets the lock
                // detail screen.
                if (DevicePermissions.isSuperAdmin(mDevice)) {
                    startActivity(SettingActivity.class);
                } else {
                    startActivity(LockDetailActivity.class);
                }
            }
        });

        mDataBinding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UserAdminAddActivity.class);
                // The whole current user list travels to the add screen as a JSON extra under
                // "jumpData".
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder event) {
        // Several of these fragments can be registered at once, one per device, so the event must
        // name this class as its value and this device's id as its name before the list is
        // reloaded.
        if (event.getValue() == MainHomeFragment.class) {
            if (mDevice.getDeviceId().equals(event.getName())) {
                reqLockUserList();
            }
        }
    }

    BottomDialog mBottomDialog;

    UserManagerAdapter adapter;
    List<LockUser> dataList = new ArrayList<>();

    /**
     * 用户管理列表
     */
    final void popWindow() {

        // The bottom sheet is built once, lazily, and later taps re-show the same instance. The
        // adapter is read in bindView when the sheet's view is created, so it is whatever
        // reqLockUserList has produced by then.
        if (mBottomDialog == null) {
            mBottomDialog = BottomDialog.create(getActivity()
                    .getSupportFragmentManager());
            mBottomDialog.setViewListener(new BottomDialog.ViewListener() {
                                @Override
                                public void bindView(View v) {
                                    v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            mBottomDialog.dismiss();
                                        }
                                    });

                                    NoScrollGridView gridView = (NoScrollGridView) v.findViewById(R.id.ngv_gv);
                                    gridView.setAdapter(adapter);
                                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // Positions inside dataList open that user's detail
                                            // after storing the user in DeviceStorage; any
                                            // position at or past its end opens the add-user
                                            // screen with the current list.
                                            if (i < dataList.size()) {
                                                DeviceStorage.saveSettingDeviceUser(dataList.get(i));
                                                startActivity(UserAdminDetailActivity.class);
                                            } else {
                                                Intent intent = new Intent(getActivity(), UserAdminAddActivity.class);
                                                intent.putExtra("jumpData", new Gson().toJson(dataList));
                                                startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
            )
                    .setLayoutRes(R.layout.type4_dialog_main_user_manage)
                    .setDimAmount(0.5f)//透明度
                    .setCancelOutside(true)//点击外部dismiss
                    .setTag("BottomDialog")//设置tag
                    .show();
        } else {
            mBottomDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a logged-in user id, the fragment triggers a logout instead of staying on
        // screen.
        if (AntsApplication.getInstance().getUserInfo() == null || AntsApplication.getInstance().getUserInfo().getUid() == null) {
            ActivityManager2.getInstance().logout();
            return;
        }
    }


    final void startOpen() {
        // A tap while a request is in flight is ignored. After a success the state stays at
        // STATUS_OPEN_SUCCESS, because only openFailure resets it, so further taps only show the
        // repeat tip.
        if (isOpening == STATUS_OPENING) {
            return;
        }

        if (isOpening == STATUS_OPEN_SUCCESS) {
            mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_lock_open_repeat_tip)).show();
            return;
        }

        // The spinner and the unlocking image are shown before the login check and the request.
        mDataBinding.ivProgress.setVisibility(View.VISIBLE);
        isOpening = STATUS_OPENING;
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
        Animation animation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.public_rotate_anim);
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
            return;
        }
        // Both outcomes funnel into openSuccess or openFailure, and each of those cancels the
        // pending timeout first.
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

        // 10000 ms after each unanswered request, openFailure runs and resets the button image and
        // the state to not-opened.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                openFailure();
            }
        }, 10000);
    }

    final void openSuccess() {
        // Cancelling the timeout here keeps it from later reverting the unlocked image to the
        // locked one.
        mHandler.removeCallbacksAndMessages(null);
        isOpening = STATUS_OPEN_SUCCESS;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocked);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    final void openFailure() {
        mHandler.removeCallbacksAndMessages(null);
        isOpening = STATUS_OPEN_NOT;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlcok_b);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    private int width = 0;

    /**
     * 更新用户列表图像与名称
     *
     * @param userList 用户列表
     */
    final void addUserItems(List<LockUser> userList) {
        List<LockUser> userList1 = new ArrayList<>();
        // The bar is rebuilt from scratch on every load, so repeated refreshes replace the avatars
        // instead of appending to them.
        mDataBinding.llUserItems.removeAllViews();

        // At most the first four users appear in the bar; e.g. six users give items 0 to 3, and
        // the rest are reached through the bottom sheet.
        if (userList.size() < 4) {
            userList1.addAll(userList);
        } else {
            userList1.addAll(userList.subList(0, 4));
        }
        // The item width is computed once and cached. For example, a window width of 1080 and a
        // dp2px result of 273 give (1080 - 273) / 5 = 161 with integer division.
        if (width == 0) {
            width = (MyTools.getWindowWidth(AntsApplication.getInstance())
                    - MyTools.dp2px(AntsApplication.getInstance(), 91)) / 5;
        }
        for (final LockUser user : userList1) {
            try {
                View v = LayoutInflater.from(mContext).inflate(R.layout.type4_item_user_manage, null);
                // With no icon URL, Glide is skipped and the layout's own image stays.
                if (user.getUserIcon() != null) {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.public_deflaut_header);
                    Glide.with(mContext)
                            .load(user.getUserIcon())
                            .apply(options)
                            .into((CircleImageView) v.findViewById(R.id.civ_header));
                }

                ((TextView) v.findViewById(R.id.tv_name)).setText(user.getRoleName());
                mDataBinding.llUserItems.addView(v);
                // Inflating with a null parent leaves the view without layout params until addView
                // supplies defaults, so the width can only be set after adding.
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.width = width;
                v.setLayoutParams(layoutParams);

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped user is written to DeviceStorage before the detail screen is
                        // started.
                        DeviceStorage.saveSettingDeviceUser(user);
                        startActivity(UserAdminDetailActivity.class);
                    }
                });
            } catch (Exception ex) {
                // A failure while building one item is printed and skipped, so the remaining users
                // still appear.
                ex.printStackTrace();
            }
        }
    }

    /**
     * 临时密码
     */
    public void onTempPwd(View view) {
        // The device is stored in DeviceStorage before the temporary-password screen opens.
        DeviceStorage.saveSettingDevice(mDevice);
        startActivity(LockTempPassActivity.class);
    }

    /**
     * 设置电池
     */
    public void setBattery(int power) {
        // Levels up to and including 30 use the red shape, so 30 is red and 31 is blue.
        if (power <= 30) {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_red_shape);
        } else {
            mDataBinding.vBattery.setBackgroundResource(R.drawable.public_battery_blue_shape);
        }
        mDataBinding.tvBattery.setText(power + "%");
        ViewGroup.LayoutParams layoutParams = mDataBinding.vBattery.getLayoutParams();
        // The bar height scales the dp2px result for 34 by the percentage, multiplying before
        // dividing to keep integer precision. For example, a result of 102 at 45% gives 102 * 45 /
        // 100 = 45.
        layoutParams.height = MyTools.dp2px(AntsApplication.getInstance(), 34) * power / 100;
        mDataBinding.vBattery.setLayoutParams(layoutParams);
    }

    /**
     * 设置指示器个数
     */
    public void setIndex(int count, int index) {
        // Old dots are removed first, so calling this again redraws rather than appends. If index
        // is outside 0..count-1, no dot is highlighted.
        mDataBinding.llItems.removeAllViews();
        if (count != 0) {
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
    }

    private void reqLockUserList() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {
            @Override
            public void onSuccess(List<LockUser> list, int id, String tag) {
                // Users are ordered by ascending numeric role before they are shown, so the bar's
                // first four come from the lowest role values.
                Collections.sort(list, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lockUser, LockUser t1) {
                        return Integer.valueOf(lockUser.getRole()).compareTo(
                                Integer.valueOf(t1.getRole()));
                    }
                });

                // The avatar bar is built from the sorted list before dataList is refreshed from
                // it.
                addUserItems(list);
                dataList.clear();
                dataList.addAll(list);
                // The adapter is created on the first success and wraps dataList itself, so later
                // loads only clear and refill that list and notify.
                if (adapter == null) {
                    adapter = new UserManagerAdapter(mContext, dataList);
                } else {
                    adapter.notifyDataSetChanged();
                }

                // More than four users shows "more" and hides "add"; exactly four still shows
                // "add", since the bar then holds everyone.
                if (list.size() > 4) {
                    mDataBinding.llMore.setVisibility(View.VISIBLE);
                    mDataBinding.llAdd.setVisibility(View.GONE);
                } else {
                    mDataBinding.llMore.setVisibility(View.GONE);
                    mDataBinding.llAdd.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the message is toasted; the bar and dataList keep their previous
                // contents.
                ToastUtil.show(msg);
            }

            @Override
            public void onStart(Request request, int id) {

            }

            @Override
            public void onAfter(int id) {

            }
        });
    }

}
