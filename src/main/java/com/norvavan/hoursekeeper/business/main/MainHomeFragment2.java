/*
 * Shows the account's locks as ViewPager pages: one page per device whose model matches a loaded
 * module, followed by an indicator page. initView loads the module, remote-open and Bluetooth
 * model lists, then requests the device list. DeviceListCallback fills devices and calls
 * updateFragments, which rebuilds the pages, selects the last-viewed device's page, and then
 * re-posts the stored remote-open event or queries device status. While started is true, a
 * DevicePollTask thread repeats that status query every two seconds, and RemoteStatusCallback
 * stores and posts each result. MainPageChangeListener keeps currentPage and currentDevice in step
 * with the selected page.
 */
package com.norvavan.hoursekeeper.business.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.CollectionUtil;
import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.base.framework.widget.FragmentListAdapter;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.ui.BaseBindingFragment;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.MainHomeViewpagerFragmentBinding;
import com.norvavan.hoursekeeper.business.bluetooth.BluetoothModel;
import com.norvavan.hoursekeeper.business.bluetooth.BluetoothTool;
import com.norvavan.hoursekeeper.business.faropen.FaropenLoader;
import com.norvavan.hoursekeeper.business.faropen.FaropenModel;
import com.norvavan.hoursekeeper.business.main.event.NoticeHolder;
import com.norvavan.hoursekeeper.business.main.event.TextHolder;
import com.norvavan.hoursekeeper.library.app.AntsApplication;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.model.ValueHolder;
import com.norvavan.hoursekeeper.library.prefs.PassPrefs;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.library.protocol.request.RequestFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeFragment2 extends BaseBindingFragment<MainHomeViewpagerFragmentBinding> {

    /**
     * Holds a device id, or "add" for the indicator page. MainPageChangeListener writes it and
     * updateFragments reads it to pick the page to show.
     */
    public static final String LAST_DEVICE_ID_KEY = "KEY_LAST_DEVICE_ID";

    private Context context;

    /**
     * Device page i is deviceEntries[i], and the HomeIndicatorFragment is always last. The adapter
     * was built on this list and is notified after each refill.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentListAdapter pagerAdapter;

    /**
     * Module entry of each device page, at the same index as deviceEntries. MainActivity is given
     * the entry of the selected page.
     */
    List<ModelEntry> productModels = new ArrayList<>();
    /**
     * All module models, replaced in initView. A device gets a page only when its product model
     * equals one entry's name.
     */
    List<ModelEntry> productTypes = new ArrayList<>();
    /**
     * Models that support remote opening. A paged device of one of these models turns on the
     * remote-open cache flag.
     */
    List<FaropenModel> remoteOpenModels = new ArrayList<>();

    /**
     * Created in initView before the first request, and cleared and refilled by
     * DeviceListCallback.
     */
    List<Device> devices;
    /**
     * Devices that have a matching module, in server order. Page i shows deviceEntries[i], and a
     * device with no matching module gets no page. The poll thread reads it, so updateFragments
     * and queryDeviceStatus hold the fragment's lock.
     */
    List<DeviceEntry> deviceEntries = new ArrayList<>();
    /**
     * Bluetooth models. A paged device of one of these models makes MainActivity check Bluetooth
     * on resume.
     */
    List<BluetoothModel> featureModels = new ArrayList<>();

    /**
     * Device of the selected page, or null on the indicator page. It is also saved as the setting
     * device.
     */
    Device currentDevice;

    LoadingDialogHelper loadingHelper;
    private String lastDeviceId;

    @Override
    protected int getContentLayout() {
        return R.layout.main_home_viewpager_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected void initView() {
        mDataBinding.rootLayout.setEnableLoadMore(false);
        mDataBinding.rootLayout.setEnableAutoLoadMore(false);
        mDataBinding.rootLayout.setPrimaryColorsId(android.R.color.holo_red_light, android.R.color.white);
        mDataBinding.rootLayout.setOnRefreshListener(new MainRefreshListener(this));
        // Matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);

        mDataBinding.viewPager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive.
        mDataBinding.viewPager.setOffscreenPageLimit(3);

        loadingHelper = new LoadingDialogHelper(getActivity());

        devices = new ArrayList<>();
        pagerAdapter = new FragmentListAdapter(getFragmentManager(), fragments);
        mDataBinding.viewPager.setAdapter(pagerAdapter);
        mDataBinding.viewPager.addOnPageChangeListener(new MainPageChangeListener(this));

        //从module中初始化数据
        productTypes = ModuleLoader.loadAllModels(getActivity());
        remoteOpenModels = FaropenLoader.loadModels(getActivity());
        featureModels = BluetoothTool.loadAllModels(getActivity());

        // With false, DeviceListCallback.onStart shows the loading dialog.
        requestDevices(false);
    }

    /**
     * 重新加载fragment数据
     */
    final synchronized void updateFragments() {
        // Skipped when the fragment is not added, as is the remote-open prompt further down. The
        // status query still runs in that case.
        if (isAdded()) {
            // Both lists are rebuilt from scratch so that page index i and deviceEntries index i
            // always match.
            fragments.clear();
            deviceEntries.clear();

            int lastIndex;
            if (CollectionUtil.isNotEmpty(devices)) {
                lastDeviceId = PreferenceUtils.get(getActivity(), LAST_DEVICE_ID_KEY, null);
                // Stays the first device unless the remembered id is found below.
                currentDevice = devices.get(0);


                boolean isChecked = false;
                boolean isRemoteOpen = false;
                lastIndex = -1;

                for (int k = 0; k < devices.size(); k++) {
                    Device device = devices.get(k);
                    // The break after the first matching module means each device gets at most one
                    // entry, even if its model name appears twice.
                    for (ModelEntry entry : productTypes) {
                        if (entry.getName().equals(device.getProductInfo().getModel())) {
                            DeviceEntry deviceEntry = new DeviceEntry();
                            deviceEntry.setDevice(device);
                            deviceEntry.setProductModel(entry);
                            deviceEntries.add(deviceEntry);

                            // Each match sets the cache flag at once, and the final value is
                            // written again after the loop.
                            for (FaropenModel model : remoteOpenModels) {
                                if (device.getProductInfo().getModel().equals(model.getName())) {
                                    PassPrefs.setCache(getActivity(), true);
                                    isRemoteOpen = true;
                                }
                            }

                            // Once any paged device has a Bluetooth model, isChecked stays true
                            // and the search is skipped.
                            if (!isChecked) {
                                for (BluetoothModel model : featureModels) {
                                    if (device.getProductInfo().getModel().equals(model.getName())) {
                                        isChecked = true;
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }

                    // At this point lastIndex is an index into devices. The page loop below sets
                    // the page index, or -1 when that device has no page.
                    if (device.getDeviceId().equals(lastDeviceId)) {
                        currentDevice = device;
                        lastIndex = k;
                    }
                }
                if (!isRemoteOpen) {
                    PassPrefs.setCache(getActivity(), false);
                } else {
                    PassPrefs.setCache(getActivity(), true);
                }

                ((MainActivity)getActivity()).setCheckBleOnResume(isChecked);
            } else {
                // With no devices, no device pages are built and remote opening is turned off.
                currentDevice = null;
                PassPrefs.setCache(getActivity(), false);
                lastIndex = -1;
            }

            productModels.clear();
            // Only the page loop decides the index now, so a remembered device that has no page
            // leaves it at -1.
            lastIndex = -1;
            for (int i = 0; i < deviceEntries.size(); i++) {
                String path = ModuleLoader.resolveMainFragment(deviceEntries.get(i).getProductModel());

                Bundle args = new Bundle();
                String deviceJson = new Gson().toJson(deviceEntries.get(i).getDevice());
                args.putString("device", deviceJson);
                // count is the total number of pages, indicator included. For example, 2 device
                // pages give 3.
                args.putInt("count", deviceEntries.size() +1);
                args.putInt("index", i);
                // ARouter builds the main fragment that the module registers at this path.
                Fragment fragment = (Fragment) ARouter.getInstance()
                        .build(path)
                        .navigation();

                fragment.setArguments(args);
                fragments.add(fragment);
                productModels.add(deviceEntries.get(i).getProductModel());
                if (deviceEntries.get(i).getDevice().getDeviceId().equals(lastDeviceId)) {
                    currentDevice = deviceEntries.get(i).getDevice();
                    lastIndex = i;
                }
            }

            // 没有记住的设备时显示添加页
            if (lastIndex == -1) {
                // Setting "add" makes the code below select the indicator page and clear the
                // setting device.
                lastDeviceId = "add";
                currentDevice = null;
            }

            if (currentDevice != null) {
                DeviceStorage.saveSettingDevice(currentDevice);
            } else {
                DeviceStorage.saveSettingDevice((Device)null);
            }

            HomeIndicatorFragment homeIndicatorFragment = new HomeIndicatorFragment();
            // fragments.size() here is still the number of device pages, so the indicator count
            // equals the count each device page received.
            homeIndicatorFragment.setIndicatorCount(fragments.size() + 1);
            fragments.add(homeIndicatorFragment);
            pagerAdapter.notifyDataSetChanged();

            if ("add".equals(lastDeviceId)) {
                // lastIndex becomes one past the indicator page, and ViewPager clamps an item past
                // its last page to that page. With 2 device pages, lastIndex is 3 and page 2, the
                // indicator, is shown.
                lastIndex = fragments.size();
                DeviceStorage.clearSettingDevice();
            }

            // Because of the "add" case, this is true only for a device page index. That page's
            // model goes to MainActivity, and otherwise the first loaded module does.
            if (lastIndex < fragments.size()) {
                ((MainActivity) getActivity()).setFragmentCallback(productModels.get(lastIndex));
            } else {
                ((MainActivity) getActivity()).setFragmentCallback(productTypes.get(0));
            }

            mDataBinding.viewPager.setCurrentItem(lastIndex);
        }


        //遥控开门
        if (isAdded() && PassPrefs.isCache(context) && PassPrefs.getPass(context) == null
                && "1".equals(AntsApplication.getUserInfo().getRemotePasswordStatus())) {
            // The prompt is shown while the cache flag is set, no remote password is stored, and
            // the user's remote password status is "1". RemoteOpenConfirmListener handles both
            // answers.
            MessageDialog.create(getActivity()).setSingleButton(false).
                    showWithConfirm(getResources().getString(R.string.remote_open_notice), new RemoteOpenConfirmListener(this));
        }

        // Once a status result has been stored, each rebuild re-posts it instead of querying,
        // while the poll thread keeps querying.
        if(remoteOpenEvent != null){
            EventBus.getDefault().post(remoteOpenEvent);
        }else{
            queryDeviceStatus();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            startPolling();
        }
    }

    /**
     * Read by the poll thread on each pass. onStart starts a new thread whenever it finds the flag
     * false.
     */
    boolean started = false;
    @Override
    public void onStop() {
        super.onStop();
        // The poll loop ends after its current sleep of up to two seconds.
        started = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selected pager position, set by MainPageChangeListener. It equals deviceEntries.size() on
     * the indicator page.
     */
    int currentPage = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(com.norvavan.base.modular.ValueHolder event) {
        // The event value must not be null, because equals is called on it whenever it is not this
        // class.
        if (event.getValue() == MainHomeFragment2.class || event.getValue().equals("MainHomeViewpagerFragment")) {
            requestDevices(false);
        }
    }

    /** A lock left this account, deleted or the account removed from it (push 2/3): the list is loaded again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceDeleted(TextHolder event) {
        requestDevices(false);
    }

    /** A lock was handed over to this account (push 2/4): the list is loaded again, with its new role. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRootTransfer(NoticeHolder event) {
        requestDevices(false);
    }

    private void startPolling() {

        // Starts a new thread on each call, and the thread exits once started is false.
        new Thread(new DevicePollTask(this)).start();

    }

    final void requestDevices(boolean showLoading) {
        // On success the callback rebuilds the pages, on failure it toasts the message, and
        // onAfter closes loading and the refresh.
        ProtocolApi.ManageApi.listDevices((String) null, new DeviceListCallback(this, showLoading));
    }

    public void setRemoteOpenState(boolean isRemoteOpenState) {
        // Called with false after the user declines remote opening. NoOpCallback ignores the
        // response.
        RequestFactory.setNotification(AntsApplication.getUserInfo().getUserId(), isRemoteOpenState, new NoOpCallback(this));
    }

    /**
     * Pairs a paged device with the module entry whose name matched its model.
     */
    public class DeviceEntry {
        private ModelEntry productModel;
        private Device device;

        public ModelEntry getProductModel() {
            return productModel;
        }

        public void setProductModel(ModelEntry productModel) {
            this.productModel = productModel;
        }

        public Device getDevice() {
            return device;
        }

        public void setDevice(Device device) {
            this.device = device;
        }
    }

    /*************************
     * 遥控开门
     **************************/
    ValueHolder remoteOpenEvent;

    //是否遥控开门
    public synchronized void queryDeviceStatus() {
        // Runs on the main thread and on the poll thread. Because it is synchronized, it does not
        // run while updateFragments refills deviceEntries. The indicator page, where currentPage
        // equals the size, sends nothing.
        if (currentPage < deviceEntries.size()) {
            // Only product type 5 or a display status of 1 is queried. RemoteStatusCallback reads
            // a result of 1 as online.
            if(deviceEntries.get(currentPage).getDevice().getProductInfo().getProductType() == 5 || deviceEntries.get(currentPage).getDevice().getDisplayDeviceStatus() == 1){
                ProtocolApi.ManageApi.countUsers(deviceEntries.get(currentPage).getDevice().getDeviceId(), new RemoteStatusCallback(this));
            }
        }
    }
}
