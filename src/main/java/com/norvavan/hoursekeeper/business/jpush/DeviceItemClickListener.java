/*
 * Handles a tap on the firmware-update list: the tapped device is saved as DeviceStorage's setting
 * device, then the first ModelEntry whose name equals the device's product model has its
 * lock-detail route resolved by ModuleLoader and opened with ARouter. If no entry matches, a
 * device-not-found toast is shown instead.
 */
package com.norvavan.hoursekeeper.business.jpush;

import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModelEntry;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;

import java.util.Iterator;

class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final DeviceUpdateListActivity activity;

    DeviceItemClickListener(DeviceUpdateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        // Saving happens before the lookup, so the device stays stored even when no module
        // matches.
        DeviceStorage.saveSettingDevice((Device) activity.filteredDevices.get(position));
        boolean went = false;
        Iterator<ModelEntry> iterator = activity.modelItems.iterator();

        while (iterator.hasNext()) {
            ModelEntry item = iterator.next();
            // The loop breaks on the first match, so if several entries share a name the earliest
            // one in modelItems is used.
            if (((Device) activity.filteredDevices.get(position)).getProductInfo().getModel().equals(item.getName())) {

                String path;
                path = ModuleLoader.resolveLockDetailInterface(item);

                ARouter.getInstance().build(path).navigation(activity);
                went = true;
                break;
            }

        }
        if (!went) {
            ToastUtil.show(R.string.device_not_found);
        }
    }
}
