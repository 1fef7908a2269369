/*
 * Binds each Wi-Fi scan result to a list row showing its SSID and a four-step signal icon.
 */
package com.norvavan.hoursekeeper.type3.main.lock.networking;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3GatewayWifiItemBinding;

import java.util.List;

public class GatewayWifiAdapter extends BaseBindingAdapter<ScanResult, Type3GatewayWifiItemBinding> {


    public GatewayWifiAdapter(Context context, List<ScanResult> datas) {
        super(context, datas);
    }


    @Override
    protected int getItemViewId() {
        return R.layout.type3_gateway_wifi_item;
    }

    @Override
    protected void bingdingView(int pos, ScanResult item, Type3GatewayWifiItemBinding viewItem) {
        // calculateSignalLevel returns 0–99 here, so dividing by 25 gives a step from 0 to 3. For
        // example, 80 gives step 3.
        int rssi = WifiManager.calculateSignalLevel(item.level, 100) / 25;
        // Works only if the four signal icons have consecutive resource IDs starting at
        // public_door_ico_wifi1.
        viewItem.wifiRssi.setImageResource(R.drawable.public_door_ico_wifi1 + rssi);
        viewItem.wifiSsid.setText(item.SSID);
    }
}
