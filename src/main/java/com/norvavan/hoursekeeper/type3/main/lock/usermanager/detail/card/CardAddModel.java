/*
 * Runs the add-door-card screen for the setting device and user read from DeviceStorage. addCard
 * calls the lock's queryBattery and branches on the response checksum. On a zero checksum it
 * appends the response status to mStringBuilder and calls uploadCard, which registers the card on
 * the server under a default name; after that come confirmFinger (setLockState on the lock), then
 * checkAndInputName (optional time rules through queryLogs), inputCardName and reqCardName, which
 * saves the chosen name. A failed upload calls rollBack on the lock, and a failed lock confirm
 * deletes the server card. mStringBuilder holds the collected key between these steps and is
 * cleared by startAddCard, finishAddCard and confirmFinger.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.card;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleCommonBean;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.BleConnectDialog;
import com.norvavan.hoursekeeper.library.dialog.InputDialog;
import com.norvavan.hoursekeeper.library.dialog.LoadingDialogHelper;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.DialogTextListener;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.model.CardRequest;
import com.norvavan.hoursekeeper.library.protocol.request.ProtocolApi;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3CardAddActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.password.LockTempPassActivity;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardAddModel {
    /**
     * Starts true and is set to false only by a failed checkUsed request; it is exposed through
     * checkFingerUsed.
     */
    boolean canAdd = true;
    /**
     * Holds the server message from a failed checkUsed request and is returned by getErrorMsg.
     */
    String errorMsg = "";

    Type3CardAddActivityBinding mDataBinding;

    /**
     * 是否处于采集门卡状态
     */
    public boolean isInCollection = false;

    /**
     * 是否处于引导中
     */
    public boolean isAddGuide = false;

    /**
     * 门锁用户
     */
    LockUser mLockUser;

    /**
     * 蓝牙设备
     */
    public LockDevice mBleLockDevice;

    CardAddActivity mActivity;

    /**
     * 对话框
     */
    LoadingDialogHelper mProgressDialogUtil;

    /**
     * mStringBuilder is created before anything else that uses it, because the later steps append
     * to it and clear it.
     */
    public CardAddModel(CardAddActivity activity) {
        mActivity = activity;
        mDataBinding = activity.mDataBinding;
        isAddGuide = mActivity.getIntent().getBooleanExtra("key_is_add_guide", false);

        mProgressDialogUtil = new LoadingDialogHelper(mActivity);

        mStringBuilder = new StringBuilder("");

        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();

        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.cardAddTip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
            mDataBinding.cardAddTip.setVisibility(View.GONE);
            // checkUsed is skipped during the guide, and also when there is no device, because it
            // needs the device id.
            if (mDevice != null) {
                checkUsed();
            }
        }

        // With no setting device the activity is closed and mBleLockDevice stays null, so no lock
        // call is made from this instance.
        if (mDevice == null) {
            mActivity.finish();
        } else {
            mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        }
    }

    public void addCard() {
        mProgressDialogUtil.showLoading();
        mBleLockDevice.queryBattery(new OperationCallback<BleCommonBean>() {
            @Override
            public void onSuccess(BleCommonBean response) {
                // This check runs before the checksum branches. Without a network, any nonzero
                // checksum disconnects the lock and resets the view. A zero checksum still goes on
                // to uploadCard, and that method's failure path shows the same disconnect title.
                if (!NetworkUtil.isConnected() && response.getChecksum() != 0) {
                    mBleLockDevice.disconnect();
                    new MessageDialog(mActivity)
                            .setTitle(mActivity.getString(R.string.net_state_disconnect))
                            .setSingleButton(true)
                            .show();
                    mProgressDialogUtil.dismissAll();
                    finishAddCard();
                    return;
                }

                BleCommonBean bleCommonBean = response;
                // Checksum 4 shows a dialog. Confirming it calls addCard again for a new attempt,
                // and cancelling it resets the screen through finishAddCard. Any checksum other
                // than 4, 0 or 2 matches no branch and changes nothing.
                if (bleCommonBean.getChecksum() == 4) {
                    mActivity.shock();
                    new MessageDialog(mActivity)
                            .setTitle(mActivity.getString(R.string.public_card_has_been_add))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View dialog) {
                                    addCard();
                                    return super.onConfirm(dialog);
                                }

                                @Override
                                public void onCancel(View dialog) {
                                    finishAddCard();
                                }
                            })
                            .show();

                } else if (bleCommonBean.getChecksum() == 0) {
                    mActivity.shock();
                    // The status is the collected key that uploadCard sends to the server and that
                    // rollBack later passes back to the lock.
                    mStringBuilder.append(bleCommonBean.getStatus());
                    uploadCard(mActivity.getString(R.string.public_card_not_named));
                } else if (bleCommonBean.getChecksum() == 2) {
                    mActivity.shock();
                    mProgressDialogUtil.dismissAll();
                    // Checksum 2 switches the screen into collection mode, which also clears
                    // mStringBuilder, and shows the card image.
                    startAddCard();
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_door_img_card);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // The view is reset before the message is chosen. Error codes 5, -43 and -6 show
                // the input time-out text, -41 shows the connect time-out, 4 shows the repeat
                // failure, and every other code shows the generic failure.
                mProgressDialogUtil.dismissAll();
                finishAddCard();
                if (errorCode == 5 || errorCode == -43 || errorCode == -6) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_card_input_time_out)).show();
                } else if (errorCode == -41) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).show();
                } else if (errorCode == 4) {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_card_input_repeat_fail)).show();
                } else {
                    new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_card_input_fail)).show();
                }
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
                finishAddCard();
            }
        });
    }

    /**
     * 输入门卡名称
     *
     * @param card 门卡封装类
     */
    final void inputCardName(final CardBean card) {
        // The name must be 1 to 10 characters long. An empty name only shows a toast, returns
        // false and sends no request. Dismissing the dialog always resets the screen through
        // finishAddCard.
        mProgressDialogUtil.dismissAll();
        new InputDialog(mActivity).setMaxLength(10)
                .setTitle(mActivity.getResources().getString(R.string.public_card_add_method_change_card_name))
                .setHint(mActivity.getResources().getString(R.string.public_card_add_method_change_card_name))
                .setSingleButton(true)
                .setListener(new DialogTextListener() {

                    @Override
                    public boolean onConfirm(View dialog, String name) {
                        if (StringUtil.isEmpty(name)) {
                            ToastUtil.showResId(R.string.public_card_add_name_null);
                            return false;
                        } else {
                            reqCardName(card, name);
                            return super.onConfirm(dialog, name);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        finishAddCard();
                    }
                }).show();
    }

    /**
     * 向门锁确认添加门卡，失败时删除服务器上的门卡
     *
     * @param card 门卡封装类
     */
    final void confirmFinger(final CardBean card) {
        // The key is read before the buffer is cleared, so the lock call gets true only when a key
        // was collected.
        String data = mStringBuilder.toString();
        mStringBuilder.setLength(0);

        mBleLockDevice.setLockState(StringUtil.isNotEmpty(data), new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket response) {
                // finishAddCard runs first, so the naming step starts from the reset screen. The
                // card is added to mLockUser's local list only outside the guide.
                finishAddCard();
                checkAndInputName(card);
                if (!isAddGuide) {
                    mLockUser.getDoorCardList().add(card);
                }

                Logger.debug("上传到服务器成功，默认名称");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                finishAddCard();
                new MessageDialog(mActivity).setSingleButton(true).setMessage(mActivity.getResources().getString(R.string.public_card_input_confirm_fail)).show();
                // The lock did not confirm the card, so the card already created on the server is
                // removed again. Both the failure path and the Bluetooth-off path do this.
                deleteCard(card);
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
                finishAddCard();
                deleteCard(card);
            }
        });
    }

    /**
     * 将采集到的门卡ID以默认名称上传服务器
     *
     * @param defaultCardName 默认门卡名称
     */
    final void uploadCard(final String defaultCardName) {
        CardRequest cardRequest = new CardRequest();
        // The key is copied into a final local before the async request. If finishAddCard clears
        // the buffer before onFailure runs, rollBack still gets the original key.
        final String keyValue = mStringBuilder.toString();
        // mLockUser may be null, and then the request carries a null user id.
        String userId = mLockUser == null ? null : mLockUser.getUserId();
        cardRequest.setCardParams(keyValue, userId, mDevice.getDeviceId(), defaultCardName);
        ProtocolApi.LockApi.CardApi.getCard(cardRequest, new ResultCallback<CardBean>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
            }

            @Override
            public void onSuccess(CardBean bean, int id, String message) {
                confirmFinger(bean);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // A failed upload first calls rollBack with the collected key. After that it shows
                // either the disconnect title or the update-failure text with the server message
                // appended.
                rollBack(keyValue);
                if (!NetworkUtil.isConnected()) {
                    new MessageDialog(mActivity)
                            .setTitle(mActivity.getString(R.string.net_state_disconnect))
                            .setSingleButton(true)
                            .show();
                } else {
                    new MessageDialog(mActivity)
                            .setMessage(mActivity.getResources().getString(R.string.public_card_update_fail) + errorMsg)
                            .setSingleButton(true)
                            .show();
                }
                finishAddCard();
            }
        });
    }

    /**
     * 检查可能存在的时效与门卡权限并输入门卡名称
     * @param card     门卡
     */
    final void checkAndInputName(final CardBean card) {
        Logger.debug("检查是否存在时效或指纹权限");
        // The guide check comes first, so mLockUser is not read during the guide. Users without
        // time rules go straight to naming.
        if (isAddGuide || !mLockUser.getAgingEnable()) {
            inputCardName(card);
            return;
        }
        // Each bound is built by formatting the date field's millis as "yyyy/MM/dd" and the time
        // field's millis as "HH:mm". The two parts are joined with a space and parsed back with
        // "yyyy/MM/dd HH:mm", so the day comes from one field and the clock time from the other.
        final Date startDate = DateFormatUtil.parseDate("yyyy/MM/dd HH:mm", DateFormatUtil.formatTime(PhoneValidator.parseLong(mLockUser.getStartDate()), "yyyy/MM/dd") + " " + DateFormatUtil.formatTime(PhoneValidator.parseLong(mLockUser.getStartTime()), "HH:mm"));
        final Date endDate = DateFormatUtil.parseDate("yyyy/MM/dd HH:mm", DateFormatUtil.formatTime(PhoneValidator.parseLong(mLockUser.getEndDate()), "yyyy/MM/dd") + " " + DateFormatUtil.formatTime(PhoneValidator.parseLong(mLockUser.getEndTime()), "HH:mm"));
        final List<Integer> weeks = new ArrayList<>();
        // A weekRepeat of "1,3,5" becomes the list [1, 3, 5]. An empty value leaves the list
        // empty, and any entry that is not a number makes Integer.parseInt throw.
        if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
            String[] week = mLockUser.getWeekRepeat().split(",");
            for (String s : week) {
                weeks.add(Integer.parseInt(s));
            }
        }
        // updateCardEnable runs only from inside the BleConnectDialog action, with the dates and
        // weeks captured above.
        BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
            @Override
            public void doSomething() {
                updateCardEnable(card, mLockUser.getAgingEnable(), startDate, endDate, weeks);
            }
        });
    }

    /**
     * 更新权限
     */
    final void updateCardEnable(final CardBean card, boolean agingEnable, final Date startDate, final Date endDate, final List<Integer> weeks) {
        // The card id, true, the user's aging flag, the two dates and the weeks go to the lock in
        // one call. The name prompt opens only on success. On failure the loading is dismissed and
        // the message is shown, and the naming step is not reached.
        mBleLockDevice.queryLogs(card.getCardId(), true, agingEnable, startDate, endDate, weeks, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket response) {
                inputCardName(card);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity).setMessage(mActivity.getResources().getString(R.string.public_open_method_fg_send_message_fail) + errorMsg).show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 将门卡名称上传服务器
     *
     * @param card 门卡封装
     * @param name 门卡名称
     */
    final void reqCardName(final CardBean card, String name) {
        CardRequest cardRequest = new CardRequest();
        cardRequest.setDoorCard(card.getDoorCardId(), name);
        // Loading is shown in onStart and dismissed in onAfter. On success the name is also set on
        // the local CardBean. In the guide the user is asked whether to add another card, and
        // otherwise the activity closes. On failure only the server error is toasted.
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
            public void onSuccess(Object response, int id, String message) {
                card.setCardName(name);
                if (isAddGuide) {
                    showAddContinue();
                } else {
                    ToastUtil.showResId(R.string.public_card_add_succeed);
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(int errorCode, String error) {
                ToastUtil.show(error);
            }
        });
    }

    final void deleteCard(CardBean card) {
        // Both result callbacks are empty, so a failed removal gives no feedback.
        ProtocolApi.LockApi.CardApi.removeCard(card.getDoorCardId(), mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onFailure(int errorCode, String error) {}

            @Override
            public void onSuccess(Object response, int id, String message) {}
        });
    }

    /**
     * 回滚操作
     *
     * @param keyValue 要回滚的id
     */
    final void rollBack(final String keyValue) {
        Logger.error("处理异常，开始回滚");
        // dismissAll runs before showLoading, so any loading already on screen is closed and a
        // single loading is shown for the rollback call.
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showLoading();
        // The collected key goes to the lock's changePassword. Success or failure is only logged,
        // and the add flow does not change either way.
        mBleLockDevice.changePassword(keyValue, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket response) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除门卡)操作成功");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除门卡)操作失败：" + errorMsg);
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }

    /**
     * 添加完成后，询问是否继续添加
     */
    final void showAddContinue() {
        new MessageDialog(mActivity)
                .setMessage(mActivity.getResources().getString(R.string.public_fingerprint_continue_adding))
                .setDismissListener(new DialogListener() {
                    // Confirming resets the screen and calls checkUsed again, so the next card
                    // starts from a fresh check. Cancelling opens LockTempPassActivity with the
                    // guide flag still set.
                    @Override
                    public boolean onConfirm(View dialog) {
                        finishAddCard();
                        checkUsed();
                        return super.onConfirm(dialog);
                    }

                    @Override
                    public void onCancel(View dialog) {
                        Intent intent = new Intent(mActivity, LockTempPassActivity.class);
                        intent.putExtra("key_is_add_guide", true);
                        mActivity.startActivity(intent);
                    }
                }).show();
    }

    /**
     * 开始采集门卡界面
     */
    final void startAddCard() {
        // isInCollection marks the collecting state for callers outside this class. Clearing the
        // buffer here makes the next key start empty.
        isInCollection = true;
        mDataBinding.cardAddTip.setVisibility(View.VISIBLE);
        mDataBinding.putCard.setVisibility(View.VISIBLE);
        mDataBinding.addBtn.setVisibility(View.GONE);
        mDataBinding.goback.setVisibility(View.GONE);
        mDataBinding.toolbarSkip.setVisibility(View.GONE);

        mStringBuilder.setLength(0);
    }

    /**
     * 完成采集门卡后的界面
     */
    final void finishAddCard() {
        // This is the reset used by every path that ends an attempt, whether it succeeds, fails or
        // is cancelled. It also clears the collected key, which is why uploadCard keeps its own
        // copy. The back button comes back in both modes, and the skip button only in the guide.
        isInCollection = false;
        mDataBinding.cardAddTip.setVisibility(View.GONE);
        mDataBinding.putCard.setVisibility(View.GONE);
        mDataBinding.addBtn.setVisibility(View.VISIBLE);

        mStringBuilder.setLength(0);

        if (isAddGuide) {
            mDataBinding.goback.setVisibility(View.VISIBLE);
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.goback.setVisibility(View.VISIBLE);
        }
    }

    public boolean checkFingerUsed() {
        return canAdd;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    final void checkUsed() {
        // The request sends the device id and the value 1. Success changes nothing, so canAdd
        // stays true. Failure sets canAdd to false, stores the message and shows it in a dialog.
        ProtocolApi.ManageApi.sendRecordType(mDevice.getDeviceId(), 1, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response, int id, String message) {
            }

            @Override
            public void onFailure(int errorCode, String message) {
                canAdd = false;
                errorMsg = message;
                MessageDialog.create(mActivity).setSingleButton(true).setMessage(message).show();
            }
        });
    }

    /**
     * This buffer holds the key collected from the lock between addCard and the upload, confirm or
     * rollback steps.
     */
    StringBuilder mStringBuilder;
    public Device mDevice;
}
