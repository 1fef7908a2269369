/*
 * Edits a lock user's access schedule: an enable switch, start and end dates, start and end times,
 * and weekday repeat checkboxes. initView loads the edited user and the device from DeviceStorage,
 * fixes the picker range, then updateUI fills the views from the user's stored values, using
 * defaults where they are missing. The date and time views hold the working values as text:
 * pickers opened from clickDateTime format into them, dealOvernight reads the two times back, and
 * saveTimeInfo parses all four before handing them to TimeManagerModel. Edits are gated on
 * permission checks against the device's own lock user, and date, time and weekday edits also need
 * the switch to be on.
 */
package com.norvavan.hoursekeeper.type4.main.lock.usermanager.detail.time;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type4.R;
import com.norvavan.hoursekeeper.type4.databinding.Type4UserAdminTimeManagerActivityBinding;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeManagerActivity extends BaseAntsGPActivity<Type4UserAdminTimeManagerActivityBinding> {
    /**
     * Lower and upper bounds for every wheel picker, set once in initView.
     */
    private long minMillseconds;
    private long maxMillseconds;
    private boolean isChanged = false;

    /**
     * Receives the final schedule from saveTimeInfo.
     */
    private TimeManagerModel mTimeManagerModel;
    /**
     * The user whose schedule is edited; permission checks instead read the role of
     * mDevice.getLockUser().
     */
    protected LockUser mLockUser;
    protected Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type4_user_admin_time_manager_activity;
    }

    @Override
    protected void initView() {
        // Must run before the model is built and before updateUI, since both read mLockUser.
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();

        mTimeManagerModel = new TimeManagerModel(this, mLockUser);

        minMillseconds = DateFormatUtil
                .parse("yyyy/MM/dd", "2000/01/01").getTime();
        // The cast to long comes first so the product, 3,153,600,000,000, does not overflow int;
        // 36,500 days ignores the 25 leap days from 2000 to 2096, so the bound lands in early
        // December 2099 rather than on 2100/01/01.
        maxMillseconds = minMillseconds + (long) 100 * 365 * 24 * 3600 * 1000;

        updateUI();
    }

    /**
     * Bound through setHandler in initListener; whichever view uses this handler, the result is a
     * save attempt.
     */
    public void click(View v) {
        saveTimeInfo();
    }

    private void updateUI(){
        // Set without an event so loading does not run the switch listener's permission check.
        mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(mLockUser.getAgingEnable());
        if (mLockUser.getStartDate() != null) {
            mDataBinding.startDay.setText(DateFormatUtil
                    .format(mLockUser.getStartDate(), "yyyy/MM/dd"));
        } else {
            // A missing date shows today; a missing time below shows 00:00.
            mDataBinding.startDay
                    .setText(DateFormatUtil.format(System.currentTimeMillis(), "yyyy/MM/dd"));
        }
        if (mLockUser.getEndDate() != null) {
            mDataBinding.endDay.setText(DateFormatUtil
                    .format(mLockUser.getEndDate(), "yyyy/MM/dd"));
        } else {
            mDataBinding.endDay
                    .setText(DateFormatUtil.format(System.currentTimeMillis(), "yyyy/MM/dd"));
        }
        if (mLockUser.getStartTime() != null) {
            mDataBinding.startTime.setText(DateFormatUtil
                    .format(mLockUser.getStartTime(), "HH:mm"));
        } else {
            mDataBinding.startTime.setText("00:00");
        }
        if (mLockUser.getEndTime() != null) {
            mDataBinding.endTime.setText(DateFormatUtil
                    .format(mLockUser.getEndTime(), "HH:mm"));
        } else {
            mDataBinding.endTime.setText("00:00");
        }
        // With both times defaulting to 00:00, start equals end and the next-day tip shows.
        dealOvernight();

        // Checkbox i is ticked when the repeat string contains the digit i, so child order in
        // weeksLayout maps directly to these indexes; an empty string ticks every day.
        if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
            for (int i =0 ; i < mDataBinding.weeksLayout.getChildCount(); i ++){
                // Each weeksLayout child is a ViewGroup whose first child is the CheckBox.
                CheckBox checkBox = (CheckBox) ((ViewGroup)mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
                if (mLockUser.getWeekRepeat().contains(String.valueOf(i))){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
            }
        } else {
            for (int i =0 ; i < mDataBinding.weeksLayout.getChildCount(); i ++){
                CheckBox checkBox = (CheckBox) ((ViewGroup)mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * 判断是否过夜
     */
    final void dealOvernight(){
        // Both times are placed on the same fixed day, so only clock time is compared; equal times
        // count as overnight, for example 22:00 to 06:00 or 08:00 to 08:00 both show the tip.
        String startTime = "1970-1-1 "+ mDataBinding.startTime.getText()
                .toString()+":00";
        String endTime = "1970-1-1 "+ mDataBinding.endTime.getText()
                .toString()+":00";
        Date d1 = DateFormatUtil.parse( "yyyy-MM-dd HH:mm:ss", startTime);
        Date d2 = DateFormatUtil.parse( "yyyy-MM-dd HH:mm:ss", endTime);
        if (d1.getTime()>=d2.getTime()){
            mDataBinding.tomorrowTip.setVisibility(View.VISIBLE);
        }else {
            mDataBinding.tomorrowTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mDataBinding.setHandler(this);

        mDataBinding.switchCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener runs after the switch has already changed, so an operator whose
                // role is not 1 and who fails the permission check has the change undone without
                // triggering this listener again.
                if (mDevice.getLockUser().getRole() != 1
                        && !DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)) {
                    mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(!mDataBinding.switchCheckbox.isChecked());
                }
            }
        });
    }

    /**
     * Opens a wheel picker seeded with the tapped field's current text, writes the picked value
     * back in the same format, and marks only the tapped view as checked; nothing opens unless
     * validate passes.
     */
    public void clickDateTime(final View view) {
        if (!validate()) {
            return;
        }

        Date date = null;
        int id = view.getId();
        if (id == R.id.start_time) {
                // Parsed on the same 1970-1-1 base as dealOvernight so the picker starts at the
                // shown time.
                date = DateFormatUtil
                        .parse("yyyy-MM-dd HH:mm:ss",
                                "1970-1-1 " + mDataBinding.startTime.getText().toString() + ":00");
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                mDataBinding.startTime
                                        .setText(new SimpleDateFormat("HH:mm").format(new Date(
                                                millseconds)));
                                // A new start time refreshes the next-day tip.
                                dealOvernight();
                            }
                        }).setHourText("").setMinuteText("").setCyclic(false).setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds).setCurrentMillseconds(date.getTime()).setType(Type.HOURS_MINS)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8")).setWheelItemTextSelectorColor(Color.parseColor("#D93431")).setWheelItemTextSize(18)
                        .build().show(getSupportFragmentManager(), "startTime");
                // The four setChecked calls leave exactly one field highlighted as the one being
                // edited.
                mDataBinding.startDay.setChecked(false);
                mDataBinding.endDay.setChecked(false);
                mDataBinding.endTime.setChecked(false);
                mDataBinding.startTime.setChecked(true);
        } else if (id == R.id.end_time) {
                date = DateFormatUtil
                        .parse("yyyy-MM-dd HH:mm:ss",
                                "1970-1-1 " + mDataBinding.endTime.getText().toString() + ":00");
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                mDataBinding.endTime
                                        .setText(new SimpleDateFormat("HH:mm").format(new Date(
                                                millseconds)));
                                dealOvernight();
                            }
                        }).setHourText("").setMinuteText("").setCyclic(false).setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds).setCurrentMillseconds(date.getTime()).setType(Type.HOURS_MINS)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8")).setWheelItemTextSelectorColor(Color.parseColor("#D93431")).setWheelItemTextSize(18)
                        .build().show(getSupportFragmentManager(), "endTime");
                mDataBinding.startDay.setChecked(false);
                mDataBinding.endDay.setChecked(false);
                mDataBinding.endTime.setChecked(true);
                mDataBinding.startTime.setChecked(false);
        } else if (id == R.id.start_day) {
                // Date picks do not call dealOvernight, since the next-day tip depends only on the
                // two times.
                date = DateFormatUtil.parse("yyyy/MM/dd", mDataBinding.startDay.getText()
                        .toString());
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                mDataBinding.startDay
                                        .setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(
                                                millseconds)));
                            }
                        })
                        .setYearText("")
                        .setMonthText("").setDayText("")
                        .setCyclic(false).setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds).setCurrentMillseconds(date.getTime()).setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8")).setWheelItemTextSelectorColor(Color.parseColor("#D93431")).setWheelItemTextSize(18)
                        .build().show(getSupportFragmentManager(), "startDate");
                mDataBinding.startDay.setChecked(true);
                mDataBinding.endDay.setChecked(false);
                mDataBinding.endTime.setChecked(false);
                mDataBinding.startTime.setChecked(false);
        } else if (id == R.id.end_day) {
                date = DateFormatUtil.parse("yyyy/MM/dd", mDataBinding.endDay.getText()
                        .toString());
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                mDataBinding.endDay
                                        .setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(
                                                millseconds)));
                            }
                        })
                        .setYearText("")
                        .setMonthText("").setDayText("")
                        .setCyclic(false).setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds).setCurrentMillseconds(date.getTime()).setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8")).setWheelItemTextSelectorColor(Color.parseColor("#D93431")).setWheelItemTextSize(18)
                        .build().show(getSupportFragmentManager(), "endDate");
                mDataBinding.startDay.setChecked(false);
                mDataBinding.endDay.setChecked(true);
                mDataBinding.endTime.setChecked(false);
                mDataBinding.startTime.setChecked(false);
        }
    }


    /**
     * The click has already toggled the checkbox, so a failed validate toggles it back.
     */
    public void clickWeeks(View view) {
        if (!validate()) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setChecked(!checkBox.isChecked());
        }
    }


    /**
     * True only when the operator has role 1 or passes the permission check, and the switch is on;
     * with the switch off it offers a dialog and still returns false, so the user must tap again
     * after confirming.
     */
    private boolean validate() {
        if (mDevice.getLockUser().getRole() == 1
                || DevicePermissions.checkCanOperateUser(this, mDevice, mLockUser, false)) {
            if (!mDataBinding.switchCheckbox.isChecked()) {
                new MessageDialog(this).setMessage(
                        getResources().getString(R.string.public_time_manage_fg_time_open))
                        .setDismissListener(new DialogListener() {
                            @Override
                            public boolean onConfirm(View confirm) {
                                // No event here, so the switch listener's permission check is
                                // skipped; permission was already confirmed above.
                                mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(true);
                                return super.onConfirm(confirm);
                            }
                        }).show();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 保存时间管理信息
     */
    public void saveTimeInfo() {
        // Same permission rule as the switch listener and validate.
        if (mDevice.getLockUser().getRole() != 1
                && !DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)){
            return;
        }

        // Collects indexes of ticked children, e.g. first and third ticked gives [0, 2], matching
        // the digits updateUI reads.
        List<Integer> weeks = new ArrayList<>();
        for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++){
            CheckBox checkBox = (CheckBox) ((ViewGroup)mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
            if (checkBox.isChecked()){
                weeks.add(i);
            }
        }

        // At least one day is required even when the switch is off.
        if (weeks.size() == 0){
            new MessageDialog(this).setSingleButton(true).setMessage(getString(R.string.public_time_manage_repeat_week_not_null)).show();
            return;
        }


        // Texts are joined with no separator, e.g. "2000/01/01" + "08:30" becomes
        // "2000/01/0108:30", which the pattern "yyyy/MM/ddHH:mm" expects.
        Date startDate = DateFormatUtil.parse("yyyy/MM/ddHH:mm",
                mDataBinding.startDay.getText().toString() + mDataBinding.startTime.getText().toString());
        Date endDate = DateFormatUtil.parse("yyyy/MM/ddHH:mm", mDataBinding.endDay.getText().toString()
                + mDataBinding.endTime.getText().toString());
        // Full date-times are compared here, so the same start and end day with 22:00 to 06:00 is
        // rejected even though the next-day tip treats it as overnight; with the switch off any
        // interval passes.
        if (mDataBinding.switchCheckbox.isChecked()
                && endDate.getTime() <= startDate.getTime()) {
            new MessageDialog(this).setSingleButton(true)
                    .setMessage(
                            getString(R.string.public_time_manage_time_interval_error))
                    .show();
        } else {
            // Hands the switch state, both date-times and the weekday indexes to the model.
            mTimeManagerModel.updateUserTime(mDataBinding.switchCheckbox.isChecked(), startDate, endDate, weeks);
        }
    }
}
