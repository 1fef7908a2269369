/*
 * Adapter that draws one row per Wi-Fi scan result for the gateway network list, showing its SSID
 * and a signal icon.
 */
package com.norvavan.hoursekeeper.type4.main.lock.networking;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4GatewayWifiItemBinding;

import java.util.List;

/**
 * Wifi列表适配器
 */
public class GatewayWifiAdapter extends BaseBindingAdapter<ScanResult, Type4GatewayWifiItemBinding> {

    public GatewayWifiAdapter(Context context, List<ScanResult> dates) {
        super(context, dates);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type4_gateway_wifi_item;
    }

    @Override
    protected void bingdingView(int position, ScanResult item, Type4GatewayWifiItemBinding dataBinding) {
        // calculateSignalLevel with 100 levels gives 0 to 99, and integer division by 25 gives 0
        // to 3. For example, level 80 becomes 3.
        int level = WifiManager.calculateSignalLevel(item.level, 100) / 25;
        // 信号图标资源按等级依次排列，根据等级偏移选取
        dataBinding.wifiRssi.setImageResource(level + R.drawable.public_door_ico_wifi1);
        dataBinding.wifiSsid.setText(item.SSID);
    }


}
