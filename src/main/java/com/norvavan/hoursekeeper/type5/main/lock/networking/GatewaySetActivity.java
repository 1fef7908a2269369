/*
 * Lets the user pick a Wi-Fi network for a lock's gateway and switch the gateway's Wi-Fi on or
 * off. While the screen is visible, a repeating timer refreshes a list of nearby networks, and
 * picking one asks for its password. Each change is first written to the lock over Bluetooth
 * through a LockDevice, and only after the lock accepts it is it uploaded to the server with
 * ProtocolApi. mWifiInfo holds the server's copy of the setting and is read by the switch, the
 * list filter and updateUI. It is updated from the server reply, after a successful upload, or
 * locally when no network is stored.
 */
package com.norvavan.hoursekeeper.type5.main.lock.networking;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.norvavan.base.device.wifi.WifiHelper;
import com.norvavan.base.framework.util.FrequencyUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.WifiInfo;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5GatewaySetActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint.FingerAddActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class GatewaySetActivity extends BaseAntsGPActivity<Type5GatewaySetActivityBinding> {
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    private GatewayWifiAdapter adapter;
    /**
     * This is the same list instance given to the adapter in initView. initWifi clears and refills
     * it in place and then notifies the adapter, so it must not be replaced.
     */
    List<ScanResult> wifiList;
    private Timer timer;
    private Device mDevice;
    LockDevice mBleLockDevice;
    MessageDialog mAntsAlertDialog;
    /**
     * Starts empty so that the listeners and initWifi can read it before reqWifiSetting answers; a
     * null server reply leaves this default in place.
     */
    WifiInfo mWifiInfo = new WifiInfo();
    /**
     * Read from the intent extra. When true, the back button is swapped for a skip button, and a
     * successful upload moves on to FingerAddActivity.
     */
    public boolean isAddGuide = false;
    LoadingDialogHelper mProgressDialogUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_gateway_set_activity;
    }


    @Override
    protected void initView() {
        isAddGuide = getIntent().getBooleanExtra(KEY_IS_ADD_GUIDE, false);

        mProgressDialogUtil = new LoadingDialogHelper(this);
        // The device being configured must be non-null, since its address, channel code, ID and
        // product type are read without checks.
        mDevice = DeviceStorage.getSettingDevice();
        wifiList = new ArrayList<ScanResult>();
        adapter = new GatewayWifiAdapter(this, wifiList);
        mDataBinding.wifiListview.setAdapter(adapter);
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.goback.setVisibility(View.GONE);
        } else {
            mDataBinding.goback.setVisibility(View.VISIBLE);
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
        }

        // Looks up the Bluetooth request object for this lock by address and channel code; every
        // setting is written to the lock through it before it reaches the server.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        mAntsAlertDialog = new MessageDialog(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.wifiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 5 GHz networks are refused with a dialog, so only networks for which is5GHz is
                // false reach the password prompt.
                if (FrequencyUtil.is5GHz(wifiList.get(position).frequency)) {
                    MessageDialog.create(mActivity)
                            .setSingleButton(true)
                            .setMessage(getString(R.string.public_lock_gateway_not_allow_wifi_5g))
                            .show();
                } else {
                    inputPwd(wifiList.get(position).SSID);
                }
            }
        });
        mDataBinding.selectWifiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the saved-network row asks again for that network's password and resends
                // it.
                inputPwd(mWifiInfo.getNetworkName());
            }
        });
        mDataBinding.wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The branch is chosen from the stored state in mWifiInfo, not from isChecked.
                // When a network name is stored, the change goes through the lock and the server.
                // With no stored name, only the local flag flips, which in the enabled state shows
                // the scan list so a network can be picked.
                if (mWifiInfo != null && mWifiInfo.isIsEnable()) {
                    if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                        // A null SSID and password tell saveWifiSetting and uploadWifiSetting to
                        // keep the stored network and change only the enabled flag.
                        saveWifiSetting(false, null, null);
                    } else {
                        mWifiInfo.setIsEnable(false);
                        updateUI();
                    }
                } else {
                    if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                        saveWifiSetting(true, null, null);
                    } else {
                        mWifiInfo.setIsEnable(true);
                        updateUI();
                    }
                }
            }
        });
        // Skip leaves Wi-Fi unset and continues the guide at fingerprint entry, passing the guide
        // flag on.
        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FingerAddActivity.class);
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Server settings are fetched once; the scan list then refreshes every second, starting
        // after 50 ms.
        reqWifiSetting();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the list and adapter are
                // touched only from the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initWifi();
                    }
                });
            }
        }, 50, 1000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Any leftover timer is cancelled before a new one is made, so at most one refresh loop
        // runs; onStop ends the loop while the screen is hidden.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initWifi();
                    }
                });
            }
        }, 50, 1000);
    }

    @Override
    protected void onStop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        super.onStop();
    }

    /**
     * 页面更新
     */
    final void updateUI() {
        // When enabled, the scan list is shown, and the saved-network row is made visible and
        // filled only when a name is stored. When disabled, both are hidden and the name is
        // cleared.
        if (mWifiInfo != null && mWifiInfo.isIsEnable()) {
            mDataBinding.wifiSwitch.setCheckedImmediatelyNoEvent(true);
            mDataBinding.wifiListview.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                mDataBinding.selectWifiLayout.setVisibility(View.VISIBLE);
                mDataBinding.wifiSsid.setText(mWifiInfo.getNetworkName());
            }
        } else {
            mDataBinding.wifiSwitch.setCheckedImmediatelyNoEvent(false);
            mDataBinding.wifiSsid.setText("");
            mDataBinding.selectWifiLayout.setVisibility(View.GONE);
            mDataBinding.wifiListview.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        super.onDestroy();

    }

    /**
     * wifi列表
     */
    final void initWifi() {
        android.net.wifi.WifiInfo wifiInfo = WifiHelper.getConnectedWifiInfo(getApplication());
        List<ScanResult> scanResults = WifiHelper.getSortedScanResults(getApplication());
        // Sorted by level in dBm, highest first, so a network at -40 comes before one at -65.
        Collections.sort(scanResults, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                return o2.level - o1.level;
            }
        });
        wifiList.clear();
        for (ScanResult result : scanResults) {
            // The stored network is left out because it is shown in its own row above the list.
            if (mWifiInfo != null && StringUtil.isEqual(mWifiInfo.getNetworkName(), result.SSID)) {
                continue;
            }

            // The network the phone is connected to, matched by BSSID, is moved to the top after
            // sorting; the rest keep strongest-first order.
            if (result.BSSID.equals(wifiInfo.getBSSID())) {
                wifiList.add(0, result);
            } else {
                wifiList.add(result);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 输入wifi密码
     */
    final void inputPwd(final String ssid) {
        InputDialog.create(this)
                .setTitle(ssid)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setHint(getString(R.string.public_lock_gateway_input_password))
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View view, String text) {
                        // An empty password shows a toast and returns false without saving; any
                        // other text is written to the lock and the server for this SSID.
                        if (StringUtil.isEmpty(text)) {
                            ToastUtil.show(getString(R.string.public_lock_gateway_wifi_password_null));
                            return false;
                        }
                        saveWifiSetting(true, ssid, text);
                        return super.onConfirm(view, text);
                    }
                }).show();
    }

    private void reqWifiSetting() {
        // Loads the server's stored Wi-Fi setting for this device; the loading dialog covers the
        // request from onStart to onAfter.
        ProtocolApi.DeviceApi.getWifiInfo(mDevice.getDeviceId(), new ResultCallback<WifiInfo>() {

            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();

            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(WifiInfo response, int id, String message) {
                if (response != null) {
                    mWifiInfo = response;
                }
                updateUI();

            }

            @Override
            public void onFailure(int id, String message) {
                TipDialog.create(GatewaySetActivity.this).showFault(message);
            }
        });
    }

    /**
     * 保存wifi配置
     */
    final void saveWifiSetting(final boolean isEnable, final String ssid, final String text) {
        // The write to the lock happens inside doSomething, which is passed to ensureBleEnabled
        // with the device's product type.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                // Sends the enable flag, SSID and password to the lock. Each callback branch below
                // dismisses the loading dialog, either directly or through the server call it
                // starts.
                mBleLockDevice.setNotify(isEnable, ssid, text, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket packet) {
                        // 2：wifi密码错误
                        if (packet.getChecksum() == 2) {
                            mProgressDialogUtil.dismissAll();
                            TipDialog.create(GatewaySetActivity.this)
                                    .showFault(R.string.public_lock_gateway_wifi_password_error);
                            // After the lock rejects the password, the server receives only the
                            // enabled flag, set to false.
                            deleteWifiSetting(false);
                            return;
                        }
                        // Re-enabling the stored network (switch on, no SSID given) reads the
                        // packet data as decimal digits giving the signal strength, which are
                        // negated into dBm. All other replies upload exactly what was passed in.
                        if (isEnable && StringUtil.isEmpty(ssid) && mWifiInfo != null) {
                            String rssiStr = packet.getDataHex();
                            if (PhoneValidator.isNumeric(rssiStr)) {
                                int rssi = -Integer.parseInt(rssiStr);
                                // Example: data "75" gives -75, which is at or below -70, so the
                                // weak-signal reminder shows. Data "55" gives -55, and the value
                                // is shown only in debug mode.
                                if (rssi <= -70) {
                                    MessageDialog.create(mActivity)
                                            .setSingleButton(true)
                                            .setTitle(getString(R.string.public_lock_gateway_wifi_reminder))
                                            .setMessage(getString(R.string.public_lock_gateway_wifi_rssi_weak, rssi))
                                            .show();
                                } else if (ServerConfig.isDebugMode()) {
                                    MessageDialog.create(mActivity)
                                            .setSingleButton(true)
                                            .setMessage("WIFI信号强度：" + rssi)
                                            .show();
                                }
                            }
                            // The stored name and password are uploaded unchanged with the enabled
                            // flag, whether or not the data was numeric.
                            uploadWifiSetting(mWifiInfo.getNetworkName(), mWifiInfo.getNetworkPa(), isEnable);
                            return;
                        }
                        // When disabling, ssid and text are null, so the server gets only the flag
                        // and the stored network stays in mWifiInfo.
                        uploadWifiSetting(ssid, text, isEnable);
                    }

                    @Override
                    public void onFailed(int error, String msg) {
                        // On a lock failure the saved row is hidden and the shared dialog offers a
                        // restore. Confirming resends the stored network; cancelling tells the
                        // server that Wi-Fi is off.
                        mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                        mAntsAlertDialog.setSingleButton(false).setMessage(msg).setConfirmText(getString(R.string.public_restore_setting))
                                .setDismissListener(new DialogListener() {
                                    @Override
                                    public boolean onConfirm(View view) {
                                        restoreSetting();
                                        return true;
                                    }

                                    @Override
                                    public void onCancel(View view) {
                                        super.onCancel(view);
                                        deleteWifiSetting(false);
                                        mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                                    }
                                }).show();
                        mProgressDialogUtil.dismissAll();
                        Log.e("isEnable :", isEnable + "");
                        Log.e("msg :", msg);
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                        mProgressDialogUtil.dismissAll();
                        // Bluetooth stayed off, so nothing changed; the switch is set back to the
                        // stored state to undo the user's toggle.
                        if (mWifiInfo != null && mWifiInfo.isIsEnable()) {
                            mDataBinding.wifiSwitch.setCheckedImmediatelyNoEvent(true);
                        } else {
                            mDataBinding.wifiSwitch.setCheckedImmediatelyNoEvent(false);
                        }

                    }
                });
            }
        });
    }

    final void restoreSetting() {
        for (ScanResult result : wifiList) {
            // Resends the stored network, with its stored password, only while it appears in the
            // current scan list; if it is absent, nothing is sent. mWifiInfo must be non-null
            // here.
            if (result.SSID.equals(mWifiInfo.getNetworkName())) {
                saveWifiSetting(true, result.SSID, mWifiInfo.getNetworkPa());
                break;
            }
        }
    }

    /**
     * 上传wifi配置到服务器
     */
    final void uploadWifiSetting(final String ssid, final String text, final boolean isEnable) {
        ProtocolApi.DeviceApi.setWifi(mDevice.getDeviceId(), ssid, text, isEnable, new ResultCallback<Object>() {
            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String message) {
                // Local state changes only after the server accepts, keeping mWifiInfo in step
                // with the server copy.
                TipDialog.create(GatewaySetActivity.this).showSuccess(R.string.common_oper_success);
                mWifiInfo.setIsEnable(isEnable);
                // A null ssid means only the flag changed, so the stored name and password are
                // kept.
                if (ssid != null) {
                    mWifiInfo.setNetworkName(ssid);
                    mWifiInfo.setNetworkPa(text);
                }
                updateUI();
                if (isAddGuide) {
                    Intent intent = new Intent(mActivity, FingerAddActivity.class);
                    intent.putExtra(KEY_IS_ADD_GUIDE, true);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int id, String message) {
                TipDialog.create(GatewaySetActivity.this).showFault(message);
            }
        });
    }

    final void deleteWifiSetting(boolean isEnable) {
        // Sends only the enabled flag to the server, without a network name or password; on
        // success the saved-network row is hidden.
        ProtocolApi.DeviceApi.setWifiEnabled(mDevice.getDeviceId(), isEnable, new ResultCallback<Object>() {

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String message) {
                mDataBinding.selectWifiLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int id, String message) {
                TipDialog.create(GatewaySetActivity.this).showFault(message);
            }
        });
    }

}
