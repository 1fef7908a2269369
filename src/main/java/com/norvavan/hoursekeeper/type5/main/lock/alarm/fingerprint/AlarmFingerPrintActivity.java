/*
 * Lists the fingerprints that trigger an alarm on the current settings device, and lets the user
 * remove them or go on to add one. initView builds the swipe-to-delete list over a shared list,
 * and initData and onRestart both reload that list from the server. A swipe menu tap opens an
 * options dialog with two paths. One path confirms, checks the lock over Bluetooth when the
 * fingerprint has a page id, and then deletes the fingerprint on the server. The other path only
 * clears the fingerprint's alarm setting, and both paths drop the entry from the list locally on
 * success.
 */
package com.norvavan.hoursekeeper.type5.main.lock.alarm.fingerprint;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.global.GlobalInfo;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.core.ParsedPacket;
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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5AlarmFingerprintActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.swipe.SwipeMenuDeleteCreator;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.UserAdminActivity;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class AlarmFingerPrintActivity extends BaseAntsGPActivity<Type5AlarmFingerprintActivityBinding> {

    AlarmFingerprintAdapter adapter;
    /**
     * Fingerprints shown in the list; the adapter is built with this same list object, so it is
     * changed in place (clear, addAll, remove) and then notifyDataSetChanged is called, never
     * reassigned.
     */
    List<Fingerprint> mAlarmPrint;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Device taken from DeviceStorage's settings device; its id keys the list query, and its
     * address and channel code open the Bluetooth request.
     */
    Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_alarm_fingerprint_activity;
    }


    @Override
    protected void initView() {
        mAlarmPrint = new ArrayList<>();
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDevice = DeviceStorage.getSettingDevice();
        adapter = new AlarmFingerprintAdapter(this, mAlarmPrint);
        SwipeMenuDeleteCreator menuCreator = new SwipeMenuDeleteCreator(this);
        menuCreator.setTitle(getString(R.string.common_delete1));
        mDataBinding.alarmPrintListview.setMenuCreator(menuCreator);
        // Swipe menu carries a single delete entry titled from common_delete1, and its taps are
        // handled in initListener.
        mDataBinding.alarmPrintListview.setSwipeDirection(1);
        mDataBinding.alarmPrintListview.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        //点击处理事件
        mDataBinding.alarmPrintListview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Option 1 deletes the fingerprint itself through deleteFinger; any other option
                // only removes its alarm link through deleteAlarmFinger. The position is captured
                // when the menu is tapped, so it must still index mAlarmPrint when the option is
                // chosen.
                new OptionsDialog(AlarmFingerPrintActivity.this, new OptionsDialog.OptionListener() {
                    @Override
                    public void click(int which) {
                        if (which == 1) {
                            deleteFinger(mAlarmPrint.get(position), mDevice);
                        } else {
                            deleteAlarmFinger(position);
                        }
                    }
                });

                return false;
            }
        });
    }

    public void deleteFinger(final Fingerprint entity, final Device device) {
        MessageDialog.create(this).setMessage(getApplicationContext().getString(R.string.public_fingerprint_delete_make_sure_fingerprint, entity.getFingerName())).setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View v) {
                // Bluetooth must be available for this product type before the action runs,
                // because the lock may be queried below.
                BleConnectDialog.ensureBleEnabled(AlarmFingerPrintActivity.this, device.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {
                        mProgressDialogUtil.showLoading();
                        LockDevice request = RequestRegistry.getRequest(mActivity, device.getAddress(),
                                device.getChannelCode());
                        // A fingerprint with no page id goes straight to the server delete with
                        // the loading dialog still up. Otherwise the lock is queried for that page
                        // first, and the server delete runs only if the query succeeds. On failure
                        // the lock's message is shown and nothing is deleted.
                        if (StringUtil.isEmpty(entity.getPageId())) {
                            reqDeleteFinger(entity);
                        } else {
                            request.queryStatus(entity.getPageId(), new OperationCallback() {
                                @Override
                                public void onSuccess(ParsedPacket parsedPacket) {
                                    mProgressDialogUtil.dismissAll();
                                    // Loading is dismissed just before reqDeleteFinger, and its
                                    // onStart shows loading again for the server call.
                                    reqDeleteFinger(entity);
                                }

                                @Override
                                public void onFailed(int code, String msg) {
                                    mProgressDialogUtil.dismissAll();
                                    new MessageDialog(AlarmFingerPrintActivity.this).setSingleButton(true).setMessage(msg).show();
                                }

                                @Override
                                public void bluetoothNoOpen() {
                                    mProgressDialogUtil.dismissAll();
                                }
                            });
                        }
                    }
                });
                return super.onConfirm(v);
            }
        }).show();
    }

    /**
     * 删除指定报警指纹
     */
    final void reqDeleteFinger(final Fingerprint entity) {
        // Deletes the fingerprint by id on the server, and this path is reached only after
        // confirmation in deleteFinger.
        ProtocolApi.LockApi.FingerprintApi.deleteFingerprint(entity.getFingerId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing first clears any loading dialog left from the Bluetooth step, so only
                // one stays up while the request runs.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String msg) {
                // The local entry is removed 300 ms later on the global handler, while the success
                // toast is shown at once. remove matches by the list's equality on the same entity
                // object.
                GlobalInfo.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAlarmPrint.remove(entity);
                        adapter.notifyDataSetChanged();
                    }
                }, 300L);
                ToastUtil.show(R.string.common_delete_success);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(R.string.common_oper_failed);
            }
        });
    }

    /**
     * 删除警报指纹
     */
    final void deleteAlarmFinger(final int index) {
        // index must be valid in mAlarmPrint when the option is picked.
        final Fingerprint fingerprint = mAlarmPrint.get(index);
        FingerprintRequest request = new FingerprintRequest();
        // Re-submits the fingerprint's id and name through the add endpoint with the alarm setting
        // passed as false. The fingerprint is not deleted; it only stops being an alarm
        // fingerprint and so leaves this list.
        request.setFingerprintAlarm(fingerprint.getFingerId(), fingerprint.getFingerName(), false);
        ProtocolApi.LockApi.FingerprintApi.addFingerprint(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object object, int id, String msg) {
                ToastUtil.show(R.string.public_change_password_succeed);
                GlobalInfo.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removed by object, not by index, so the delayed removal still hits the
                        // right entry even if positions shift within the 300 ms.
                        mAlarmPrint.remove(fingerprint);
                        adapter.notifyDataSetChanged();
                    }
                }, 300L);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(R.string.public_alarm_correlation_delete_failure);
            }
        });
    }

    /**
     * Opens UserAdminActivity with the alarm-setting flag set so that a fingerprint can be chosen
     * there. The list is reloaded on return through onRestart.
     */
    public void onAddAlarmFinger(View view) {
        // 增加报警指纹
        Intent intent = new Intent(this, UserAdminActivity.class);
        intent.putExtra(UserAdminActivity.ALARM_FINGER_SETTING, true);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after returning from another screen, so fingerprints added in UserAdminActivity
        // show up here.
        reqAlarmFingerList();
    }

    @Override
    protected void initData() {
        reqAlarmFingerList();
    }

    public void reqAlarmFingerList() {
        // On success the list is fully replaced by the server's result. On failure the old
        // contents stay, and only the loading dialog is dismissed.
        ProtocolApi.DeviceApi.AlarmApi.listAlarmFingerprints(mDevice.getDeviceId(), new ResultCallback<List<Fingerprint>>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onSuccess(List<Fingerprint> fingerprints, int id, String msg) {
                mAlarmPrint.clear();
                mAlarmPrint.addAll(fingerprints);
                adapter.notifyDataSetChanged();
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onFailure(int code, String msg) {
                mProgressDialogUtil.dismissAll();
            }
        });
    }
}
