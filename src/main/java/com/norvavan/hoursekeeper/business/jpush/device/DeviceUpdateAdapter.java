/*
 * Fills one row per Device in the list with its name and version, using the row layout named by
 * getItemViewId.
 */
package com.norvavan.hoursekeeper.business.jpush.device;

import android.content.Context;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.R;
import com.norvavan.hoursekeeper.binding.JpushDeviceUpdateItemBinding;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;

import java.util.List;

/**
 * Rows of the firmware-update list: each device's name and current version.
 */
public class DeviceUpdateAdapter extends BaseBindingAdapter<Device, JpushDeviceUpdateItemBinding> {

    public DeviceUpdateAdapter(Context context, List<Device> devices) {
        super(context, devices);
    }

    @Override
    protected int getItemViewId() {
        // The row layout must hold deviceName and deviceVersion, which bingdingView sets.
        return R.layout.jpush_device_update_item;
    }

    @Override
    protected void bingdingView(int position, Device device, JpushDeviceUpdateItemBinding binding) {
        // Both texts are set on every call, from the Device at that row's position.
        binding.deviceName.setText(device.getDeviceName());
        binding.deviceVersion.setText(device.getVersion());
    }
}
