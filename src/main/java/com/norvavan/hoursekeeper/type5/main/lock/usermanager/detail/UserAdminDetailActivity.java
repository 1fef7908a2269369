/*
 * Shows and edits one lock user of the device chosen in DeviceStorage: role, name, phone, favorite
 * mark, phone and remote unlock permissions, time limits, cards and fingerprints. initView reads
 * the device and user from DeviceStorage and opens a BLE request object, initData binds the card
 * and fingerprint lists, and initListener wires the edit actions. Each onResume asks
 * UserAdminDetailActivityModel to reload the user, and updateUI repaints every view from the user
 * stored in DeviceStorage. Most edits first pass a DevicePermissions check, and switches whose
 * change is refused or fails are put back without firing their listener again.
 */
package com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.framework.util.ToastUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.base.net.common.ResultCallback;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.dialog.UserMessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.listener.SelectListener;
import com.norvavan.hoursekeeper.library.protocol.bean.CardBean;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type5.R;
import com.norvavan.hoursekeeper.type5.databinding.Type5UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.card.CardAddActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.card.CardListAdapter;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint.FingerAddActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.fingerprint.FingerprintListAdapter;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.model.UserAdminDetailActivityModel;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.userdetail.UserCardChangeActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.userdetail.UserFingerprintChangeActivity;
import com.norvavan.hoursekeeper.type5.main.lock.usermanager.detail.userdetail.UserNameAndPhoneChangeActivity;
import com.norvavan.hoursekeeper.type5.protocol.http.Type5ProtocolLockDevice;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserAdminDetailActivity extends BaseAntsGPActivity<Type5UserAdminDetailActivityBinding> {
    /**
     * Boolean intent extra; when true the toolbar complete button is shown and both back and
     * complete return to the main route with CLEAR_TOP instead of the normal back.
     */
    public static final String KEY_IS_ADD = "KEY_IS_ADD";
    public Device mDevice;
    ArrayList<CardBean> mCardBeanLists;
    /**
     * User being shown; taken from DeviceStorage in initView and read again from there in
     * updateUI.
     */
    LockUser mLockUser;
    UserMessageDialog roleSelectDialog;
    UserAdminDetailActivityModel userAdminDetailModel;
    ArrayList<Fingerprint> mFingerprints;
    private CardListAdapter mCardListAdapter;
    private FingerprintListAdapter mFingerprintListAdapter;
    private boolean isAdd = false;
    private List<UnlockRecord> mUnlockRecords;
    /**
     * Request object for the device's address and channel; disconnected in onDestroy.
     */
    private LockDevice bleLockDevice;
    /**
     * Names of the week days from common_week_days, indexed by the day numbers in the user's
     * weekRepeat string.
     */
    private String[] weekSelectDate;

    @Override
    protected int getContentLayout() {
        return R.layout.type5_user_admin_detail_activity;
    }

    @Override
    protected void initView() {
        // Both values must be present, because almost every handler reads them; without them the
        // screen closes at once.
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        if (mDevice == null || mLockUser == null) {
            //异常情况，结束界面
            finish();
            return;
        }
        bleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        roleSelectDialog = new UserMessageDialog(this,
                getString(R.string.public_user_admin_person),
                getString(R.string.public_user_admin_visitor));
        userAdminDetailModel = new UserAdminDetailActivityModel(this);
        // Defaults to false, so a plain launch shows the detail screen in edit mode without the
        // complete button.
        isAdd = getIntent().getBooleanExtra(KEY_IS_ADD, false);
        if (isAdd) {
            mDataBinding.toolbarComplete.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarComplete.setVisibility(View.GONE);
        }
        // Making the grid and list unfocusable keeps them from taking focus away from the rest of
        // the scrolling form.
        mDataBinding.userFingerprintGv.setFocusable(false);
        mDataBinding.cardList.setFocusable(false);
        // Role 11 users get no phone permission, role or time settings; updateUI hides these again
        // at the end of each refresh.
        if (mLockUser.getRole() == 11) {
            mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
            mDataBinding.userRoleSet.setVisibility(View.GONE);
            mDataBinding.timeSetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void goBack(View view) {
        if (isAdd) {
            // CLEAR_TOP brings back the main route's activity and drops the screens of the add
            // flow that sit above it.
            ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
            finish();
        } else {
            super.goBack(view);
        }
    }

    /**
     * Called from the layout's complete button, which is only visible when KEY_IS_ADD was true.
     */
    public void onComplete(View view) {
        ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        finish();
    }

    @Override
    protected void initData() {
        //指纹
        mFingerprints = new ArrayList<>();
        // The adapters share these list instances, so updateUI refills the same lists in place and
        // only has to notify them.
        mFingerprintListAdapter = new FingerprintListAdapter(this, mFingerprints);
        mDataBinding.userFingerprintGv.setAdapter(mFingerprintListAdapter);
        //卡片
        mCardBeanLists = new ArrayList<>();
        mCardListAdapter = new CardListAdapter(this, mCardBeanLists);
        mDataBinding.cardList.setAdapter(mCardListAdapter);

        //匿名用户不能添加指纹和卡片
        if (mLockUser.getRole() == 11) {
            mFingerprintListAdapter.closeAddBtn();
            mCardListAdapter.closeAddBtn();
        }
        mUnlockRecords = new ArrayList<>();
        weekSelectDate = getResources().getStringArray(R.array.common_week_days);
    }

    @Override
    protected void initListener() {
        mDataBinding.userRoleSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //只有超级管理员才能修改
                if (DevicePermissions.checkSuperAdmin(mActivity, mDevice, true) && DevicePermissions.checkNotSelf(mActivity, mLockUser, true)) {
                    roleSelectDialog.show(new SelectListener() {
                        @Override
                        public void onSelect(View view, String title, int which) {
                            // The dialog lists person then visitor, so which 0 uploads role 2 and
                            // which 1 uploads role 3, the same numbers updateUI maps back to those
                            // two labels.
                            userAdminDetailModel.uploadRole(mLockUser, which + 2);
                        }
                    });
                }
            }
        });
        mDataBinding.userFingerprintGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long l) {
                // Positions below the list size open the tapped fingerprint for editing, with its
                // index; any later position opens the add screen instead.
                if (position < mFingerprints.size()) {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        Intent intent = new Intent(UserAdminDetailActivity.this, UserFingerprintChangeActivity.class);
                        intent.putExtra("KEY_FINGERPRINT", mFingerprints.get(position));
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same split as the fingerprint grid: an existing card opens the change screen
                // with its index, any later position opens CardAddActivity.
                if (i < mCardBeanLists.size()) {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        Intent intent = new Intent(UserAdminDetailActivity.this, UserCardChangeActivity.class);
                        intent.putExtra("KEY_DOORCARD", mCardBeanLists.get(i));
                        intent.putExtra("position", i);
                        startActivity(intent);
                    }
                } else {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        startActivity(CardAddActivity.class);
                    }
                }
            }
        });
        mDataBinding.openByPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener runs after the switch has changed, so isChecked here is the new
                // value that is uploaded.
                if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                    userAdminDetailModel.openByPhone(mDevice.getDeviceId(), mLockUser, buttonView.isChecked());
                } else {
                    //权限检验不对的时候，开关就后状态反转
                    mDataBinding.openByPhone.setCheckedNoEvent(!mDataBinding.openByPhone.isChecked());
                }
            }
        });

        mDataBinding.openByRemote.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                    // On failure modifyRemoteOpen also puts the switch back, so a refused or
                    // failed change leaves the old state.
                    modifyRemoteOpen(b);
                } else {
                    mDataBinding.openByRemote.setCheckedNoEvent(!b);
                }
            }
        });

        //心标切换
        mDataBinding.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the string "true" or "false", first set by updateUI from
                // isFocused; the icon and tag flip right away and do not wait for the upload
                // result.
                if (v.getTag().equals(Boolean.toString(true))) {
                    //取消心标
                    userAdminDetailModel.uploadFocusUser(mDevice.getDeviceId(), mLockUser.getUserId(), false);
                    ((ImageView) v).setImageResource(R.mipmap.public_icn_favorite);
                    v.setTag(Boolean.toString(false));
                } else {
                    //添加心标
                    userAdminDetailModel.uploadFocusUser(mDevice.getDeviceId(), mLockUser.getUserId(), true);
                    ((ImageView) v).setImageResource(R.mipmap.public_icn_favorite_red);
                    v.setTag(Boolean.toString(true));
                }
            }
        });

        //修改用户名
        mDataBinding.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLockUser.getRole() == 11) {
                    //匿名
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_user_admin_anonymity_name)).show();
                } else {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        Intent intent = new Intent(UserAdminDetailActivity.this, UserNameAndPhoneChangeActivity.class);
                        // Change type 1 asks the shared name and phone screen to edit the name;
                        // the phone handler below uses type 2.
                        intent.putExtra("key_change_type", 1);
                        startActivity(intent);
                    }
                }
            }
        });
        //修改手机号
        mDataBinding.userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLockUser.getRole() == 11) {
                    //匿名
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_user_admin_anonymity_phone)).show();
                } else {
                    // With no phone stored the tap opens the phone editor; with a phone it offers
                    // to call that number instead.
                    if (StringUtil.isEmpty(mLockUser.getPhone())) {
                        if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                            Intent intent = new Intent(UserAdminDetailActivity.this, UserNameAndPhoneChangeActivity.class);
                            intent.putExtra("key_change_type", 2);
                            startActivity(intent);
                        }
                    } else {
                        MessageDialog.create(mActivity)
                            .setMessage(getString(R.string.public_user_admin_call_phone, mLockUser.getPhone()))
                            .setConfirmText(getString(R.string.public_user_admin_call))
                            .setDismissListener(new DialogListener() {
                                @Override
                                public boolean onConfirm(View view) {
                                    callPhone(mLockUser.getPhone());
                                    return super.onConfirm(view);
                                }
                            })
                            .show();
                    }
                }
            }
        });

    }

    /**
     * ACTION_CALL throws SecurityException when the CALL_PHONE permission is not granted; then
     * ACTION_DIAL opens the dialer with the number filled in, and the user places the call.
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
     * Click handler bound from the layout for the time setting row and the delete button.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.user_time_set) {
            //时间设置
            if (DevicePermissions.isSuperAdmin(mDevice) || DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                // The current user is stored before starting TimeManagerActivity so that screen
                // works on this same user.
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                startActivity(TimeManagerActivity.class);
            }
        } else if (id == R.id.role_user_message_delete_role) {
            if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                //正常情况 提示是否删除
                new MessageDialog(this)
                    .setMessage(getString(R.string.public_user_admin_delete_user, mLockUser.getRoleName()))
                    .setDismissListener(new DialogListener() {
                        @Override
                        public boolean onConfirm(View view) {
                            //确认删除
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
        super.onResume();
        // Reloads on every resume, so edits made in the child screens started here show up on
        // return.
        userAdminDetailModel.getData(mDevice.getDeviceId(), mLockUser.getUserId(), mLockUser.getPhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initView closed the screen before the request object was created.
        if (bleLockDevice != null) {
            bleLockDevice.disconnect();
        }
    }

    /**
     * Any exception in the refresh is printed and the remaining views keep their old state, for
     * example when a day number in weekRepeat cannot be parsed.
     */
    public void updateUI() {
        try {
            if (mLockUser == null) {
                mLockUser = DeviceStorage.getSettingDeviceUser();
            }
            // The favorite mark is hidden for the current account's own entry, and the owner gets
            // neither the phone permission layout nor the delete row.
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
            // The checks above use the user held until now; from here on every view is filled from
            // the user stored in DeviceStorage.
            mLockUser = DeviceStorage.getSettingDeviceUser();
            com.bumptech.glide.request.RequestOptions myOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.public_deflaut_header);
            Glide.with(this).load(mLockUser.getUserIcon()).apply(myOptions).into(mDataBinding.lockUserHeadPic);
            mDataBinding.userName.setText(mLockUser.getRoleName());
            mDataBinding.userPhone.setText(mLockUser.getPhone());
            // Only roles 1, 2 and 3 set a label; any other role leaves the previous text.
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
            if (mLockUser.isFocused()) {
                mDataBinding.ivFavorite.setImageResource(R.mipmap.public_icn_favorite_red);
                mDataBinding.ivFavorite.setTag(Boolean.toString(true));
            } else {
                mDataBinding.ivFavorite.setImageResource(R.mipmap.public_icn_favorite);
                mDataBinding.ivFavorite.setTag(Boolean.toString(false));
            }
            try {
                // Set through the NoEvent setter, the same one the listeners use to revert a
                // change, so refreshing the switch is not meant to upload it again.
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
                // Only the time of day, in minutes, is compared. For 22:00 to 06:00, 1320 >= 360,
                // so the text reads 22:00—, the tomorrow label, then 06:00; equal start and end
                // times also get the tomorrow label.
                long startTime_minutes = DateFormatUtil.getTimeOfDayMillis(new Date(startTime)) / 60000;
                long endTime_minutes = DateFormatUtil.getTimeOfDayMillis(new Date(endTime)) / 60000;
                if (startTime_minutes >= endTime_minutes) {
                    mDataBinding.timeOfDay.setText(DateFormatUtil.format(startTime, "HH:mm") + "—" + getString(R.string.public_user_admin_tomorrow) + DateFormatUtil.format(endTime, "HH:mm"));
                } else {
                    mDataBinding.timeOfDay.setText(DateFormatUtil.format(startTime, "HH:mm") + "—" + DateFormatUtil.format(endTime, "HH:mm"));
                }
                mDataBinding.dayAll.setText(DateFormatUtil.format(startDate, "yyyy/MM/dd") + "—" + DateFormatUtil.format(endDate, "yyyy/MM/dd"));
                // Three exact strings get a single label; the match is on the whole string, so
                // "1,2,3,4,5" matches but "5,4,3,2,1" falls to the day list below.
                String weekRepeat0 = mLockUser.getWeekRepeat();
                String weekRepeat1 = "1,2,3,4,5";
                String weekRepeat2 = "0,6";
                String weekRepeat3 = "0,1,2,3,4,5,6";
                if (weekRepeat0.equals(weekRepeat1)) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_work_day);
                } else if (weekRepeat0.equals(weekRepeat2)) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_week);
                } else if (weekRepeat0.equals(weekRepeat3)) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_everyday);
                } else {
                    // Each number indexes weekSelectDate; "1,3" gives entries 1 and 3 joined with
                    // a trailing space after each.
                    String[] items = weekRepeat0.split(",");
                    final int[] itemIds = new int[items.length];
                    for (int i = 0; i < items.length; i++) {
                        itemIds[i] = Integer.parseInt(items[i]);
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < itemIds.length; i++) {
                        stringBuilder.append(weekSelectDate[itemIds[i]] + " ");
                    }
                    mDataBinding.repeatTime.setText(stringBuilder.toString());
                }
            } else {
                mDataBinding.isOpenTimeControl.setText(R.string.public_user_admin_time_closed);
                mDataBinding.timeBlog.setVisibility(View.GONE);
            }
            //解锁记录
            mUnlockRecords.clear();
            // The lists are cleared and refilled, not replaced, because the adapters hold these
            // same instances.
            mUnlockRecords.addAll(mLockUser.getUnlockRecordList());
            //卡片
            mCardBeanLists.clear();
            mCardBeanLists.addAll(mLockUser.getDoorCardList());
            mCardListAdapter.notifyDataSetChanged();
            //指纹
            mFingerprints.clear();
            mFingerprints.addAll(mLockUser.getFingerprintList());
            mFingerprintListAdapter.notifyDataSetChanged();
            //远程开锁
            if (mLockUser.isAllowRemoteUnlock()) {
                mDataBinding.openByRemote.setCheckedImmediatelyNoEvent(true);
            } else {
                mDataBinding.openByRemote.setCheckedImmediatelyNoEvent(false);
            }

            //匿名用户不能编辑
            if (mLockUser.getRole() == 11) {
                mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
                mDataBinding.userRoleSet.setVisibility(View.GONE);
                mFingerprintListAdapter.closeAddBtn();
                mCardListAdapter.closeAddBtn();
                mDataBinding.timeSetLayout.setVisibility(View.GONE);
                // Section labels are shown only when there is at least one card or fingerprint,
                // because role 11 has no add cell to fill an empty section.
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
     * 修改允许远程开启设置
     *
     * @param isOpen 是否允许远程开启
     */
    final void modifyRemoteOpen(boolean isOpen) {
        // The switch already shows the new value when this runs; only a failure sets it back to
        // !isOpen and shows the server message.
        Type5ProtocolLockDevice.TYPE5.modifyAllowRemoteOpen(mLockUser.getUserId(), mDevice.getDeviceId(), isOpen, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data, int errCode, String info) {
                // Success shows one of two messages depending on whether remote opening was turned
                // on or off.
                if (isOpen) {
                    ToastUtil.show(R.string.public_remote_success);
                } else {
                    ToastUtil.show(R.string.public_remote_faild);
                }
            }

            @Override
            public void onFailure(int errCode, String errMessage) {
                mDataBinding.openByRemote.setCheckedNoEvent(!isOpen);
                ToastUtil.show(errMessage);
            }
        });
    }
}
