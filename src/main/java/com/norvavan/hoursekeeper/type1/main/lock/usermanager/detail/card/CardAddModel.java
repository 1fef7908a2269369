/*
 * Runs enrollment of a door card on a lock from the card-add screen. addCard asks the lock over
 * BLE, and a reported card is registered on the server under a default name, then confirmed on the
 * lock. If the user has a time limit, that limit is pushed to the lock next; the user then names
 * the card and the name is saved on the server. Each step starts the next from its success
 * callback, and failures undo earlier steps: a failed upload is rolled back on the lock, and a
 * failed lock confirmation deletes the server record. mStringBuilder carries the value read from
 * the lock between these steps.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.card;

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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1CardAddActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.password.LockTempPassActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Request;

public class CardAddModel {
    /**
     * Starts true; only a failure in checkUsed sets it false, and nothing here sets it back.
     * Callers read it through checkFingerUsed.
     */
    boolean canAdd = true;
    /**
     * Holds the server message from the last checkUsed failure; empty until one happens.
     */
    String errorMsg = "";
    CardAddActivity mActivity;
    LoadingDialogHelper mProgressDialogUtil;
    /**
     * Collects the status value the lock reports during capture; uploadCard and confirmFinger read
     * it, and startAddCard, finishAddCard and confirmFinger clear it.
     */
    StringBuilder mStringBuilder;
    /**
     * Stays null when no setting device exists, because the constructor then finishes the activity
     * instead of creating it.
     */
    public LockDevice mBleLockDevice;
    public Device mDevice;
    LockUser mLockUser;
    /**
     * True between startAddCard and finishAddCard, i.e. while the screen is waiting for a card on
     * the lock.
     */
    public boolean isInCollection = false;
    /**
     * Read from the intent's "key_is_add_guide" extra. It decides the skip and tip visibility,
     * whether time limits are skipped, whether the card is added to the user's local list, and
     * what happens after naming.
     */
    public boolean isAddGuide = false;
    Type1CardAddActivityBinding mDataBinding;

    public CardAddModel(CardAddActivity activity) {
        mActivity = activity;
        mDataBinding = activity.mDataBinding;
        isAddGuide = mActivity.getIntent().getBooleanExtra("key_is_add_guide", false);
        mProgressDialogUtil = new LoadingDialogHelper(mActivity);
        mStringBuilder = new StringBuilder("");
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        // Guide mode shows skip and tip; otherwise both are hidden, and checkUsed runs only when a
        // device exists because it needs the device id.
        if (isAddGuide) {
            mDataBinding.toolbarSkip.setVisibility(View.VISIBLE);
            mDataBinding.cardAddTip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarSkip.setVisibility(View.GONE);
            mDataBinding.cardAddTip.setVisibility(View.GONE);
            if (null != mDevice) {
                checkUsed();
            }

        }
        // Without a device the activity finishes and mBleLockDevice stays null, so no method that
        // uses the lock may run afterwards.
        if (null == mDevice) {
            mActivity.finish();
        } else {
            mBleLockDevice = RequestRegistry.getRequest(mActivity,
                    mDevice.getAddress(), mDevice.getChannelCode());
        }
    }

    /**
     * 添加门卡
     */
    public void addCard() {
        // The loading indicator stays up until one of the callbacks below dismisses it or hands
        // off to a step that does.
        mProgressDialogUtil.showLoading();
        mBleLockDevice.queryBattery(new OperationCallback<BleCommonBean>() {
            @Override
            public void onSuccess(BleCommonBean bean) {
                // The offline check comes first: with no network any nonzero checksum disconnects
                // and ends capture. Checksum 0 proceeds even offline, and uploadCard's failure
                // path then reports the missing network.
                if (!NetworkUtil.isConnected() && bean.getChecksum() != 0) {
                    mBleLockDevice.disconnect();
                    new MessageDialog(mActivity)
                            .setTitle(mActivity.getString(R.string.net_state_disconnect))
                            .setSingleButton(true).show();
                    finishAddCard();
                } else if (bean.getChecksum() == 4) {
                    mActivity.shock();
                    new MessageDialog(mActivity).setTitle(mActivity.getString(R.string.public_card_has_been_add))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    addCard();
                                    return super.onConfirm(view);
                                }

                                @Override
                                public void onCancel(View view) {
                                    finishAddCard();
                                }
                            }).show();
                } else if (bean.getChecksum() == 0) {
                    mActivity.shock();
                    mStringBuilder.append(bean.getStatus());
                    uploadCard(mActivity.getString(R.string.public_card_not_named));
                } else if (bean.getChecksum() == 2) {
                    mActivity.shock();
                    mProgressDialogUtil.dismissAll();
                    startAddCard();
                    mDataBinding.fingerprintImage.setImageResource(R.drawable.public_door_img_card);
                }

            }

            @Override
            public void onFailed(int code, String error) {
                mProgressDialogUtil.dismissAll();
                finishAddCard();
                // Failure codes pick the message: 5 or -43 the input timeout, -41 the BLE connect
                // timeout, 4 the repeat failure, and anything else the generic failure. Capture
                // always ends first.
                if (code == 5 || code == -43) {
                    new MessageDialog(mActivity).setSingleButton(true)
                            .setMessage(mActivity.getResources()
                                    .getString(R.string.public_card_input_time_out)).show();
                } else if (code == -41) {
                    new MessageDialog(mActivity).setSingleButton(true)
                            .setMessage(mActivity.getResources()
                                    .getString(R.string.ble_connect_timeout)).show();
                } else if (code == 4) {
                    new MessageDialog(mActivity).setSingleButton(true)
                            .setMessage(mActivity.getResources()
                                    .getString(R.string.public_card_input_repeat_fail)).show();
                } else {
                    new MessageDialog(mActivity).setSingleButton(true)
                            .setMessage(mActivity.getResources()
                                    .getString(R.string.public_card_input_fail)).show();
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
     * 录入名称
     *
     * @param cardBean 门卡的信息
     */
    final void inputCardName(final CardBean cardBean) {
        mProgressDialogUtil.dismissAll();
        // Names are capped at 10 characters by the dialog.
        new InputDialog(mActivity).setMaxLength(10)
                .setTitle(mActivity.getResources()
                        .getString(R.string.public_card_add_method_change_card_name))
                .setHint(mActivity.getResources()
                        .getString(R.string.public_card_add_method_change_card_name))
                .setSingleButton(true)
                .setListener(new DialogTextListener() {
                    @Override
                    public boolean onConfirm(View view, String name) {
                        // An empty name shows a toast and returns false without sending any
                        // request.
                        if (StringUtil.isEmpty(name)) {
                            ToastUtil.showRes(R.string.public_card_add_name_null);
                            return false;
                        }
                        reqCardName(cardBean, name);
                        return super.onConfirm(view, name);
                    }

                    @Override
                    public void onDismiss() {
                        finishAddCard();
                    }
                })
                .show();
    }

    /**
     * 发送协议确认录入
     *
     * @param cardBean
     */
    final void confirmFinger(final CardBean cardBean) {
        // The lock call receives only whether the captured value is non-empty. Clearing the
        // builder here means a later attempt starts empty.
        String pwd = mStringBuilder.toString();
        mStringBuilder.setLength(0);

        mBleLockDevice.setLockState(StringUtil.isNotEmpty(pwd),
                new OperationCallback<ParsedPacket>() {
                    @Override
                    public void onSuccess(ParsedPacket result) {
                        // The screen is reset before the time-limit and naming steps. The card
                        // joins the user's local list only outside guide mode.
                        finishAddCard();
                        checkAndInputName(cardBean);
                        if (!isAddGuide) {
                            mLockUser.getDoorCardList().add(cardBean);
                        }
                        Logger.info("上传到服务器成功，默认名称");
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        mProgressDialogUtil.dismissAll();
                        finishAddCard();
                        new MessageDialog(mActivity).setSingleButton(true)
                                .setMessage(mActivity.getResources()
                                        .getString(R.string.public_card_input_confirm_fail)).show();
                        deleteCard(cardBean);
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                        finishAddCard();
                        deleteCard(cardBean);
                    }
                });
    }

    /**
     * 上传门卡信息到服务器
     *
     * @param cardName 门卡名称
     */
    final void uploadCard(final String cardName) {
        CardRequest cardRequest = new CardRequest();
        // The value is copied before the async request because finishAddCard and confirmFinger
        // clear the builder; rollBack needs this copy.
        final String pwd = mStringBuilder.toString();
        // The user id is sent as null when no setting user exists.
        cardRequest.setCardParams(pwd, mLockUser == null ? null : mLockUser.getUserId(),
                mDevice.getDeviceId(), cardName);
        ProtocolApi.LockApi.CardApi.getCard(cardRequest, new ResultCallback<CardBean>() {
            @Override
            public void onStart(Request request, int id) {
                mProgressDialogUtil.showLoading();
            }

            @Override
            public void onAfter(int id) {

            }

            @Override
            public void onSuccess(CardBean cardBean, int code, String message) {
                // The server's CardBean, with its ids, is passed on to the lock confirmation.
                confirmFinger(cardBean);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The lock is rolled back first; the message then depends on connectivity: the
                // offline title, or the update failure plus the server message.
                rollBack(pwd);
                if (!NetworkUtil.isConnected()) {
                    new MessageDialog(mActivity)
                            .setTitle(mActivity.getString(R.string.net_state_disconnect))
                            .setSingleButton(true).show();
                } else {
                    new MessageDialog(mActivity).setMessage(mActivity.getResources()
                            .getString(R.string.public_card_update_fail) + msg)
                            .setSingleButton(true).show();
                }
                finishAddCard();
            }
        });
    }

    final void checkAndInputName(final CardBean cardBean) {
        Logger.info("检查是否存在时效或指纹权限");
        // Guide mode or a user without aging goes straight to naming. Otherwise the user's time
        // window is sent to the lock first; this branch dereferences mLockUser.
        if (isAddGuide || (!mLockUser.getAgingEnable())) {
            inputCardName(cardBean);
        } else {
            // Takes the calendar day from getStartDate and the time of day from getStartTime. For
            // a day D and a time of 08:30, the string is "D 08:30", which is parsed back into one
            // Date. The end date is built the same way.
            final Date startDate = DateFormatUtil.parseDate("yyyy/MM/dd HH:mm",
                    DateFormatUtil.formatDate(PhoneValidator.toLong(mLockUser.getStartDate()), "yyyy/MM/dd") + " " +
                            DateFormatUtil.formatDate(PhoneValidator.toLong(mLockUser.getStartTime()), "HH:mm"));
            final Date endDate = DateFormatUtil.parseDate("yyyy/MM/dd HH:mm",
                    DateFormatUtil.formatDate(PhoneValidator.toLong(mLockUser.getEndDate()), "yyyy/MM/dd") + " " +
                            DateFormatUtil.formatDate(PhoneValidator.toLong(mLockUser.getEndTime()), "HH:mm"));
            final List<Integer> list = new ArrayList<>();
            // "1,3,5" gives [1, 3, 5]; an empty or missing value leaves the list empty. Each token
            // must parse as an integer.
            if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
                String[] weeks = mLockUser.getWeekRepeat().split(",");
                for (String temp : weeks) {
                    list.add(Integer.parseInt(temp));
                }
            }

            // updateCardEnable is deferred into this action so it runs only once BLE is enabled
            // for the device's product type.
            BleConnectDialog.ensureBleEnabled(mActivity, mDevice.getProductInfo().getProductType(),
                    new BleConnectDialog.BleConnectAction() {
                        @Override
                        public void doSomething() {
                            updateCardEnable(cardBean, mLockUser.getAgingEnable(), startDate, endDate, list);
                        }
                    });
        }

    }

    final void updateCardEnable(final CardBean cardBean, final boolean enable, final Date
            startDate, final Date endDate, final List<Integer> weekList) {
        // Sends the card id, the aging flag, the window and the weekdays to the lock; only success
        // opens the naming dialog.
        mBleLockDevice.queryLogs(cardBean.getCardId(), true, enable, startDate, endDate,
                weekList, new OperationCallback<ParsedPacket>() {
                    @Override
                    public void onSuccess(ParsedPacket result) {
                        inputCardName(cardBean);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        mProgressDialogUtil.dismissAll();
                        new MessageDialog(mActivity).setMessage(mActivity.getResources()
                                .getString(R.string.public_open_method_fg_send_message_fail)
                                + error).show();
                    }

                    @Override
                    public void bluetoothNoOpen() {
                        mProgressDialogUtil.dismissAll();
                    }
                });
    }

    /**
     * 将从锁上录入的门卡id命名
     *
     * @param cardBean
     * @param cardName
     */
    final void reqCardName(final CardBean cardBean, final String cardName) {

        CardRequest cardRequest = new CardRequest();
        // Uses the doorCardId the server returned in uploadCard.
        cardRequest.setDoorCard(cardBean.getDoorCardId(), cardName);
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
            public void onSuccess(Object o, int code, String message) {
                // This is the same CardBean that confirmFinger appended to the user's list outside
                // guide mode, so that list sees the new name.
                cardBean.setCardName(cardName);
                // Guide mode offers to add another card; otherwise a success toast shows and the
                // screen closes.
                if (isAddGuide) {
                    showAddContinue();
                } else {
                    ToastUtil.showRes(R.string.public_card_add_succeed);
                    mActivity.finish();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure only shows the server message; no retry or screen reset happens here.
                ToastUtil.showText(msg);
            }
        });
    }

    /**
     * 回滚
     *
     * @param pwd
     */
    final void rollBack(final String pwd) {

        Logger.error("处理异常，开始回滚");
        // Any open indicator is cleared before one is shown for the rollback, so a single
        // indicator is visible.
        mProgressDialogUtil.dismissAll();
        mProgressDialogUtil.showLoading();
        // Sends the value captured in uploadCard back to the lock. The outcome is only logged, and
        // the indicator is dismissed in every case.
        mBleLockDevice.changePassword(pwd, new OperationCallback<ParsedPacket>() {
            @Override
            public void onSuccess(ParsedPacket result) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除门卡)操作成功");
            }

            @Override
            public void onFailed(int code, String error) {
                mProgressDialogUtil.dismissAll();
                Logger.error("回滚(删除门卡)操作失败：" + error);
            }

            @Override
            public void bluetoothNoOpen() {
                mProgressDialogUtil.dismissAll();
            }
        });


    }

    /**
     * 删除服务器上的门卡记录
     *
     * @param cardBean
     */
    final void deleteCard(CardBean cardBean) {
        // Removes the record by doorCardId and device id. Both results are ignored, so a failed
        // delete is not reported.
        ProtocolApi.LockApi.CardApi.removeCard(cardBean.getDoorCardId(),
                mDevice.getDeviceId(), new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object o, int code, String message) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });

    }

    final void showAddContinue() {
        new MessageDialog(mActivity).setMessage(mActivity.getResources()
                .getString(R.string.public_fingerprint_continue_adding))
                .setDismissListener(new DialogListener() {

                    @Override
                    public boolean onConfirm(View view) {
                        // Continuing resets the screen and runs checkUsed again, which may show a
                        // blocking message.
                        finishAddCard();
                        checkUsed();
                        return super.onConfirm(view);
                    }

                    @Override
                    public void onCancel(View view) {
                        // Declining moves on to the temporary password screen, still in guide
                        // mode.
                        Intent intent = new Intent(mActivity, LockTempPassActivity.class);
                        intent.putExtra("key_is_add_guide", true);
                        mActivity.startActivity(intent);
                    }
                }).show();
    }

    /**
     * 开始录入门卡
     */
    final void startAddCard() {
        // Hides add, back and skip so only the place-card prompt shows while waiting on the lock.
        isInCollection = true;
        mDataBinding.cardAddTip.setVisibility(View.VISIBLE);
        mDataBinding.putCard.setVisibility(View.VISIBLE);
        mDataBinding.addBtn.setVisibility(View.GONE);
        mDataBinding.goback.setVisibility(View.GONE);
        mDataBinding.toolbarSkip.setVisibility(View.GONE);
        mStringBuilder.setLength(0);
    }

    /**
     * 结束录入门卡
     */
    final void finishAddCard() {
        // Restores the idle screen and clears the builder. Back is always shown, while skip shows
        // only in guide mode.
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
        // Queries the server with type 1 for this device. Success is ignored; failure disables
        // adding and shows the server message.
        ProtocolApi.ManageApi.sendRecordType(mDevice.getDeviceId(), 1, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object o, int code, String message) {
            }

            @Override
            public void onFailure(int code, String msg) {
                canAdd = false;
                errorMsg = msg;
                MessageDialog.
                        create(mActivity).
                        setSingleButton(true).
                        setMessage(msg).
                        show();
            }
        });
    }
}
