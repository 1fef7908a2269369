/*
 * Shows and edits one lock user of one device. initView reads the device and user from
 * DeviceStorage, initData builds the fingerprint and card adapters over lists this class owns, and
 * initListener wires handlers that check DevicePermissions before opening an editor activity or
 * calling the model. Every onResume asks the model for fresh data, and updateUI re-reads the
 * stored user and refreshes the header, role, favorite, phone-unlock, time window and lists. Role
 * 11 hides role, phone-unlock and time controls and the add buttons. With KEY_IS_ADD set, back and
 * complete both return to the main route with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail;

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
import com.norvavan.base.modular.ModuleLoader;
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
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.card.CardAddActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.card.CardListAdapter;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint.FingerAddActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.fingerprint.FingerprintListAdapter;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.model.UserAdminDetailActivityModel;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail.UserCardChangeActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail.UserFingerprintChangeActivity;
import com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.userdetail.UserNameAndPhoneChangeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户详情页
 */
public class UserAdminDetailActivity extends BaseAntsGPActivity<Type1UserAdminDetailActivityBinding> {

    /**
     * Offers two choices; the chosen index plus 2 is sent as the role, so position 0 gives role 2
     * and position 1 gives role 3, the same codes updateUI maps to person and visitor.
     */
    UserMessageDialog roleSelectDialog;
    public Device mDevice;
    UserAdminDetailActivityModel userAdminDetailModel;
    /**
     * First read in initView and read again from DeviceStorage in updateUI, so edits saved to
     * storage by other screens show up here.
     */
    LockUser mLockUser;
    /**
     * Refilled from the user on each updateUI.
     */
    private List<UnlockRecord> mUnlockRecords;//开锁记录
    private CardListAdapter mCardListAdapter;
    private FingerprintListAdapter mFingerprintListAdapter;
    /**
     * The same list instances are handed to the adapters, so they must be cleared and refilled in
     * place, never reassigned, or the adapters would keep showing the old lists.
     */
    ArrayList<CardBean> mCardBeanLists;//门卡信息
    ArrayList<Fingerprint> mFingerprints;//指纹信息
    /**
     * Boolean intent extra; when true the complete button shows and both back and complete jump to
     * the main route instead of a plain back.
     */
    public final static String KEY_IS_ADD = "KEY_IS_ADD";
    private boolean isAdd = false;
    /**
     * Obtained in initView from RequestRegistry for the device address and channel code, and
     * disconnected in onDestroy.
     */
    private LockDevice bleLockDevice;

