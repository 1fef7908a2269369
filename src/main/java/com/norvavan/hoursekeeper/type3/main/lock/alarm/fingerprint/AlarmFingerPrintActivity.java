/*
 * Shows the alarm-linked fingerprints of the stored setting device and lets the user unlink or
 * fully delete one by swiping its row. initView builds the adapter and swipe menu around one
 * shared mAlarmPrint list, which the network callbacks change in place before notifying the
 * adapter. A swipe action opens an options dialog: option 1 runs deleteFinger, which confirms,
 * checks Bluetooth, may query the lock and then calls reqDeleteFinger on the server, while any
 * other option calls deleteAlarmFinger. The list is fetched in initData and again on each
 * onRestart, so returning from UserAdminActivity refreshes it.
 */
package com.norvavan.hoursekeeper.type3.main.lock.alarm.fingerprint;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.global.GlobalInfo;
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
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.OptionsDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.model.FingerprintRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3AlarmFingerprintActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.swipe.SwipeMenuDeleteCreator;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.UserAdminActivity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AlarmFingerPrintActivity extends BaseAntsGPActivity<Type3AlarmFingerprintActivityBinding>
{
    /**
     * One loading dialog shared by every request; callbacks close it with dismissAll rather than
     * matching each show with one dismiss.
     */
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * The adapter is built on this same list instance, so the code only clears, adds to and
     * removes from it, never reassigns it, and each change becomes visible after
     * notifyDataSetChanged.
     */
    List<Fingerprint> mAlarmPrint;
    AlarmFingerprintAdapter adapter;

    /**
     * Read once in initView; its id, address, channel code and product type feed every request on
     * this screen.
     */
    Device mDevice;
    @Override
    protected int getContentLayout()
    {
        return R.layout.type3_alarm_fingerprint_activity;
    }
    @Override
    protected void initView()
    {
        mAlarmPrint = new ArrayList<>();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        adapter = new AlarmFingerprintAdapter(this,mAlarmPrint);
        SwipeMenuDeleteCreator swipeMenuCreator = new SwipeMenuDeleteCreator((this));
        swipeMenuCreator.setTitle(getString(R.string.common_delete1));
        mDataBinding.alarmPrintListview.setMenuCreator(swipeMenuCreator);
        // swipe to the left
        mDataBinding.alarmPrintListview.setSwipeDirection(1);
        mDataBinding.alarmPrintListview.setAdapter(adapter);

    }
    @Override
    protected void initListener()
    {
        mDataBinding.alarmPrintListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The row position is taken when the menu is tapped and read only after the user
                // picks an option; option 1 removes the fingerprint itself, any other option only
                // drops its alarm link.
                new OptionsDialog(AlarmFingerPrintActivity.this, new OptionsDialog.OptionListener() {
                    @Override
                    public void click(int option) {
                        if(option == 1){
                            deleteFinger(mAlarmPrint.get(position),mDevice);
                        }else{
                           deleteAlarmFinger(position);
                        }

                    }
                });
                // Returning false lets SwipeMenuListView close the row's open menu after the tap.
                return  false;
            }
        });
    }

    /**
     * Asks for confirmation, makes sure Bluetooth is on for the device's product type, then
     * deletes on the server through reqDeleteFinger; when the fingerprint has a page id the lock
     * is queried with it first and the server delete runs only if that query succeeds.
     */
    public void deleteFinger(final Fingerprint mNotifyFinger, final Device mDevice)
    {
        MessageDialog.create(this).setMessage(this.getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint,mNotifyFinger.getFingerName())).setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View view) {
                BleConnectDialog.ensureBleEnabled(AlarmFingerPrintActivity.this, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {

                        mProgressDialogUtil.showLoading();
                        LockDevice lockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
                        // without a page id there is nothing to remove on the lock itself
                        if (StringUtil.isEmpty(mNotifyFinger.getPageId())) {
                            reqDeleteFinger(mNotifyFinger);
                        } else {
                            lockDevice.queryStatus(mNotifyFinger.getPageId(), new OperationCallback() {
                                @Override
                                public void onSuccess(ParsedPacket packet) {
                                    // The spinner is closed here and reopened by reqDeleteFinger's
                                    // onStart.
                                    mProgressDialogUtil.dismissAll();
                                    reqDeleteFinger(mNotifyFinger);
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    mProgressDialogUtil.dismissAll();
                                    // On a lock error the server record is kept and the lock's own
                                    // message is shown unchanged.
                                    new MessageDialog(AlarmFingerPrintActivity.this).setSingleButton(true).setMessage(msg).show();
                                }

                                @Override
                                public void bluetoothNoOpen() {
                                    // With Bluetooth off nothing is deleted; only the spinner is
                                    // closed.
                                    mProgressDialogUtil.dismissAll();
                                }
                            });
                        }

                    }
                });





        return super.onConfirm(view);
    }
        }).show();
}
    /**
     * Deletes the fingerprint on the server by its finger id and, on success, drops it from the
     * shown list.
     */
    final void reqDeleteFinger(final Fingerprint fingerprint) {


        ProtocolApi.LockApi.FingerprintApi.deleteFingerprint(fingerprint.getFingerId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing first clears the spinner deleteFinger left open in the no-page-id
                // path, so only one loading dialog is on screen.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                // Removal is by element rather than index and runs 300 ms later on the global
                // handler, so the same fingerprint is removed even if row positions shifted in the
                // meantime.
                GlobalInfo.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAlarmPrint.remove(fingerprint);
                        adapter.notifyDataSetChanged();
                    }
                },300);
                ToastUtil.show(R.string.common_delete_success);

            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtil.show(R.string.common_oper_failed);
            }
        });
    }

    /**
     * Keeps the fingerprint but clears its alarm flag: a request with the same finger id and name
     * and alarm set to false is sent through addFingerprint, and on success the row is removed
     * locally after 300 ms.
     */
    final void deleteAlarmFinger(int position)
    {
        // The position must still be valid here; it was taken when the swipe menu was tapped,
        // before the options dialog was answered.
        final Fingerprint fingerprint = mAlarmPrint.get(position);
        FingerprintRequest requestParams = new FingerprintRequest();
        requestParams.setFingerprintAlarm(fingerprint.getFingerId(),fingerprint.getFingerName(),false);
        ProtocolApi.LockApi.FingerprintApi.addFingerprint(requestParams, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object response, int id, String msg) {
                ToastUtil.show(R.string.public_change_password_succeed);
                GlobalInfo.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAlarmPrint.remove(fingerprint);
                        adapter.notifyDataSetChanged();
                    }
                },300);
            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtil.show(R.string.public_alarm_correlation_delete_failure);
            }
        });
    }
    /**
     * Opens UserAdminActivity with ALARM_FINGER_SETTING set to true; the list is reloaded in
     * onRestart when the user comes back.
     */
    public void onAddAlarmFinger(View v)
    {
        Intent intent = new Intent(AlarmFingerPrintActivity.this,UserAdminActivity.class);
        intent.putExtra(UserAdminActivity.ALARM_FINGER_SETTING,true);
        startActivity(intent);
    }
    @Override
    protected void onRestart()
    {
        super.onRestart();
        reqAlarmFingerList();
    }

    @Override
    protected void initData()
    {
        reqAlarmFingerList();
    }
    /**
     * Fetches the alarm fingerprints for mDevice's id and replaces the list contents in place; on
     * failure the rows already shown stay as they were.
     */
    public void reqAlarmFingerList()
    {
        ProtocolApi.DeviceApi.AlarmApi.listAlarmFingerprints(mDevice.getDeviceId(), new ResultCallback<List<Fingerprint>>() {
            @Override
            public void onStart(Request request, int id)
            {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<Fingerprint> response, int id, String msg) {
                mAlarmPrint.clear();
                mAlarmPrint.addAll(response);
                adapter.notifyDataSetChanged();
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int id, String msg)
            {
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
