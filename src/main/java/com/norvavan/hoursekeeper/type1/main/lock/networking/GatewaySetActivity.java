/*
 * Lets the user turn the lock's gateway Wi-Fi on or off and choose a network for it. The saved
 * setting is fetched from the server into mWifiInfo, which updateUI renders and the other methods
 * read and update. While the screen is visible, a timer refreshes the list of nearby networks
 * every second. Each change goes to the lock over Bluetooth through saveWifiSetting first, and is
 * uploaded to the server only after the lock replies. After a successful upload, mWifiInfo and the
 * UI are updated, and in the add guide the fingerprint screen opens.
 */
package com.norvavan.hoursekeeper.type1.main.lock.networking;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.text.InputType;
import android.view.View;

import com.norvavan.base.device.wifi.WifiHelper;
import com.norvavan.base.framework.global.ServerConfig;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.FrequencyUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.TipDialog;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.WifiInfo;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1GatewaySetActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint.FingerAddActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class GatewaySetActivity extends BaseAntsGPActivity<Type1GatewaySetActivityBinding> {
    /**
     * Intent extra flag. When true, the screen shows Skip instead of Back and passes the same flag
     * on to the fingerprint screen.
     */
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";
    public boolean isAddGuide=false;
    private GatewayWifiAdapter adapter;

    LoadingDialogHelper mProgressDialogUtil;

    LockDevice mBleLockDevice;
    private Device mDevice;
    /**
     * Current gateway Wi-Fi setting. It starts empty so the switch handler and updateUI can read
     * it before the server replies, and reqWifiSetting replaces it with any non-null server
     * result.
     */
    WifiInfo mWifiInfo = new WifiInfo();
    /**
     * Backing list shared with the adapter. initWifi clears and refills it in place, so the
     * adapter's reference stays the one being shown.
     */
    List<ScanResult> wifiList;
    private MessageDialog mAntsAlertDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_gateway_set_activity;
    }

    @Override
    protected void initView() {
        isAddGuide=getIntent().getBooleanExtra(KEY_IS_ADD_GUIDE,false);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        wifiList = new ArrayList<>();
        adapter = new GatewayWifiAdapter(this, wifiList);
        mDataBinding.wifiListview.setAdapter(adapter);
        if(isAddGuide){
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.goback.setVisibility(View.GONE);
        }else{
            mDataBinding.goback.setVisibility(View.VISIBLE);
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
        }
        // Bluetooth handle for the lock at the stored address and channel code; saveWifiSetting
        // sends changes through it.
        mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        mAntsAlertDialog = new MessageDialog(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.wifiListview.setOnItemClickListener((adapterView, view, position, l) -> {
            // 5 GHz networks are refused with a dialog, so only other bands reach the password
            // prompt.
            if (FrequencyUtil.is5GHz(wifiList.get(position).frequency)) {
                MessageDialog.create(mActivity).setSingleButton(true)
                        .setMessage(getString(R.string.public_lock_gateway_not_allow_wifi_5g))
                        .show();
            } else {
                inputPwd(wifiList.get(position).SSID);
            }
        });
        // Tapping the selected-network row asks again for the password of the saved network.
        mDataBinding.selectWifiLayout.setOnClickListener(view -> inputPwd(mWifiInfo.getNetworkName()));
        // The handler acts on the stored state, not on isOpen: a disabled or missing setting is
        // turned on, and an enabled one off. With a saved network name, the change goes to the
        // lock. Without one, only the local flag and the UI change, so turning on just reveals the
        // list to pick from.
        mDataBinding.wifiSwitch.setOnCheckedChangeListener((buttonView, isOpen) -> {
            if (mWifiInfo == null || !mWifiInfo.isIsEnable()) {
                if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                    saveWifiSetting(true, null, null);
                } else {
                    mWifiInfo.setIsEnable(true);
                    updateUI();
                }
            } else {
                if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                    saveWifiSetting(false, null, null);
                } else {
                    mWifiInfo.setIsEnable(false);
                    updateUI();
                }

            }
        });

        // In the guide, Skip moves on to fingerprint enrolment without saving any Wi-Fi setting.
        mDataBinding.toolbarSkip.setOnClickListener(view -> {
            Intent intent=new Intent(mActivity,FingerAddActivity.class);
            intent.putExtra(KEY_IS_ADD_GUIDE,true);
            startActivity(intent);
        });
    }

    @Override
    protected void initData() {
        reqWifiSetting();
        // The scan refresh starts 50 ms after launch and repeats every 1000 ms. initWifi is posted
        // to the UI thread because it changes the adapter's data.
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
    protected void onRestart() {
        super.onRestart();

        // Any old timer is cancelled first so that only one refresh task runs. A cancelled Timer
        // cannot be rescheduled, so a new one is created.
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

        // Scanning stops while the screen is hidden; onRestart starts it again.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }

        super.onStop();
    }

    /**
     * setCheckedImmediatelyNoEvent sets the switch without firing its change listener, so
     * rendering never starts another save. The selected-network row is shown only when Wi-Fi is
     * enabled and has a name; when it is enabled without a name, the row is left as it was.
     */
    final void updateUI() {

        if (mWifiInfo == null || !mWifiInfo.isIsEnable()) {
            mDataBinding.wifiSwitch.setCheckedImmediatelyNoEvent(false);

            mDataBinding.wifiSsid.setText("");
            mDataBinding.selectWifiLayout.setVisibility(View.GONE);
            mDataBinding.wifiListview.setVisibility(View.GONE);
        } else {
            mDataBinding.wifiSwitch.setCheckedImmediatelyNoEvent(true);
            mDataBinding.wifiListview.setVisibility(View.VISIBLE);
            if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                mDataBinding.selectWifiLayout.setVisibility(View.VISIBLE);
                mDataBinding.wifiSsid.setText(mWifiInfo.getNetworkName());
            }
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

    private Timer timer;

    /**
     * Rebuilds the visible list from the latest scan, strongest signal first. Level is in dBm, so
     * -40 sorts before -80. The saved network is skipped because it has its own row, and the
     * access point the phone is connected to, matched by BSSID, is moved to the top.
     */
    final void initWifi() {
        android.net.wifi.WifiInfo connectionInfo = WifiHelper.getConnectedWifiInfo(getApplication());

        List<ScanResult> list = WifiHelper.getSortedScanResults(this.getApplication());
        Collections.sort(list, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                return o2.level - o1.level;
            }
        });
        wifiList.clear();

        for (ScanResult wi : list) {
            if (mWifiInfo != null && StringUtil.isEqual(mWifiInfo.getNetworkName(), wi.SSID))
                continue;

            if (wi.BSSID.equals(connectionInfo.getBSSID())) {
                wifiList.add(0, wi);
            } else {
                wifiList.add(wi);
            }
        }

        // The list was changed in place, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for the password of ssid. An empty entry shows a toast and returns false, which keeps
     * the dialog open; otherwise the network is saved as enabled with that password.
     */
    final void inputPwd(final String ssid) {

        InputDialog.create(this).setTitle(ssid).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setHint(getString(R.string.public_lock_gateway_input_password))
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View view, String s) {

                        if (StringUtil.isEmpty(s)) {
                            ToastUtil.show(getString(R.string.public_lock_gateway_wifi_password_null));
                            return false;
                        }

                        saveWifiSetting(true, ssid, s);
                        return super.onConfirm(view, s);
                    }
                }).show();
    }

    /**
     * Loads the saved setting from the server behind a loading dialog. A null result keeps the
     * current mWifiInfo, but the UI is refreshed either way.
     */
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
            public void onSuccess(WifiInfo object, int id, String msg) {
                if (object != null) {
                    mWifiInfo = object;
                }
                updateUI();
            }

            @Override
            public void onFailure(int id, String error) {
                TipDialog.create(GatewaySetActivity.this).showFault(error);
            }
        });
    }

    /**
     * Runs once Bluetooth is available: sends the setting to the lock, then uploads it to the
     * server. A null ssid and password mean the switch was toggled for the saved network. The
     * loading dialog opened here is closed by the failure paths, or by the server callbacks in
     * uploadWifiSetting and deleteWifiSetting.
     */
    final void saveWifiSetting(final boolean isEnable, final String ssid, final String password) {
        BleConnectDialog.ensureBleEnabled(GatewaySetActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                mBleLockDevice.setNotify(isEnable, ssid, password, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket parsedPacket) {

                        // A reply checksum of 2 ends the flow here, so nothing is uploaded through
                        // uploadWifiSetting.
                        if (parsedPacket.getChecksum() == 2) {
                            mProgressDialogUtil.dismissAll();
                            // 密码错误
                            TipDialog.create(GatewaySetActivity.this).showFault(R.string.public_lock_gateway_wifi_password_error);

                            // The server is sent a disabled flag without credentials. On
                            // success the selected-network row is hidden.
                            deleteWifiSetting(false);

                            return;
                        }

                        // When the saved network is switched on, the reply data is read as signal
                        // strength, and the saved name and password are uploaded again.
                        if (isEnable && StringUtil.isEmpty(ssid) && mWifiInfo != null) {
                            if (PhoneValidator.isNumeric(parsedPacket.getDataHex())) {
                                // The digits are negated into dBm. For example, "75" gives -75,
                                // which is at or below -70 and shows the weak-signal reminder.
                                // "60" gives -60, which shows the value only when ServerConfig
                                // reports debug.
                                int signal = - Integer.parseInt(parsedPacket.getDataHex());
                                if (signal <= -70 ){
                                    MessageDialog.create(mActivity).setSingleButton(true)
                                            .setTitle(getString(R.string.public_lock_gateway_wifi_reminder))
                                            .setMessage(getString(R.string.public_lock_gateway_wifi_rssi_weak,signal))
                                            .show();
                                }else{
                                    if(ServerConfig.isDebug()) {
                                        MessageDialog.create(mActivity).setSingleButton(true)
                                                .setMessage("WIFI信号强度："+signal)
                                                .show();
                                    }
                                }

                            }
                            uploadWifiSetting(mWifiInfo.getNetworkName(), mWifiInfo.getNetworkPa(), isEnable);
                        } else {
                            // Picking a network uploads exactly what was sent to the lock;
                            // switching off uploads null name and password.
                            uploadWifiSetting(ssid, password, isEnable);
                        }
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        // The user's toggle has already moved the switch, so on lock failure it is
                        // put back to match the stored state.
                        mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                        mProgressDialogUtil.dismissAll();
                        TipDialog.create(GatewaySetActivity.this).showFault(error);

                        if (mWifiInfo != null && mWifiInfo.isIsEnable()) {
                            mDataBinding.wifiSwitch.setCheckedImmediatelyNoEvent(true);
                        } else {
                            mDataBinding.wifiSwitch.setCheckedImmediatelyNoEvent(false);
                        }
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                        mProgressDialogUtil.dismissAll();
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
     * Re-sends the saved credentials if the saved network name is in the current scan list; only
     * the first match is used.
     */
    private void restoreSetting() {
        for (ScanResult item : wifiList) {
            if (item.SSID.equals(mWifiInfo.getNetworkName())) {
                saveWifiSetting(true, item.SSID, mWifiInfo.getNetworkPa());
                break;
            }
        }
    }

    /**
     * Stores the setting on the server after the lock has accepted it. mWifiInfo changes only on
     * success, and a null ssid keeps the saved name and password.
     */
    final void uploadWifiSetting(final String ssid, final String password, final boolean isEnable) {
        ProtocolApi.DeviceApi.setWifi(mDevice.getDeviceId(), ssid, password, isEnable, new ResultCallback<Object>() {
            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String msg) {
                TipDialog.create(GatewaySetActivity.this).showSuccess(R.string.common_oper_success);
                mWifiInfo.setIsEnable(isEnable);
                if (ssid != null) {
                    mWifiInfo.setNetworkName(ssid);
                    mWifiInfo.setNetworkPa(password);
                }
                updateUI();
                if(isAddGuide){
                    //开始指纹添加流程
                    Intent intent=new Intent(mActivity, FingerAddActivity.class);
                    intent.putExtra(KEY_IS_ADD_GUIDE,true);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int id, String error) {
                TipDialog.create(GatewaySetActivity.this).showFault(error);
            }
        });
    }

    /**
     * Sends only the enable flag; mWifiInfo itself is not changed here.
     */
    final void deleteWifiSetting(final boolean isEnable) {

        ProtocolApi.DeviceApi.setWifiEnabled(mDevice.getDeviceId(), isEnable, new ResultCallback<Object>() {
            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String msg) {
                mDataBinding.selectWifiLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int id, String error) {
                TipDialog.create(GatewaySetActivity.this).showFault(error);
            }
        });
    }
}
