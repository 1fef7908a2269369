/*
 * Screen for one door card of the cached lock user: it shows the card's name for editing, renames
 * it on the server and can delete it. The card arrives as a serializable intent extra together
 * with its index in the cached user's door card list. That index is used to update or remove the
 * cached entry after a successful server call, after which the user is saved back to
 * DeviceStorage. Deletion asks for confirmation and ensures BLE is on. It clears the card on the
 * lock when the card has a card id, and then removes it on the server.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserCardChangeActivittyBinding;

import okhttp3.Request;

/**
 * 门卡管理
 */
public class UserCardChangeActivity extends BaseAntsGPActivity<Type1UserCardChangeActivittyBinding> {

    /**
     * Intent extra key under which the caller passes the CardBean.
     */
    public final static String KEY_DOORCARD = "KEY_DOORCARD";
    Device mDevice;
    LockUser mLockUser;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Index of this card in mLockUser's door card list; both the rename and the delete success
     * paths rely on it pointing at the same card.
     */
    int position;
    private CardBean cardBean;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_card_change_activitty;
    }

    @Override
    protected void initView() {
        // 设备用户、设备
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();

        Intent intent = getIntent();
        //cardBean 门卡Id 名字
        cardBean = (CardBean) intent.getSerializableExtra(KEY_DOORCARD);
        // Defaults to 0 when the extra is missing, which makes both success paths act on the first
        // card in the list.
        position = (int) intent.getIntExtra("position", 0);

        mProgressDialogUtil = new LoadingDialogHelper(UserCardChangeActivity.this);
        // The edit field starts out holding the card's current name.
        mDataBinding.changeCardName.setText(cardBean.getCardName());
    }


    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.common_complete_btn) {//提交
            CardRequest mRequest = new CardRequest();
            // A rename goes through addCard with the existing door card id and the edited name,
            // and no BLE exchange is made for it.
            mRequest.setDoorCard(cardBean.getDoorCardId(), mDataBinding.changeCardName.getText().toString());
            ProtocolApi.LockApi.CardApi.addCard(mRequest,
                    new ResultCallback<Object>() {
                        @Override
                        public void onStart(Request request, int id) {
                            mProgressDialogUtil.showLoading();
                        }

                        @Override
                        public void onAfter(int id) {
                            mProgressDialogUtil.dismissAll();
                        }

                        @Override
                        public void onSuccess(Object data, int code, String msg) {
                            // 更改卡片名称
                            mLockUser.getDoorCardList().get(position).setCardName(mDataBinding.changeCardName.getText().toString());
                            // Saving the modified user keeps the cached copy in step with the
                            // server, so screens reading DeviceStorage see the new name.
                            DeviceStorage.saveSettingDeviceUser(mLockUser);
                            ToastUtil.showText(getResources().getText(R.string.public_card_add_method_change_card_name_succeed));
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // Every failure code leads to this same message.
                            ToastUtil.showText(getResources().getText(R.string.public_card_add_name_null));
                        }
                    });
        } else if (id == R.id.card_delete) {
            deleteCard(cardBean, mDevice);
        }
    }

    /**
     * The dmDevice parameter supplies the BLE address and channel code, while the product type for
     * the BLE check comes from the mDevice field. onClick passes mDevice, so both refer to the
     * same device there.
     */
    public void deleteCard(final CardBean cardBean, final Device dmDevice) {
        // 弹出提示
        MessageDialog.create(mActivity).setMessage(mActivity.getString(R.string.public_card_add_method_delete_card, cardBean.getCardName()))
                .setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View view) {
                        // 运行操作逻辑
                        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(),
                                new BleConnectDialog.BleConnectAction() {
                                    @Override
                                    public void doSomething() {
                                        mProgressDialogUtil.showLoading();
                                        // 初始化蓝牙连接对象
                                        LockDevice lockDevice = RequestRegistry.getRequest(mActivity, dmDevice.getAddress(),
                                                dmDevice.getChannelCode());
                                        // A card with no card id has nothing to send to the lock,
                                        // so only the server record is removed.
                                        if (StringUtil.isEmpty(cardBean.getCardId())) {
                                            reqDeleteCard(cardBean);
                                        } else {
                                            // The card id is sent to the lock through
                                            // changePassword. The server deletion runs only after
                                            // the lock acknowledges, so a BLE failure leaves both
                                            // the lock and the server records in place.
                                            lockDevice.changePassword(cardBean.getCardId(), new OperationCallback() {
                                                @Override
                                                public void onSuccess(ParsedPacket packet) {
                                                    // Closes the dialog here; reqDeleteCard's onStart
                                                    // then shows it again for the server request.
                                                    mProgressDialogUtil.dismissAll();
                                                    reqDeleteCard(cardBean);
                                                }

                                                @Override
                                                public void onFailed(int errorCode, String errorMessage) {
                                                    mProgressDialogUtil.dismissAll();
                                                    new MessageDialog(mActivity).setSingleButton(true).setMessage(errorMessage).show();
                                                }

                                                @Override
                                                public void bluetoothNoOpen() {
                                                    mProgressDialogUtil.dismissAll();
                                                }
                                            });
                                        }
                                    }
                                });
                        // The BLE work is asynchronous, so the confirm result is returned at once
                        // without waiting for it.
                        return super.onConfirm(view);
                    }
                }).show();
    }

    /**
     * Removes the card on the server by door card id and device id. Only on success is the cached
     * entry at position dropped and the user saved.
     */
    final void reqDeleteCard(final CardBean cardBean) {
        // 请求服务端，实在删除卡
        ProtocolApi.LockApi.CardApi.removeCard(cardBean.getDoorCardId(), cardBean.getDeviceId(),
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
                    public void onSuccess(Object data, int code, String msg) {
                        //在缓存中删除卡片
                        mLockUser.getDoorCardList().remove(position);
                        DeviceStorage.saveSettingDeviceUser(mLockUser);
                        ToastUtil.show(R.string.common_delete_success);
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the cached list is left unchanged and the screen stays open.
                        ToastUtil.show(R.string.common_oper_failed);
                    }
                });
    }
}
