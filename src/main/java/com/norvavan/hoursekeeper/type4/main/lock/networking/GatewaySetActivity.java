/*
 * Lets the user choose the Wi-Fi network a lock gateway joins, and keeps the server's record of
 * that setting in step with the lock. On start it loads the stored WifiInfo from the server. A
 * timer then refreshes the nearby network list every second while the screen is visible; it is
 * restarted in onRestart and cancelled in onStop and onDestroy. Picking a network or toggling the
 * switch first sends the setting to the lock over Bluetooth in saveWifiSetting. Only after the
 * lock answers is it uploaded by uploadWifiSetting, which updates mWifiInfo and redraws. In guide
 * mode, a successful save or Skip moves on to fingerprint enrollment.
 */
package com.norvavan.hoursekeeper.type4.main.lock.networking;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.norvavan.base.device.wifi.WifiHelper;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.framework.util.FrequencyUtil;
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
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.WifiInfo;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4GatewaySetActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint.FingerAddActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

/**
 * 网关设置界面
 */
public class GatewaySetActivity extends BaseAntsGPActivity<Type4GatewaySetActivityBinding> {

    /**
     * Intent extra key. When true, the screen is part of the add-device guide: it shows Skip
     * instead of Back, and after a successful save it opens FingerAddActivity with the same flag.
     */
    public static final String KEY_IS_ADD_GUIDE = "key_is_add_guide";

    private Device mDevice;

    LoadingDialogHelper mProgressDialogUtil;
    /**
     * 蓝牙门锁
     */
    LockDevice mBleLockDevice;
    private MessageDialog mAntsAlertDialog;

    /**
     * Backing list handed to the adapter. initWifi clears and refills it in place, and positions
     * in the item click listener index into it.
     */
    List<ScanResult> wifiList;
    public boolean isAddGuide = false;

    private GatewayWifiAdapter adapter;
    /**
     * Current gateway setting. It starts as an empty WifiInfo so listeners can read it before the
     * server replies, and reqWifiSetting replaces it only with a non-null result.
     */
    WifiInfo mWifiInfo = new WifiInfo();

    @Override
    protected int getContentLayout() {
        return R.layout.type4_gateway_set_activity;
    }

    @Override
    protected void initView() {
        isAddGuide = getIntent().getBooleanExtra(KEY_IS_ADD_GUIDE, false);
        mProgressDialogUtil = new LoadingDialogHelper(this);

        // The device must be set before this screen opens, because its address, channel code and
        // ids are read below and in every request.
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

        // Bluetooth handle for this lock, looked up by address and channel code; saveWifiSetting
        // sends the Wi-Fi configuration through it.
        mBleLockDevice = RequestRegistry.getRequest(mActivity,
                mDevice.getAddress(), mDevice.getChannelCode());
        mAntsAlertDialog = new MessageDialog(this);
    }

