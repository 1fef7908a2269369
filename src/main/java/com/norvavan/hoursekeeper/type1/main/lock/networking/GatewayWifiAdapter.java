/*
 * Shows each scanned Wi-Fi network in the gateway list as its name and one of four signal icons.
 */
package com.norvavan.hoursekeeper.type1.main.lock.networking;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.norvavan.base.ui.BaseBindingAdapter;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1GatewayWifiItemBinding;

import java.util.List;

public class GatewayWifiAdapter extends BaseBindingAdapter<ScanResult,Type1GatewayWifiItemBinding> {
    public GatewayWifiAdapter(Context context, List<ScanResult> data) {
        super(context, data);
    }

    @Override
    protected int getItemViewId() {
        return R.layout.type1_gateway_wifi_item;
    }

    @Override
    protected void bingdingView(int pos, ScanResult item, Type1GatewayWifiItemBinding dataBinding) {
        // calculateSignalLevel maps the dBm level to 0..99, and dividing by 25 gives 0..3, which
        // is added to the first icon's id. For example, a mapped level of 60 picks offset 2.
        int level2 = WifiManager.calculateSignalLevel(item.level, 100)/25;
        int res2 = R.drawable.public_door_ico_wifi1 + level2;
        dataBinding.wifiRssi.setImageResource(res2);
        dataBinding.wifiSsid.setText(item.SSID);
    }
}
