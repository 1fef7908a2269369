/*
 * Edits a lock user's time-limited access: an enable switch, a start and end date, a daily start
 * and end time, and a set of weekdays. initView loads the device and user from DeviceStorage, sets
 * the picker bounds and calls updateUI to fill the views from the LockUser. The pickers write only
 * into the view texts, so those views hold the edited state until saveTimeInfo reads them back,
 * checks them and passes them to TimeManagerModel.updateUserTime. The same permission test (the
 * device's own lock user has role 1, or DevicePermissions.checkCanOperateUser passes) gates the
 * switch, the pickers, the weekday toggles and saving.
 */
package com.norvavan.hoursekeeper.type3.main.lock.usermanager.detail.time;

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
import com.norvavan.hoursekeeper.type3.R;
import com.norvavan.hoursekeeper.type3.databinding.Type3UserAdminTimeManagerActivityBinding;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeManagerActivity extends BaseAntsGPActivity<Type3UserAdminTimeManagerActivityBinding> {
    /**
     * Lower bound in epoch milliseconds for every picker, set once in initView.
     */
    private long minMillseconds;
    /**
     * Upper bound for every picker, derived from minMillseconds in initView.
     */
    private long maxMillseconds;
    private boolean isChanged = false;
    /**
     * Receives the final values in saveTimeInfo; built around the user loaded in initView.
     */
    private TimeManagerModel mTimeManagerModel;

    protected Device mDevice;
    protected LockUser mLockUser;

    @Override
    protected int getContentLayout() {
        return R.layout.type3_user_admin_time_manager_activity;
    }

    @Override
    protected void initView() {
        // Every later method dereferences mDevice and mLockUser without null checks, so storage
        // must already hold the device and user being edited.
        mLockUser = DeviceStorage.getSettingDeviceUser();
        mDevice = DeviceStorage.getSettingDevice();
        mTimeManagerModel = new TimeManagerModel(this, mLockUser);

        minMillseconds = DateFormatUtil.parseDate("yyyy/MM/dd", "2000/01/01").getTime();
        // 31536000000 ms is 365 days of 86400000 ms, so the bound lies 100 such years after
        // 2000/01/01; leap days are not counted.
        maxMillseconds = minMillseconds + 31536000000L * 100;
        updateUI();
    }

    /**
     * Reached through the handler set in initListener; saving has no other trigger in this class.
     */
    public void click(View view) {
        saveTimeInfo();
    }

    /**
     * Missing dates show today and missing times show "00:00". Weekday boxes are matched by child
     * index against the weekRepeat string: "135" checks indices 1, 3 and 5. An empty weekRepeat
     * checks every box.
     */
    private void updateUI() {
        // Set without firing the listener from initListener, so loading the stored value runs no
        // permission check.
        mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(mLockUser.getAgingEnable());
        if (mLockUser.getStartDate() != null) {
            mDataBinding.startDay.setText(DateFormatUtil.formatDate(mLockUser.getStartDate(), "yyyy/MM/dd"));
        } else {
            mDataBinding.startDay.setText(DateFormatUtil.formatDate(System.currentTimeMillis(), "yyyy/MM/dd"));
        }

        if (mLockUser.getEndDate() != null) {
            mDataBinding.endDay.setText(DateFormatUtil.formatDate(mLockUser.getEndDate(), "yyyy/MM/dd"));
        } else {
            mDataBinding.endDay.setText(DateFormatUtil.formatDate(System.currentTimeMillis(), "yyyy/MM/dd"));
        }

        if (mLockUser.getStartTime() != null) {
            mDataBinding.startTime.setText(DateFormatUtil.formatDate(mLockUser.getStartTime(), "HH:mm"));
        } else {
            mDataBinding.startTime.setText("00:00");
        }

        if (mLockUser.getEndTime() != null) {
            mDataBinding.endTime.setText(DateFormatUtil.formatDate(mLockUser.getEndTime(), "HH:mm"));
        } else {
            mDataBinding.endTime.setText("00:00");
        }
        // Must run after both time texts are set, because it parses them.
        dealOvernight();
        if (StringUtil.isNotEmpty(mLockUser.getWeekRepeat())) {
            for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++) {
                // Each child of weeksLayout must be a ViewGroup whose first child is the CheckBox,
                // or this cast throws; the child index is the weekday value that is saved.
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
     * Puts both HH:mm texts on the same fixed day and shows the "tomorrow" tip when the start is
     * not before the end. For example, 22:00 to 06:00 shows it and 08:00 to 18:00 hides it; equal
     * times also show it. INVISIBLE keeps the tip's layout space.
     */
    final void dealOvernight() {
        String snow = "1970-1-1 " + mDataBinding.startTime.getText().toString() + ":00";
        String enow = "1970-1-1 " + mDataBinding.endTime.getText().toString() + ":00";
        Date dnow =  DateFormatUtil.parseDate("yyyy-MM-dd HH:mm:ss", snow);
        Date denow =  DateFormatUtil.parseDate("yyyy-MM-dd HH:mm:ss", enow);
        if (dnow.getTime() >= denow.getTime()) {
            mDataBinding.tomorrowTip.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.tomorrowTip.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        // Lets the layout call click, clickDateTime and clickWeeks on this activity.
        mDataBinding.setHandler(this);
        mDataBinding.switchCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The empty branch accepts the change. Without permission the toggle, which has
                // already happened, is flipped back without firing this listener again.
                if (mDevice.getLockUser().getRole() == 1 || DevicePermissions.checkCanOperateUser(TimeManagerActivity.this, mDevice, mLockUser, false)) {
                } else {
                    mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(!mDataBinding.switchCheckbox.isChecked());
                }
            }
        });
    }

    /**
     * Opens a picker only after validate passes, chosen by the tapped view's id. Each picker
     * starts at the value parsed from that view's current text, and its callback writes the chosen
     * value back in the same format that updateUI uses. The tapped field is marked checked and the
     * other three are cleared.
     */
    public void clickDateTime(View view) {
        if (validate()) {
            int id = view.getId();
            if (id == R.id.start_time) {
                // The HH:mm text is parsed on a fixed day only to give the picker a starting
                // instant.
                Date mLongDate = DateFormatUtil.parseDate("yyyy-MM-dd HH:mm:ss",
                        "1970-1-1 " + mDataBinding.startTime.getText().toString() + ":00");
                new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Only hours and minutes are kept. dealOvernight refreshes the tip because
                        // the window may now cross midnight.
                        mDataBinding.startTime.setText(new SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                        dealOvernight();
                    }
                })
                        .setHourText("")
                        .setMinuteText("")
                        .setCyclic(false)
                        .setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds)
                        .setCurrentMillseconds(mLongDate.getTime())
                        .setType(Type.HOURS_MINS)
                        .setWheelItemTextNormalColor(Color.parseColor("#D8D8D8"))
                        .setWheelItemTextSelectorColor(Color.parseColor("#D93431"))
                        .setWheelItemTextSize(18)
                        .build()
                        .show(getSupportFragmentManager(), "startTime");

                // These checked states change as soon as the dialog is shown, not in the callback,
                // so they change even if no time is picked.
                mDataBinding.startDay.setChecked(false);
                mDataBinding.endDay.setChecked(false);
                mDataBinding.endTime.setChecked(false);
                mDataBinding.startTime.setChecked(true);
            } else if (id == R.id.end_time) {
                Date mLongDate = DateFormatUtil.parseDate("yyyy-MM-dd HH:mm:ss",
                        "1970-1-1 " + mDataBinding.endTime.getText().toString() + ":00");
                new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mDataBinding.endTime.setText(new SimpleDateFormat("HH:mm").format(new Date(millseconds)));
                        dealOvernight();
                    }
                })
                        .setHourText("")
                        .setMinuteText("")
                        .setCyclic(false)
                        .setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds)
                        .setCurrentMillseconds(mLongDate.getTime())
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
                // The date callbacks do not call dealOvernight, since the tip depends only on the
                // two times.
                Date mLongDate = DateFormatUtil.parseDate("yyyy/MM/dd", mDataBinding.startDay.getText().toString());
                new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mDataBinding.startDay.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(millseconds)));
                    }
                })
                        .setYearText("")
                        .setMonthText("")
                        .setDayText("")
                        .setCyclic(false)
                        .setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds)
                        .setCurrentMillseconds(mLongDate.getTime())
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
                Date mLongDate = DateFormatUtil.parseDate("yyyy/MM/dd", mDataBinding.endDay.getText().toString());
                new TimePickerDialog.Builder().setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        mDataBinding.endDay.setText(new SimpleDateFormat("yyyy/MM/dd").format(new Date(millseconds)));
                    }
                })
                        .setYearText("")
                        .setMonthText("")
                        .setDayText("")
                        .setCyclic(false)
                        .setMinMillseconds(minMillseconds)
                        .setMaxMillseconds(maxMillseconds)
                        .setCurrentMillseconds(mLongDate.getTime())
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
    }

    /**
     * The CheckBox has already toggled itself when this runs, so a failed validate toggles it back
     * and cancels the tap.
     */
    public void clickWeeks(View view) {
        if (!validate()) {
            CheckBox checkBox = (CheckBox) view;
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * Returns true only when the user may edit and the time switch is on. When the switch is off,
     * a dialog asks to turn it on. Confirming turns it on without firing its listener, but the tap
     * that called validate is still rejected, so the user taps again.
     */
    private boolean validate() {
        if (mDevice.getLockUser().getRole() == 1 || DevicePermissions.checkCanOperateUser(this, mDevice, mLockUser, false)) {
        } else {
            return false;
        }
        if (!mDataBinding.switchCheckbox.isChecked()) {
            new MessageDialog(this)
                    .setMessage(getResources().getString(R.string.public_time_manage_fg_time_open))
                    .setDismissListener(new DialogListener() {
                        @Override
                        public boolean onConfirm(View view) {
                            mDataBinding.switchCheckbox.setCheckedImmediatelyNoEvent(true);
                            return super.onConfirm(view);
                        }
                    })
                    .show();
            return false;
        }
        return true;
    }

    /**
     * Reads the edited state back from the views. Nothing is saved if the permission test fails or
     * no weekday is checked.
     */
    public void saveTimeInfo() {

        if (mDevice.getLockUser().getRole() == 1 || DevicePermissions.checkCanOperateUser(this, mDevice, mLockUser, false)) {
        } else {
            return;
        }
        List<Integer> weeksChecked = new ArrayList<>();
        // Collects the child indices of the checked boxes, the same values that updateUI matched
        // against weekRepeat.
        for (int i = 0; i < mDataBinding.weeksLayout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) ((ViewGroup) mDataBinding.weeksLayout.getChildAt(i)).getChildAt(0);
            if (checkBox.isChecked()) {
                weeksChecked.add(i);
            }
        }

        // This check runs whether the switch is on or off.
        if (weeksChecked.size() == 0) {
            new MessageDialog(this).setSingleButton(true).setMessage(getString(R.string.public_time_manage_repeat_week_not_null)).show();
        } else {
            // The day text and time text are joined with no separator, which the pattern
            // "yyyy/MM/ddHH:mm" expects; for example a day text followed by "08:30" ends in
            // "08:30".
            Date startStandardDateAndTime = DateFormatUtil.parseDate("yyyy/MM/ddHH:mm",
                    mDataBinding.startDay.getText().toString() + mDataBinding.startTime.getText().toString());

            // Start and end are compared as full date-times, and only while the switch is on. The
            // end must be strictly later, so equal instants are rejected. An overnight daily
            // window still passes when the end day is later.
            Date endStandardDateAndTime = DateFormatUtil.parseDate("yyyy/MM/ddHH:mm",
                    mDataBinding.endDay.getText().toString() + mDataBinding.endTime.getText().toString());

            // 时间段错误检查
            if (mDataBinding.switchCheckbox.isChecked() && endStandardDateAndTime.getTime() <= startStandardDateAndTime.getTime()) {
                new MessageDialog(this).setSingleButton(true).
                        setMessage(getString(R.string.public_time_manage_time_interval_error)).show();
                return;
            }

            // The switch state is passed as it is. When it is off, the parsed dates and weekdays
            // are still sent but were never checked against each other.
            mTimeManagerModel.updateUserTime(mDataBinding.switchCheckbox.isChecked(),
                    startStandardDateAndTime, endStandardDateAndTime, weeksChecked);
        }
    }

}