    @Override
    protected void initListener() {
        mDataBinding.wifiListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Networks on 5 GHz are refused with a dialog, so only the other bands reach the
                // password prompt.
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
            public void onClick(View view) {
                // Tapping the saved-network row prompts again for a password under the stored
                // network name.
                inputPwd(mWifiInfo.getNetworkName());
            }
        });

        mDataBinding.wifiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The branch is chosen from the stored enabled flag, not from the new checked
                // value b. When a network name is already stored, the change goes through the lock
                // and the server, with null ssid meaning reuse the stored one. Without a stored
                // name, only the local flag changes, and updateUI shows or hides the scan list.
                if (mWifiInfo != null && mWifiInfo.isIsEnable()) {
                    // 关闭设置
                    if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                        saveWifiSetting(false, null, null);
                    } else {
                        mWifiInfo.setIsEnable(false);
                        updateUI();
                    }
                } else {
                    // 开启设置
                    if (StringUtil.isNotEmpty(mWifiInfo.getNetworkName())) {
                        saveWifiSetting(true, null, null);
                    } else {
                        mWifiInfo.setIsEnable(true);
                        updateUI();
                    }
                }
            }
        });

        mDataBinding.toolbarSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip goes straight to fingerprint enrollment, keeps the guide flag, and leaves
                // this activity on the stack.
                Intent intent = new Intent(mActivity, FingerAddActivity.class);
                intent.putExtra(KEY_IS_ADD_GUIDE, true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The setting is fetched, then the timer runs first after 50 ms and every 1000 ms after
        // that. TimerTask runs on the timer's own thread, so initWifi is posted to the UI thread
        // because it changes the adapter.
        reqWifiSetting();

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

        // Any existing timer is cancelled before a new one is made, so only one refresh loop runs
        // at a time.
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
        // Scanning refresh stops while the screen is hidden. The field is nulled so that onRestart
        // and onDestroy find no live timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        super.onStop();
    }

    /**
     * Shared by initData, onRestart, onStop and onDestroy; null means no refresh loop is running.
     */
    private Timer timer;

    /**
     * 更新界面显示的内容
     */
    final void updateUI() {
        // When enabled, the list is shown, and the saved-network row only when a name exists. If
        // the name is empty, that row's visibility is left as it was. When disabled, the shown
        // name is cleared and both views are hidden.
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

    final void initWifi() {
        // The connected network is read so its entry can be pinned to the top of the list below.
        android.net.wifi.WifiInfo connectedInfo = WifiHelper.getConnectedWifiInfo(getApplication());
        List<ScanResult> list = WifiHelper.getSortedScanResults(getApplication());
        // Sorts by signal level, strongest first. For lhs = -40 and rhs = -75, compare returns -75
        // - (-40) = -35, which is negative, so -40 comes first.
        Collections.sort(list, new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult lhs, ScanResult rhs) {
                return rhs.level - lhs.level;
            }
        });
        wifiList.clear();
        for (ScanResult result : list) {
            // Entries that are null or have no BSSID are dropped.
            if (result == null || result.BSSID == null) continue;
            String bssid = result.BSSID;
            // Matching is by SSID, so every access point with the stored network's name is left
            // out; that network appears in the selectWifiLayout row instead.
            if (mWifiInfo != null && StringUtil.isSame(mWifiInfo.getNetworkName(), result.SSID)) {
                // 如果是已经存在的配置项，则不展示
                continue;
            }
            // The access point whose BSSID equals the connected one goes to index 0; the rest are
            // appended and keep their signal order.
            if (bssid.equals(connectedInfo.getBSSID())) {
                wifiList.add(0, result);
            } else {
                wifiList.add(result);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty password shows a toast and returns false instead of super.onConfirm. Otherwise it
     * starts the save with the typed SSID and password.
     */
    final void inputPwd(final String ssid) {
        InputDialog.create(this)
                .setTitle(ssid)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .setHint(getString(R.string.public_lock_gateway_input_password))
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View view, String editable) {
                        if (StringUtil.isEmpty(editable)) {
                            ToastUtil.show(getString(R.string.public_lock_gateway_wifi_password_null));
                        } else {
                            saveWifiSetting(true, ssid, editable);
                            return super.onConfirm(view, editable);
                        }
                        return false;
                    }
                })
                .show();
    }

    /**
     * 请求远程服务的wifi信息
     */
    private void reqWifiSetting() {
        // The loading dialog is shown in onStart and dismissed in onAfter. A null result keeps the
        // current mWifiInfo, but the UI is redrawn either way.
        ProtocolApi.DeviceApi.getWifiInfo(mDevice.getDeviceId(), new ResultCallback<WifiInfo>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(WifiInfo result, int id, String message) {
                if (result != null) {
                    mWifiInfo = result;
                }
                updateUI();
            }

            @Override
            public void onFailure(int id, String message) {
                TipDialog.create(GatewaySetActivity.this).showFault(message);
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 保存网关的wifi设置
     *
     * @param isEnable true:保存并开启；false:关闭
     * @param ssid     wifi名称
     * @param password wifi密码
     */
    final void saveWifiSetting(final boolean isEnable, final String ssid, final String password) {
        // The lock command is sent only when BleConnectDialog runs the action. The loading dialog
        // opened here is closed by the failure callbacks, by the checksum-2 branch, or by the
        // upload's onAfter. Null ssid and password mean a toggle that reuses the stored network.
        BleConnectDialog.ensureBleEnabled(this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                mProgressDialogUtil.showLoading();
                mBleLockDevice.setNotify(isEnable, ssid, password, new OperationCallback() {
                    @Override
                    public void onSuccess(ParsedPacket parsed) {
                        // In this branch nothing is uploaded. The server flag is turned off
                        // through deleteWifiSetting(false), and the local flag is cleared so the
                        // switch redraws as off.
                        if (parsed.getChecksum() == 2) {
                            // wifi密码错误
                            mProgressDialogUtil.dismissAll();
                            TipDialog.create(GatewaySetActivity.this).showFault(R.string.public_lock_gateway_wifi_password_error);
                            deleteWifiSetting(false);
                            mWifiInfo.setIsEnable(false);
                            updateUI();
                            return;
                        }

                        // When enabling with no new SSID, numeric reply data is negated into rssi.
                        // For example, "65" gives -65 and no warning, while "72" gives -72, which
                        // is at or below -70, so a weak-signal reminder is shown. Debug mode shows
                        // the value in the other cases. The stored name and password are then
                        // uploaded.
                        if (isEnable && StringUtil.isEmpty(ssid) && mWifiInfo != null) {
                            // 如果是开启时，并且wifi名称为空，则使用已有的wifi设置
                            String data = parsed.getDataHex();
                            if (PhoneValidator.isNumeric(data)) {
                                // 是数字
                                int rssi = -Integer.parseInt(parsed.getDataHex());
                                if (rssi <= -70) {
                                    // 信号弱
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
                            uploadWifiSetting(mWifiInfo.getNetworkName(), mWifiInfo.getNetworkPa(), isEnable);
                        } else {
                            // A new network, or a disable with both values null, is uploaded as
                            // passed.
                            uploadWifiSetting(ssid, password, isEnable);
                        }
                    }

                    @Override
                    public void onFailed(int errCode, String errMess) {
                        // The lock did not apply the change, so the switch is reset from the
                        // stored flag, the saved row is hidden and the error is shown.
                        mDataBinding.selectWifiLayout.setVisibility(View.GONE);
                        mProgressDialogUtil.dismissAll();
                        TipDialog.create(GatewaySetActivity.this).showFault(errMess);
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
     * Looks through the current scan list for the stored network name and sends the stored
     * password for the first match only.
     */
    private void restoreSetting() {
        for (ScanResult result : wifiList) {
            if (result.SSID.equals(mWifiInfo.getNetworkName())) {
                saveWifiSetting(true, result.SSID, mWifiInfo.getNetworkPa());
                break;
            }
        }
    }

    /**
     * 上传网关wifi信息
     *
     * @param ssid     wifi名称
     * @param password wifi密码
     * @param isEnable true:保存并开启；false:关闭
     */
    final void uploadWifiSetting(String ssid, String password, final boolean isEnable) {
        // On success, mWifiInfo mirrors what was uploaded. Name and password are replaced only
        // when ssid is non-null, so a toggle keeps the stored credentials. In guide mode it then
        // opens fingerprint enrollment.
        ProtocolApi.DeviceApi.setWifi(mDevice.getDeviceId(), ssid, password, isEnable, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int id, String message) {
                TipDialog.create(GatewaySetActivity.this).showSuccess(R.string.common_oper_success);
                mWifiInfo.setIsEnable(isEnable);
                if (ssid != null) {
                    mWifiInfo.setNetworkName(ssid);
                    mWifiInfo.setNetworkPa(password);
                }
                updateUI();
                if (isAddGuide) {
                    // 跳转到指纹设置界面
                    Intent intent = new Intent(mActivity, FingerAddActivity.class);
                    intent.putExtra(KEY_IS_ADD_GUIDE, true);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int id, String message) {
                TipDialog.create(GatewaySetActivity.this).showFault(message);
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    final void deleteWifiSetting(final boolean isEnable) {
        // Changes only the server-side enabled flag, leaving name and password as they are.
        // Success hides the saved-network row, and onAfter closes the loading dialog.
        ProtocolApi.DeviceApi.setWifiEnabled(mDevice.getDeviceId(), isEnable, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, int id, String message) {
                mDataBinding.selectWifiLayout.setVisibility(View.GONE); // 屏蔽最上面的显示
            }

            @Override
            public void onFailure(int id, String message) {
                TipDialog.create(GatewaySetActivity.this).showFault(message);
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

}
