/*
 * Binds each Wi-Fi scan result to a list row showing its SSID and a signal icon.
 */
package com.norvavan.hoursekeeper.type5.main.lock.networking;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5GatewayWifiItemBinding;

import java.util.List;

public class GatewayWifiAdapter extends BaseBindingAdapter<ScanResult, Type5GatewayWifiItemBinding> {

    public GatewayWifiAdapter(Context context, List<ScanResult> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type5_gateway_wifi_item;
    }

    @Override
    protected void bingdingView(int position, ScanResult scanResult, Type5GatewayWifiItemBinding mItemBinding) {
        int signalLevel = WifiManager.calculateSignalLevel(scanResult.level, 100);
        // calculateSignalLevel maps the dBm level onto 0 to 99, and dividing by 25 picks one of
        // four drawables whose IDs follow public_door_ico_wifi1. For example, level 60 gives
        // offset 2.
        mItemBinding.wifiRssi.setImageResource(R.drawable.public_door_ico_wifi1 + signalLevel / 25);
        mItemBinding.wifiSsid.setText(scanResult.SSID);
    }
}
