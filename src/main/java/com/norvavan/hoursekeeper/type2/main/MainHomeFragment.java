/*
 * Shows one lock device as a page: its name, its model, a row of page dots, up to four lock users,
 * and a button that starts a remote unlock. newInstance packs the device as JSON with count and
 * index, and onCreate unpacks them before the view code reads mDevice. A remote unlock first reads
 * an unlock record's time as a baseline and sends setLockSettings. A background thread then polls
 * the records once per second on the UI thread until a record's time differs from that baseline,
 * resending the request every five seconds. The fields isOpening, flag and requestTime are shared
 * by the button, the network callbacks and the polling thread.
 */
package com.norvavan.hoursekeeper.type2.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dao.DaoMaster;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type2.R;
import com.norvavan.hoursekeeper.type2.adapter.UserManagerAdapter;
import com.norvavan.hoursekeeper.type2.databinding.Type2MainHomeFragmentBinding;
import com.norvavan.hoursekeeper.type2.main.lock.detail.LockDetailActivity;
import com.norvavan.hoursekeeper.type2.utils.MyTools;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Request;

/**
 * Registers the fragment under this path string so the router can create it by path.
 */
@Route(path = "/type2/home/main")
public class MainHomeFragment extends BaseBindingFragment<Type2MainHomeFragmentBinding> {
    private Context mContext;
    private List<Device> mDeviceList;
    /**
     * Blocks a second unlock while one is running; startOpen sets it and only openFailure clears
     * it, including the delayed reset after a success.
     */
    private boolean isOpening = false;
    private MessageDialog mAntsAlertDialog;//告警窗
    /**
     * Rebuilt from the "device" argument in onCreate; every API call here uses its device id.
     */
    Device mDevice;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment; it runs
     * the delayed reset after a successful unlock.
     */
    Handler mHandler = new Handler();
    UserManagerAdapter adapter;
    /**
     * The adapter is given this list, so it is refilled in place (clear, then addAll) rather than
     * replaced.
     */
    List<LockUser> dataList = new ArrayList<>();
    /**
     * Unlock time of the record read before the command is sent, or 0 when there was none; the
     * polling treats any other time as proof the door opened.
     */
    long requestTime = 0;
    /**
     * Set on the first detected change; it stops the polling loop and keeps the success toast from
     * showing twice.
     */
    boolean flag = false;
    int times = 0;
    /**
     * Item width in pixels, 0 until addUserItems computes it once and caches it.
     */
    private int width = 0;
    /**
     * Number of page dots and the zero-based dot to highlight, both read from the arguments.
     */
    private int count, index;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a fragment built any other way has no arguments,
        // and this line throws.
        String deviceJson = getArguments().getString("device");
        mDevice = new Gson().fromJson(deviceJson, Device.class);
        count = getArguments().getInt("count");
        index = getArguments().getInt("index");
        // Created once and reused each time the user taps unlock again during an unlock.
        mAntsAlertDialog = MessageDialog.create(getActivity());
    }

    /**
     * Only supported way to build this fragment, because onCreate reads these three argument keys.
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
    protected int getContentLayout() {
        return R.layout.type2_main_home_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    protected void initView() {
        mDeviceList = new ArrayList<>();

        // mDevice must already be parsed, and getProductInfo() must be non-null for the model
        // line.
        mDataBinding.tvTitle.setText(mDevice.getDeviceName());
        setIndex(count, index);
        mDataBinding.tvModel.setText(mDevice.getProductInfo().getProductName());
    }


    @Override
    protected void initListener() {
        // Lets the layout's data-binding expressions call into this fragment.
        mDataBinding.setHandler(this);
        mDataBinding.ivOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOpen();
            }
        });
        mDataBinding.llButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {startActivity(LockDetailActivity.class);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the user preview as soon as the data step runs.
        reqLockUserList();
    }

    final void startOpen() {
        // A tap during an unlock only shows the warning dialog and starts no second command.
        if (isOpening) {
            mAntsAlertDialog.setSingleButton(true).setMessage(getString(R.string.public_lock_open_repeat_tip)).show();
        } else {
            mDataBinding.ivProgress.setVisibility(View.VISIBLE);
            // Set before any network call, so a fast double tap is already caught by the check
            // above.
            isOpening = true;
            mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocking);
            Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.public_rotate_anim);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            if (operatingAnim != null) {
                mDataBinding.ivProgress.startAnimation(operatingAnim);
            } else {
                mDataBinding.ivProgress.setAnimation(operatingAnim);
                mDataBinding.ivProgress.startAnimation(operatingAnim);

            }
            // The spinner keeps turning until openSuccess or openFailure clears it.
            onOpenFar();
        }
    }

    /**
     * Leaves isOpening true, so taps still get the warning until the delayed openFailure resets
     * the state five seconds later.
     */
    final void openSuccess() {

        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlocked);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns to the idle state; it serves both real failures and the timed reset after success.
     */
    final void openFailure() {
        isOpening = false;
        mDataBinding.ivProgress.clearAnimation();
        mDataBinding.ivOpen.setImageResource(R.mipmap.public_btn_unlcok);
        mDataBinding.ivProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the dot row; for example count 3 and index 1 gives normal, red, normal, and an
     * index outside 0..count-1 leaves every dot normal.
     */
    public void setIndex(final int count, int index) {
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

    /**
     * 远程开门
     */
    public void onOpenFar() {
        // Reads the device's unlock records before the command so that a later record can be told
        // apart from an older one.
        ProtocolApi.DeviceApi.listUnlockRecords(mDevice.getDeviceId(), 0, 1, null, null, null, 0, 0, new ResultCallback<List<UnlockRecord>>() {
            @Override
            public void onStart(Request request, int source) {

            }

            @Override
            public void onAfter(int source) {
            }

            @Override
            public void onSuccess(final List<UnlockRecord> response, int source, String message) {
                if (CollectionUtil.isNotEmpty(response)) {
                    // Takes the first returned record's time as the baseline; with no records the
                    // baseline is 0.
                    requestTime = response.get(0).getUnlockTime();
                } else {
                    requestTime = 0;
                }
                // Polling starts from onStart, so it begins when the request goes out, not when it
                // answers; this call's success or failure is ignored.
                ProtocolApi.ManageApi.setLockSettings(mDevice.getDeviceId(), new ResultCallback<Object>() {
                    @Override
                    public void onStart(Request request, int source) {
                        secondsRequest();
                    }

                    @Override
                    public void onAfter(int source) {

                    }

                    @Override
                    public void onSuccess(Object response, int source, String message) {
                    }

                    @Override
                    public void onFailure(int errorCode, String showMessage) {
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String showMessage) {
                // If the baseline query fails, no command is sent and the button returns to idle.
                openFailure();
            }
        });
    }

    /**
     * 开启线程请求，并实现消息处理
     */
    public void secondsRequest() {
        // Clears the state left by a previous attempt so the new thread does not stop at once.
        flag = false;
        times = 0;
        // Each pass only posts a query to the UI thread and moves on, so the flag check below sees
        // answers to earlier polls, not the current one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // i counts one-second passes toward the limit; j counts passes since the last
                // resend.
                int i = 0;
                int j = 0;
                // 出现异常时继续轮询
                while (true) {
                    try {
                        while (true) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ProtocolApi.DeviceApi.listUnlockRecords(mDevice.getDeviceId(), 0, 1, null, null, null, 0, 0, new ResultCallback<List<UnlockRecord>>() {
                                        @Override
                                        public void onStart(Request request, int source) {

                                        }

                                        @Override
                                        public void onAfter(int source) {

                                        }

                                        @Override
                                        public void onSuccess(final List<UnlockRecord> response, int source, String message) {
                                            if (CollectionUtil.isNotEmpty(response)) {
                                                for (UnlockRecord unlockRecord : response) {
                                                    // Success means a record time differs from the
                                                    // baseline; for example, baseline 1000 with a polled
                                                    // 1000 keeps polling, while a polled 1060 counts as
                                                    // opened.
                                                    if (unlockRecord.getUnlockTime() != requestTime || (requestTime == 0 && unlockRecord.getUnlockTime() != 0)) {
                                                        try {
                                                            // Several polls can be in flight at once; only the
                                                            // first one to see the change shows success and
                                                            // schedules the reset.
                                                            if (!flag) {
                                                                flag = true;
                                                                openSuccess();
                                                                ToastUtil.show("远程开门成功");
                                                                // After 5000 ms openFailure restores the idle icon
                                                                // and clears isOpening, so the button can be used
                                                                // again.
                                                                mHandler.postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        openFailure();
                                                                    }
                                                                }, 5000);
                                                            }
                                                            // Stops at the first record that differs; the others
                                                            // are not checked.
                                                            return;
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int errorCode, String showMessage) {
                                        }
                                    });
                                }
                            });
                            // A success seen by an earlier poll ends the thread here without the
                            // failure toast.
                            if (flag) {
                                return;
                            }
                            // The inner loop ends once i equals DaoMaster.SCHEMA_VERSION, so that
                            // constant sets how many one-second polls are made.
                            if (i == DaoMaster.SCHEMA_VERSION) { // AntsApplication.databaseVersion
                                break;
                            }
                            // j reaches 5 on the sixth pass, so the command is resent about every
                            // five seconds (around 5 s, 10 s, and so on).
                            if (j >= 5) {
                                j = 0;
                                openDoorInBackground();
                            }
                            Thread.sleep(1000L);
                            j++;
                            i++;

                        }
                        // When the poll limit is reached without a detected change, the failure
                        // toast and idle state are posted to the UI thread.
                        if (!flag) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    openFailure();
                                    ToastUtil.show("远程开门失败");
                                }
                            });
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Thread.sleep(1000L);
                        } catch (InterruptedException ie) {
                            return;
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Resends the same setLockSettings request with every result ignored; it is called from the
     * polling thread, not through runOnUiThread.
     */
    final void openDoorInBackground() {
        ProtocolApi.ManageApi.setLockSettings(mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int source) {
            }

            @Override
            public void onAfter(int source) {
            }

            @Override
            public void onSuccess(Object response, int source, String message) {
            }

            @Override
            public void onFailure(int errorCode, String showMessage) {

            }
        });
    }

