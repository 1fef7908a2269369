/*
 * Lists the stored devices whose firmware version is below the one passed in LATEST_VERSION_EXTRA,
 * which AntsJpushReceiver sets when a firmware-update notification is tapped. initView loads
 * devices from DeviceStorage and modules from ModuleLoader, filters them with isVersionAtLeast,
 * and binds filteredDevices to a DeviceUpdateAdapter. DeviceItemClickListener reads
 * filteredDevices and modelItems directly to open the tapped device's detail route.
 */
package com.norvavan.hoursekeeper.business.jpush;

import android.content.Intent;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.ui.BaseDataBindingActivity;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.DeviceUpdateListActivityBinding;
import com.norvavan.hoursekeeper.business.jpush.device.DeviceUpdateAdapter;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * 可升级设备列表
 */

public class DeviceUpdateListActivity extends BaseDataBindingActivity<DeviceUpdateListActivityBinding> {
    /**
     * 最新版本号
     */
    public static final String LATEST_VERSION_EXTRA = "latestVersion";
    Intent intent;
    private List<Device> devices;
    private DeviceUpdateAdapter adapter;
    /**
     * Package-visible and shared with DeviceItemClickListener, which indexes it by the clicked row
     * position; the adapter shows this same list, so positions line up.
     */
    List<Device> filteredDevices;
    /**
     * Replaced in initView by the loaded model list; the listener matches each device's product
     * model against the entries' names.
     */
    List<ModelEntry> modelItems = new ArrayList<>();

    @Override
    protected int getContentLayout() {
        return R.layout.device_update_list_activity;
    }

    @Override
    protected void initView() {
        intent = getIntent();
        String latestVersion = intent.getStringExtra(LATEST_VERSION_EXTRA);
        devices = DeviceStorage.getDeviceList();
        filteredDevices = new ArrayList<>();
        modelItems = ModuleLoader.loadAllModels(this);
        if (!devices.isEmpty()) {
            Logger.info("当前版本：", devices.get(0).getVersion());
        }
        Logger.info("新版本：", latestVersion);
        for (int i = 0; i < devices.size(); i++) {
            // A device is listed only when its version is below latestVersion; a version that
            // fails to parse counts as up to date and is left out.
            if (!isVersionAtLeast(devices.get(i).getVersion(), latestVersion)) {
                filteredDevices.add(devices.get(i));
            }
        }
        adapter = new DeviceUpdateAdapter(this, filteredDevices);
        mDataBinding.deviceUpdateList.setAdapter(adapter);
        mDataBinding.deviceUpdateList.setOnItemClickListener(new DeviceItemClickListener(this));

    }

    /**
     * Compares versions by dropping the first character, removing every dot and underscore, and
     * reading the rest as one long number: "V1.2.3" becomes 123, so a device on "V1.2.3" against a
     * remote "V1.3.0" (130) gives false.
     */
    public static boolean isVersionAtLeast(String deviceVersion, String remoteVersion) {
        long remoteval = 0;
        boolean result = true;
        try {
            // A null or empty remote version leaves remoteval at 0, so any device version that
            // parses counts as at least that.
            if (StringUtil.isNotEmpty(remoteVersion)) {
                remoteVersion = remoteVersion.substring(1).replaceAll("\\.", "").replace("_", "");
                remoteval = Long.parseLong(remoteVersion);
            }
            deviceVersion = deviceVersion.substring(1).replaceAll("\\.", "").replace("_", "");
            long deviceval = Long.parseLong(deviceVersion);
            result = deviceval >= remoteval;
        } catch (Exception e) {
            ToastUtil.show(R.string.lock_detail_update_has_been);
        }
        return result;

    }

}
