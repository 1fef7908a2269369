/*
 * Drives the add-card screen for a lock user. addCard asks the lock over Bluetooth to collect a
 * card, keeps the value the lock reports in a shared StringBuilder, and uploadCard sends it to the
 * server. A server success leads to confirmFinger, which has the lock confirm, then to
 * checkAndInputName, which may push a validity period to the lock before inputCardName asks for a
 * name that reqCardName saves on the server. Failures undo earlier steps: a failed upload triggers
 * rollBack on the lock, and a failed confirmation triggers deleteCard on the server. startAddCard
 * and finishAddCard switch the views between collecting and idle, clear the shared builder, and
 * set isInCollection to match.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.card;

import android.content.Intent;
import android.view.View;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.Logger;
import com.norvavan.base.framework.util.NetworkUtil;
import com.norvavan.base.framework.util.PhoneValidator;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.core.ParsedPacket;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.ble.lock.OperationCallback;
import com.norvavan.ble.bean.BleCommonBean;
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
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5CardAddActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.password.LockTempPassActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class CardAddModel {
    CardAddActivity mActivity;
    /**
     * Holds the value the lock reports for the collected card. addCard fills it, uploadCard and
     * confirmFinger read it, and startAddCard, finishAddCard and confirmFinger clear it.
     */
    StringBuilder mStringBuilder;
    /**
     * Set to false only by a failed checkUsed call, with the server's message kept in errorMsg;
     * both are read through checkFingerUsed and getErrorMsg.
     */
    boolean canAdd = true;
    String errorMsg = "";
    //    用于判断卡片是否正在采集中
    public boolean isInCollection = false;
    /**
     * Read from the intent extra key_is_add_guide. In guide mode the skip button shows, the card
     * is not added to the user's local list, no validity period is sent, and success offers to add
     * another card instead of closing.
     */
    public boolean isAddGuide = false;
    public LockDevice mBleLockDevice;
    public Device mDevice;
    /**
     * User being edited, read from DeviceStorage; uploadCard tolerates null by sending a null user
     * id.
     */
    LockUser mLockUser;
    LoadingDialogHelper mProgressDialogUtil;


    Type5CardAddActivityBinding mDataBinding;

    /**
     * Reads the device and user from DeviceStorage, sets the toolbar for guide or normal mode, and
     * starts checkUsed outside guide mode. With no stored device the activity is finished and
     * mBleLockDevice stays null, which every later Bluetooth step dereferences.
     */
    public CardAddModel(CardAddActivity activity) {
        mActivity = activity;
        mDataBinding = mActivity.mDataBinding;
        isAddGuide = activity.getIntent().getBooleanExtra("key_is_add_guide", false);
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
            if (mDevice != null) {
                checkUsed();
            }
        }
        if (mDevice == null) {
            mActivity.finish();
        } else {
            // Gets the lock handle for the device's address and channel code; every Bluetooth call
            // below goes through it.
            mBleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());

        }
    }


    /**
     * Shows the loader and sends queryBattery to the lock. The checksum of the reply picks the
     * next step, so one method serves both the start of collection and the arrival of a card.
     */
    public void addCard() {
        mProgressDialogUtil.showLoading();
        mBleLockDevice.queryBattery(new OperationCallback<BleCommonBean>() {
            @Override
            public void onSuccess(BleCommonBean bleCommonBean) {
                // With the network down, any nonzero checksum disconnects the lock and ends
                // collection. Checksum 0 still goes on to uploadCard, whose failure path rolls the
                // lock back.
                if (!NetworkUtil.isNetworkConnected() && bleCommonBean.getChecksum() != 0) {
                    mBleLockDevice.disconnect();
                    new MessageDialog(mActivity).
                            setTitle(mActivity.getString(R.string.net_state_disconnect)).
                            setSingleButton(true).
                            show();
                    finishAddCard();
                    return;
                }
                // Checksum 4 shows the public_card_has_been_add dialog. Confirming calls addCard
                // again for a new attempt, and cancelling returns to the idle screen.
                if (bleCommonBean.getChecksum() == 4) {
                    mActivity.shock();
                    new MessageDialog(mActivity).
                            setTitle(mActivity.getString(R.string.public_card_has_been_add)).
                            setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View v) {
                                    addCard();
                                    return super.onConfirm(v);
                                }

                                @Override
                                public void onCancel(View v) {
                                    finishAddCard();
                                }
                            })
                            .show();
                } else if (bleCommonBean.getChecksum() == 0) {
                    //成功录入门卡
                    mActivity.shock();
                    // Checksum 0: the status is appended to the builder and later sent as the
                    // card's id by uploadCard, under the default unnamed label.
                    mStringBuilder.append(bleCommonBean.getStatus());
                    uploadCard(mActivity.getString(R.string.public_card_not_named));
                } else if (bleCommonBean.getChecksum() == 2) {
                    // Checksum 2 closes the loader, switches to collecting mode and shows the card
                    // image. Any other checksum leaves the screen and loader as they are.
                    mActivity.shock();
                    mProgressDialogUtil.dismissAll();
                    startAddCard();
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_door_img_card);
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                mProgressDialogUtil.dismissAll();
                // Collection is ended before the message is picked, so every error code leaves the
                // idle screen behind its dialog.
                finishAddCard();
                switch (errorCode) {
                    case 5:
                    case -43:
                    case -6:
                        new MessageDialog(mActivity).
                                setSingleButton(true).
                                setMessage(mActivity.getResources().getString(R.string.public_card_input_time_out)).
                                show();
                        break;
                    case -41:
                        new MessageDialog(mActivity).
                                setSingleButton(true).
                                setMessage(mActivity.getResources().getString(R.string.ble_connect_timeout)).
                                show();
                        break;
                    case 4:
                        new MessageDialog(mActivity).
                                setSingleButton(true).
                                setMessage(mActivity.getResources().getString(R.string.public_card_input_repeat_fail)).
                                show();
                        break;
                    default:
                        new MessageDialog(mActivity).
                                setSingleButton(true).
                                setMessage(mActivity.getResources().getString(R.string.public_card_input_fail)).
                                show();
                        break;
                }


            }

            @Override
            public void bluetoothNoOpen() {
                // No dialog here; only the loader is closed and the idle screen restored.
                mProgressDialogUtil.dismissAll();
                finishAddCard();
            }
        });
    }


    /**
     * 弹出门卡命名对话框
     *
     * @param card
     */
    final void inputCardName(final CardBean card) {
        mProgressDialogUtil.dismissAll();
        // The name is capped at 10 characters. Dismissing the dialog restores the idle screen
        // whether or not a name was sent.
        new InputDialog(mActivity).
                setMaxLength(10).
                setTitle(mActivity.getResources().getString(R.string.public_card_add_method_change_card_name)).
                setHint(mActivity.getResources().getString(R.string.public_card_add_method_change_card_name)).
                setSingleButton(true).
                setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View v, String input) {
                        // An empty name only shows a toast, and returning false keeps the dialog
                        // open for another try.
                        if (StringUtil.isEmpty(input)) {
                            ToastUtil.show(R.string.public_card_add_name_null);
                            return false;
                        }
                        reqCardName(card, input);
                        return super.onConfirm(v, input);

                    }

                    @Override
                    public void onDismiss() {
                        finishAddCard();
                    }
                })
                .show();
    }


    /**
     * 确认门卡录入
     *
     * @param card
     */
    final void confirmFinger(final CardBean card) {
        // Reads the collected value and then clears the builder, so the flag sent to setLockState
        // is true only when addCard stored a non-empty status.
        String password = mStringBuilder.toString();
        mStringBuilder.setLength(0);
        mBleLockDevice.setLockState(StringUtil.isNotEmpty(password), new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                finishAddCard();
                checkAndInputName(card);
                // Outside guide mode the card joins the user's local card list as soon as the lock
                // confirms, before naming or any validity step.
                if (!isAddGuide) {
                    mLockUser.getDoorCardList().add(card);
                }
                Logger.debug("上传到服务器成功，默认名称");
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                finishAddCard();
                new MessageDialog(mActivity).
                        setSingleButton(true).
                        setMessage(mActivity.getResources().getString(R.string.public_card_input_confirm_fail)).
                        show();
                // The lock did not confirm, so the card record that uploadCard created is removed
                // on the server. deleteCard ignores its own result.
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
     * 上传门卡
     *
     * @param cardName
     */
    final void uploadCard(String cardName) {
        CardRequest request = new CardRequest();
        // The builder still holds the collected value here; it is captured as openId so rollBack
        // can use it after finishAddCard clears the builder.
        final String openId = mStringBuilder.toString();
        request.setCardParams(openId, mLockUser == null ? null : mLockUser.getUserId(), mDevice.getDeviceId(), cardName);
        // The server replies with the CardBean that confirmation, validity and naming then work
        // on.
        ProtocolApi.LockApi.CardApi.getCard(request, new ResultCallback<CardBean>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onSuccess(CardBean lockCard, int id, String msg) {
                confirmFinger(lockCard);

            }

            @Override
            public void onFailure(int error, String msg) {
                // The upload failed, so the lock-side step is undone first with the same value,
                // and then a network or server message is shown.
                rollBack(openId);
                if (!NetworkUtil.isNetworkConnected()) {
                    new MessageDialog(mActivity).
                            setTitle(mActivity.getString(R.string.net_state_disconnect)).
                            setSingleButton(true).
                            show();
                } else {
                    new MessageDialog(mActivity).
                            setMessage(mActivity.getResources().getString(R.string.public_card_update_fail) + msg).
                            setSingleButton(true).
                            show();
                }
                finishAddCard();
            }

        });
    }


    /**
     * 设置新卡，是否为限时卡
     *
     * @param card
     */
    final void checkAndInputName(final CardBean card) {
        Logger.debug("检查是否存在时效或指纹权限");
        // Validity data is sent only outside guide mode and only when the user has aging enabled;
        // otherwise naming follows directly.
        if (!isAddGuide && mLockUser.getAgingEnable()) {
            //获取到天、周、有效期相关信息，并进行设置

            Date startTime = DateFormatUtil.parse("yyyy/MM/dd HH:mm", DateFormatUtil.format(PhoneValidator.parseLong(mLockUser.getStartDate()), "yyyy/MM/dd") + " "
                    + DateFormatUtil.format(PhoneValidator.parseLong(mLockUser.getStartTime()), "HH:mm"));
            // Start and end are each built the same way. A date value formatted as yyyy/MM/dd is
            // joined with a time value formatted as HH:mm, and the pair is parsed back into one
            // Date; the stored fields are first turned into longs by PhoneValidator.parseLong.
            Date endTime = DateFormatUtil.parse("yyyy/MM/dd HH:mm", DateFormatUtil.format(PhoneValidator.parseLong(mLockUser.getEndDate()), "yyyy/MM/dd") + " "
                    + DateFormatUtil.format(PhoneValidator.parseLong(mLockUser.getEndTime()), "HH:mm"));
            final List<Integer> weekList = new ArrayList<>();
            // weekRepeat is a comma list, so "1,3,5" becomes [1, 3, 5]. An empty value leaves the
            // list empty, and an entry that is not a number makes Integer.parseInt throw.
            if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
                String[] repeats = mLockUser.getWeekRepeat().split(",");
                for (String repeat : repeats) {
                    weekList.add(Integer.parseInt(repeat));
                }
            }

            // The Bluetooth write runs only inside the action that ensureBleEnabled runs for this
            // product type.
            BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(), new BleConnectDialog.BleConnectAction() {
                @Override
                public void doSomething() {
                    updateCardEnable(card, mLockUser.getAgingEnable(), startTime, endTime, weekList);
                }
            });
        } else {
            inputCardName(card);
        }
    }


    /**
     * 向门锁设置门卡的时效权限
     */
    final void updateCardEnable(final CardBean card, boolean isValidatePeriod, Date startTime, Date endTime, List<Integer> weekList) {
        // Sends the card id, the aging flag, the period and the week days through queryLogs.
        // Success moves on to naming; failure or Bluetooth off only closes the loader, without
        // restoring the idle screen or asking for a name.
        mBleLockDevice.queryLogs(card.getCardId(), true, isValidatePeriod, startTime, endTime, weekList, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
                inputCardName(card);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                mProgressDialogUtil.dismissAll();
                new MessageDialog(mActivity)
                        .setMessage(mActivity.getResources().getString(R.string.public_open_method_fg_send_message_fail) + errorMsg)
                        .show();
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });
    }


    final void reqCardName(final CardBean bean, final String input) {
        CardRequest request = new CardRequest();
        // Saves the typed name against the server's door card id. The local bean takes the name
        // only after the server accepts it.
        request.setDoorCard(bean.getDoorCardId(), input);
        ProtocolApi.LockApi.CardApi.addCard(request, new ResultCallback<Object>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {
                mProgressDialogUtil.dismissAll();
            }

            @Override
            public void onSuccess(Object result, int id, String msg) {
                bean.setCardName(input);
                // Guide mode offers to add another card; otherwise the screen closes with a
                // success toast.
                if (isAddGuide) {
                    showAddContinue();
                } else {
                    ToastUtil.show(R.string.public_card_add_succeed);
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // On failure only the server message is shown, and the bean keeps its earlier
                // name.
                ToastUtil.show(msg);
            }

        });
    }


    final void deleteCard(CardBean bean) {
        ProtocolApi.LockApi.CardApi.removeCard(bean.getDoorCardId(), mDevice.getDeviceId(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o, int id, String msg) {

            }

            @Override
            public void onFailure(int error, String msg) {

            }
        });
    }


    final void rollBack(String openId) {
        Logger.error("处理异常，开始回滚");
        // Closes any open loader before showing a fresh one, then sends changePassword with the
        // collected value. The result is only logged.
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showLoading();
        mBleLockDevice.changePassword(openId, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket parsedPacket) {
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
     * 添加成功后询问是否继续添加
     */
    final void showAddContinue() {
        new MessageDialog(mActivity).
                setMessage(mActivity.getResources().getString(R.string.public_fingerprint_continue_adding)).
                setDismissListener(
                        new DialogListener() {
                            @Override
                            public boolean onConfirm(View v) {
                                // Confirming restores the idle screen and reruns checkUsed before
                                // the user adds again. Cancelling opens LockTempPassActivity in
                                // guide mode without finishing this screen.
                                finishAddCard();
                                checkUsed();
                                return super.onConfirm(v);
                            }

                            @Override
                            public void onCancel(View v) {
                                Intent i = new Intent(mActivity, LockTempPassActivity.class);
                                i.putExtra("key_is_add_guide", true);
                                mActivity.startActivity(i);
                            }

                        }).show();
    }


    /**
     * 开始采集
     */
    final void startAddCard() {
        // Marks collection active, shows the put-card prompt, hides the buttons that would leave
        // or restart, and clears the builder for the next value.
        isInCollection = true;
        mDataBinding.cardAddTip.setVisibility(View.VISIBLE);
        mDataBinding.putCard.setVisibility(View.VISIBLE);
        mDataBinding.addBtn.setVisibility(View.GONE);
        mDataBinding.goback.setVisibility(View.GONE);
        mDataBinding.toolbarSkip.setVisibility(View.GONE);
        mStringBuilder.setLength(0);
    }


    /**
     * 结束采集
     */
    final void finishAddCard() {
        // Reverses startAddCard; the skip button comes back only in guide mode.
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
        // Stays true unless a checkUsed call has failed.
        return canAdd;
    }


    public String getErrorMsg() {
        return errorMsg;
    }


    final void checkUsed() {
        // Sends record type 1 for this device. Only a failure changes state: it disables adding
        // and shows the server message.
        ProtocolApi.ManageApi.sendRecordType(mDevice.getDeviceId(), 1, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object response, int id, String msg) {

            }

            @Override
            public void onFailure(int error, String msg) {
                canAdd = false;
                errorMsg = msg;
                MessageDialog.create(mActivity).
                        setSingleButton(true).
                        setMessage(msg)
                        .show();
            }

        });

    }
}
