/*
 * Edits one of a lock user's door cards: it renames the card on the server or deletes it from the
 * lock and the server. The card and its index come from the launching intent, and the user and
 * device come from DeviceStorage. On rename or delete success, the stored user's card list is
 * updated at that index, saved back to storage, and the screen closes. A delete asks for
 * confirmation, checks Bluetooth, and then, if the card has a card id, runs changePassword on the
 * lock with it before the server removal.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail;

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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserCardChangeActivittyBinding;

import okhttp3.Request;

public class UserCardChangeActivity extends BaseAntsGPActivity<Type3UserCardChangeActivittyBinding> {

    public static final String KEY_DOORCARD = "KEY_DOORCARD";
    private CardBean cardBean;
    /**
     * Index of the card in the stored user's door card list; both success paths use it to find the
     * entry to rename or remove.
     */
    int position;
    LoadingDialogHelper mProgressDialogUtil;

    private Device mDevice;
    LockUser mLockUser;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_card_change_activitty;
    }

    @Override
    protected void initView() {
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();
        Intent intent = getIntent();
        cardBean = (CardBean) intent.getSerializableExtra(KEY_DOORCARD);
        // A missing "position" extra gives 0, so the first card in the list would be changed.
        position = intent.getIntExtra("position", 0);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        // cardBean must be present in the intent, because its name is read here with no null
        // check.
        mDataBinding.changeCardName.setText(cardBean.getCardName());
    }

    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.common_complete_btn) {
            // The rename goes through addCard with the card's door card id and the text as it is
            // now, so the field is read again in onSuccess for the local copy.
            CardRequest cardRequest = new CardRequest();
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
                public void onSuccess(Object resultcode, int id, String message) {
                    // The local rename uses the text at reply time, so an edit made while the
                    // request runs is what gets saved.
                    mLockUser.getDoorCardList().get(position).setCardName(mDataBinding.changeCardName.getText().toString());
                    DeviceStorage.saveSettingDeviceUser(mLockUser);
                    ToastUtil.show(getResources().getText(R.string.public_card_add_method_change_card_name_succeed));
                    finish();
                }

                @Override
                public void onFailure(int code, String message) {
                    // Any failure shows the same fixed toast, whatever the code, and the screen
                    // stays open.
                    ToastUtil.show(getResources().getText(R.string.public_card_add_name_null));
                }
            });
        } else if (viewId == R.id.card_delete) {
            //删除卡
            deleteCard(cardBean, mDevice);
        }
    }

    /**
     * Runs in three stages: a confirm dialog, a Bluetooth check for the device's product type,
     * then either server removal alone or a BLE step followed by server removal.
     */
    public void deleteCard(final CardBean item, final Device device) {
        MessageDialog dialog = MessageDialog.create(mActivity);
        dialog.setMessage(mActivity.getString(R.string.public_card_add_method_delete_card, item.getCardName()));
        dialog.setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View v) {
                BleConnectDialog.ensureBleEnabled(mActivity, device.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {
                        mProgressDialogUtil.showLoading();
                        LockDevice bleDevice = RequestRegistry.getRequest(mActivity, device.getAddress(), device.getChannelCode());

                        // A card with no card id has nothing to send to the lock, so only the
                        // server record is removed.
                        if (StringUtil.isEmpty(item.getCardId())) {
                            reqDeleteCard(item);
                        } else {
                            bleDevice.changePassword(item.getCardId(), new OperationCallback() {
                                @Override
                                public void onSuccess(ParsedPacket resultcode) {
                                    // The dialog closes before the server request, and
                                    // reqDeleteCard's onStart opens it again.
                                    mProgressDialogUtil.dismissAll();
                                    reqDeleteCard(item);
                                }

                                @Override
                                public void onFailed(int code, String info) {
                                    mProgressDialogUtil.dismissAll();
                                    // On a BLE failure the server record is kept and the lock's
                                    // info text is shown in a single-button dialog.
                                    new MessageDialog(mActivity).setSingleButton(true).setMessage(info).show();
                                }

                                @Override
                                public void bluetoothNoOpen() {
                                    mProgressDialogUtil.dismissAll();
                                }
                            });
                        }
                    }
                });
                // This returns as soon as the Bluetooth action is scheduled, without waiting for
                // the lock or server to reply.
                return super.onConfirm(v);
            }
        }).show();
    }

    /**
     * Removes the card on the server by door card id and device id; it is reached only after the
     * lock step succeeds or is skipped.
     */
    final void reqDeleteCard(final CardBean item) {
        ProtocolApi.LockApi.CardApi.removeCard(item.getDoorCardId(), item.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing first avoids a second dialog when the empty card id path has already
                // shown one.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object resultcode, int id, String message) {
                // Removal is by index, so position must still match this card's place in the
                // stored list.
                mLockUser.getDoorCardList().remove(position);
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                ToastUtil.show(R.string.common_delete_success);
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(R.string.common_oper_failed);
            }
        });
    }
}
