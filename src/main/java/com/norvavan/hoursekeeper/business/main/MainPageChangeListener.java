/*
 * Keeps MainHomeFragment2 in step with the selected pager page. It records the page index and
 * current device, gives MainActivity the page's module, and saves the setting device and the
 * last-viewed id that updateFragments reads on the next rebuild.
 */
package com.norvavan.hoursekeeper.business.main;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.norvavan.base.framework.util.PreferenceUtils;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainHomeFragment2 fragment;

    MainPageChangeListener(MainHomeFragment2 mainHomeFragment2) {
        this.fragment = mainHomeFragment2;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        // The position one past the last device entry is the indicator page, so it has no device
        // and no module entry.
        if (position == fragment.deviceEntries.size()) {
            fragment.currentDevice = null;
        } else {
            fragment.currentDevice = fragment.deviceEntries.get(position).getDevice();
            ((MainActivity)fragment. getActivity()).setFragmentCallback(fragment.productModels.get(position));
        }
        if (fragment.currentDevice != null) {

            DeviceStorage.saveSettingDevice(fragment.currentDevice);

            PreferenceUtils.put((Context)fragment. getActivity(), MainHomeFragment2.LAST_DEVICE_ID_KEY, fragment.currentDevice
                    .getDeviceId());
        } else {
            DeviceStorage.saveSettingDevice((Device) null);
            // "add" tells the next updateFragments to open on the indicator page.
            PreferenceUtils.put((Context)fragment. getActivity(), MainHomeFragment2.LAST_DEVICE_ID_KEY, "add");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
