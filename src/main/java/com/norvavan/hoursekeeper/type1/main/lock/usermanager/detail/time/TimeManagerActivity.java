/*
 * Edits the time-limited access of one lock user: an enable switch, a start and end date, a daily
 * start and end time, and the weekdays it repeats on. The user and device are read from
 * DeviceStorage when the view is built, and the widgets are filled from the user with defaults for
 * missing values. Every picker and weekday tap first passes a permission check and requires the
 * switch to be on. Saving reads the values back out of the widgets' text, checks them, and hands
 * them to TimeManagerModel.updateUserTime. The widget texts are the only working copy of the
 * edited values, so each text must keep the "yyyy/MM/dd" or "HH:mm" shape that later parsing
 * expects.
 */
package com.norvavan.hoursekeeper.type1.main.lock.usermanager.detail.time;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.norvavan.base.framework.util.DateFormatUtil;
import com.norvavan.base.framework.util.StringUtil;
import com.norvavan.hoursekeeper.library.base.BaseAntsGPActivity;
import com.norvavan.hoursekeeper.library.common.DevicePermissions;
import com.norvavan.hoursekeeper.library.common.DeviceStorage;
import com.norvavan.hoursekeeper.library.dialog.MessageDialog;
import com.norvavan.hoursekeeper.library.listener.DialogListener;
import com.norvavan.hoursekeeper.library.protocol.bean.Device;
import com.norvavan.hoursekeeper.library.protocol.bean.LockUser;
import com.norvavan.hoursekeeper.type1.R;
import com.norvavan.hoursekeeper.type1.databinding.Type1UserAdminTimeManagerActivityBinding;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The screen's data binding type supplies mDataBinding, and the layout id comes from
 * getContentLayout.
 */
public class TimeManagerActivity extends BaseAntsGPActivity<Type1UserAdminTimeManagerActivityBinding> {
    /**
     * The user whose schedule is edited; it is read from DeviceStorage in initView and used by
     * updateUI, the model and every permission check.
     */
    protected LockUser mLockUser;
    private boolean isChanged = false;
    /**
     * Bounds applied to every picker wheel, set once in initView.
     */
    private long minMillseconds, maxMillseconds;
    private TimeManagerModel mTimeManagerModel;
    /**
     * Device of the user being edited; when its getLockUser() role equals 1, the
     * checkCanOperateUser call is skipped.
     */
    protected Device mDevice;

    @Override
    protected int getContentLayout() {
        return R.layout.type1_user_admin_time_manager_activity;
    }

    @Override
    protected void initView() {
        // These assignments must come before the model is built and before updateUI, which both
        // read mLockUser.
        mLockUser = DeviceStorage.getSettingDeviceUser();
        this.mDevice = DeviceStorage.getSettingDevice();
        mTimeManagerModel = new TimeManagerModel(this, mLockUser);
        // Lower picker bound; the upper bound adds 100 years of 365 days each, ignoring leap days.
        // The int product 100*365*24 = 876000 becomes long only when multiplied by 3600000L,
        // giving 3,153,600,000,000 ms without overflow.
        minMillseconds = DateFormatUtil.parse("yyyy/MM/dd", "2000/01/01").getTime();
        // 100 years after minMillseconds
        maxMillseconds = 100 * 365 * 24 * 3600000L + minMillseconds;
        // Runs last, after mLockUser and the bounds exist.
        updateUI();
    }

    /**
     * Save entry point; the click goes straight to saveTimeInfo, which does its own permission
     * check.
     */
    public void click(View v) {
        saveTimeInfo();
    }

