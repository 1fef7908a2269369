/*
 * Screen for one door card of the stored lock user: it shows the card's name, saves a new name to
 * the server, or deletes the card. The card and its index in the user's door card list come from
 * the intent, and the user and device come from DeviceStorage. Renaming only calls the server.
 * Deleting asks for confirmation, ensures Bluetooth is on, sends the card id to the lock when
 * there is one, and after that succeeds removes the server record. After either server success,
 * the local list entry at that index is changed and the user is saved back before the screen
 * closes.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.userdetail;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.CardRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserCardChangeActivittyBinding;

import okhttp3.Request;

public class UserCardChangeActivity extends BaseAntsGPActivity<Type5UserCardChangeActivittyBinding> {

    /**
     * The caller passes the Serializable CardBean under this key. initView reads it without a
     * check, so a missing extra fails at getCardName.
     */
    public static final String KEY_DOORCARD = "KEY_DOORCARD";

    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Index of this card in mLockUser's door card list, read from the "position" extra with a
     * default of 0. Both rename and delete write at this index, so it must match the card passed
     * under KEY_DOORCARD.
     */
    int position;
    private Device mDevice;

    LockUser mLockUser;
    private CardBean cardBean;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_user_card_change_activitty;
    }

    @Override
    protected void initView() {
        // The user is read from storage here, and every change is written back with
        // saveSettingDeviceUser.
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();
        Intent intent = getIntent();
        cardBean = (CardBean) intent.getSerializableExtra(KEY_DOORCARD);
        position = intent.getIntExtra("position", 0);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDataBinding.changeCardName.setText(cardBean.getCardName());
    }

    public void onClick(View v) {

        int viewId = v.getId();
        if (viewId == R.id.common_complete_btn) {
            CardRequest cardRequest = new CardRequest();
            // The request carries the card's door card id (not the card id used with the lock in
            // deleteCard) and the text currently in the name field.
            cardRequest.setDoorCard(cardBean.getDoorCardId(), mDataBinding.changeCardName.getText().toString());

            ProtocolApi.LockApi.CardApi.addCard(cardRequest, new ResultCallback<Object>() {

                @Override
                public void onStart(Request request, int id) {
                    mProgressDialogUtil.showLoading();
                }

                @Override
                public void onAfter(int id) {
                    mProgressDialogUtil.dismissAll();
                }

                @Override
                public void onSuccess(Object result, int optType, String msg) {
                    // The name is read from the field again at success time, and the local entry
                    // changes only after the server accepts it.
                    mLockUser.getDoorCardList().get(position)
                            .setCardName(mDataBinding.changeCardName.getText().toString());
                    DeviceStorage.saveSettingDeviceUser(mLockUser);
                    ToastUtil.show(getResources().getText(R.string.public_card_add_method_change_card_name_succeed));
                    finish();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Every server failure shows this same toast whatever the code.
                    ToastUtil.show(getResources().getText(R.string.public_card_add_name_null));
                }
            });
        } else if (viewId == R.id.card_delete) {
            deleteCard(cardBean, mDevice);
        }
    }

    /**
     * Deletion runs in order: confirmation dialog, then ensureBleEnabled, then an optional lock
     * request, then reqDeleteCard. Because the server record is removed only after the lock
     * request succeeds, a lock failure leaves both the lock and the server untouched by this
     * method.
     */
    public void deleteCard(final CardBean bean, final Device device) {
        MessageDialog.create(mActivity)
                .setMessage(mActivity.getString(R.string.public_card_add_method_delete_card,
                        bean.getCardName()))
                .setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View v) {
                        BleConnectDialog.ensureBleEnabled(mActivity,
                                device.getProductInfo().getProductType(),
                                new BleConnectDialog.BleConnectAction() {

                                    @Override
                                    public void doSomething() {
                                        mProgressDialogUtil.showLoading();
                                        // A lock handle is fetched on each confirm, even on the
                                        // empty-card-id path that does not use it.
                                        LockDevice request = RequestRegistry.getRequest(mActivity,
                                                device.getAddress(), device.getChannelCode());
                                        // 没有卡号时只删除服务器记录
                                        if (StringUtil.isEmpty(bean.getCardId())) {
                                            reqDeleteCard(bean);
                                        } else {
                                            // The card id is sent through changePassword. On
                                            // success the indicator is dismissed, and
                                            // reqDeleteCard shows its own in onStart.
                                            request.changePassword(bean.getCardId(),
                                                    new OperationCallback() {

                                                        @Override
                                                        public void onSuccess(ParsedPacket data) {
                                                            mProgressDialogUtil.dismissAll();
                                                            reqDeleteCard(bean);
                                                        }

                                                        @Override
                                                        public void onFailed(int errorCode,
                                                                             String errorMsg) {
                                                            // The lock's error text is shown as it is in a
                                                            // single-button dialog, and the server is not
                                                            // contacted.
                                                            mProgressDialogUtil.dismissAll();
                                                            new MessageDialog(mActivity)
                                                                    .setSingleButton(true)
                                                                    .setMessage(errorMsg).show();
                                                        }

                                                        @Override
                                                        public void bluetoothNoOpen() {
                                                            mProgressDialogUtil.dismissAll();
                                                        }
                                                    });
                                        }
                                    }
                                });
                        // Returns the base listener's result right after ensureBleEnabled returns;
                        // the deletion steps are left to its callback.
                        return super.onConfirm(v);
                    }
                }).show();
    }

    /**
     * Removes the server record using the card's door card id and the card's own device id. In
     * onStart, dismissing before showing avoids a second indicator on the empty-card-id path,
     * where doSomething's indicator is still up.
     */
    final void reqDeleteCard(final CardBean bean) {
        ProtocolApi.LockApi.CardApi.removeCard(bean.getDoorCardId(), bean.getDeviceId(),
                new ResultCallback<Object>() {

                    @Override
                    public void onStart(Request request, int id) {
                        mProgressDialogUtil.dismissAll();
                        mProgressDialogUtil.showLoading();
                    }

                    @Override
                    public void onAfter(int id) {
                        mProgressDialogUtil.dismissAll();
                    }

                    @Override
                    public void onSuccess(Object result, int optType, String msg) {
                        // With an int argument this is List.remove(int), so the entry at position
                        // is removed and later cards shift down one index.
                        mLockUser.getDoorCardList().remove(position);
                        DeviceStorage.saveSettingDeviceUser(mLockUser);
                        ToastUtil.show(R.string.common_delete_success);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the local list is unchanged and the screen stays open.
                        ToastUtil.show(R.string.common_oper_failed);
                    }
                });

    }
}
