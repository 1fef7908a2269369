/*
 * Lets the user set which Wi-Fi network a lock gateway joins, and turn that Wi-Fi on or off. The
 * saved setting is first read from the server; a timer then rebuilds the nearby network list every
 * second. Choosing a network or flipping the switch sends the setting to the lock over Bluetooth,
 * and only after the lock accepts it is it uploaded to the server. mWifiInfo is the shared state
 * read and changed along that path. In the add-device guide flow, a successful upload moves on to
 * fingerprint setup.
 */
package com.norvavan.hoursekeeper.type3.main.lock.networking;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.norvavan.base.device.wifi.WifiHelper;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.framework.util.FrequencyUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3GatewaySetActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.FingerAddActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class GatewaySetActivity extends BaseAntsGPActivity<Type3GatewaySetActivityBinding> {

    /**
     * Bound to wifiList itself, so initWifi only has to refill that list and notify the adapter.
     */
    private GatewayWifiAdapter adapter;
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    /**
     * True when opened from the add-device guide; it shows Skip instead of Back and moves on to
     * FingerAddActivity after a successful upload.
     */
    public boolean isAddGuide = false;
    /**
     * The device being set up, taken from DeviceStorage in initView; its id, address, channel code
     * and product type drive every server and Bluetooth call here.
     */
    private Device mDevice;
    /**
     * Starts as an empty object and is replaced only by non-null server data, so later code can
     * dereference it; it holds the saved network name, password and enabled flag.
     */
    WifiInfo mWifiInfo = new WifiInfo();
    /**
     * Nearby networks shown in the list, strongest first, excluding the saved network; item clicks
     * index straight into it.
     */
    List<ScanResult> wifiList;
    /**
     * Repeating scan refresh; it is created in initData and onRestart and cancelled in onStop and
     * onDestroy, so it only runs while the activity is visible.
     */
    private Timer timer;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_gateway_set_activity;
    }

    @Override
    protected void initView() {
        // Read before the toolbar branch below, which depends on it.
        isAddGuide = getIntent().getBooleanExtra(KEY_IS_ADD_GUIDE, false);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        wifiList = new ArrayList<>();
        adapter = new GatewayWifiAdapter(this, wifiList);
        mDataBinding.wifiListview.setAdapter(adapter);
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.goback.setVisibility(View.GONE);
        } else {
            mDataBinding.goback.setVisibility(View.VISIBLE);
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
        }
        // Must run after mDevice is loaded, since the lock handle is looked up by the device's
        // address and channel code.
        mBleLockDevice = RequestRegistry.getRequest(mActivity,
                mDevice.getAddress(), mDevice.getChannelCode());
        mAntsAlertDialog = new MessageDialog(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.wifiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 5 GHz networks are refused with a message; only other bands reach the password
                // prompt.
                if (FrequencyUtil.is5GHz(wifiList.get(i).frequency)) {
                    MessageDialog.create(mActivity)
                            .setSingleButton(true)
                            .setMessage(getString(R.string.public_lock_gateway_not_allow_wifi_5g))
                            .show();
                } else {
                    inputPwd(wifiList.get(i).SSID);
                }
            }

        });
        mDataBinding.selectWifiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enters the password for the saved network, which initWifi keeps out of the
                // scan list.
                inputPwd(mWifiInfo.getNetworkName());
            }
        });

        mDataBinding.wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isChecked) {
                // When the saved setting has no network name, the switch only changes local state
                // and the UI, and no Bluetooth request is made. With a name, turning off sends a
                // null SSID and password, and turning on makes saveWifiSetting reuse the saved
                // credentials.
                if (mWifiInfo != null && mWifiInfo.isIsEnable()) {
                    if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                        saveWifiSetting(false, null, null);
                    } else {
                        // 不管是否连接改Wi-Fi都可以关闭显示，只是阻止后续操作
                        mWifiInfo.setIsEnable(false);
                        updateUI();
                    }
                } else {
                    if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                        saveWifiSetting(true, null, null);
                    } else {
                        // 未连接过WIFI，屏蔽蓝牙请求
                        mWifiInfo.setIsEnable(true);
                        updateUI();
                    }
                }
            }
        });
        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping goes straight to fingerprint setup while keeping the guide flag.
                Intent intent = new Intent(mActivity, FingerAddActivity.class);
                intent.putExtra("key_is_add_guide", true);
                startActivity(intent);
            }
        });

    }

    // job which will do again and again on time.
    @Override
    protected void initData() {
        reqWifiSetting();

        timer = new Timer();
        // Starts after 50 ms and repeats every 1000 ms; initWifi is posted to the UI thread
        // because it changes the adapter's list.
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
    protected void onRestart() {
        super.onRestart();
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        // onStop cancelled the timer, so it is rebuilt here when the activity becomes visible
        // again.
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
     * Shows the switch, list and saved network row from mWifiInfo. When Wi-Fi is enabled but no
     * name is saved, the saved network row keeps its current visibility.
     */
    final void updateUI() {
        if (null != mWifiInfo && mWifiInfo.isIsEnable()) {
            // 更新UI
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

    final void initWifi() {
        android.net.wifi.WifiInfo connectedWifiInfo = WifiHelper.getConnectedWifiInfo(getApplication());
        List<ScanResult> sortedWifi = WifiHelper.getSortedScanResults(getApplication());
        // WIFI强度排序
        Collections.sort(sortedWifi, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                return (o2.level - o1.level);
            }
        });
        wifiList.clear();
        for (ScanResult item : sortedWifi) {
            // The saved network is left out because it is already shown in its own row.
            if (mWifiInfo != null && StringUtil.isEqual(mWifiInfo.getNetworkName(), item.SSID)) {
                continue;
            }
            // The network the phone is connected to goes to the top, ahead of stronger ones.
            if (item.BSSID.equals(connectedWifiInfo.getBSSID())) {
                wifiList.add(0, item);
            } else {
                wifiList.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    final void inputPwd(final String ssid) {
        InputDialog.create(this)
                .setTitle(ssid)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setHint(getString(R.string.public_lock_gateway_input_password))
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View view, String text) {
                        // An empty password shows a toast and returns false without sending
                        // anything.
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
            public void onSuccess(WifiInfo data, int id, String msg) {
                // 成功，可能没有操作过WIFI
                if (data != null) {
                    mWifiInfo = data;
                }
                updateUI();
            }

            @Override
            public void onFailure(int code, String msg) {
                TipDialog.create(GatewaySetActivity.this)
                        .showFault(msg);
            }
        });
    }


    final void saveWifiSetting(final boolean isEnable, final String ssid, final String password) {
        // Everything below runs only inside the action passed to
        // BleConnectDialog.ensureBleEnabled. On success, the loading dialog stays up until the
        // server upload finishes and uploadWifiSetting's onAfter hides it.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                mBleLockDevice.setNotify(isEnable, ssid, password, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket t) {
                        // A checksum of 2 is reported to the user as a wrong password, and the
                        // server is told Wi-Fi is off.
                        if (t.getChecksum() == 2) {
                            mProgressDialogUtil.dismissAll();
                            TipDialog.create(GatewaySetActivity.this)
                                    .showFault(R.string.public_lock_gateway_wifi_password_error);
                            deleteWifiSetting(false);
                            return;
                        }


                        // An enable request with no SSID is a re-enable of the saved network, so
                        // the lock's reply is read as signal strength and the saved credentials
                        // are uploaded.
                        if (isEnable && StringUtil.isEmpty(ssid) && null != mWifiInfo) {
                            // wifi信号强度
                            if (PhoneValidator.isValid(t.getDataHex())) {
                                // The reply digits are parsed as a decimal number and negated:
                                // "75" gives -75, which triggers the weak-signal warning; "55"
                                // gives -55, which is shown only in debug builds.
                                int rssi = -Integer.parseInt(t.getDataHex());
                                if (rssi <= -70) {
                                    MessageDialog.create(mActivity)
                                            .setSingleButton(true)
                                            .setTitle(getString(R.string.public_lock_gateway_wifi_reminder))
                                            .setMessage(getString(R.string.public_lock_gateway_wifi_rssi_weak, rssi))
                                            .show();
                                } else {
                                    if (ServerConfig.isDebug()) {
                                        MessageDialog.create(mActivity)
                                                .setSingleButton(true)
                                                .setMessage("WIFI信号强度：" + rssi)
                                                .show();
                                    }
                                }
                            }

                            uploadWifiSetting(mWifiInfo.getNetworkName(), mWifiInfo.getNetworkPa(), isEnable);
                        } else {
                            // Turning Wi-Fi off or choosing a new network uploads exactly what was
                            // sent to the lock; turning off sends a null SSID and password.
                            uploadWifiSetting(ssid, password, isEnable);
                        }
                    }

                    @Override
                    public void onFailed(int code, final String message) {
                        // On a Bluetooth failure the user can restore the saved network, or
                        // cancel, which marks Wi-Fi as disabled on the server.
                        mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                        mAntsAlertDialog.setSingleButton(false)
                                .setMessage(message).setConfirmText(getString(R.string.public_restore_setting)).setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View view) {
                                restoreSetting();
                                return true;
                            }

                            @Override
                            public void onCancel(View view) {
                                // 不需要恢复设置，则关闭WIFI
                                super.onCancel(view);
                                deleteWifiSetting(false);
                                mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                            }
                        }).show();

                        mProgressDialogUtil.dismissAll();
                        Log.e("isEnable :", isEnable + "");
                        Log.e("msg :", message);
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                        mProgressDialogUtil.dismissAll();
                        // The switch has already flipped from the user's tap, so it is set back to
                        // match the saved state.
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

    /**
     * Resends the saved credentials only if the current scan list has an entry with the saved
     * network name, and uses the first match. If there is none, nothing is sent.
     */
    final void restoreSetting() {
        // 恢复设置：判断WiFi是否在当前可连接的列表中
        for (ScanResult item : wifiList) {
            if (item.SSID.equals(mWifiInfo.getNetworkName())) {
                saveWifiSetting(true, item.SSID, mWifiInfo.getNetworkPa());
                break;
            }
        }
    }

    final void uploadWifiSetting(final String ssid, final String password, final boolean isEnable) {
        ProtocolApi.DeviceApi.setWifi(mDevice.getDeviceId(), ssid, password, isEnable, new ResultCallback<Object>() {

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int id, String msg) {
                TipDialog.create(GatewaySetActivity.this)
                        .showSuccess(R.string.common_oper_success);
                // When turning off, the SSID is null, so the saved name and password are kept for
                // a later re-enable through the switch.
                mWifiInfo.setIsEnable(isEnable);
                if (null != ssid) {
                    mWifiInfo.setNetworkName(ssid);
                    mWifiInfo.setNetworkPa(password);
                }
                updateUI();
                // In guide mode, each successful upload opens the next setup step.
                if (isAddGuide) {
                    Intent intent = new Intent(mActivity, FingerAddActivity.class);
                    intent.putExtra("key_is_add_guide", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                TipDialog.create(GatewaySetActivity.this)
                        .showFault(msg);
            }
        });
    }

    /**
     * Only updates the server's enabled flag and hides the saved network row; mWifiInfo is left
     * unchanged.
     */
    final void deleteWifiSetting(final boolean isEnabel) {
        ProtocolApi.DeviceApi.setWifiEnabled(mDevice.getDeviceId(), isEnabel, new ResultCallback<Object>() {

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int id, String msg) {
                mDataBinding.selectWifiLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                TipDialog.create(GatewaySetActivity.this)
                        .showFault(msg);
            }
        });
    }

    /**
     * Assigned in initView and used by saveWifiSetting for the lock's Bluetooth commands.
     */
    LockDevice mBleLockDevice;
    /**
     * One dialog shared across Bluetooth failures and set up again each time it is shown.
     */
    MessageDialog mAntsAlertDialog;
    LoadingDialogHelper mProgressDialogUtil;
}
