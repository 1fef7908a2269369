/*
 * Shows and edits one lock user's details for the device chosen in settings: avatar, name, phone,
 * role, favorite flag, phone-unlock switch, time limits and fingerprints. initView reads the
 * device and user from DeviceStorage and closes the screen if either is missing, then gets a BLE
 * lock handle that onDestroy disconnects. Each onResume asks UserAdminDetailActivityModel to load
 * the user, and updateUI fills the views from the user held in DeviceStorage. User actions pass
 * DevicePermissions checks before they call the model or open the child screens for name, phone,
 * fingerprints and time settings.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.base.modular.ModuleLoader;
import com.norvavan.ble.request.RequestRegistry;
import com.norvavan.ble.lock.LockDevice;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.Fingerprint;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.library.protocol.bean.UnlockRecord;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminDetailActivityBinding;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint.FingerAddActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.fingerprint.FingerprintListAdapter;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.model.UserAdminDetailActivityModel;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.time.TimeManagerActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.userdetail.UserFingerprintChangeActivity;
import com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.userdetail.UserNameAndPhoneChangeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserAdminDetailActivity extends BaseAntsGPActivity<Type4UserAdminDetailActivityBinding> {

    /**
     * Intent extra read in initView. When it is true, the complete button is shown and back leaves
     * through the main route instead of the default back handling.
     */
    public static final String KEY_IS_ADD = "KEY_IS_ADD";
    public Device mDevice;
    LockUser mLockUser;
    /**
     * Holds the user's fingerprints. The grid adapter is given this same list, and updateUI
     * refills it in place before notifying that adapter.
     */
    ArrayList<Fingerprint> mFingerprints;
    private List<UnlockRecord> mUnlockRecords;
    private FingerprintListAdapter mFingerprintListAdapter;
    UserAdminDetailActivityModel userAdminDetailModel;
    private boolean isAdd = false;
    private LockDevice bleLockDevice;
    /**
     * Day names from common_week_days, indexed by the day numbers in the user's week-repeat
     * string.
     */
    private String[] weekSelectDate;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_admin_detail_activity;
    }

    @Override
    protected void initView() {
        mDevice = DeviceStorage.getSettingDevice();
        mLockUser = DeviceStorage.getSettingDeviceUser();
        if (mDevice == null || mLockUser == null) {
            finish();
            return;
        }
        // Obtained from the device's address and channel code and kept for the screen's lifetime;
        // onDestroy disconnects it.
        bleLockDevice = RequestRegistry.getRequest(mActivity, mDevice.getAddress(), mDevice.getChannelCode());
        userAdminDetailModel = new UserAdminDetailActivityModel(this);

        // Defaults to false, so an intent without the extra is treated as viewing an existing
        // user.
        isAdd = getIntent().getBooleanExtra(KEY_IS_ADD, false);
        if (isAdd) {
            mDataBinding.toolbarComplete.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.toolbarComplete.setVisibility(View.GONE);
        }
        mDataBinding.userFingerprintGv.setFocusable(false);
        //匿名用户不显示手机开锁和时间设置
        if (mLockUser.getRole() == 11) {
            mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
            mDataBinding.timeSetLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void goBack(View view) {
        // With isAdd set, back routes to the main module screen from ModuleLoader with
        // FLAG_ACTIVITY_CLEAR_TOP, so activities above an existing instance of that screen are
        // removed, and then this one finishes.
        if (isAdd) {
            ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
            finish();
        } else {
            super.goBack(view);
        }
    }

    /**
     * Does the same navigation as goBack does with isAdd set, whatever the value of isAdd.
     */
    public void onComplete(View view) {
        ARouter.getInstance().build(ModuleLoader.mainRoute(getApplicationContext())).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(this);
        finish();
    }

    @Override
    protected void initData() {
        //指纹
        mFingerprints = new ArrayList<>();
        // The adapter gets mFingerprints itself, so updateUI can refill that list and call
        // notifyDataSetChanged without building a new adapter.
        mFingerprintListAdapter = new FingerprintListAdapter(this, mFingerprints);
        mDataBinding.userFingerprintGv.setAdapter(mFingerprintListAdapter);
        // Role 11 gets no add entry in the grid. updateUI repeats this after each load.
        if (mLockUser.getRole() == 11) {
            mFingerprintListAdapter.closeAddBtn();
        }
        //开锁记录
        mUnlockRecords = new ArrayList<>();
        //星期几添加
        weekSelectDate = getResources().getStringArray(R.array.common_week_days);
    }

    @Override
    protected void initListener() {
        mDataBinding.userFingerprintGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position inside the list opens the tapped fingerprint for change and passes
                // both the fingerprint and its index. Any position at or past the list size is
                // taken as the add entry and opens FingerAddActivity.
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

        mDataBinding.openByPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                // Only permitted changes reach the model. When the check fails, the switch is set
                // back to the opposite of its new state, which restores what it showed before the
                // tap.
                if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
                    userAdminDetailModel.openByPhone(mDevice.getDeviceId(), mLockUser, checkBox.isChecked());
                } else {
                    mDataBinding.openByPhone.setCheckedNoEvent(!mDataBinding.openByPhone.isChecked());
                }
            }
        });

        mDataBinding.ivFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds "true" or "false", as set by updateUI from isFocused. A tap sends
                // the opposite state to the model, then sets the icon and tag right away rather
                // than from the model's answer. Any tag other than "true" is treated as not
                // focused.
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
            @Override
            public void onClick(View v) {
                // For role 11 the name cannot be edited, and only a one-button message is shown.
                // Other users go to the name/phone screen with change type 1 if the permission
                // check passes.
                if (mLockUser.getRole() == 11) {
                    MessageDialog.create(mActivity).setSingleButton(true)
                            .setMessage(getString(R.string.public_user_admin_anonymity_name))
                            .show();
                } else {
                    if (DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                        Intent intent = new Intent(UserAdminDetailActivity.this, UserNameAndPhoneChangeActivity.class);
                        intent.putExtra("key_change_type", 1);
                        startActivity(intent);
                    }
                }
            }
        });

        mDataBinding.userPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLockUser.getRole() == 11) {
                    MessageDialog.create(mActivity).setSingleButton(true)
                            .setMessage(getString(R.string.public_user_admin_anonymity_phone))
                            .show();
                } else {
                    // An empty phone opens the editor with change type 2 so that a number can be
                    // added. A stored number instead brings up a dialog offering to call it, and
                    // the call starts only on confirm.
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
     * ACTION_CALL places the call directly but needs the CALL_PHONE permission. Without that
     * permission, startActivity throws SecurityException, and the ACTION_DIAL fallback opens the
     * dialer with the number filled in so the user places the call.
     */
    final void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        try {
            startActivity(intent);
        } catch (SecurityException e) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        //设置时间
        if (id == R.id.user_time_set) {
            // A super admin of the device skips the per-user check. The user is written back to
            // DeviceStorage, into the same slot initView reads, before TimeManagerActivity starts.
            if (DevicePermissions.isSuperAdmin(mDevice) || DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, true)) {
                DeviceStorage.saveSettingDeviceUser(mLockUser);
                startActivity(TimeManagerActivity.class);
            }
        //删除用户
        } else if (id == R.id.role_user_message_delete_role
                && DevicePermissions.checkCanOperateUser(mActivity, mDevice, mLockUser, false)) {
            // The permission check is part of the else-if condition, so a denied check ends the
            // click here. On confirm the model deletes mLockUser; cancel only closes the dialog.
            new MessageDialog(this).setMessage(getString(R.string.public_user_admin_delete_user, mLockUser.getRoleName()))
                    .setDismissListener(new DialogListener() {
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

    @Override
    protected void onResume() {
        super.onResume();
        // The user is fetched on opening and again on every return from the child screens, which
        // edit it; getData's answer calls updateUI. (This was onRestart → updateUI, so nothing
        // ever loaded the user and the screen opened empty.)
        userAdminDetailModel.getData(mDevice.getDeviceId(), mLockUser.getUserId(), mLockUser.getPhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bleLockDevice stays null when initView finished early, because an activity finished
        // during creation still goes through onDestroy.
        if (bleLockDevice != null) {
            bleLockDevice.disconnect();
        }
    }

    /**
     * Fills every view from the stored user. The whole body sits in one try, so any exception,
     * such as a null week string or list, stops the remaining steps silently and leaves those
     * views as they were.
     */
    public void updateUI() {

        try {
            // This value feeds only the self and owner checks just below, because mLockUser is
            // read again from storage further down.
            if (mLockUser == null) {
                mLockUser = DeviceStorage.getSettingDeviceUser();
            }
            //用户是自己的话，就不显示关注按钮
            if (DevicePermissions.isSelf(mLockUser)) {
                mDataBinding.ivFavorite.setVisibility(View.GONE);
            } else {
                mDataBinding.ivFavorite.setVisibility(View.VISIBLE);
            }

            //如果是管理员的话，就设置手机开锁的控件不可见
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
            // From here on, the views use the user read again from DeviceStorage, not the field
            // value that the checks above used.
            mLockUser = DeviceStorage.getSettingDeviceUser();
            //头像
            try {
                // Glide shows the placeholder until the icon loads. Errors while setting up the
                // load are caught, so the name and the other fields are still filled.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.public_deflaut_header);
                Glide.with(this)
                        .load(mLockUser.getUserIcon())
                        .apply(options)
                        .into(mDataBinding.lockUserHeadPic);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //昵称
            mDataBinding.userName.setText(mLockUser.getRoleName());
            //手机号码
            mDataBinding.userPhone.setText(mLockUser.getPhone());
            //角色
            switch (mLockUser.getRole()) {
                case 1:
                    mDataBinding.userRoleText.setText(R.string.public_user_admin_person);
                    break;
                case 3:
                    mDataBinding.userRoleText.setText(R.string.public_user_admin_visitor);
                    break;
            }

            //是否关注
            if (mLockUser.isFocused()) {
                mDataBinding.ivFavorite.setImageResource(R.mipmap.public_icn_favorite_red);
                mDataBinding.ivFavorite.setTag("true");
            } else {
                mDataBinding.ivFavorite.setImageResource(R.mipmap.public_icn_favorite);
                mDataBinding.ivFavorite.setTag("false");
            }

            //是否允许手机开锁
            try {
                // Wrapped on its own so that a failure here does not skip the time settings below.
                mDataBinding.openByPhone.setCheckedImmediatelyNoEvent(mLockUser.getAllowPhoneUnlock());
            } catch (Exception e) {
                e.printStackTrace();
            }

            //时间设置
            if (mLockUser.getAgingEnable()) {
                mDataBinding.isOpenTimeControl.setText(R.string.public_user_admin_time_opened);
                mDataBinding.timeBlog.setVisibility(View.VISIBLE);
                long startTime = mLockUser.getStartTime();
                long endTime = mLockUser.getEndTime();
                long startDate = mLockUser.getStartDate();
                long endDate = mLockUser.getEndDate();

                //开锁时间段
                long startTimeMinutes = DateFormatUtil.toMinutes(new Date(startTime)) / 60000L;
                long endTimeMinutes = DateFormatUtil.toMinutes(new Date(endTime)) / 60000L;
                // Start and end are reduced the same way and then compared. When the start value
                // is not below the end value, the range is shown as running into the next day,
                // with the tomorrow label before the end time. Equal values also take this branch.
                if (startTimeMinutes >= endTimeMinutes) {
                    mDataBinding.timeOfDay.setText(DateFormatUtil.formatTime(startTime, "HH:mm") + "—" + getString(R.string.public_user_admin_tomorrow) + DateFormatUtil.formatTime(endTime, "HH:mm"));
                } else {
                    mDataBinding.timeOfDay.setText(DateFormatUtil.formatTime(startTime, "HH:mm") + "—" + DateFormatUtil.formatTime(endTime, "HH:mm"));
                }

                //开锁时间
                mDataBinding.dayAll.setText(DateFormatUtil.formatTime(startDate, "yyyy/MM/dd") + "—" + DateFormatUtil.formatTime(endDate, "yyyy/MM/dd"));

                //用户重复开锁时间
                String weekRepeat = mLockUser.getWeekRepeat();
                // The three fixed patterns get named labels, matched on the exact string. So
                // "1,2,3,4,5" gives the work-day label, while "5,4,3,2,1", or the same days with
                // spaces, falls through to the per-day list.
                if (weekRepeat.equals("1,2,3,4,5")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_work_day);
                } else if (weekRepeat.equals("0,6")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_week);
                } else if (weekRepeat.equals("0,1,2,3,4,5,6")) {
                    mDataBinding.repeatTime.setText(R.string.public_user_admin_everyday);
                } else {
                    // Each entry is a day number used as an index into common_week_days, e.g.
                    // "1,3" shows the names at index 1 and 3. An empty, non-numeric or
                    // out-of-range entry throws; it is caught here so the later steps still run.
                    try {
                        String[] split = weekRepeat.split(",");
                        int[] weekRepeatInt = new int[split.length];
                        for (int i = 0; i < split.length; i++) {
                            weekRepeatInt[i] = Integer.parseInt(split[i]);
                        }
                        StringBuilder weekRepeatText = new StringBuilder();
                        for (int anIntArray : weekRepeatInt) {
                            weekRepeatText.append(this.weekSelectDate[anIntArray] + " ");
                        }
                        mDataBinding.repeatTime.setText(weekRepeatText.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mDataBinding.isOpenTimeControl.setText(R.string.public_user_admin_time_closed);
                mDataBinding.timeBlog.setVisibility(View.GONE);
            }

            //更新开锁记录
            mUnlockRecords.clear();
            mUnlockRecords.addAll(mLockUser.getUnlockRecordList());

            //更新指纹信息
            mFingerprints.clear();
            // The list is cleared first so that a reload does not duplicate entries, then the
            // adapter is notified to redraw the grid.
            mFingerprints.addAll(mLockUser.getFingerprintList());
            mFingerprintListAdapter.notifyDataSetChanged();

            //匿名用户特殊操作
            if (mLockUser.getRole() == 11) {
                mDataBinding.isAllowPhoneLayout.setVisibility(View.GONE);
                mFingerprintListAdapter.closeAddBtn();
                mDataBinding.timeSetLayout.setVisibility(View.GONE);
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