/**
 * -----------------------------------------------------用户管理-------------------------------------------------------------------
 */
    private void reqLockUserList() {
        ProtocolApi.LockApi.listLockUsers(mDevice.getDeviceId(), new ResultCallback<List<LockUser>>() {

            @Override
            public void onStart(Request request, int source) {

            }

            @Override
            public void onAfter(int source) {
            }

            @Override
            public void onSuccess(final List<LockUser> response, int source, String message) {
                // Orders users by ascending role value, so lower role values come first in the
                // preview and in the adapter.
                Collections.sort(response, new Comparator<LockUser>() {
                    @Override
                    public int compare(LockUser lhs, LockUser rhs) {
                        return Integer.valueOf(lhs.getRole()).compareTo(Integer.valueOf(rhs.getRole()));
                    }
                });
                // Gets the sorted list before it is copied into dataList.
                addUserItems(response);
                dataList.clear();
                dataList.addAll(response);
                // The adapter is created once around dataList; later loads only notify it that the
                // data changed.
                if (adapter == null) {
                    adapter = new UserManagerAdapter(getActivity(), dataList);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // With more than four users (for example 5) the preview shows four and the "more"
                // entry; with four or fewer it shows the add entry instead.
                if (response.size() > 4) {
                    mDataBinding.llMore.setVisibility(View.VISIBLE);
                    mDataBinding.llAdd.setVisibility(View.GONE);
                } else {
                    mDataBinding.llMore.setVisibility(View.GONE);
                    mDataBinding.llAdd.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onFailure(int errorCode, String showMessage) {
                // Shows the server's message; the user row keeps whatever it showed before.
                ToastUtil.show(showMessage);
            }
        });
    }

    /**
     * 添加人员
     */
    final void addUserItems(final List<LockUser> data) {
        List<LockUser> tmpList = new ArrayList<>();
        mDataBinding.llUserItems.removeAllViews();
        if (data.size() < 4) {
            tmpList.addAll(data);
        } else {
            // For example 6 users gives indices 0 to 3; subList is a view, and addAll copies it
            // into tmpList.
            tmpList.addAll(data.subList(0, 4));
        }

        if (width == 0) {
            // Splits the window width, minus 91 dp, into five slots; with a 1080 px window and
            // dp2px returning 273, each item is (1080 − 273) / 5 = 161 px.
            width = (MyTools.getWindowWidth(AntsApplication.getInstance2()) - MyTools.dp2px(AntsApplication.getInstance2(), 91.0F)) / 5;
        }

        for (final LockUser user : tmpList) {
            try {
                // Inflated with a null parent, so the item has no layout params until addView
                // gives it default ones; that is why the width is set after addView.
                final View itemView = LayoutInflater.from(mContext).inflate(R.layout.type2_item_user_manage, null);
                // With no icon URL the layout's own header image stays; Glide shows the
                // placeholder while a URL loads.
                if (user.getUserIcon() != null) {
                    RequestOptions options = new RequestOptions().placeholder(R.mipmap.public_deflaut_header);
                    Glide.with(mContext).load(user.getUserIcon()).apply(options).into((CircleImageView) itemView.findViewById(R.id.civ_header));

                }
                ((TextView) itemView.findViewById(R.id.tv_name)).setText(user.getRoleName());
                mDataBinding.llUserItems.addView(itemView);
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                params.width = width;
                itemView.setLayoutParams(params);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a user only stores that user in DeviceStorage; nothing here
                        // opens another screen.
                        DeviceStorage.saveSettingDeviceUser(user);

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