    /**
     * The null check covers the case where initView finished early before the connection was
     * obtained.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bleLockDevice != null) {
            bleLockDevice.disconnect();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_admin_detail_activity;
    }

    @Override
    protected void initView() {
        // Both values must be put in DeviceStorage by the calling screen; if either is missing the
        // page closes at once.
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

        // Hides role, phone-unlock and time controls for role 11; updateUI applies the same hiding
        // again after each refresh.
        if (mLockUser.getRole() == 11) {
            mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
            mDataBinding.userRoleSet.setVisibility(View.GONE);
            mDataBinding.timeSetLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void goBack(View view) {
        // In add mode the main route is opened with FLAG_ACTIVITY_CLEAR_TOP and this page
        // finishes, so back does not return to the add flow.
        if (isAdd) {
            ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).
                    withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
            finish();
            return;
        }
        super.goBack(view);
    }

    /**
     * Same navigation as goBack in add mode, for the complete button that initView shows only when
     * isAdd is true.
     */
    public void onComplete(View view) {
        ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).
                withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        finish();
    }

    @Override
    protected void initData() {
        // The lists are created before their adapters because each adapter is built over the list
        // instance.
        mFingerprints = new ArrayList<>();
        mFingerprintListAdapter = new FingerprintListAdapter(this, mFingerprints);
        mDataBinding.userFingerprintGv.setAdapter(mFingerprintListAdapter);
        mCardBeanLists = new ArrayList<>();
        mCardListAdapter = new CardListAdapter(this, mCardBeanLists);
        mDataBinding.cardList.setAdapter(mCardListAdapter);
        if (mLockUser.getRole() == 11) {
            mFingerprintListAdapter.closeAddBtn();
            mCardListAdapter.closeAddBtn();
        }
        mUnlockRecords = new ArrayList<>();
        // Day names indexed by the numbers in the user's weekRepeat string in updateUI, so the
        // array needs an entry for every day number used there.
        weekSelectDate = getResources().getStringArray(R.array.common_week_days);
    }

    @Override
    protected void initListener() {
        mDataBinding.userRoleSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role dialog opens only for a super admin acting on someone other than
                // themselves.
                if (DevicePermissions.checkSuperAdmin(mActivity, mDevice, true) &&
                        DevicePermissions.checkNotSelf(mActivity, mLockUser, true)) {
                    roleSelectDialog.show(new SelectListener() {
                        @Override
                        public void onSelect(View view, String name, int position) {//参数一：被点击的View //参数2：名字 //参数3：位置
                            userAdminDetailModel.uploadRole(mLockUser, position + 2);
                        }
                    });
                }
            }
        });

        mDataBinding.userFingerprintGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions inside the list open the editor for that fingerprint with the item and
                // its index; any position at or past the list size opens FingerAddActivity.
                if (position < mFingerprints.size()) {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        Intent intent = new Intent(UserAdminDetailActivity.this, UserFingerprintChangeActivity.class);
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
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same split as the fingerprint grid: an existing card opens
                // UserCardChangeActivity, any position at or past the list size opens
                // CardAddActivity.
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

        //手机门锁开关
        mDataBinding.openByPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When the permission check fails the switch is flipped back with
                // setCheckedNoEvent, so the view matches the stored value and this listener is not
                // fired again.
                if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                    userAdminDetailModel.openByPhone(mDevice.getDeviceId(), mLockUser, buttonView.isChecked());
                } else {
                    mDataBinding.openByPhone.setCheckedNoEvent(!mDataBinding.openByPhone.isChecked());
                }
            }
        });

        mDataBinding.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite state lives in the view tag as the string "true" or "false", set by
                // updateUI; a click sends the opposite state to the model and swaps the icon and
                // tag right away.
                if (v.getTag().equals("true")) {
                    userAdminDetailModel.uploadFocusUser(mDevice.getDeviceId(), mLockUser.getUserId(), false);
                    ((ImageView) v).setImageResource(R.mipmap.public_icn_favorite);
                    v.setTag("false");
                } else {
                    userAdminDetailModel.uploadFocusUser(mDevice.getDeviceId(), mLockUser.getUserId(), true);
                    ((ImageView) v).setImageResource(R.mipmap.public_icn_favorite_red);
                    v.setTag("true");
                }
            }
        });

        mDataBinding.userName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Anonymous role 11 users cannot be renamed and only get a message; others open
                // the editor with change type 1 for the name.
                if (mLockUser.getRole() == 11) {
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_user_admin_anonymity_name)).show();
                } else if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                    Intent intent = new Intent(UserAdminDetailActivity.this, UserNameAndPhoneChangeActivity.class);
                    intent.putExtra("key_change_type", 1);
                    startActivity(intent);
                    }
                }
        });

        mDataBinding.userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Role 11 gets a message; an empty phone opens the editor with change type 2; a
                // set phone asks for confirmation before calling it.
                if (mLockUser.getRole() == 11) {
                    MessageDialog.create(mActivity).setSingleButton(true).setMessage(getString(R.string.public_user_admin_anonymity_phone)).show();
                } else if (StringUtil.isEmpty(mLockUser.getPhone())) {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                    Intent intent = new Intent(UserAdminDetailActivity.this, UserNameAndPhoneChangeActivity.class);
                    intent.putExtra("key_change_type", 2);
                    startActivity(intent);
                    }
                }else {
                        MessageDialog.create(mActivity)
                                .setMessage(getString(R.string.public_user_admin_call_phone, mLockUser.getPhone()))
                                .setConfirmText(getString(R.string.public_user_admin_call))
                                .setDismissListener(new DialogListener() {
                                    @Override
                                    public boolean onConfirm(final View v) {
                                        callPhone(mLockUser.getPhone());
                                        return super.onConfirm(v);
                                    }
                                })
                                .show();
                }
            }
        });
    }

    /**
     * Tries ACTION_CALL first; if that throws SecurityException, as when call permission is
     * missing, it falls back to ACTION_DIAL, which opens the dialer with the number filled in.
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
     * Filled from resources in initData and read by updateUI for custom repeat days.
     */
    private String[] weekSelectDate;

    /**
     * Handles clicks by view id: the time-setting row and the delete-user button.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.user_time_set) {
            // A super admin may open the time manager even when checkCanOperateUser would refuse.
            if (DevicePermissions.isSuperAdmin(mDevice) || DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                startActivity(TimeManagerActivity.class);
            }
        } else if (view.getId() == R.id.role_user_message_delete_role) {
            // The if has no braces, so it guards only the dialog chain that follows; deletion runs
            // only on confirm.
            if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false))
                new MessageDialog(this)
                        .setMessage(getString(R.string.public_user_admin_delete_user, mLockUser.getRoleName()))
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(final View v) {
                                userAdminDetailModel.deleteUser(mLockUser);
                                return super.onConfirm(v);
                            }

                            @Override
                            public void onCancel(final View v) {
                                super.onCancel(v);
                            }
                        }).show();

        }
    }

    /**
     * Runs on first show and each return from the editor screens, so their changes are reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Loads by device id, user id and phone; the model was built with this activity in
        // initView.
        userAdminDetailModel.getData(mDevice.getDeviceId(), mLockUser.getUserId(), mLockUser.getPhone());
    }

    /**
     * Public so it can be called from outside this class. The whole body sits in one try, so any
     * exception stops the refresh at that point and leaves later views unchanged.
     */
    public void updateUI() {
        try {
            // The visibility checks below use this value; the user is then read from storage again
            // unconditionally, so the views after that always show the stored user.
            if (mLockUser == null) {
                mLockUser = DeviceStorage.getSettingDeviceUser();
            }

            if (DevicePermissions.isSelf(mLockUser)) {
                mDataBinding.ivFavorite.setVisibility(View.GONE);
            } else {
                mDataBinding.ivFavorite.setVisibility(View.VISIBLE);
            }

            // An owner gets neither the phone-unlock row nor the delete button.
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

            mLockUser = DeviceStorage.getSettingDeviceUser();
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.public_deflaut_header);
            Glide.with(this).load(mLockUser.getUserIcon()).apply(options).into(mDataBinding.lockUserHeadPic);
            mDataBinding.userName.setText(mLockUser.getRoleName());
            mDataBinding.userPhone.setText(mLockUser.getPhone());
            // Only roles 1, 2 and 3 set a label; any other role, 11 included, leaves the previous
            // text.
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

            // Sets the tag that the favorite click handler reads to decide which state to send.
            if (mLockUser.isFocused()) {
                mDataBinding.ivFavorite.setImageResource(R.mipmap.public_icn_favorite_red);
                mDataBinding.ivFavorite.setTag("true");
            } else {
                mDataBinding.ivFavorite.setImageResource(R.mipmap.public_icn_favorite);
                mDataBinding.ivFavorite.setTag("false");
            }
            try {
                // Its own try so a failure setting the switch does not abort the time, repeat and
                // list updates below.
                mDataBinding.openByPhone.setCheckedImmediatelyNoEvent(mLockUser.getAllowPhoneUnlock());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mLockUser.getAgingEnable()) {
                mDataBinding.isOpenTimeControl.setText(R.string.public_user_admin_time_opened);
                mDataBinding.timeBlog.setVisibility(View.VISIBLE);

                long mStartTime = mLockUser.getStartTime();//开始时间毫秒数
                long mEndTime = mLockUser.getEndTime();//结束时间毫秒数
                long mStartDate = mLockUser.getStartDate();//开始时间毫秒数
                long mEndDate = mLockUser.getEndDate();

                // Both times are reduced to their time of day, then divided by 1000*60 so they are
                // compared in whole units of that size.
                long startTimeof = DateFormatUtil.getTimeOfDay(new Date(mStartTime));
                long endTimeof = DateFormatUtil.getTimeOfDay(new Date(mEndTime));

                // A start at or after the end means the window crosses midnight: 22:00 to 06:00
                // shows "22:00—" plus the tomorrow text and "06:00", while 08:00 to 18:00 shows
                // "08:00—18:00"; equal times also count as next day.
                if (startTimeof / (1000 * 60) >= endTimeof / (1000 * 60)) {
                    mDataBinding.timeOfDay.setText(DateFormatUtil.format(mStartTime, "HH:mm") + "—" + getString(R.string.public_user_admin_tomorrow) + DateFormatUtil.format(mEndTime, "HH:mm"));
                } else {
                    mDataBinding.timeOfDay.setText(DateFormatUtil.format(mStartTime, "HH:mm") + "—" + DateFormatUtil.format(mEndTime, "HH:mm"));
                }

                mDataBinding.dayAll.setText(DateFormatUtil.format(mStartDate, "yyyy/MM/dd") + "—" + DateFormatUtil.format(mEndDate, "yyyy/MM/dd"));

                String weekRepeat = mLockUser.getWeekRepeat();
                // Only these exact strings get the workday, weekend and everyday labels;
                // "5,4,3,2,1" does not match and falls to the per-day branch.
                if (weekRepeat.equals("1,2,3,4,5")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_work_day);
                } else if (weekRepeat.equals("0,6")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_week);
                } else if (weekRepeat.equals("0,1,2,3,4,5,6")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_everyday);
                } else {
                    // Each number indexes weekSelectDate, e.g. "1,3" gives entries 1 and 3 joined,
                    // each followed by a space; a non-numeric entry throws NumberFormatException,
                    // which the outer catch swallows, skipping the list refresh below.
                    String[] weekRepeats = weekRepeat.split(",");
                    int[] ints = new int[weekRepeats.length];
                    for (int i = 0; i < weekRepeats.length; i++) {
                        ints[i] = Integer.parseInt(weekRepeats[i]);
                    }
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < ints.length; i++) {
                        sb.append(weekSelectDate[ints[i]] + " ");
                    }
                    mDataBinding.repeatTime.setText(sb.toString());
                }

            } else {
                mDataBinding.isOpenTimeControl.setText(R.string.public_user_admin_time_closed);
                mDataBinding.timeBlog.setVisibility(View.GONE);
            }

            // Refilled in place so the adapters, which hold these same lists, see the new items
            // after notifyDataSetChanged.
            mUnlockRecords.clear();
            mUnlockRecords.addAll(mLockUser.getUnlockRecordList());

            mCardBeanLists.clear();
            mCardBeanLists.addAll(mLockUser.getDoorCardList());
            mCardListAdapter.notifyDataSetChanged();

            mFingerprints.clear();
            mFingerprints.addAll(mLockUser.getFingerprintList());
            mFingerprintListAdapter.notifyDataSetChanged();

            // Applied after every refresh for role 11; the card and fingerprint labels also hide
            // when their lists are empty, since these users have no add buttons.
            if (mLockUser.getRole() == 11) {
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
}
