/*
 * Shows and edits one lock user's details on the device picked in DeviceStorage: avatar, name,
 * phone, role, favorite mark, phone and remote unlock switches, timed access, cards and
 * fingerprints. initView reads the device and user from DeviceStorage and closes the screen if
 * either is missing. initData then creates the card and fingerprint lists that the adapters share.
 * onResume asks UserAdminDetailActivityModel for fresh data, and the public updateUI redraws
 * everything from the user held in DeviceStorage. Most edit actions first pass a DevicePermissions
 * check, then open an editor screen or call the model; the switches are set back without firing
 * events when a check or a remote request fails.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.card.CardAddActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.card.CardListAdapter;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.FingerAddActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.fingerprint.FingerprintListAdapter;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.model.UserAdminDetailActivityModel;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail.UserCardChangeActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail.UserFingerprintChangeActivity;
import com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.userdetail.UserNameAndPhoneChangeActivity;
import com.norvavan.hoursekeeper.type3.protocol.http.Type3ProtocolLockDevice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserAdminDetailActivity extends BaseAntsGPActivity<Type3UserAdminDetailActivityBinding> {

    /**
     * Boolean intent extra. When it is true, the complete button is shown and back returns to the
     * main route instead of only closing this screen.
     */
    public static final String KEY_IS_ADD = "KEY_IS_ADD";

    /**
     * Two-choice dialog, person at position 0 and visitor at position 1; the role listener turns
     * the position into a role code.
     */
    UserMessageDialog roleSelectDialog;
    /**
     * BLE request for this lock, found by address and channel code. It is only held so that
     * onDestroy can disconnect it, and it stays null if initView closed early.
     */
    private LockDevice bleLockDevice;
    UserAdminDetailActivityModel userAdminDetailModel;

    private boolean isAdd = false;

    private CardListAdapter mCardListAdapter;
    private FingerprintListAdapter mFingerprintListAdapter;

    public Device mDevice;
    LockUser mLockUser;
    /**
     * Created in initData and refilled from the user's unlock records on each updateUI.
     */
    private List<UnlockRecord> mUnlockRecords;
    /**
     * Backing lists given to the adapters in initData. updateUI clears and refills these same
     * instances so the adapters keep seeing them; assigning new lists would cut the adapters off
     * from later data.
     */
    ArrayList<Fingerprint> mFingerprints;
    ArrayList<CardBean> mCardBeanLists;

    /**
     * Weekday labels indexed by the day numbers in weekRepeat, so the resource array order must
     * match those numbers, starting at 0.
     */
    private String[] weekSelectDate;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_admin_detail_activity;
    }

    @Override
    protected void initView() {
        // Both values come from DeviceStorage, where an earlier screen stored them. Every later
        // method reads them, so without either one the screen closes at once.
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        if (mDevice == null || mLockUser == null) {
            finish();
            return;
        }
        bleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        roleSelectDialog = new UserMessageDialog(this, getString(R.string.public_user_admin_person), getString(R.string.public_user_admin_visitor));
        userAdminDetailModel = new UserAdminDetailActivityModel(this);

        isAdd = getIntent().getBooleanExtra(KEY_IS_ADD, false);
        if (isAdd) {
            mDataBinding.toolbarComplete.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarComplete.setVisibility(View.GONE);
        }
        mDataBinding.userFingerprintGv.setFocusable(false);
        mDataBinding.cardList.setFocusable(false);

        // Role 11 users get no phone unlock layout, role selector or time settings; updateUI
        // applies this again after every refresh.
        if (mLockUser.getRole() == 11) {
            mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
            mDataBinding.userRoleSet.setVisibility(View.GONE);
            mDataBinding.timeSetLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void goBack(View view) {
        // In the add flow, back goes to the main route with FLAG_ACTIVITY_CLEAR_TOP, which drops
        // the screens above it, and then closes this one; otherwise the base class handles back.
        if (isAdd) {
            ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(UserAdminDetailActivity.this);
            finish();
        } else {
            super.goBack(view);
        }
    }

    /**
     * 完成按钮
     */
    public void onComplete(View view) {
        // Same exit as back in the add flow: return to the main route with CLEAR_TOP, then finish.
        ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        finish();
    }

    @Override
    protected void initData() {
        // Each adapter gets the same list instance that updateUI refills later. The item click
        // listeners treat any position at or past a list's size as that list's add entry.
        mFingerprints = new ArrayList<>();
        mFingerprintListAdapter = new FingerprintListAdapter(this, mFingerprints);
        mDataBinding.userFingerprintGv.setAdapter(mFingerprintListAdapter);

        mCardBeanLists = new ArrayList<>();
        mCardListAdapter = new CardListAdapter(this, mCardBeanLists);
        mDataBinding.cardList.setAdapter(mCardListAdapter);

        // For role 11 both adapters lose their add entry, so cards and fingerprints can only be
        // viewed or opened, not added.
        if (mLockUser.getRole() == 11) {//无名
            mFingerprintListAdapter.closeAddBtn();
            mCardListAdapter.closeAddBtn();
        }

        mUnlockRecords = new ArrayList<>();

        // Loaded once here; updateUI indexes it with the weekday numbers from weekRepeat.
        weekSelectDate = getResources().getStringArray(R.array.common_week_days);

    }

    @Override
    protected void initListener() {

        //设置角色
        mDataBinding.userRoleSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role dialog opens only for a super admin who is not editing their own entry;
                // both checks get true as their last argument.
                if (!DevicePermissions.checkSuperAdmin(mActivity, mDevice, true)) {
                    return;
                }
                if (DevicePermissions.checkNotSelf(mActivity, mLockUser, true)) {
                    // Position 0 uploads role 2 and position 1 uploads role 3, the same codes
                    // updateUI shows as person and visitor.
                    roleSelectDialog.show(new SelectListener() {
                        @Override
                        public void onSelect(View view, String str, int position) {
                            // 返回0为人员 1为访客
                            userAdminDetailModel.uploadRole(mLockUser, position + 2);
                        }
                    });
                }


            }
        });

        //指纹列表的点击
        mDataBinding.userFingerprintGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below the size are existing fingerprints and open the change screen
                // with that item and its index; any later position opens FingerAddActivity. Both
                // paths need the same permission check.
                if (position < mFingerprints.size()) {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        Intent intent = new Intent(UserAdminDetailActivity.this, UserFingerprintChangeActivity.class);
                        // The cast chooses the Serializable putExtra overload; it throws
                        // ClassCastException at run time if Fingerprint does not implement
                        // Serializable.
                        intent.putExtra("KEY_FINGERPRINT", (Serializable) mFingerprints.get(position));
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                } else {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        startActivity(FingerAddActivity.class);
                    }
                }
            }
        });

        mDataBinding.cardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long oldPosition) {
                // Same split as the fingerprint grid: existing cards open UserCardChangeActivity
                // with the card and its index, and the extra position opens CardAddActivity.
                if (position < mCardBeanLists.size()) {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        Intent intent = new Intent(UserAdminDetailActivity.this, UserCardChangeActivity.class);
                        intent.putExtra("KEY_DOORCARD", (Serializable) mCardBeanLists.get(position));
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }

                } else {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        startActivity(CardAddActivity.class);
                    }
                }
            }
        });

        //手机开锁
        mDataBinding.openByPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If the check fails, the switch is put back with setCheckedNoEvent, so this
                // listener is not called again and no request goes out. The check gets false here,
                // not true as in the item clicks.
                if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                    userAdminDetailModel.openByPhone(mDevice.getDeviceId(), mLockUser, buttonView.isChecked());
                } else {
                    mDataBinding.openByPhone.setCheckedNoEvent(!mDataBinding.openByPhone.isChecked());
                }
            }
        });

        //远程开锁
        mDataBinding.openByRemote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Allowed changes go to modifyRemoteOpen, which also reverts the switch if the
                // server call fails; a failed check reverts it at once without firing the
                // listener.
                if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                    modifyRemoteOpen(isChecked);
                } else {
                    mDataBinding.openByRemote.setCheckedNoEvent(!isChecked);
                }
            }
        });

        //设置关注
        mDataBinding.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the String "true" or "false" that updateUI sets from isFocused. The
                // icon and tag flip right away, before the upload result is known.
                if (v.getTag().equals("true")) {
                    //请求接口
                    userAdminDetailModel.uploadFocusUser(mDevice.getDeviceId(), mLockUser.getUserId(), false);
                    ((ImageView) v).setImageResource(R.mipmap.public_icn_favorite);//取消特别关注
                    v.setTag("false");
                } else {
                    userAdminDetailModel.uploadFocusUser(mDevice.getDeviceId(), mLockUser.getUserId(), true);
                    ((ImageView) v).setImageResource(R.mipmap.public_icn_favorite_red);//设成特别关注
                    v.setTag("true");
                }
            }
        });

        //更改用户呢称
        mDataBinding.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 11 users cannot be renamed; a single-button dialog explains this and
                // nothing is opened.
                if (mLockUser.getRole() == 11) {
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_user_admin_anonymity_name)).show();
                    return;
                }
                if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                    Intent intent = new Intent(UserAdminDetailActivity.this, UserNameAndPhoneChangeActivity.class);
                    // The key_change_type extra picks name editing here (1) and phone editing in
                    // the phone handler (2).
                    intent.putExtra("key_change_type", 1);
                    startActivity(intent);
                }
            }
        });

        //更改用户手机
        mDataBinding.userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLockUser.getRole() == 11) {
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_user_admin_anonymity_phone)).show();
                    return;
                }
                // With no phone on record, a permitted operator may add one. With a phone present,
                // the row only offers to call that number and cannot edit it.
                if (StringUtil.isEmpty(mLockUser.getPhone())) {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                        Intent intent = new Intent(UserAdminDetailActivity.this, UserNameAndPhoneChangeActivity.class);
                        intent.putExtra("key_change_type", 2);
                        startActivity(intent);
                    }
                } else {
                    MessageDialog.create(mActivity).setMessage(getString(R.string.public_user_admin_call_phone, mLockUser.getPhone())).setConfirmText(getString(R.string.public_user_admin_call)).setDismissListener(new DialogListener() {
                        @Override
                        public boolean onConfirm(View view) {
                            // The call starts from the confirm callback; super.onConfirm's return
                            // value is passed back unchanged.
                            callPhone(mLockUser.getPhone());
                            return super.onConfirm(view);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * ACTION_CALL needs the CALL_PHONE permission, and without it startActivity throws
     * SecurityException. The fallback ACTION_DIAL only opens the dialer with the number filled in,
     * so the user still has to place the call.
     */
    final void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }


    /**
     * Handles the time-setting and delete-user views, dispatching on the clicked view's id.
     */
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.user_time_set) {
            // Super admins skip the operate check. The current user is written back to
            // DeviceStorage before TimeManagerActivity starts.
            if (DevicePermissions.isSuperAdmin(mDevice) || DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                startActivity(TimeManagerActivity.class);
            }
        } else if (viewId == R.id.role_user_message_delete_role) {
            if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                // The confirmation message includes the user's role name, and deleteUser runs only
                // on confirm; cancel just closes the dialog.
                new MessageDialog(this).setMessage(getString(R.string.public_user_admin_delete_user, mLockUser.getRoleName())).setDismissListener(new DialogListener() {
                    @Override
                    public boolean onConfirm(View view) {
                        userAdminDetailModel.deleteUser(mLockUser);
                        return super.onConfirm(view);
                    }

                    @Override
                    public void onCancel(View view) {
                        super.onCancel(view);
                    }
                }).show();
            }
        }
    }


    @Override
    protected void onResume() {
        // Data is fetched on every resume, so changes made in the editor screens show up on
        // return.
        super.onResume();
        //请求网络
        userAdminDetailModel.getData(mDevice.getDeviceId(), mLockUser.getUserId(), mLockUser.getPhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initView closed early before the request was looked up.
        if (bleLockDevice != null) {
            bleLockDevice.disconnect();
        }
    }

    //更新数据
    public void updateUI() {
        // The whole refresh runs inside one try, so any exception stops the remaining steps and is
        // only printed; views already updated keep their new state.
        try {
            if (mLockUser == null) {
                mLockUser = DeviceStorage.getSettingDeviceUser();
            }
            if (DevicePermissions.isSelf(mLockUser)) {
                mDataBinding.ivFavorite.setVisibility(View.GONE);
            } else {
                mDataBinding.ivFavorite.setVisibility(View.VISIBLE);
            }

            if (DevicePermissions.isOwner(mLockUser)) {
                mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
            } else {
                mDataBinding.isAllowPhoneLayout.setVisibility(View.VISIBLE);
            }

            if (DevicePermissions.isOwner(mLockUser)) {
                mDataBinding.llDelete.setVisibility(View.GONE);
            } else {
                mDataBinding.llDelete.setVisibility(View.VISIBLE);
            }
            if (mLockUser.getRole() == 11) {
                mDataBinding.isAllowRemoteOpen.setVisibility(View.GONE);
            } else {
                mDataBinding.isAllowRemoteOpen.setVisibility(View.VISIBLE);
            }
            // The user is read from DeviceStorage again here. The visibility checks above used the
            // previous object, and everything below uses the stored one.
            mLockUser = DeviceStorage.getSettingDeviceUser();
            //需要设置头像，昵称，手机,开锁权限，等等
            RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.public_deflaut_header);
            Glide.with(this).load(mLockUser.getUserIcon()).apply(requestOptions).into(mDataBinding.lockUserHeadPic);
            mDataBinding.userName.setText(mLockUser.getRoleName());
            mDataBinding.userPhone.setText(mLockUser.getPhone());

            // Only roles 1, 2 and 3 have a label; any other role, role 11 included, leaves the
            // previous text in place.
            switch (mLockUser.getRole()) {
                case 1:
                    mDataBinding.userRoleText.setText(R.string.public_user_admin_owner);
                    break;
                case 2:
                    mDataBinding.userRoleText.setText(R.string.public_user_admin_person);
                    break;
                case 3:
                    mDataBinding.userRoleText.setText(R.string.public_user_admin_visitor);
                    break;
            }

            // Icon and tag are set together because the favorite click listener reads the tag to
            // decide which way to toggle.
            if (mLockUser.isFocused()) {
                mDataBinding.ivFavorite.setImageResource(R.mipmap.public_icn_favorite_red);//设成特别关注
                mDataBinding.ivFavorite.setTag("true");
            } else {
                mDataBinding.ivFavorite.setImageResource(R.mipmap.public_icn_favorite);//取消特别关注
                mDataBinding.ivFavorite.setTag("false");
            }

            try {
                // NoEvent keeps the openByPhone listener from sending a request while the screen
                // is only showing data. A failure here is caught on its own so the rest of the
                // refresh still runs.
                mDataBinding.openByPhone.setCheckedImmediatelyNoEvent(mLockUser.getAllowPhoneUnlock());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mLockUser.getAgingEnable()) {
                mDataBinding.isOpenTimeControl.setText(R.string.public_user_admin_time_opened);
                mDataBinding.timeBlog.setVisibility(View.VISIBLE);

                long startTime = mLockUser.getStartTime();
                long endTime = mLockUser.getEndTime();
                long startDate = mLockUser.getStartDate();
                long endDate = mLockUser.getEndDate();
                // Both times are cut to minute of day by dividing by 1000 and 60. When the start
                // is not before the end, the window runs past midnight and the end gets the
                // tomorrow label. For example, 22:00 (1320) and 06:00 (360) show "22:00—" +
                // tomorrow + "06:00"; equal times also get the label.
                if (DateFormatUtil.getTimeOfDay(new Date(startTime)) / 1000 / 60 >= DateFormatUtil.getTimeOfDay(new Date(endTime)) / 1000 / 60) {
                    mDataBinding.timeOfDay.setText(DateFormatUtil.format(startTime, "HH:mm") + "—" + getString(R.string.public_user_admin_tomorrow) + DateFormatUtil.format(endTime, "HH:mm"));
                } else {
                    mDataBinding.timeOfDay.setText(DateFormatUtil.format(startTime, "HH:mm") + "—" + DateFormatUtil.format(endTime, "HH:mm"));
                }
                mDataBinding.dayAll.setText(DateFormatUtil.format(startDate, "yyyy/MM/dd") + "—" + DateFormatUtil.format(endDate, "yyyy/MM/dd"));

                String weekRepeat = mLockUser.getWeekRepeat();

                // Exact string matches only: "1,2,3,4,5" shows work days, "0,6" shows weekend and
                // "0,1,2,3,4,5,6" shows every day. Any other order, such as "5,4,3,2,1", goes to
                // the fallback below.
                if (weekRepeat.equals("1,2,3,4,5")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_work_day);
                } else if (weekRepeat.equals("0,6")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_week);
                } else if (weekRepeat.equals("0,1,2,3,4,5,6")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_everyday);
                } else {
                    // Each number indexes weekSelectDate, and each label is followed by a space;
                    // "1,3" shows the labels at index 1 and 3. A part that is not a number makes
                    // parseInt throw, and the outer catch ends the refresh there.
                    String[] split = weekRepeat.split(",");
                    int[] weekDay = new int[split.length];
                    for (int i = 0; i < split.length; i++) {
                        weekDay[i] = Integer.parseInt(split[i]);
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < weekDay.length; i++) {
                        sb.append(weekSelectDate[weekDay[i]] + " ");
                    }
                    mDataBinding.repeatTime.setText(sb.toString());
                }

            } else {
                mDataBinding.isOpenTimeControl.setText(R.string.public_user_admin_time_closed);
                mDataBinding.timeBlog.setVisibility(View.GONE);
            }

            // The lists are cleared and refilled in place; only the card and fingerprint adapters
            // are told to redraw.
            mUnlockRecords.clear();
            mUnlockRecords.addAll(mLockUser.getUnlockRecordList());

            mCardBeanLists.clear();
            mCardBeanLists.addAll(mLockUser.getDoorCardList());
            mCardListAdapter.notifyDataSetChanged();

            mFingerprints.clear();
            mFingerprints.addAll(mLockUser.getFingerprintList());
            mFingerprintListAdapter.notifyDataSetChanged();

            // Also set without an event so the remote switch listener does not call
            // modifyRemoteOpen during a refresh.
            if (mLockUser.isAllowRemoteUnlock()) {
                mDataBinding.openByRemote.setCheckedImmediatelyNoEvent(true);
            } else {
                mDataBinding.openByRemote.setCheckedImmediatelyNoEvent(false);
            }

            // Role 11 restrictions are applied again after the data loads. Since add entries are
            // closed, a card or fingerprint section with no items would be empty, so its label is
            // hidden.
            if (mLockUser.getRole() == 11) {//无名
                mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
                mDataBinding.userRoleSet.setVisibility(View.GONE);

                mFingerprintListAdapter.closeAddBtn();
                mCardListAdapter.closeAddBtn();

                mDataBinding.timeSetLayout.setVisibility(View.GONE);
                if (mCardBeanLists.isEmpty()) {
                    mDataBinding.cardLabel.setVisibility(View.GONE);
                } else {
                    mDataBinding.cardLabel.setVisibility(View.VISIBLE);
                }
                if (mFingerprints.isEmpty()) {
                    mDataBinding.fingerLabel.setVisibility(View.GONE);
                } else {
                    mDataBinding.fingerLabel.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the new remote unlock state for this user and device. On success, a toast matches the
     * requested state. On failure, the switch is set back to its old value without firing its
     * listener, and the server message is shown.
     */
    final void modifyRemoteOpen(final boolean isOpen) {
        Type3ProtocolLockDevice.TYPE3.modifyAllowRemoteOpen(mLockUser.getUserId(), mDevice.getDeviceId(), isOpen, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, int code, String message) {
                if (isOpen) {
                    ToastUtil.show(R.string.public_remote_success);
                } else {
                    ToastUtil.show(R.string.public_remote_faild);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                mDataBinding.openByRemote.setCheckedNoEvent(!isOpen);
                ToastUtil.showText(message);
            }
        });
    }
}
