/*
 * Lets the user rename or delete one door card belonging to the user held in DeviceStorage.
 * initView loads that user and device from storage, and the card and its list position from the
 * intent. onClick sends the complete button to a server rename and the delete button to
 * deleteCard. Deleting asks for confirmation and ensures BLE is available. It removes the card on
 * the lock when the card has a lock-side id, then removes it on the server through reqDeleteCard.
 * Both successful paths change the stored user's card list at position, save it back to
 * DeviceStorage and close the screen.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.userdetail;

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
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserCardChangeActivittyBinding;

import okhttp3.Request;

public class UserCardChangeActivity extends BaseAntsGPActivity<Type4UserCardChangeActivittyBinding> {

    /**
     * Intent extra key for the serialized CardBean; the list index travels separately under
     * "position".
     */
    public static final String KEY_DOORCARD = "KEY_DOORCARD";
    LoadingDialogHelper mProgressDialogUtil;
    private CardBean cardBean;
    /**
     * Index of cardBean in mLockUser's door card list. Rename and delete both act on that index,
     * so it must match the stored list.
     */
    int position;
    LockUser mLockUser;
    Device mDevice;
    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_card_change_activitty;
    }

    @Override
    protected void initView() {
        mLockUser=DeviceStorage.getSettingDeviceUser();
        mDevice=DeviceStorage.getSettingDevice();
        Intent intent = getIntent();
        cardBean= (CardBean) intent.getSerializableExtra(KEY_DOORCARD);
        // Defaults to 0 when the extra is missing, which targets the first card in the list.
        position = intent.getIntExtra("position", 0);
        mProgressDialogUtil = new LoadingDialogHelper(this);
        mDataBinding.changeCardName.setText(cardBean.getCardName());
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_complete_btn) {
            CardRequest cardRequest = new CardRequest();
            // The rename reuses addCard with the card's doorCardId and the current contents of the
            // text field.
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
                public void onSuccess(Object data, int id, String msg) {
                    // The local copy changes only after the server accepts the name, and is then
                    // written back to DeviceStorage.
                    mLockUser.getDoorCardList().get(position).setCardName(mDataBinding.changeCardName.getText().toString());
                    DeviceStorage.saveSettingDeviceUser(mLockUser);
                    ToastUtil.showToast(getResources().getText(R.string.public_card_add_method_change_card_name_succeed));
                    finish();
                }

                @Override
                public void onFailure(int status, String message) {
                    // Every failure status shows this same toast, and the screen stays open.
                    ToastUtil.showToast(getResources().getText(R.string.public_card_add_name_null));
                }
            });
        } else if (id == R.id.card_delete) {
            deleteCard(cardBean,mDevice);
        }
    }


    public void deleteCard(final CardBean cardBean, final Device device) {
        MessageDialog.create(mActivity).setMessage(mActivity.getString(R.string.public_card_add_method_delete_card, cardBean.getCardName())).setDismissListener(new DialogListener() {
            @Override
            public boolean onConfirm(View parentView) {
                // ensureBleEnabled uses the mDevice field's product type, while the lock
                // connection below uses the device argument.
                BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                    @Override
                    public void doSomething() {
                        mProgressDialogUtil.showLoading();
                        // A LockDevice is fetched for the device's address and channel on each
                        // confirmation.
                        LockDevice mBleLockDevice = RequestRegistry.getRequest(mActivity, device.getAddress(), device.getChannelCode());

                        // A card without a lock-side id only needs to be removed on the server
                        if (StringUtil.isEmpty(cardBean.getCardId())) {
                            reqDeleteCard(cardBean);
                            return;
                        }
                        // The card id is sent through changePassword. Only on success does the
                        // server delete follow, so a lock failure leaves the card in the local
                        // list and on the server.
                        mBleLockDevice.changePassword(cardBean.getCardId(), new OperationCallback() {
                            @Override
                            public void onSuccess(ParsedPacket response) {
                                mProgressDialogUtil.dismissAll();
                                reqDeleteCard(cardBean);
                            }

                            @Override
                            public void onFailed(final int errorCode, String errorMsg) {
                                mProgressDialogUtil.dismissAll();
                                // The lock's own error message is shown with a single button, and
                                // no server call is made.
                                new MessageDialog(mActivity).setSingleButton(true).setMessage(errorMsg).show();
                            }

                            @Override
                            public void bluetoothNoOpen() {
                                mProgressDialogUtil.dismissAll();
                            }
                        });

                    }
                });
                // Returns right after handing the work to ensureBleEnabled; the lock and server
                // steps run later in callbacks.
                return super.onConfirm(parentView);
            }
        }).show();

    }

    final void reqDeleteCard(final CardBean cardBean) {
        // Removes by the card's doorCardId and the card's own deviceId, not the mDevice field's
        // id.
        ProtocolApi.LockApi.CardApi.removeCard(cardBean.getDoorCardId(), cardBean.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                // Dismissing first avoids a second loading dialog on top of the one deleteCard
                // showed.
                mProgressDialogUtil.dismissAll();
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object data, int id, String msg) {
                // position is an int, so this removes by index, not by object; the saved user then
                // no longer holds the card.
                mLockUser.getDoorCardList().remove(position);
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                ToastUtil.showToast(R.string.common_delete_success);
                finish();
            }

            @Override
            public void onFailure(int status, String message) {
                // On failure the local list is untouched and the screen stays open.
                ToastUtil.showToast(R.string.common_oper_failed);
            }
        });
    }
}