    /**
     * Missing dates fall back to today and missing times to "00:00", so the later parses in
     * dealOvernight, the pickers and saveTimeInfo always find text in the expected format.
     */
    private void updateUI() {
        // The no-event setter keeps the permission listener from firing while the stored state is
        // loaded.
        mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(mLockUser.getAgingEnable());

        if (mLockUser.getStartDate() != null)
            mDataBinding.startDay.setText(DateFormatUtil.format(mLockUser.getStartDate(), "yyyy/MM/dd"));
        else
            mDataBinding.startDay.setText(DateFormatUtil.format(System.currentTimeMillis(), "yyyy/MM/dd"));
        if (mLockUser.getEndDate() != null)
            mDataBinding.endDay.setText(DateFormatUtil.format(mLockUser.getEndDate(), "yyyy/MM/dd"));
        else
            mDataBinding.endDay.setText(DateFormatUtil.format(System.currentTimeMillis(), "yyyy/MM/dd"));
        if (mLockUser.getStartTime() != null)
            mDataBinding.startTime.setText(DateFormatUtil.format(mLockUser.getStartTime(), "HH:mm"));
        else
            mDataBinding.startTime.setText("00:00");

        if (mLockUser.getEndTime() != null)
            mDataBinding.endTime.setText(DateFormatUtil.format(mLockUser.getEndTime(), "HH:mm"));
        else
            mDataBinding.endTime.setText("00:00");
        // Must follow both time texts being set, because it reads them back.
        dealOvernight();
        // The repeat string is matched per child index with contains, so a value such as "135"
        // checks children 1, 3 and 5 and clears the rest; a null or empty value checks every day.
        if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
            for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++) {
                // Each child of weeksLayout is a ViewGroup whose first child is the CheckBox, and
                // the child's position is the day number stored and saved.
                CheckBox checkBox = (CheckBox) ((ViewGroup) mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
                if (mLockUser.getWeekRepeat().contains(String.valueOf(i))) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        } else {
            for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) ((ViewGroup) mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Both times are placed on the same fixed day so only the clock parts are compared. Start
     * 22:00 with end 06:00 gives begin >= end and shows the tip; the defaults 00:00 and 00:00 are
     * equal and also show it.
     */
    final void dealOvernight() {
        String begin = "1970-1-1 " + mDataBinding.startTime.getText().toString()+":00";
        String end = "1970-1-1 " + mDataBinding.endTime.getText().toString()+":00";
        Date beginTime = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss",begin);
        Date endTime = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss",end);
        if (beginTime.getTime() >= endTime.getTime()) {// 结束时间比开始时间小
            mDataBinding.tomorrowTip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.tomorrowTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // Exposes this activity to the layout as its handler.
        mDataBinding.setHandler(this);
        mDataBinding.switchCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A user toggle is kept when the role is 1 or the permission check passes; the
                // empty branch means nothing else is done in that case.
                if (mDevice.getLockUser().getRole() == 1
                        || DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)) {

                } else {
                    // Reverts the toggle with the no-event setter, so this listener is not
                    // re-entered.
                    mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(!mDataBinding.switchCheckbox.isChecked());
                }
            }
        });
    }

    /**
     * Each branch seeds a picker with the value currently shown, limits it to the shared bounds,
     * and then marks that field as the active one. The setChecked calls run right after show, not
     * after a value is picked, so the mark follows the tap even if the dialog is dismissed.
     */
    public void clickDateTime(View view) {
        if (!validate()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.start_time) {
                // The shown "HH:mm" text gets the same fixed day as in dealOvernight so it parses
                // as a full date-time.
                Date curDate = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", "1970-1-1 " + mDataBinding.startTime.getText().toString()+ ":00");
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // Writes back in "HH:mm", the shape that dealOvernight and
                                // saveTimeInfo parse, then refreshes the tip.
                                mDataBinding.startTime.setText(new java.text.SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                                dealOvernight();
                            }
                        })
                        .setHourText("")
                        .setMinuteText("")
                        .setCyclic(false)
                        .setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds)
                        .setCurrentMillseconds(curDate.getTime())
                        .setType(Type.HOURS_MINS)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                        .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                        .setWheelItemTextSize(18)
                        .build()
                        .show(getSupportFragmentManager(), "startTime");
                // Exactly one of the four fields is marked checked at a time; the other branches
                // follow the same pattern.
                mDataBinding.startDay.setChecked(false);
                mDataBinding.endDay.setChecked(false);
                mDataBinding.endTime.setChecked(false);
                mDataBinding.startTime.setChecked(true);

        } else if (id == R.id.end_time) {
                Date curDate1 = DateFormatUtil.parse("yyyy-MM-dd HH:mm:ss", "1970-1-1 " + mDataBinding.endTime.getText().toString()+ ":00");
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                mDataBinding.endTime.setText(new java.text.SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                                // A new end time refreshes the overnight tip here.
                                dealOvernight();
                            }
                        })
                        .setHourText("")
                        .setMinuteText("")
                        .setCyclic(false)
                        .setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds)
                        .setCurrentMillseconds(curDate1.getTime())
                        .setType(Type.HOURS_MINS)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                        .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                        .setWheelItemTextSize(18)
                        .build()
                        .show(getSupportFragmentManager(), "endTime");
                mDataBinding.startDay.setChecked(false);
                mDataBinding.endDay.setChecked(false);
                mDataBinding.endTime.setChecked(true);
                mDataBinding.startTime.setChecked(false);
        } else if (id == R.id.start_day) {
                // Date pickers do not call dealOvernight, since the tip depends only on the two
                // times.
                Date curDate2 = DateFormatUtil.parse("yyyy/MM/dd", mDataBinding.startDay.getText().toString());
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                // No start/end order is enforced here; saveTimeInfo checks the
                                // full range.
                                mDataBinding.startDay.setText(new java.text.SimpleDateFormat("yyyy/MM/dd").format(new Date(millseconds)));
                            }
                        })
                        .setYearText("")
                        .setMonthText("")
                        .setDayText("")
                        .setCyclic(false)
                        .setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds)
                        .setCurrentMillseconds(curDate2.getTime())
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                        .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                        .setWheelItemTextSize(18)
                        .build()
                        .show(getSupportFragmentManager(), "startDate");
                mDataBinding.startDay.setChecked(true);
                mDataBinding.endDay.setChecked(false);
                mDataBinding.endTime.setChecked(false);
                mDataBinding.startTime.setChecked(false);
        } else if (id == R.id.end_day) {
                Date curDate3 = DateFormatUtil.parse("yyyy/MM/dd", mDataBinding.endDay.getText().toString());
                new TimePickerDialog.Builder()
                        .setCallBack(new OnDateSetListener() {
                            @Override
                            public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                                mDataBinding.endDay.setText(new java.text.SimpleDateFormat("yyyy/MM/dd").format(new Date(millseconds)));
                            }
                        })
                        .setYearText("")
                        .setMonthText("")
                        .setDayText("")
                        .setCyclic(false)
                        .setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds)
                        .setCurrentMillseconds(curDate3.getTime())
                        .setType(Type.YEAR_MONTH_DAY)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                        .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                        .setWheelItemTextSize(18)
                        .build()
                        .show(getSupportFragmentManager(), "endDate");
                mDataBinding.startDay.setChecked(false);
                mDataBinding.endDay.setChecked(true);
                mDataBinding.endTime.setChecked(false);
                mDataBinding.startTime.setChecked(false);
        }
    }

    /**
     * By the time this runs the tapped CheckBox has already toggled itself, so a failed validate
     * toggles it back. On success nothing is done; the state is read later in saveTimeInfo.
     */
    public void clickWeeks(View view) {
        if (!validate()) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setChecked(!checkBox.isChecked());
            return;
        }
    }

    /**
     * Returns false silently when permission is missing. When the switch is off it shows a prompt
     * whose confirm turns the switch on without an event, but it still returns false, so the tap
     * that triggered it is dropped and must be repeated.
     */
    private boolean validate() {
        if (mDevice.getLockUser().getRole() == 1
                || DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)) {
        } else {
            return false;
        }
        if (!mDataBinding.switchCheckbox.isChecked()) {
            new MessageDialog(TimeManagerActivity.this)
                    .setMessage(getResources().getString(R.string.public_time_manage_fg_time_open))
                    .setDismissListener(new DialogListener() {
                        @Override
                        public boolean onConfirm(View v) {
                            mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(true);
                            return super.onConfirm(v);
                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Checks run in order: permission, then at least one weekday, then the date-time range. Any
     * failure stops before the model is called.
     */
    public void saveTimeInfo() {
        if (mDevice.getLockUser().getRole() == 1
                || DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)) {
        } else {
            return;
        }
        // Indexes are collected in the same child order that updateUI uses when reading the repeat
        // string.
        List<Integer> checkedList = new ArrayList<>();
        for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) ((ViewGroup) mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
            if (checkBox.isChecked()) {
                checkedList.add(i);
            }
        }
        if (checkedList.size() == 0) {
            new MessageDialog(this)
                    .setSingleButton(true)
                    .setMessage(getString(R.string.public_time_manage_repeat_week_not_null))
                    .show();
            return;
        }
        // The day text and time text are joined without a separator, such as a "yyyy/MM/dd" text
        // followed by "08:30", which is why the pattern has no space between dd and HH.
        Date startTime = DateFormatUtil.parse("yyyy/MM/ddHH:mm",
                mDataBinding.startDay.getText().toString() + mDataBinding.startTime.getText().toString());
        Date endTime = DateFormatUtil.parse("yyyy/MM/ddHH:mm",
                mDataBinding.endDay.getText().toString() + mDataBinding.endTime.getText().toString());
        // The range is compared only when the switch is on. It uses the full start and end
        // date-times, so 22:00 to 06:00 on the same day is rejected even though the overnight tip
        // allows it daily; equal values are also rejected by <=.
        if (mDataBinding.switchCheckbox.isChecked()) {
            if (endTime.getTime() <= startTime.getTime()) {
                new MessageDialog(this)
                        .setSingleButton(true)
                        .setMessage(getString(R.string.public_time_manage_time_interval_error))
                        .show();
                return;
            }
        }
        // The switch state is always passed, and when it is off the unchecked start and end values
        // are sent as they are.
        mTimeManagerModel.updateUserTime(mDataBinding.switchCheckbox.isChecked(), startTime, endTime, checkedList);
    }
}
